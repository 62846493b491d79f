/*
 * The search bar at the top of the home feed.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#layout_search}.
 */
public final class LayoutSearchBinding implements ViewBinding {
  /**
   * Root of the bar; bind casts the given view to ConstraintLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout found among the root's children, so it is a different view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout consSearch;

  /**
   * Private; only bind creates one, once cons_search was found.
   */
  private LayoutSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout consSearch) {
    this.rootView = rootView;
    this.consSearch = consSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate so parent only lends layout params; attaching, when asked, happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup: a layout without cons_search breaks out at once, and the error names
      // cons_search.
      id = R.id.cons_search;
      ConstraintLayout consSearch = ViewBindings.findChildViewById(rootView, id);
      if (consSearch == null) {
        break missingId;
      }

      // Both fields are ConstraintLayouts; the cast of the root is the only other way this can
      // fail.
      return new LayoutSearchBinding((ConstraintLayout) rootView, consSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
