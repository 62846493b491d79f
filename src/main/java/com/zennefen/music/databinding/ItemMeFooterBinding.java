/*
 * The Me page's footer: room for the mini-player bar.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#item_me_footer}.
 */
public final class ItemMeFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private; bind is the only way to build one, and it does no child lookups.
   */
  private ItemMeFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true the view is then added,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_me_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeFooterBinding bind(@NonNull View rootView) {
    // Nothing is looked up, so this never throws the missing-view error; it fails only with
    // ClassCastException when the root is not a FrameLayout.
    return new ItemMeFooterBinding((FrameLayout) rootView);
  }
}
