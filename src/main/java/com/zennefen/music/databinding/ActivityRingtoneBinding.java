/*
 * Binds the activity_ringtone layout to its 5 looked-up children under a ConstraintLayout root.
 * inflate creates the tree and calls bind; bind on an existing tree gives the same binding.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetix.common.zennefen.view.MusicTextView;
import com.lanbetix.common.zennefen.view.RoundedCornerImageView;
import com.zennefen.music.R;

public final class ActivityRingtoneBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind casts its argument to
   * ConstraintLayout, so a tree with a different root type fails with a ClassCastException after
   * every child was found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RoundedCornerImageView ivCover;

  @NonNull
  public final MusicTextView tvAuthor;

  @NonNull
  public final MusicTextView tvName;

  @NonNull
  public final MusicTextView tvSetRingtone;

  /**
   * Private: instances come only from bind, which reaches this call only when all five lookups
   * succeeded, so no field is ever null.
   */
  private ActivityRingtoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack, @NonNull RoundedCornerImageView ivCover, @NonNull MusicTextView tvAuthor, @NonNull MusicTextView tvName, @NonNull MusicTextView tvSetRingtone) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivCover = ivCover;
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
    this.tvSetRingtone = tvSetRingtone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no LayoutParams from its layout_ attributes; the
    // caller places the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for LayoutParams, never for attaching; that
    // happens on the next line, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingtoneBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    // The lookups run in a fixed order and stop at the first miss, so with both iv_cover and
    // tv_name absent the message names only iv_cover.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The generic result is cast to RoundedCornerImageView on assignment, so a view with this id
      // but a different class ends in a ClassCastException instead of the missing-view error.
      RoundedCornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_author;
      MusicTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MusicTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_set_ringtone;
      MusicTextView tvSetRingtone = ViewBindings.findChildViewById(rootView, id);
      if (tvSetRingtone == null) {
        break missingId;
      }

      // The root cast comes last, after all five children were found.
      return new ActivityRingtoneBinding((ConstraintLayout) rootView, imgBack, ivCover, tvAuthor, tvName, tvSetRingtone);
    }
    // For a missing tv_author the message ends in com.zennefen.music:id/tv_author, the full name
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
