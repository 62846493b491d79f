/*
 * Binds the item_footer_layout layout under a LinearLayout root.
 * inflate creates the tree and calls bind; bind on an existing tree gives the same binding.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennefen.music.R;

/**
 * Binds item_footer_layout with no child lookups. Only the root view is exposed.
 */
public final class ItemFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemFooterLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. Attaching, if asked for, is done in the next step.
    View root = inflater.inflate(R.layout.item_footer_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and casting null succeeds. Without this check,
    // bind(null) would return a binding whose getRoot is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // With no children to find, any LinearLayout is accepted. A root of another type throws
    // ClassCastException.
    return new ItemFooterLayoutBinding((LinearLayout) rootView);
  }
}
