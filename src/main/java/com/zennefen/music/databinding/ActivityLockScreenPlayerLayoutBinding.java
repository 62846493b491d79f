/*
 * The lock-screen player: blurred background, date, cover, name, transport buttons, like and a toast line.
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
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;
import com.zennefen.music.view.PlayStateView;

/**
 * View bindings for {@link R.layout#activity_lock_screen_player_layout}.
 */
public final class ActivityLockScreenPlayerLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot with its FrameLayout type; bind casts the incoming view to FrameLayout
   * only at the very end.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final MusicTextView data;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final MusicTextView mtName;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final PlayStateView playState;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final FrameLayout relCollect;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final LinearLayout lineToast;

  @NonNull
  public final MusicTextView toastText;

  /**
   * Positional arguments with many shared types (five ImageViews, three MusicTextViews) must
   * follow the order of the call at the end of bind, or views get mixed up without a compile
   * error.
   */
  private ActivityLockScreenPlayerLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg, @NonNull MusicTextView data, @NonNull ImageView imgCover, @NonNull MusicTextView mtName, @NonNull ImageView imgPre, @NonNull PlayStateView playState, @NonNull ImageView imgNext, @NonNull FrameLayout relCollect, @NonNull ImageView imgCollect, @NonNull LinearLayout lineToast, @NonNull MusicTextView toastText) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.data = data;
    this.imgCover = imgCover;
    this.mtName = mtName;
    this.imgPre = imgPre;
    this.playState = playState;
    this.imgNext = imgNext;
    this.relCollect = relCollect;
    this.imgCollect = imgCollect;
    this.lineToast = lineToast;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockScreenPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockScreenPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params; addView attaches
    // instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lock_screen_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockScreenPlayerLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that came back
    // null.
    int id;
    // A break jumps past the return to the error code after the block; only a run where every
    // lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.data;
      MusicTextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.mt_name;
      MusicTextView mtName = ViewBindings.findChildViewById(rootView, id);
      if (mtName == null) {
        break missingId;
      }

      id = R.id.img_pre;
      ImageView imgPre = ViewBindings.findChildViewById(rootView, id);
      if (imgPre == null) {
        break missingId;
      }

      id = R.id.play_state;
      // The lookup result is cast to PlayStateView on this assignment, so a view with this id but
      // another class throws ClassCastException.
      PlayStateView playState = ViewBindings.findChildViewById(rootView, id);
      if (playState == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.rel_collect;
      FrameLayout relCollect = ViewBindings.findChildViewById(rootView, id);
      if (relCollect == null) {
        break missingId;
      }

      id = R.id.img_collect;
      ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
        break missingId;
      }

      // If line_toast and toastText are both absent, only line_toast is named, because checks run
      // in field order and stop at the first null.
      id = R.id.line_toast;
      LinearLayout lineToast = ViewBindings.findChildViewById(rootView, id);
      if (lineToast == null) {
        break missingId;
      }

      id = R.id.toastText;
      MusicTextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all eleven lookups pass, so a missing child is
      // reported before a wrong root type is noticed.
      return new ActivityLockScreenPlayerLayoutBinding((FrameLayout) rootView, ivBg, data, imgCover, mtName, imgPre, playState, imgNext, relCollect, imgCollect, lineToast, toastText);
    }
    // getResourceName gives the id's package:type/name text, so the message names the view instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
