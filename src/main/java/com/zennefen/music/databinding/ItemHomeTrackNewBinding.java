/*
 * Binds the new-tracks section layout to typed fields: a LinearLayout root holding a banner pager,
 * a track list container and a heading text view. inflate creates the tree and bind resolves the
 * three children by ID. bind throws if any child is absent, so a constructed binding always holds
 * all of them.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.zennefen.music.view.banner.BannerViewPager;
import com.lanbetix.common.zennefen.view.MusicTextView;

/**
 * View bindings for {@link R.layout#item_home_track_new}.
 */
public final class ItemHomeTrackNewBinding implements ViewBinding {
  /**
   * Comes from casting the view passed to bind, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager bvpBanner;

  @NonNull
  public final LinearLayout llTracks;

  @NonNull
  public final MusicTextView tvTracks;

  private ItemHomeTrackNewBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager bvpBanner, @NonNull LinearLayout llTracks,
      @NonNull MusicTextView tvTracks) {
    this.rootView = rootView;
    this.bvpBanner = bvpBanner;
    this.llTracks = llTracks;
    this.tvTracks = tvTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTrackNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTrackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_track_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTrackNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order. The first missing view ends the block, and id still
      // holds its ID for the error message.
      id = R.id.bvpBanner;
      BannerViewPager bvpBanner = ViewBindings.findChildViewById(rootView, id);
      if (bvpBanner == null) {
        break missingId;
      }

      id = R.id.ll_tracks;
      LinearLayout llTracks = ViewBindings.findChildViewById(rootView, id);
      if (llTracks == null) {
        break missingId;
      }

      id = R.id.tv_tracks;
      MusicTextView tvTracks = ViewBindings.findChildViewById(rootView, id);
      if (tvTracks == null) {
        break missingId;
      }

      return new ItemHomeTrackNewBinding((LinearLayout) rootView, bvpBanner, llTracks, tvTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException that names its resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
