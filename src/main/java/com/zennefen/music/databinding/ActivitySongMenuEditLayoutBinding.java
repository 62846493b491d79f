/*
 * Renaming a song menu.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#activity_song_menu_edit_layout}.
 */
public final class ActivitySongMenuEditLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to LinearLayout, so a tree with another root class
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final MusicTextView tvSure;

  /**
   * Instances come only from bind after all three lookups succeed, so each field is non-null.
   */
  private ActivitySongMenuEditLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull EditText etContent, @NonNull MusicTextView tvSure) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etContent = etContent;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySongMenuEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySongMenuEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; the manual addView below needs it to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_song_menu_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySongMenuEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order iv_back, et_content, tv_sure; the first one that returns null
    // breaks out with its id still set for the error.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      MusicTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Sole success path: the root cast happens only after all three views were found.
      return new ActivitySongMenuEditLayoutBinding((LinearLayout) rootView, ivBack, etContent, tvSure);
    }
    // e.g. a missing tv_sure with the other two present gives the message ending in
    // com.zennefen.music:id/tv_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
