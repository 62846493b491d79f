/*
 * Binds the activity_artist_list layout to its 5 looked-up children under a ConstraintLayout root.
 * inflate creates the tree and calls bind; bind on an existing tree gives the same binding.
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

import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

public final class ActivityArtistListBinding implements ViewBinding {
  /**
   * The same object as consRoot, because bind casts the one root view into both; getRoot hands it
   * back with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final ConstraintLayout consTitle;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final MusicTextView mtTitle;

  /**
   * Only bind calls this, after every view has been found and checked for null, so each final
   * field is set once and is never null.
   */
  private ActivityArtistListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout consRoot, @NonNull ConstraintLayout consTitle, @NonNull FrameLayout frameContent, @NonNull FrameLayout frameRoot, @NonNull ImageView imgBack, @NonNull MusicTextView mtTitle) {
    this.rootView = rootView;
    this.consRoot = consRoot;
    this.consTitle = consTitle;
    this.frameContent = frameContent;
    this.frameRoot = frameRoot;
    this.imgBack = imgBack;
    this.mtTitle = mtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtistListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, so
    // its layout_ attributes take effect only once the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params; the addView below does
    // the attaching, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_artist_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtistListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout consRoot = (ConstraintLayout) rootView;

      // Lookups run in this order and the first null wins: if frame_content and img_back are both
      // absent, only frame_content is named.
      id = R.id.cons_title;
      ConstraintLayout consTitle = ViewBindings.findChildViewById(rootView, id);
      if (consTitle == null) {
        break missingId;
      }

      id = R.id.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.frame_root;
      FrameLayout frameRoot = ViewBindings.findChildViewById(rootView, id);
      if (frameRoot == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.mt_title;
      MusicTextView mtTitle = ViewBindings.findChildViewById(rootView, id);
      if (mtTitle == null) {
        break missingId;
      }

      return new ActivityArtistListBinding((ConstraintLayout) rootView, consRoot, consTitle, frameContent, frameRoot, imgBack, mtTitle);
    }
    // getResourceName gives the id's package:type/name text, so the message names the view instead
    // of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
