/*
 * Gives typed access to the views of activity_song_classify_layout, whose root is a DrawerLayout.
 * Either inflate method builds the tree and passes it to bind. bind collects eight children by id
 * and takes the root itself by cast, then builds the instance. If any child is absent, bind throws
 * instead of returning, so all fields are set on every instance.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.lanbetix.common.zennefen.view.MusicTextView;

public final class ActivitySongClassifyLayoutBinding implements ViewBinding {
  /**
   * Typed as DrawerLayout, and the same object that bind stores in the drawerlayout field.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final ConstraintLayout consTitle;

  @NonNull
  public final DrawerLayout drawerlayout;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llDrawer;

  @NonNull
  public final MusicTextView mtTitle;

  @NonNull
  public final RecyclerView rvVibes;

  private ActivitySongClassifyLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout consRoot, @NonNull ConstraintLayout consTitle,
      @NonNull DrawerLayout drawerlayout, @NonNull FrameLayout frameContent,
      @NonNull ImageView imgBack, @NonNull ImageView ivMore, @NonNull LinearLayout llDrawer,
      @NonNull MusicTextView mtTitle, @NonNull RecyclerView rvVibes) {
    this.rootView = rootView;
    this.consRoot = consRoot;
    this.consTitle = consTitle;
    this.drawerlayout = drawerlayout;
    this.frameContent = frameContent;
    this.imgBack = imgBack;
    this.ivMore = ivMore;
    this.llDrawer = llDrawer;
    this.mtTitle = mtTitle;
    this.rvVibes = rvVibes;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout directly, so drawer operations need no cast.
    return rootView;
  }

  @NonNull
  public static ActivitySongClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySongClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand afterwards. With attachToParent
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_song_classify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySongClassifyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    // Lookups run in field order, and the first absent one stops the search. Example: if cons_root
    // is missing, the break happens at once with id = R.id.cons_root, and later views are never
    // searched.
    missingId: {
      id = R.id.cons_root;
      ConstraintLayout consRoot = ViewBindings.findChildViewById(rootView, id);
      if (consRoot == null) {
        break missingId;
      }

      id = R.id.cons_title;
      ConstraintLayout consTitle = ViewBindings.findChildViewById(rootView, id);
      if (consTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for, because findChildViewById never returns rootView. A
      // non-DrawerLayout root throws ClassCastException, but only once cons_root and cons_title
      // are found.
      DrawerLayout drawerlayout = (DrawerLayout) rootView;

      id = R.id.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_drawer;
      LinearLayout llDrawer = ViewBindings.findChildViewById(rootView, id);
      if (llDrawer == null) {
        break missingId;
      }

      id = R.id.mt_title;
      MusicTextView mtTitle = ViewBindings.findChildViewById(rootView, id);
      if (mtTitle == null) {
        break missingId;
      }

      id = R.id.rv_vibes;
      RecyclerView rvVibes = ViewBindings.findChildViewById(rootView, id);
      if (rvVibes == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as drawerlayout, so both fields refer to the
      // same view.
      return new ActivitySongClassifyLayoutBinding((DrawerLayout) rootView, consRoot, consTitle,
          drawerlayout, frameContent, imgBack, ivMore, llDrawer, mtTitle, rvVibes);
    }
    // id always holds the view that failed, and getResourceName gives its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
