/*
 * Gives typed references to the five required children of play_local_list_vip_layout, whose root
 * is a ConstraintLayout. inflate creates the view tree and passes its root to bind. bind looks up
 * the ids in a fixed order and either builds the binding from all five or throws a
 * NullPointerException naming the first one it could not find.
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

public final class PlayLocalListVipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipBg;

  /**
   * Looked up by id like the other children, so unlike some sibling bindings this field is a
   * descendant of the root, not the root itself.
   */
  @NonNull
  public final LinearLayout llVipRoot;

  @NonNull
  public final MusicTextView mtGoVip;

  @NonNull
  public final MusicTextView tvVipNotice;

  private PlayLocalListVipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgVip, @NonNull ImageView imgVipBg, @NonNull LinearLayout llVipRoot,
      @NonNull MusicTextView mtGoVip, @NonNull MusicTextView tvVipNotice) {
    this.rootView = rootView;
    this.imgVip = imgVip;
    this.imgVipBg = imgVipBg;
    this.llVipRoot = llVipRoot;
    this.mtGoVip = mtGoVip;
    this.tvVipNotice = tvVipNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayLocalListVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayLocalListVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below by hand, which requires
    // a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.play_local_list_vip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayLocalListVipLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    // Order of checks: img_vip, img_vip_bg, ll_vip_root, mt_go_vip, tv_vip_notice. If img_vip_bg
    // and tv_vip_notice are both missing, the error names img_vip_bg.
    missingId: {
      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_vip_bg;
      ImageView imgVipBg = ViewBindings.findChildViewById(rootView, id);
      if (imgVipBg == null) {
        break missingId;
      }

      id = R.id.ll_vip_root;
      LinearLayout llVipRoot = ViewBindings.findChildViewById(rootView, id);
      if (llVipRoot == null) {
        break missingId;
      }

      id = R.id.mt_go_vip;
      MusicTextView mtGoVip = ViewBindings.findChildViewById(rootView, id);
      if (mtGoVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_notice;
      MusicTextView tvVipNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipNotice == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast throws ClassCastException if the root is any type
      // other than ConstraintLayout.
      return new PlayLocalListVipLayoutBinding((ConstraintLayout) rootView, imgVip, imgVipBg,
          llVipRoot, mtGoVip, tvVipNotice);
    }
    // getResourceName maps the numeric id to its full resource name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
