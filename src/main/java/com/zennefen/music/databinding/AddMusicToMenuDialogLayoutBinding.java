/*
 * Binds the add_music_to_menu_dialog_layout layout to its 4 looked-up children under a LinearLayout root.
 * inflate creates the tree and calls bind; bind on an existing tree gives the same binding.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

public final class AddMusicToMenuDialogLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to LinearLayout, so any other root class throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MusicTextView mtMulti;

  @NonNull
  public final MusicTextView mtSure;

  /**
   * Only looked up here; its adapter and layout manager are set by whoever holds this binding.
   */
  @NonNull
  public final RecyclerView recycle;

  /**
   * Private; bind calls it only after all four lookups returned views, so every field is non-null.
   */
  private AddMusicToMenuDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull MusicTextView mtMulti, @NonNull MusicTextView mtSure, @NonNull RecyclerView recycle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.mtMulti = mtMulti;
    this.mtSure = mtSure;
    this.recycle = recycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMusicToMenuDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMusicToMenuDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to build LayoutParams; attaching happens by hand
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_music_to_menu_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMusicToMenuDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    // The order is iv_close, mt_multi, mt_sure, recycle; if mt_sure and recycle are both absent,
    // only mt_sure is reported because the block is left at the first miss.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mt_multi;
      MusicTextView mtMulti = ViewBindings.findChildViewById(rootView, id);
      if (mtMulti == null) {
        break missingId;
      }

      id = R.id.mt_sure;
      MusicTextView mtSure = ViewBindings.findChildViewById(rootView, id);
      if (mtSure == null) {
        break missingId;
      }

      id = R.id.recycle;
      // The generic result is cast to RecyclerView on assignment, so a view with this id of
      // another class throws ClassCastException rather than the missing-view error.
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      // The root cast runs only after all four children were found.
      return new AddMusicToMenuDialogLayoutBinding((LinearLayout) rootView, ivClose, mtMulti, mtSure, recycle);
    }
    // For a missing recycle the message ends in com.zennefen.music:id/recycle, the form
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
