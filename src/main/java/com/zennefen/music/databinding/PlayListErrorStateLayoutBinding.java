/*
 * Binds the play_list_error_state_layout layout, whose FrameLayout root is exposed both as
 * rootView and as frameError, alongside one child frame. With a single required child, bind checks
 * it directly instead of using a labeled block. It throws, naming frame_error_content, when that
 * child is absent.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;

public final class PlayListErrorStateLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameError;

  @NonNull
  public final FrameLayout frameErrorContent;

  private PlayListErrorStateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameError, @NonNull FrameLayout frameErrorContent) {
    this.rootView = rootView;
    this.frameError = frameError;
    this.frameErrorContent = frameErrorContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayListErrorStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayListErrorStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value as the layout root; the optional parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.play_list_error_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayListErrorStateLayoutBinding bind(@NonNull View rootView) {
    // The root cast happens first, so a root of another class fails with ClassCastException before
    // the child check runs.
    FrameLayout frameError = (FrameLayout) rootView;

    // Searches only below the root, so a root that itself carries the frame_error_content id does
    // not satisfy this lookup.
    FrameLayout frameErrorContent = ViewBindings.findChildViewById(rootView, R.id.frame_error_content);
    if (frameErrorContent == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.frame_error_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PlayListErrorStateLayoutBinding((FrameLayout) rootView, frameError,
        frameErrorContent);
  }
}
