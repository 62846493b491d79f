/*
 * Actions on a song menu: edit, delete, cancel.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#song_edit_dialog_layout}.
 */
public final class SongEditDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MusicTextView tvName;

  @NonNull
  public final MusicTextView tvEdit;

  @NonNull
  public final MusicTextView tvDelete;

  @NonNull
  public final MusicTextView tvCancel;

  private SongEditDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull MusicTextView tvName, @NonNull MusicTextView tvEdit, @NonNull MusicTextView tvDelete, @NonNull MusicTextView tvCancel) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvEdit = tvEdit;
    this.tvDelete = tvDelete;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only so the root's layout params match parent's type, and adding
    // waits for attachToParent.
    View root = inflater.inflate(R.layout.song_edit_dialog_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongEditDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and reaching the
    // return means all four children were found.
    missingId: {
      id = R.id.tv_name;
      // findChildViewById searches under the root but not the root, returning null for an absent
      // id; a child of another type fails here with ClassCastException.
      MusicTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      MusicTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      MusicTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MusicTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new SongEditDialogLayoutBinding((LinearLayout) rootView, tvName, tvEdit, tvDelete, tvCancel);
    }
    // If tv_edit is missing, id still holds R.id.tv_edit, which getResourceName turns into a
    // package:id/tv_edit name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
