/*
 * Binds the play_list_download_layout layout: a FrameLayout root with a download icon, a
 * LottieAnimationView and a marquee progress text. bind reads the root as frameDownload, then
 * resolves the three children in order, throwing with the name of the first one absent. The
 * inflate overloads only build or attach the tree before calling bind.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zennefen.music.R;
import com.lanbetix.common.zennefen.view.MarqueeTextView;

public final class PlayListDownloadLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root itself, so it is identical to what getRoot() returns.
   */
  @NonNull
  public final FrameLayout frameDownload;

  @NonNull
  public final ImageView ivDownload;

  /**
   * Typed as the Lottie library's animation view. A view with this id but of another class fails
   * the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final MarqueeTextView tvProgress;

  private PlayListDownloadLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameDownload, @NonNull ImageView ivDownload,
      @NonNull LottieAnimationView lottieView, @NonNull MarqueeTextView tvProgress) {
    this.rootView = rootView;
    this.frameDownload = frameDownload;
    this.ivDownload = ivDownload;
    this.lottieView = lottieView;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayListDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayListDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_list_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayListDownloadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a non-FrameLayout root throws ClassCastException here, ahead of
      // the missing-view checks.
      FrameLayout frameDownload = (FrameLayout) rootView;

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      MarqueeTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new PlayListDownloadLayoutBinding((FrameLayout) rootView, frameDownload, ivDownload,
          lottieView, tvProgress);
    }
    // id was last set to the lookup that returned null, for example R.id.lottie_view when the icon
    // exists but the animation view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
