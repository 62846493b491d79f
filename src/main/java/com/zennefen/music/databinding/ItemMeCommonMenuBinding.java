/*
 * The Me page's liked, recent and local lists.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#item_me_common_menu}.
 */
public final class ItemMeCommonMenuBinding implements ViewBinding {
  /**
   * Top view of item_me_common_menu. bind casts it to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only looked-up child. The binding exists only if a descendant of the root carries the
   * recycle id.
   */
  @NonNull
  public final RecyclerView recycle;

  /**
   * Private, so every instance holds a non-null list from bind.
   */
  private ItemMeCommonMenuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycle) {
    this.rootView = rootView;
    this.recycle = recycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeCommonMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeCommonMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only to derive layout params. Attaching is done in the next step when
    // requested.
    View root = inflater.inflate(R.layout.item_me_common_menu, parent, false);
    // Throws NullPointerException when attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeCommonMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so any failure names the recycle id.
      id = R.id.recycle;
      // findChildViewById never checks rootView itself and returns null for a non-ViewGroup root,
      // so a bare RecyclerView passed as rootView fails here.
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      return new ItemMeCommonMenuBinding((LinearLayout) rootView, recycle);
    }
    // An id unknown to these resources throws Resources.NotFoundException before the intended
    // message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
