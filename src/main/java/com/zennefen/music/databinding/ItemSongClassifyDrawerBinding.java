/*
 * Wraps the views of the item_song_classify_drawer layout so callers reach its background frame,
 * cover image and text through typed fields instead of repeated id lookups. Both inflate overloads
 * build the view tree and then hand it to bind. bind performs every lookup once and either returns
 * a fully populated binding or throws, and no state is kept beyond the final view references.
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

public final class ItemSongClassifyDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final CircularBorderImageView ivCover;

  @NonNull
  public final MusicTextView tvVibes;

  /**
   * Same object as rootView: bind assigns the cast root here, so getRoot() and vInd are
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout vInd;

  private ItemSongClassifyDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBg, @NonNull CircularBorderImageView ivCover,
      @NonNull MusicTextView tvVibes, @NonNull ConstraintLayout vInd) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.ivCover = ivCover;
    this.tvVibes = tvVibes;
    this.vInd = vInd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongClassifyDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongClassifyDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it. Attachment is
    // done separately below so that bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_song_classify_drawer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongClassifyDrawerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.tv_vibes;
      MusicTextView tvVibes = ViewBindings.findChildViewById(rootView, id);
      if (tvVibes == null) {
        break missingId;
      }

      // Taken from the root itself rather than found by id, because findChildViewById searches
      // only the root's descendants and would not match the root.
      ConstraintLayout vInd = (ConstraintLayout) rootView;

      return new ItemSongClassifyDrawerBinding((ConstraintLayout) rootView, flBg, ivCover, tvVibes,
          vInd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
