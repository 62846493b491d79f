/*
 * Views of one row of the listening rank: rank, avatar, name, VIP mark and minutes.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;

/**
 * Holds one item_rank row: the LinearLayout root and its five children, each found once in bind
 * and kept in a final field.
 */
public final class ItemRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRankNum;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvPlayTime;

  private ItemRankBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRankNum, @NonNull ImageView ivAvatar, @NonNull TextView tvNickName, @NonNull TextView tvVip, @NonNull TextView tvPlayTime) {
    this.rootView = rootView;
    this.tvRankNum = tvRankNum;
    this.ivAvatar = ivAvatar;
    this.tvNickName = tvNickName;
    this.tvVip = tvVip;
    this.tvPlayTime = tvPlayTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params, because attaching is done separately below.
   * attachToParent true needs a non-null parent, or addView throws.
   */
  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in the order tvRankNum, ivAvatar, tvNickName, tvVip, tvPlayTime. id is
    // updated before each one, so on a break it still holds the id of the first view that came
    // back null, and later lookups never run.
    missingId: {
      id = R.id.tvRankNum;
      TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // tvVip is required like the others; bind throws if the layout has no view with this id.
      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tvPlayTime;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      // Only reached when all five views exist; the cast throws ClassCastException if item_rank's
      // root is not a LinearLayout.
      return new ItemRankBinding((LinearLayout) rootView, tvRankNum, ivAvatar, tvNickName, tvVip, tvPlayTime);
    }
    // For example, a missing avatar leaves id as R.id.ivAvatar, and the message then reads with
    // its resource name, com.example.sadas:id/ivAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
