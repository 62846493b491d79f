/*
 * Binds the item_download layout to its 8 looked-up children under a ConstraintLayout root.
 * inflate creates the tree and calls bind; bind on an existing tree gives the same binding.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetix.common.zennefen.view.MusicTextView;
import com.lanbetix.common.zennefen.view.RoundedCornerImageView;
import com.zennefen.music.R;

/**
 * Holds the views of item_download. The private constructor means every instance comes from bind
 * with all eight children found.
 */
public final class ItemDownloadBinding implements ViewBinding {
  /**
   * Top view, cast to ConstraintLayout in bind. getRoot returns it with that narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundedCornerImageView, so the view with id iv_cover must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedCornerImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView tagMv;

  @NonNull
  public final MusicTextView tvDownloadProgress;

  @NonNull
  public final MusicTextView tvName;

  @NonNull
  public final MusicTextView tvRealTimeSpeed;

  /**
   * Every field is set once, from the non-null views bind found.
   */
  private ItemDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedCornerImageView ivCover, @NonNull ImageView ivDelete, @NonNull ImageView ivStatus, @NonNull ProgressBar progressBar, @NonNull ImageView tagMv, @NonNull MusicTextView tvDownloadProgress, @NonNull MusicTextView tvName, @NonNull MusicTextView tvRealTimeSpeed) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivStatus = ivStatus;
    this.progressBar = progressBar;
    this.tagMv = tagMv;
    this.tvDownloadProgress = tvDownloadProgress;
    this.tvName = tvName;
    this.tvRealTimeSpeed = tvRealTimeSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can derive layout params, with false so attaching stays
    // under the control of the following branch.
    View root = inflater.inflate(R.layout.item_download, parent, false);
    // attachToParent true with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only inside root, so calling it after the view has been attached gives the
    // same result as calling it before.
    return bind(root);
  }

  /**
   * Looks up eight children in a fixed order and returns a binding only if every one is found. The
   * first failure stops the search and throws.
   */
  @NonNull
  public static ItemDownloadBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      // Order matters for the message only. If iv_cover and tv_name were both absent, the error
      // would name iv_cover.
      id = R.id.iv_cover;
      // findChildViewById searches descendants of rootView but not rootView itself, and returns
      // null for a non-ViewGroup root, so such a view fails here on the first id.
      RoundedCornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // tagMv is a plain ImageView, so any ImageView subclass carrying the tag_mv id satisfies
      // this lookup.
      id = R.id.tag_mv;
      ImageView tagMv = ViewBindings.findChildViewById(rootView, id);
      if (tagMv == null) {
        break missingId;
      }

      id = R.id.tv_download_progress;
      MusicTextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MusicTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_real_time_speed;
      MusicTextView tvRealTimeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvRealTimeSpeed == null) {
        break missingId;
      }

      // Reached only after all eight lookups. The ConstraintLayout cast of the root is the final
      // check that can fail.
      return new ItemDownloadBinding((ConstraintLayout) rootView, ivCover, ivDelete, ivStatus, progressBar, tagMv, tvDownloadProgress, tvName, tvRealTimeSpeed);
    }
    // Turns the id into its package:type/entry resource name. An id unknown to these resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Always a NullPointerException carrying the resource name, whichever of the eight children
    // was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
