/*
 * Binds the activity_sada_entry layout, whose root is a plain FrameLayout with no named children.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.sadas.R;

/**
 * Instances exist only through bind, which wraps a view already inflated from activity_sada_entry;
 * no child lookups are needed, so the root is the only view kept.
 */
public final class ActivitySadaEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivitySadaEntryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySadaEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySadaEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, while attachToRoot stays
    // false so inflate returns the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_sada_entry, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then a non-null parent is required.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySadaEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout fails here with ClassCastException.
    return new ActivitySadaEntryBinding((FrameLayout) rootView);
  }
}
