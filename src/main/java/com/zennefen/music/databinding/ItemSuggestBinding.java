/*
 * Binds the item_suggest layout: a root ConstraintLayout holding a background frame, a bordered
 * cover image and a genre text view. Callers either inflate through one of the two inflate methods
 * or pass an already built row to bind. Either way, bind resolves all three children by id in
 * order and fails on the first one that is absent.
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
import com.lanbetix.common.zennefen.view.CircularBorderImageView;
import com.lanbetix.common.zennefen.view.MusicTextView;

public final class ItemSuggestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintPlaylist;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final CircularBorderImageView ivCover;

  @NonNull
  public final MusicTextView tvGenre;

  private ItemSuggestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintPlaylist, @NonNull FrameLayout flBg,
      @NonNull CircularBorderImageView ivCover, @NonNull MusicTextView tvGenre) {
    this.rootView = rootView;
    this.constraintPlaylist = constraintPlaylist;
    this.flBg = flBg;
    this.ivCover = ivCover;
    this.tvGenre = tvGenre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // constraintPlaylist is the root cast, not a child lookup, so it and getRoot() return the
      // same view. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout constraintPlaylist = (ConstraintLayout) rootView;

      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      CircularBorderImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_genre;
      MusicTextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      return new ItemSuggestBinding((ConstraintLayout) rootView, constraintPlaylist, flBg, ivCover,
          tvGenre);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, a
    // missing iv_cover leaves R.id.iv_cover here, which getResourceName turns into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
