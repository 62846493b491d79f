/*
 * Binds the item_track_new row: a ConstraintLayout root with images for the background, mute,
 * play, a rounded track cover and a tag, plus an overlay view, an embedded MediaPlayerView and two
 * text views. bind resolves ten children in a fixed order and overwrites id before each lookup, so
 * a failure reports the exact view that was absent. The inflate overloads only create the tree and
 * delegate to bind, so a returned binding always has every field non-null.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.media.core.view.widget.MediaPlayerView;
import com.zennefen.music.R;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.lanbetix.common.zennefen.view.RoundedCornerImageView;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once.
 */
public final class ItemTrackNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintPlaylist;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RoundedCornerImageView ivTrack;

  /**
   * Typed as a plain View, so a view of any class carrying the overlay id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final MediaPlayerView player;

  @NonNull
  public final ImageView tagMv;

  @NonNull
  public final MusicTextView tvAuthor;

  @NonNull
  public final MusicTextView tvName;

  @NonNull
  public final ImageView vDex;

  private ItemTrackNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintPlaylist, @NonNull ImageView ivBg,
      @NonNull ImageView ivMute, @NonNull ImageView ivPlay,
      @NonNull RoundedCornerImageView ivTrack, @NonNull View overlay,
      @NonNull MediaPlayerView player, @NonNull ImageView tagMv, @NonNull MusicTextView tvAuthor,
      @NonNull MusicTextView tvName, @NonNull ImageView vDex) {
    this.rootView = rootView;
    this.constraintPlaylist = constraintPlaylist;
    this.ivBg = ivBg;
    this.ivMute = ivMute;
    this.ivPlay = ivPlay;
    this.ivTrack = ivTrack;
    this.overlay = overlay;
    this.player = player;
    this.tagMv = tagMv;
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
    this.vDex = vDex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root, not the parent; the parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.item_track_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root itself, cast rather than looked up, because findChildViewById searches only below
      // the root. A root of another class throws ClassCastException here, before any child lookup.
      ConstraintLayout constraintPlaylist = (ConstraintLayout) rootView;

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // findChildViewById hands back the view cast to the requested type. A view with this id but
      // a different class therefore fails with ClassCastException rather than producing a null.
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

      id = R.id.player;
      MediaPlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tag_mv;
      ImageView tagMv = ViewBindings.findChildViewById(rootView, id);
      if (tagMv == null) {
        break missingId;
      }

      id = R.id.tv_author;
      MusicTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MusicTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_dex;
      ImageView vDex = ViewBindings.findChildViewById(rootView, id);
      if (vDex == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root is passed twice, once as rootView
      // and once as constraintPlaylist.
      return new ItemTrackNewBinding((ConstraintLayout) rootView, constraintPlaylist, ivBg, ivMute,
          ivPlay, ivTrack, overlay, player, tagMv, tvAuthor, tvName, vDex);
    }
    // id holds the last value assigned before the break. If only v_dex is absent, the nine earlier
    // lookups have already succeeded and the message names v_dex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
