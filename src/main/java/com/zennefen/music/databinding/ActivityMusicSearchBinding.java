/*
 * Binds the activity_music_search layout to its 2 looked-up children under a ConstraintLayout root.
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

import com.zennefen.music.R;

public final class ActivityMusicSearchBinding implements ViewBinding {
  /**
   * The same object as consRoot, since bind casts the one root into both; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ImageView imgBack;

  /**
   * Only bind calls this, after both lookups have passed, so no field is ever null.
   */
  private ActivityMusicSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout consRoot, @NonNull FrameLayout frameContent, @NonNull ImageView imgBack) {
    this.rootView = rootView;
    this.consRoot = consRoot;
    this.frameContent = frameContent;
    this.imgBack = imgBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params; addView attaches
    // instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_music_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicSearchBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException before a
      // missing child could be reported.
      ConstraintLayout consRoot = (ConstraintLayout) rootView;

      // If frame_content and img_back are both absent, only frame_content is named, because
      // checking stops at the first null.
      id = R.id.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      return new ActivityMusicSearchBinding((ConstraintLayout) rootView, consRoot, frameContent, imgBack);
    }
    // getResourceName gives the id's package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
