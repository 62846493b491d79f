/*
 * Gives typed, final references to the views of the play_list_operate_title_layout layout, so
 * callers read fields instead of searching the tree each time. Either inflate builds the tree and
 * hands its root to bind, or bind is called on a tree inflated elsewhere. bind looks up each
 * required child by id and either returns a filled binding or throws. The binding holds no state
 * beyond these references, each set once in the private constructor.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.lanbetix.common.zennefen.view.MusicTextView;

public final class PlayListOperateTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout consPlayAll;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final MusicTextView mtCount;

  /**
   * Not looked up by id: bind assigns the root itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout relPlayAll;

  @NonNull
  public final Space space;

  private PlayListOperateTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout consPlayAll, @NonNull ImageView imgEdit, @NonNull ImageView imgPlay,
      @NonNull MusicTextView mtCount, @NonNull RelativeLayout relPlayAll, @NonNull Space space) {
    this.rootView = rootView;
    this.consPlayAll = consPlayAll;
    this.imgEdit = imgEdit;
    this.imgPlay = imgPlay;
    this.mtCount = mtCount;
    this.relPlayAll = relPlayAll;
    this.space = space;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayListOperateTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayListOperateTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and is done by hand below, so bind always receives the inflated
    // root, not the parent that an attaching inflate would return. Passing the parent still gives
    // the root layout params suited to it. If attachToParent is true, the parent must be non-null
    // or addView fails.
    View root = inflater.inflate(R.layout.play_list_operate_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayListOperateTitleLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.cons_play_all;
      ConstraintLayout consPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (consPlayAll == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.mt_count;
      MusicTextView mtCount = ViewBindings.findChildViewById(rootView, id);
      if (mtCount == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException before space is
      // ever checked.
      RelativeLayout relPlayAll = (RelativeLayout) rootView;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new PlayListOperateTitleLayoutBinding((RelativeLayout) rootView, consPlayAll, imgEdit,
          imgPlay, mtCount, relPlayAll, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
