/*
 * One artist card: round cover and name.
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
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#item_artist}.
 */
public final class ItemArtistBinding implements ViewBinding {
  /**
   * Top view of item_artist, cast to ConstraintLayout by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout nested inside the tree, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintPlaylist;

  @NonNull
  public final ImageView ivArtist;

  @NonNull
  public final MusicTextView tvArtist;

  /**
   * Private, so only bind builds this, after all three lookups succeeded.
   */
  private ItemArtistBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintPlaylist, @NonNull ImageView ivArtist, @NonNull MusicTextView tvArtist) {
    this.rootView = rootView;
    this.constraintPlaylist = constraintPlaylist;
    this.ivArtist = ivArtist;
    this.tvArtist = tvArtist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is attached in the next step, and only when
    // asked.
    View root = inflater.inflate(R.layout.item_artist, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the error after the block names whichever view was
    // missing.
    int id;
    // Any break jumps past the return to the code after this block, which builds the error.
    missingId: {
      // rootView itself is never matched by findChildViewById, so constraint_playlist must be on a
      // nested view, not on the root.
      id = R.id.constraint_playlist;
      ConstraintLayout constraintPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (constraintPlaylist == null) {
        break missingId;
      }

      id = R.id.iv_artist;
      ImageView ivArtist = ViewBindings.findChildViewById(rootView, id);
      if (ivArtist == null) {
        break missingId;
      }

      // The tv_artist id also appears in ItemHomeArtistBinding. Because the search is limited to
      // rootView's subtree, each binding finds only the view in its own layout.
      id = R.id.tv_artist;
      MusicTextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      // Constructs only when all three children were found. The root cast can still throw
      // ClassCastException.
      return new ItemArtistBinding((ConstraintLayout) rootView, constraintPlaylist, ivArtist, tvArtist);
    }
    // Produces the package:type/entry name of the missing id. An unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
