/*
 * Children of PlayStateView: the pause image, the playing and the loading animations.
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

/**
 * View bindings for {@link R.layout#play_state_view_layout}.
 */
public final class PlayStateViewLayoutBinding implements ViewBinding {
  /**
   * The parent handed to inflate, since the merged children have no root of their own; bind casts
   * it to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgPause;

  /**
   * lotPlaying and proLoading are both LottieAnimationView, told apart only by their ids.
   */
  @NonNull
  public final LottieAnimationView lotPlaying;

  @NonNull
  public final LottieAnimationView proLoading;

  /**
   * Private; only bind builds one, after all three children were found.
   */
  private PlayStateViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgPause, @NonNull LottieAnimationView lotPlaying, @NonNull LottieAnimationView proLoading) {
    this.rootView = rootView;
    this.imgPause = imgPause;
    this.lotPlaying = lotPlaying;
    this.proLoading = proLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings there is no parentless overload and no attach flag: parent is
   * required, always receives the children, and must be a FrameLayout for bind's cast.
   */
  @NonNull
  public static PlayStateViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout's root is <merge>: its children are added to parent, which becomes the root.
    inflater.inflate(R.layout.play_state_view_layout, parent);
    // bind searches parent's children, which now include the merged ones, so parent itself becomes
    // the binding's root.
    return bind(parent);
  }

  @NonNull
  public static PlayStateViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run pause, playing, loading; the first missing one is left in id and the rest are
    // skipped.
    missingId: {
      id = R.id.img_pause;
      ImageView imgPause = ViewBindings.findChildViewById(rootView, id);
      if (imgPause == null) {
        break missingId;
      }

      id = R.id.lot_playing;
      LottieAnimationView lotPlaying = ViewBindings.findChildViewById(rootView, id);
      if (lotPlaying == null) {
        break missingId;
      }

      id = R.id.pro_loading;
      LottieAnimationView proLoading = ViewBindings.findChildViewById(rootView, id);
      if (proLoading == null) {
        break missingId;
      }

      // All three found; the cast here throws ClassCastException when parent is not a FrameLayout.
      return new PlayStateViewLayoutBinding((FrameLayout) rootView, imgPause, lotPlaying, proLoading);
    }
    // Example: without pro_loading two checks pass, id is R.id.pro_loading, and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
