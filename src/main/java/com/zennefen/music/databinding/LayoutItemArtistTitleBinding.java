/*
 * Binds the layout_item_artist_title layout, a FrameLayout root holding a rounded-corner image and
 * a background view. bind looks up image first and then view_bg, stopping at the first missing
 * one. The inflate overloads feed their freshly built tree into it.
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
import com.lanbetix.common.zennefen.view.RoundedCornerImageView;

public final class LayoutItemArtistTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedCornerImageView image;

  /**
   * Declared as a plain View, so the lookup accepts whatever class carries the view_bg id.
   */
  @NonNull
  public final View viewBg;

  private LayoutItemArtistTitleBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedCornerImageView image, @NonNull View viewBg) {
    this.rootView = rootView;
    this.image = image;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemArtistTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemArtistTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_artist_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemArtistTitleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: when both children are absent, the message names image,
      // since it is checked first.
      id = R.id.image;
      RoundedCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails at this cast with
      // ClassCastException, even after both lookups succeeded.
      return new LayoutItemArtistTitleBinding((FrameLayout) rootView, image, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
