/*
 * Feedback on a song: the song, the text and send.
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
 * View bindings for {@link R.layout#activity_song_feedback}.
 */
public final class ActivitySongFeedbackBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts it to LinearLayout, so any other root class throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MusicTextView tvName;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final MusicTextView tvSure;

  /**
   * Private; bind calls it only after all four lookups found their views, so none of the fields
   * holds null.
   */
  private ActivitySongFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull MusicTextView tvName, @NonNull EditText etContent, @NonNull MusicTextView tvSure) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvName = tvName;
    this.etContent = etContent;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySongFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySongFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build LayoutParams; attaching happens by hand below, where a null
    // parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_song_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySongFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order iv_back, tv_name, et_content, tv_sure and stop at the first one not
    // found; id keeps that one for the message.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MusicTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.et_content;
      // Assigning the generic result to EditText casts it, so a view with this id of another class
      // throws ClassCastException here.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      MusicTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Only reached when every view exists; the root cast is the last step.
      return new ActivitySongFeedbackBinding((LinearLayout) rootView, ivBack, tvName, etContent, tvSure);
    }
    // The message carries the full resource name, e.g. com.zennefen.music:id/et_content if the
    // text box was the first to go missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
