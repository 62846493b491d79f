/*
 * The theme plate: title row above a horizontal list of themes.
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
 * View bindings for {@link R.layout#item_home_popular}.
 */
public final class ItemHomePopularBinding implements ViewBinding {
  /**
   * Top view of item_home_popular, cast to LinearLayout by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout nested under the root. It has the same type as rootView but is a different
   * view.
   */
  @NonNull
  public final LinearLayout llPlaylist;

  @NonNull
  public final MusicTextView tvPlaylist;

  @NonNull
  public final RecyclerView rvPopular;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private ItemHomePopularBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPlaylist, @NonNull MusicTextView tvPlaylist, @NonNull RecyclerView rvPopular) {
    this.rootView = rootView;
    this.llPlaylist = llPlaylist;
    this.tvPlaylist = tvPlaylist;
    this.rvPopular = rvPopular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePopularBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is handled explicitly by the branch
    // below.
    View root = inflater.inflate(R.layout.item_home_popular, parent, false);
    // With attachToParent true and parent null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePopularBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id, so the error code after the block knows which view was
    // absent.
    int id;
    missingId: {
      // Only descendants of rootView are searched. Even if the root LinearLayout carried
      // ll_playlist, this lookup would still return null.
      id = R.id.ll_playlist;
      LinearLayout llPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (llPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_playlist;
      MusicTextView tvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylist == null) {
        break missingId;
      }

      id = R.id.rv_popular;
      RecyclerView rvPopular = ViewBindings.findChildViewById(rootView, id);
      if (rvPopular == null) {
        break missingId;
      }

      // Constructed only when all three were found. The root cast can still throw
      // ClassCastException.
      return new ItemHomePopularBinding((LinearLayout) rootView, llPlaylist, tvPlaylist, rvPopular);
    }
    // Converts the id to its resource name. An unknown id throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
