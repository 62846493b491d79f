/*
 * The VIP page: back button above the VIP content.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#activity_vip_pay}.
 */
public final class ActivityVipPayBinding implements ViewBinding {
  /**
   * Top-level view handed out by getRoot; bind casts it to LinearLayout and throws
   * ClassCastException for any other root class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Looked up only as a FrameLayout; what fills it is decided outside this binding.
   */
  @NonNull
  public final FrameLayout frameContent;

  /**
   * Called only from bind once both lookups succeeded, keeping both fields non-null.
   */
  private ActivityVipPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull FrameLayout frameContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.frameContent = frameContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; the addView below attaches and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPayBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups, iv_back is checked first, so if both views are absent the message names
    // iv_back and frame_content is never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      // Reached only when both children exist; the root cast is the last step.
      return new ActivityVipPayBinding((LinearLayout) rootView, ivBack, frameContent);
    }
    // The message carries the full resource name, e.g. com.zennefen.music:id/frame_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
