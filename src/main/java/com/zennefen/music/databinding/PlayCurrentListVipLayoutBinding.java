/*
 * Binds the play_current_list_vip_layout layout: a ConstraintLayout root containing a background
 * image, an icon, a LinearLayout and a text view. bind resolves the four children by id in a fixed
 * order and throws, naming the first one absent. inflate creates the tree detached, attaches it to
 * the parent if requested, and delegates to bind. The binding holds only final view references and
 * no other state.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.lanbetix.common.zennefen.view.MusicTextView;

public final class PlayCurrentListVipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, taken from the root rather than looked up.
   */
  @NonNull
  public final ConstraintLayout consVip;

  @NonNull
  public final ImageView imgVipBg;

  @NonNull
  public final ImageView ivVip;

  /**
   * llVipRoot is a child found by id, not the layout root; only getRoot() and consVip return the
   * root.
   */
  @NonNull
  public final LinearLayout llVipRoot;

  @NonNull
  public final MusicTextView tvVip;

  private PlayCurrentListVipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consVip, @NonNull ImageView imgVipBg, @NonNull ImageView ivVip,
      @NonNull LinearLayout llVipRoot, @NonNull MusicTextView tvVip) {
    this.rootView = rootView;
    this.consVip = consVip;
    this.imgVipBg = imgVipBg;
    this.ivVip = ivVip;
    this.llVipRoot = llVipRoot;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayCurrentListVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayCurrentListVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root. With true, the inflater
    // would return the parent, and bind would cast and search the wrong tree.
    View root = inflater.inflate(R.layout.play_current_list_vip_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayCurrentListVipLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      ConstraintLayout consVip = (ConstraintLayout) rootView;

      id = R.id.img_vip_bg;
      ImageView imgVipBg = ViewBindings.findChildViewById(rootView, id);
      if (imgVipBg == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_vip_root;
      LinearLayout llVipRoot = ViewBindings.findChildViewById(rootView, id);
      if (llVipRoot == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      MusicTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      return new PlayCurrentListVipLayoutBinding((ConstraintLayout) rootView, consVip, imgVipBg,
          ivVip, llVipRoot, tvVip);
    }
    // For example, if tv_vip alone is missing, the three earlier lookups succeed and id is
    // R.id.tv_vip when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
