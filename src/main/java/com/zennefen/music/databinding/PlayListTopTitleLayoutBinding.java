/*
 * Binds play_list_top_title_layout, a RelativeLayout root holding a ConstraintLayout, an ImageView
 * and a MusicTextView. It has the shape of PlayListOperateTitleLayoutBinding without the edit
 * image and the space. It follows the same path: inflate builds the tree, and bind finds each
 * child by id and throws on the first one absent.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.lanbetix.common.zennefen.view.MusicTextView;

public final class PlayListTopTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout consPlayAll;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final MusicTextView mtCount;

  /**
   * Refers to the root itself rather than a child, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout relPlayAll;

  private PlayListTopTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout consPlayAll, @NonNull ImageView imgPlay,
      @NonNull MusicTextView mtCount, @NonNull RelativeLayout relPlayAll) {
    this.rootView = rootView;
    this.consPlayAll = consPlayAll;
    this.imgPlay = imgPlay;
    this.mtCount = mtCount;
    this.relPlayAll = relPlayAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayListTopTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayListTopTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching; when attachToParent is true, the parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.play_list_top_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayListTopTitleLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    // Checked in the order cons_play_all, img_play, mt_count; the first one absent is the one
    // named in the error.
    missingId: {
      id = R.id.cons_play_all;
      ConstraintLayout consPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (consPlayAll == null) {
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

      // Taken from the root without a lookup. If the root is not a RelativeLayout, the cast throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout relPlayAll = (RelativeLayout) rootView;

      return new PlayListTopTitleLayoutBinding((RelativeLayout) rootView, consPlayAll, imgPlay,
          mtCount, relPlayAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
