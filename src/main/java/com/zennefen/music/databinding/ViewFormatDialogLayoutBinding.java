/*
 * Binds the view_format_dialog_layout layout to its 3 looked-up children under a LinearLayout root.
 * inflate creates the tree and calls bind; bind on an existing tree gives the same binding.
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
 * Keeps the three looked-up views of one tree as final fields, fixed at bind time.
 */
public final class ViewFormatDialogLayoutBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MusicTextView tvMp3;

  @NonNull
  public final MusicTextView tvMp4;

  private ViewFormatDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull MusicTextView tvMp3, @NonNull MusicTextView tvMp4) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvMp3 = tvMp3;
    this.tvMp4 = tvMp4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFormatDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree whose root has no params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFormatDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only so the inflater picks layout params suited to it, and the add comes
    // next, if asked.
    View root = inflater.inflate(R.layout.view_format_dialog_layout, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFormatDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    // Lookup order is iv_close, tv_mp3, tv_mp4, and only the first missing one is reported.
    missingId: {
      id = R.id.iv_close;
      // Searches below the root only; a view with the id but of another type throws
      // ClassCastException here.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_mp3;
      MusicTextView tvMp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMp3 == null) {
        break missingId;
      }

      id = R.id.tv_mp4;
      MusicTextView tvMp4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMp4 == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new ViewFormatDialogLayoutBinding((LinearLayout) rootView, ivClose, tvMp3, tvMp4);
    }
    // Yields a name like package:id/tv_mp4 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
