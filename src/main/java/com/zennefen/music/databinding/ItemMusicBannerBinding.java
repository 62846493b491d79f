/*
 * Binds a banner-item layout: a ConstraintLayout root that also serves as constraintPlaylist, and
 * one rounded track image found by ID. bind performs the single lookup and throws at once if the
 * image is absent.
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
import com.lanbetix.common.zennefen.view.RoundedCornerImageView;

/**
 * View bindings for {@link R.layout#item_music_banner}.
 */
public final class ItemMusicBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; there is no separate container view.
   */
  @NonNull
  public final ConstraintLayout constraintPlaylist;

  @NonNull
  public final RoundedCornerImageView ivTrack;

  private ItemMusicBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintPlaylist, @NonNull RoundedCornerImageView ivTrack) {
    this.rootView = rootView;
    this.constraintPlaylist = constraintPlaylist;
    this.ivTrack = ivTrack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_music_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBannerBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root of the wrong type fails with ClassCastException even when
    // iv_track is present.
    ConstraintLayout constraintPlaylist = (ConstraintLayout) rootView;

    int id = R.id.iv_track;
    RoundedCornerImageView ivTrack = ViewBindings.findChildViewById(rootView, id);
    if (ivTrack == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message is the fixed prefix followed by the full resource name of iv_track.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemMusicBannerBinding((ConstraintLayout) rootView, constraintPlaylist, ivTrack);
  }
}
