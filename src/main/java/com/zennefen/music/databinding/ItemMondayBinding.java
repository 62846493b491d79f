/*
 * Binds a list-item layout to typed fields: a ConstraintLayout root, an inner ConstraintLayout, a
 * play-state view, a track image, an overlay view and a ShadowLayout. inflate creates the tree and
 * bind fills the fields, reusing the root as constraintPlaylist and finding every other view by
 * ID. Any missing view stops binding with an exception that names it, so each field of a built
 * instance is non-null.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.zennefen.music.view.PlayStateView;
import com.lihang.ShadowLayout;
import com.lanbetix.common.zennefen.view.RoundedCornerImageView;

/**
 * View bindings for {@link R.layout#item_monday}.
 */
public final class ItemMondayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintItem;

  /**
   * Always the same object as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintPlaylist;

  @NonNull
  public final PlayStateView ivPlay;

  @NonNull
  public final RoundedCornerImageView ivTrack;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ShadowLayout shadowLayout;

  private ItemMondayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintItem, @NonNull ConstraintLayout constraintPlaylist,
      @NonNull PlayStateView ivPlay, @NonNull RoundedCornerImageView ivTrack, @NonNull View overlay,
      @NonNull ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.constraintItem = constraintItem;
    this.constraintPlaylist = constraintPlaylist;
    this.ivPlay = ivPlay;
    this.ivTrack = ivTrack;
    this.overlay = overlay;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMondayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMondayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_monday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMondayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // constraint_item is looked up first, so it is the one reported when several views are
      // missing.
      id = R.id.constraint_item;
      ConstraintLayout constraintItem = ViewBindings.findChildViewById(rootView, id);
      if (constraintItem == null) {
        break missingId;
      }

      // The cast is interleaved with the lookups. If constraint_item is missing, the root type is
      // never checked; otherwise a root that is not a ConstraintLayout throws ClassCastException
      // here, before iv_play is looked up.
      ConstraintLayout constraintPlaylist = (ConstraintLayout) rootView;

      id = R.id.iv_play;
      PlayStateView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_track;
      RoundedCornerImageView ivTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivTrack == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      return new ItemMondayBinding((ConstraintLayout) rootView, constraintItem, constraintPlaylist,
          ivPlay, ivTrack, overlay, shadowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
