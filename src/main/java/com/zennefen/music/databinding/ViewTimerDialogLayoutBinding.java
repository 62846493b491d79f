/*
 * The sleep timer: minutes picker, start and close.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#view_timer_dialog_layout}.
 */
public final class ViewTimerDialogLayoutBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The view under picker_minute must be a NumberPicker or bind throws ClassCastException.
   */
  @NonNull
  public final NumberPicker pickerMinute;

  @NonNull
  public final MusicTextView btTime;

  @NonNull
  public final MusicTextView tvClose;

  private ViewTimerDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull NumberPicker pickerMinute, @NonNull MusicTextView btTime, @NonNull MusicTextView tvClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.pickerMinute = pickerMinute;
    this.btTime = btTime;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no container layout params on its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params matching its type, and adding follows
    // if requested.
    View root = inflater.inflate(R.layout.view_timer_dialog_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimerDialogLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that came back null.
    int id;
    // The order is iv_close, picker_minute, bt_time, tv_close, and the first null stops the rest
    // and is the only id reported.
    missingId: {
      id = R.id.iv_close;
      // findChildViewById searches below the root, not the root, and returns null when absent.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      NumberPicker pickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinute == null) {
        break missingId;
      }

      id = R.id.bt_time;
      MusicTextView btTime = ViewBindings.findChildViewById(rootView, id);
      if (btTime == null) {
        break missingId;
      }

      id = R.id.tv_close;
      MusicTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views.
      return new ViewTimerDialogLayoutBinding((LinearLayout) rootView, ivClose, pickerMinute, btTime, tvClose);
    }
    // For a missing bt_time, id still holds R.id.bt_time and the message ends in
    // package:id/bt_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
