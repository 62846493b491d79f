/*
 * The artist plate: title above a horizontal list of artists.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#item_home_artist}.
 */
public final class ItemHomeArtistBinding implements ViewBinding {
  /**
   * Top view of item_home_artist, cast to LinearLayout by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The tv_artist id is also used by ItemArtistBinding. The lookup stays within this root, so it
   * finds this layout's own view.
   */
  @NonNull
  public final MusicTextView tvArtist;

  @NonNull
  public final RecyclerView rvArtist;

  /**
   * Private, so both children are assigned only after bind has found each of them.
   */
  private ItemHomeArtistBinding(@NonNull LinearLayout rootView, @NonNull MusicTextView tvArtist, @NonNull RecyclerView rvArtist) {
    this.rootView = rootView;
    this.tvArtist = tvArtist;
    this.rvArtist = rvArtist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create layout params. Attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.item_home_artist, parent, false);
    // Throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeArtistBinding bind(@NonNull View rootView) {
    // Stores the id under lookup, so the error after the block can name the missing view.
    int id;
    missingId: {
      // Checked before rv_artist. If both views were missing, the message would name only
      // tv_artist.
      id = R.id.tv_artist;
      // findChildViewById ignores rootView itself and returns null for a non-ViewGroup root. A
      // view with this id but of another class throws ClassCastException at this assignment.
      MusicTextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.rv_artist;
      RecyclerView rvArtist = ViewBindings.findChildViewById(rootView, id);
      if (rvArtist == null) {
        break missingId;
      }

      // Built only when both children exist. The root cast is the last step that can fail.
      return new ItemHomeArtistBinding((LinearLayout) rootView, tvArtist, rvArtist);
    }
    // An id missing from these resources would throw Resources.NotFoundException instead of the
    // intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
