/*
 * The buoy drag guide: full-screen layer with the hint and the buoy image.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#view_guide_dialog_layout}.
 */
public final class ViewGuideDialogLayoutBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final FrameLayout flPoint;

  @NonNull
  public final ImageView ivGuideTelegram;

  private ViewGuideDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flGuide, @NonNull FrameLayout flPoint, @NonNull ImageView ivGuideTelegram) {
    this.rootView = rootView;
    this.flGuide = flGuide;
    this.flPoint = flPoint;
    this.ivGuideTelegram = ivGuideTelegram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no container to draw layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields layout params fit for parent without adding the view
    // yet.
    View root = inflater.inflate(R.layout.view_guide_dialog_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideDialogLayoutBinding bind(@NonNull View rootView) {
    // When the block below is broken out of, this is left at the id of the lookup that failed.
    int id;
    // Lookups run fl_guide, fl_point, iv_guide_telegram and stop at the first null, so later ones
    // go unchecked.
    missingId: {
      id = R.id.fl_guide;
      // findChildViewById searches the root's descendants, not the root, returning null when
      // absent; a child of another type throws ClassCastException.
      FrameLayout flGuide = ViewBindings.findChildViewById(rootView, id);
      if (flGuide == null) {
        break missingId;
      }

      id = R.id.fl_point;
      FrameLayout flPoint = ViewBindings.findChildViewById(rootView, id);
      if (flPoint == null) {
        break missingId;
      }

      id = R.id.iv_guide_telegram;
      ImageView ivGuideTelegram = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideTelegram == null) {
        break missingId;
      }

      return new ViewGuideDialogLayoutBinding((ConstraintLayout) rootView, flGuide, flPoint, ivGuideTelegram);
    }
    // The message ends with a name such as package:id/fl_point when that lookup is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
