/*
 * Binds the view_more_dialog_layout layout to its 13 looked-up children under a LinearLayout root.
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
import com.lanbetix.common.zennefen.view.RoundedCornerImageView;
import com.zennefen.music.R;

/**
 * Every field is set once by the private constructor, which only bind calls, so a binding never
 * holds a partial set of views.
 */
public final class ViewMoreDialogLayoutBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the layout's root must be one or a
   * ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RoundedCornerImageView, so the view under iv_cover must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final RoundedCornerImageView ivCover;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final LinearLayout llAddPlaylist;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llRingtone;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final ImageView tagVip;

  @NonNull
  public final MusicTextView tvAuthor;

  @NonNull
  public final MusicTextView tvDownload;

  @NonNull
  public final MusicTextView tvName;

  @NonNull
  public final MusicTextView tvTimer;

  /**
   * Arguments follow the order of the lookups in bind, and since several share a type, swapping
   * two at the call would still compile and bind the wrong views.
   */
  private ViewMoreDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull RoundedCornerImageView ivCover, @NonNull ImageView ivDownload, @NonNull LinearLayout llAddPlaylist, @NonNull LinearLayout llDownload, @NonNull LinearLayout llFeedback, @NonNull LinearLayout llRingtone, @NonNull LinearLayout llShare, @NonNull LinearLayout llTimer, @NonNull ImageView tagVip, @NonNull MusicTextView tvAuthor, @NonNull MusicTextView tvDownload, @NonNull MusicTextView tvName, @NonNull MusicTextView tvTimer) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivDownload = ivDownload;
    this.llAddPlaylist = llAddPlaylist;
    this.llDownload = llDownload;
    this.llFeedback = llFeedback;
    this.llRingtone = llRingtone;
    this.llShare = llShare;
    this.llTimer = llTimer;
    this.tagVip = tagVip;
    this.tvAuthor = tvAuthor;
    this.tvDownload = tvDownload;
    this.tvName = tvName;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree whose root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only guides the layout params, and the view is added below if asked.
    View root = inflater.inflate(R.layout.view_more_dialog_layout, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    // The lookups run in a fixed order from iv_cover to tv_timer and stop at the first null, so
    // only one missing id is ever reported.
    missingId: {
      id = R.id.iv_cover;
      // findChildViewById searches only below the root and returns null for an absent id; a child
      // with the id but another type throws ClassCastException here instead.
      RoundedCornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      // The LinearLayout lookups from here to ll_timer rely on those ids marking LinearLayout
      // views in the layout, and a different container type there fails the assignment.
      id = R.id.ll_add_playlist;
      LinearLayout llAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (llAddPlaylist == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_ringtone;
      LinearLayout llRingtone = ViewBindings.findChildViewById(rootView, id);
      if (llRingtone == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      // tag_vip is required like the others, so a layout without it makes every bind throw.
      id = R.id.tag_vip;
      ImageView tagVip = ViewBindings.findChildViewById(rootView, id);
      if (tagVip == null) {
        break missingId;
      }

      id = R.id.tv_author;
      MusicTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_download;
      MusicTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MusicTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      MusicTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, so no field of the new binding is null.
      return new ViewMoreDialogLayoutBinding((LinearLayout) rootView, ivCover, ivDownload, llAddPlaylist, llDownload, llFeedback, llRingtone, llShare, llTimer, tagVip, tvAuthor, tvDownload, tvName, tvTimer);
    }
    // With ll_share absent, id still holds R.id.ll_share, and the message ends in a name of the
    // form package:id/ll_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
