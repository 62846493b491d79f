/*
 * The hot-top plate: title row (opens the whole list) above the top songs.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#item_home_podcasts}.
 */
public final class ItemHomePodcastsBinding implements ViewBinding {
  /**
   * Top view of item_home_podcasts. bind casts it to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout nested inside the tree, distinct from the LinearLayout root.
   */
  @NonNull
  public final RelativeLayout relPodcasts;

  @NonNull
  public final MusicTextView tvPodcasts;

  @NonNull
  public final RecyclerView rvPodcasts;

  /**
   * Each field is set once, after bind has found all three children.
   */
  private ItemHomePodcastsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout relPodcasts, @NonNull MusicTextView tvPodcasts, @NonNull RecyclerView rvPodcasts) {
    this.rootView = rootView;
    this.relPodcasts = relPodcasts;
    this.tvPodcasts = tvPodcasts;
    this.rvPodcasts = rvPodcasts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePodcastsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives root layout params from parent without attaching it.
    // Attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_home_podcasts, parent, false);
    // attachToParent true combined with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds rel_podcasts, tv_podcasts and rv_podcasts in that order. It returns a binding only if
   * all three exist, and otherwise throws naming the first one not found.
   */
  @NonNull
  public static ItemHomePodcastsBinding bind(@NonNull View rootView) {
    // Carries the id being searched, so a break leaves the missing view's id here for the error
    // message.
    int id;
    missingId: {
      // The search covers rootView's descendants but never rootView itself, so this id must be on
      // a child, not on the root.
      id = R.id.rel_podcasts;
      RelativeLayout relPodcasts = ViewBindings.findChildViewById(rootView, id);
      if (relPodcasts == null) {
        break missingId;
      }

      id = R.id.tv_podcasts;
      MusicTextView tvPodcasts = ViewBindings.findChildViewById(rootView, id);
      if (tvPodcasts == null) {
        break missingId;
      }

      id = R.id.rv_podcasts;
      RecyclerView rvPodcasts = ViewBindings.findChildViewById(rootView, id);
      if (rvPodcasts == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is always reported before a wrong root type.
      return new ItemHomePodcastsBinding((LinearLayout) rootView, relPodcasts, tvPodcasts, rvPodcasts);
    }
    // Produces a package:type/entry name for the message. An id the resources do not know throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
