/*
 * Gives typed references to the five required children of the play_list_out_frame_header layout,
 * whose root is a ConstraintLayout. inflate creates the tree and passes its root to bind, which
 * checks each id in turn and either constructs the binding or throws, naming the first absent
 * child. Fields are final and set only in the private constructor.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.lanbetix.common.zennefen.view.RoundedCornerImageView;

public final class PlayListOutFrameHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameHeader;

  @NonNull
  public final ImageView imgCenter;

  @NonNull
  public final RoundedCornerImageView imgHeader;

  @NonNull
  public final MusicTextView mtName;

  /**
   * Declared as a plain View, so any view class placed at view_bg satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  private PlayListOutFrameHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameHeader, @NonNull ImageView imgCenter,
      @NonNull RoundedCornerImageView imgHeader, @NonNull MusicTextView mtName,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.frameHeader = frameHeader;
    this.imgCenter = imgCenter;
    this.imgHeader = imgHeader;
    this.mtName = mtName;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayListOutFrameHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayListOutFrameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the step below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.play_list_out_frame_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayListOutFrameHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    // Ids are checked in the order frame_header, img_center, img_header, mt_name, view_bg; when
    // several are missing, only the first in that order is reported.
    missingId: {
      id = R.id.frame_header;
      FrameLayout frameHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameHeader == null) {
        break missingId;
      }

      id = R.id.img_center;
      ImageView imgCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgCenter == null) {
        break missingId;
      }

      id = R.id.img_header;
      RoundedCornerImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.mt_name;
      MusicTextView mtName = ViewBindings.findChildViewById(rootView, id);
      if (mtName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new PlayListOutFrameHeaderBinding((ConstraintLayout) rootView, frameHeader, imgCenter,
          imgHeader, mtName, viewBg);
    }
    // Converts the numeric id into its full resource name, so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
