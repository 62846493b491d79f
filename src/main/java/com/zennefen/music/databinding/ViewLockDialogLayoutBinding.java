/*
 * The lock-screen listening prompt: close and open.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#view_lock_dialog_layout}.
 */
public final class ViewLockDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, and bind's cast requires the layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOff;

  @NonNull
  public final MusicTextView tvOpen;

  private ViewLockDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOff, @NonNull MusicTextView tvOpen) {
    this.rootView = rootView;
    this.ivOff = ivOff;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree, and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root's layout params match its type, with attaching left to the next
    // step.
    View root = inflater.inflate(R.layout.view_lock_dialog_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so a break leaves the missing one here.
    int id;
    // iv_off is checked before tv_open, so if both are missing, only iv_off is reported.
    missingId: {
      id = R.id.iv_off;
      // Null when no view below the root has the id; a view of the wrong type throws
      // ClassCastException.
      ImageView ivOff = ViewBindings.findChildViewById(rootView, id);
      if (ivOff == null) {
        break missingId;
      }

      id = R.id.tv_open;
      MusicTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      return new ViewLockDialogLayoutBinding((LinearLayout) rootView, ivOff, tvOpen);
    }
    // Converts the failed id to a package:id/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
