/*
 * Binds the play_list_out_scan_layout layout to its two required children under a ConstraintLayout
 * root. inflate creates the tree and calls bind, and calling bind on an existing tree gives the
 * same kind of binding.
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

public final class PlayListOutScanLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGo;

  @NonNull
  public final RelativeLayout relGo;

  private PlayListOutScanLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgGo,
      @NonNull RelativeLayout relGo) {
    this.rootView = rootView;
    this.imgGo = imgGo;
    this.relGo = relGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayListOutScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayListOutScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_list_out_scan_layout, parent, false);
    // Attaching after an inflate with attach false keeps root pointing at the inflated view, which
    // is what bind must receive. A null parent here throws when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayListOutScanLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    // img_go is checked before rel_go, so when both are absent the error names img_go.
    missingId: {
      id = R.id.img_go;
      ImageView imgGo = ViewBindings.findChildViewById(rootView, id);
      if (imgGo == null) {
        break missingId;
      }

      id = R.id.rel_go;
      RelativeLayout relGo = ViewBindings.findChildViewById(rootView, id);
      if (relGo == null) {
        break missingId;
      }

      // The root cast runs only after both children are found.
      return new PlayListOutScanLayoutBinding((ConstraintLayout) rootView, imgGo, relGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
