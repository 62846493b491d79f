/*
 * The floating mini-player bar: VIP/pay badge above a row of cover, title, like, play ring and queue button.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbetix.common.zennefen.view.CircularImageView;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;
import com.zennefen.music.view.PlayerCircleProgressView;

/**
 * View bindings for {@link R.layout#layout_float_play}.
 */
public final class LayoutFloatPlayBinding implements ViewBinding {
  /**
   * Root of the bar; bind casts the given view to FrameLayout, so the layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * llVip, ivVip and tvVip are each searched from the root's children, so bind does not check that
   * the mark and text sit inside llVip.
   */
  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final MusicTextView tvVip;

  /**
   * consRoot is a ConstraintLayout found under the root; it is a separate view from rootView
   * itself.
   */
  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final ImageView ivBg;

  /**
   * Typed CircularImageView: a plain ImageView under iv_cover would pass the null check but fail
   * the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final CircularImageView ivCover;

  @NonNull
  public final MusicTextView tvName;

  @NonNull
  public final ImageView ivCollect;

  /**
   * Looked up by R.id.circularProgressBar, the one camelCase id here, so renaming it in the layout
   * must be matched in bind.
   */
  @NonNull
  public final PlayerCircleProgressView circularProgressBar;

  @NonNull
  public final FrameLayout frameList;

  /**
   * Private; bind passes the ten children in the same order it looks them up, after the root.
   */
  private LayoutFloatPlayBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llVip, @NonNull ImageView ivVip, @NonNull MusicTextView tvVip, @NonNull ConstraintLayout consRoot, @NonNull ImageView ivBg, @NonNull CircularImageView ivCover, @NonNull MusicTextView tvName, @NonNull ImageView ivCollect, @NonNull PlayerCircleProgressView circularProgressBar, @NonNull FrameLayout frameList) {
    this.rootView = rootView;
    this.llVip = llVip;
    this.ivVip = ivVip;
    this.tvVip = tvVip;
    this.consRoot = consRoot;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.ivCollect = ivCollect;
    this.circularProgressBar = circularProgressBar;
    this.frameList = frameList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; with attachToParent true the view is added next, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_float_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatPlayBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups in fixed order, ll_vip first and frame_list last; the first null stops the rest,
    // so only one missing id is ever reported even when several are absent.
    missingId: {
      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      MusicTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.cons_root;
      ConstraintLayout consRoot = ViewBindings.findChildViewById(rootView, id);
      if (consRoot == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      CircularImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MusicTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      PlayerCircleProgressView circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.frame_list;
      FrameLayout frameList = ViewBindings.findChildViewById(rootView, id);
      if (frameList == null) {
        break missingId;
      }

      // All ten were found; the same root view is cast and wrapped with them.
      return new LayoutFloatPlayBinding((FrameLayout) rootView, llVip, ivVip, tvVip, consRoot, ivBg, ivCover, tvName, ivCollect, circularProgressBar, frameList);
    }
    // Example: with iv_collect missing, seven checks pass, id is R.id.iv_collect, and
    // getResourceName gives its full name in package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
