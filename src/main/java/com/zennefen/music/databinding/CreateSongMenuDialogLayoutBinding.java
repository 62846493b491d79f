/*
 * Creating a song menu: name, cancel and create.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#create_song_menu_dialog_layout}.
 */
public final class CreateSongMenuDialogLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to LinearLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final MusicTextView tvCancel;

  @NonNull
  public final MusicTextView tvSure;

  /**
   * Only bind calls this, and only after all three views were found, so none of the fields is
   * null.
   */
  private CreateSongMenuDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull MusicTextView tvCancel, @NonNull MusicTextView tvSure) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateSongMenuDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root's layout_ attributes give no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateSongMenuDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.create_song_menu_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateSongMenuDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding the view searched for, so the throw after the
    // block can name it; the return inside is the only way past it.
    missingId: {
      // The text box is searched first, so with et_content and tv_cancel both absent, the error
      // names et_content.
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MusicTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      MusicTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Every view exists by this point; the root cast is the last step.
      return new CreateSongMenuDialogLayoutBinding((LinearLayout) rootView, etContent, tvCancel, tvSure);
    }
    // e.g. a missing tv_cancel gives the message ending in com.zennefen.music:id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
