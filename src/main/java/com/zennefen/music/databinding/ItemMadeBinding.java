/*
 * Binds a card layout to typed fields: a ConstraintLayout root, a cover frame, four numbered cover
 * images and an artist text view. inflate creates the tree from the layout resource and bind fills
 * the fields. The root doubles as constraintPlaylist, while every other view is looked up by ID
 * and must exist, or bind throws. getRoot and constraintPlaylist therefore return the same object.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.lanbetix.common.zennefen.view.RoundedCornerImageView;

/**
 * View bindings for {@link R.layout#item_made}.
 */
public final class ItemMadeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both; changes made through one
   * show on the other.
   */
  @NonNull
  public final ConstraintLayout constraintPlaylist;

  @NonNull
  public final FrameLayout flCover;

  /**
   * Four cover fields, numbered 1 to 4, each resolved separately. The layout must contain all four
   * or binding fails.
   */
  @NonNull
  public final RoundedCornerImageView ivCover1;

  @NonNull
  public final RoundedCornerImageView ivCover2;

  @NonNull
  public final RoundedCornerImageView ivCover3;

  @NonNull
  public final RoundedCornerImageView ivCover4;

  @NonNull
  public final MusicTextView tvArtist;

  private ItemMadeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintPlaylist, @NonNull FrameLayout flCover,
      @NonNull RoundedCornerImageView ivCover1, @NonNull RoundedCornerImageView ivCover2,
      @NonNull RoundedCornerImageView ivCover3, @NonNull RoundedCornerImageView ivCover4,
      @NonNull MusicTextView tvArtist) {
    this.rootView = rootView;
    this.constraintPlaylist = constraintPlaylist;
    this.flCover = flCover;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.ivCover4 = ivCover4;
    this.tvArtist = tvArtist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view and makes it return the new view rather
    // than the parent, which bind needs as its root.
    View root = inflater.inflate(R.layout.item_made, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; otherwise this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMadeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken directly rather than searched for, so no ID check applies to it. A root
      // of another type throws ClassCastException here, before any lookup.
      ConstraintLayout constraintPlaylist = (ConstraintLayout) rootView;

      id = R.id.fl_cover;
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_1;
      RoundedCornerImageView ivCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover1 == null) {
        break missingId;
      }

      id = R.id.iv_cover_2;
      RoundedCornerImageView ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.iv_cover_3;
      RoundedCornerImageView ivCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover3 == null) {
        break missingId;
      }

      id = R.id.iv_cover_4;
      RoundedCornerImageView ivCover4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover4 == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      MusicTextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      return new ItemMadeBinding((ConstraintLayout) rootView, constraintPlaylist, flCover,
          ivCover1, ivCover2, ivCover3, ivCover4, tvArtist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
