/*
 * The main music screen: the tab pager above the bottom bar (Me, Search, Sada entry, VIP, Home), the buoy image and its remove target.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.lanbetix.common.zennefen.view.DraggableImageView;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#activity_music_main}.
 */
public final class ActivityMusicMainBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; the cast happens only at the end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any class with this id is accepted; only its presence is checked.
   */
  @NonNull
  public final View vToolbar;

  @NonNull
  public final ViewPager2 viewpager2;

  @NonNull
  public final LinearLayout bottomNavigation;

  @NonNull
  public final LinearLayout llMe;

  @NonNull
  public final ImageView ivMe;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvSearch;

  /**
   * Also a plain View, so its class is never checked, only that the id exists.
   */
  @NonNull
  public final View spaceCenter;

  /**
   * Bound as a container only, with no icon or text field beside it, unlike llMe, llSearch, llVip
   * and llHome.
   */
  @NonNull
  public final LinearLayout llGoSada;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final TextView tvHome;

  /**
   * Cast to DraggableImageView on assignment in bind, so a view with this id but another class
   * throws ClassCastException there.
   */
  @NonNull
  public final DraggableImageView vDragImage;

  @NonNull
  public final ImageView ivRemoveDrag;

  /**
   * Twenty positional arguments, many of one type (five ImageViews, four TextViews, six
   * LinearLayouts); a swapped pair still compiles but binds the wrong views, so the order must
   * match the call in bind.
   */
  private ActivityMusicMainBinding(@NonNull ConstraintLayout rootView, @NonNull View vToolbar, @NonNull ViewPager2 viewpager2, @NonNull LinearLayout bottomNavigation, @NonNull LinearLayout llMe, @NonNull ImageView ivMe, @NonNull TextView tvMe, @NonNull LinearLayout llSearch, @NonNull ImageView ivSearch, @NonNull TextView tvSearch, @NonNull View spaceCenter, @NonNull LinearLayout llGoSada, @NonNull LinearLayout llVip, @NonNull ImageView ivVip, @NonNull TextView tvVip, @NonNull LinearLayout llHome, @NonNull ImageView ivHome, @NonNull TextView tvHome, @NonNull DraggableImageView vDragImage, @NonNull ImageView ivRemoveDrag) {
    this.rootView = rootView;
    this.vToolbar = vToolbar;
    this.viewpager2 = viewpager2;
    this.bottomNavigation = bottomNavigation;
    this.llMe = llMe;
    this.ivMe = ivMe;
    this.tvMe = tvMe;
    this.llSearch = llSearch;
    this.ivSearch = ivSearch;
    this.tvSearch = tvSearch;
    this.spaceCenter = spaceCenter;
    this.llGoSada = llGoSada;
    this.llVip = llVip;
    this.ivVip = ivVip;
    this.tvVip = tvVip;
    this.llHome = llHome;
    this.ivHome = ivHome;
    this.tvHome = tvHome;
    this.vDragImage = vDragImage;
    this.ivRemoveDrag = ivRemoveDrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params; addView attaches
    // instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_music_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicMainBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that came back
    // null.
    int id;
    // Any break skips the return and falls to the error code below; the constructor is reached
    // only when all nineteen lookups succeed.
    missingId: {
      id = R.id.v_toolbar;
      // Assigning to View needs no narrowing cast, so this lookup fails only when the id is
      // absent.
      View vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      // The generic lookup is cast to ViewPager2 on this assignment; a view with this id but
      // another class throws ClassCastException here.
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      LinearLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // Checks run in field order and the first null wins: with ll_me and tv_home both absent,
      // only ll_me is named.
      id = R.id.ll_me;
      LinearLayout llMe = ViewBindings.findChildViewById(rootView, id);
      if (llMe == null) {
        break missingId;
      }

      id = R.id.iv_me;
      ImageView ivMe = ViewBindings.findChildViewById(rootView, id);
      if (ivMe == null) {
        break missingId;
      }

      id = R.id.tv_me;
      TextView tvMe = ViewBindings.findChildViewById(rootView, id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.space_center;
      View spaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter == null) {
        break missingId;
      }

      id = R.id.ll_go_sada;
      LinearLayout llGoSada = ViewBindings.findChildViewById(rootView, id);
      if (llGoSada == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.v_drag_image;
      DraggableImageView vDragImage = ViewBindings.findChildViewById(rootView, id);
      if (vDragImage == null) {
        break missingId;
      }

      // iv_remove_drag is checked last, so it is named only when the other eighteen views are
      // present.
      id = R.id.iv_remove_drag;
      ImageView ivRemoveDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveDrag == null) {
        break missingId;
      }

      // The root cast waits until every lookup has passed, so a missing child is reported before a
      // wrong root type would be.
      return new ActivityMusicMainBinding((ConstraintLayout) rootView, vToolbar, viewpager2, bottomNavigation, llMe, ivMe, tvMe, llSearch, ivSearch, tvSearch, spaceCenter, llGoSada, llVip, ivVip, tvVip, llHome, ivHome, tvHome, vDragImage, ivRemoveDrag);
    }
    // getResourceName gives the id's package:type/name text, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
