/*
 * Binds the activity_edit_list_layout layout to its 13 looked-up children under a ConstraintLayout root.
 * inflate creates the tree and calls bind; bind on an existing tree gives the same binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

/**
 * Each public field is final and set once by the private constructor, so a binding never points at
 * a different view after bind returns.
 */
public final class ActivityEditListLayoutBinding implements ViewBinding {
  /**
   * Private and read through getRoot; no public field refers to the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consTitle;

  @NonNull
  public final FrameLayout frameDelete;

  @NonNull
  public final FrameLayout frameDownload;

  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout lineAddSong;

  @NonNull
  public final LinearLayout lineDelete;

  @NonNull
  public final LinearLayout lineDownload;

  @NonNull
  public final LinearLayout lineOperate;

  @NonNull
  public final MusicTextView mtNum;

  @NonNull
  public final MusicTextView mtSelect;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView recycle;

  /**
   * Arguments are positional and several share a type, such as the four LinearLayouts, so swapping
   * two still compiles but binds the wrong views; the order must match the call at the end of
   * bind.
   */
  private ActivityEditListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout consTitle, @NonNull FrameLayout frameDelete, @NonNull FrameLayout frameDownload, @NonNull FrameLayout frameRoot, @NonNull ImageView imgBack, @NonNull LinearLayout lineAddSong, @NonNull LinearLayout lineDelete, @NonNull LinearLayout lineDownload, @NonNull LinearLayout lineOperate, @NonNull MusicTextView mtNum, @NonNull MusicTextView mtSelect, @NonNull PageRefreshLayout page, @NonNull RecyclerView recycle) {
    this.rootView = rootView;
    this.consTitle = consTitle;
    this.frameDelete = frameDelete;
    this.frameDownload = frameDownload;
    this.frameRoot = frameRoot;
    this.imgBack = imgBack;
    this.lineAddSong = lineAddSong;
    this.lineDelete = lineDelete;
    this.lineDownload = lineDownload;
    this.lineOperate = lineOperate;
    this.mtNum = mtNum;
    this.mtSelect = mtSelect;
    this.page = page;
    this.recycle = recycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the view is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attachToRoot stays false; addView does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditListLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      // Ids are checked in this order and the first null ends the block, so the message never
      // lists more than one missing view.
      id = R.id.cons_title;
      ConstraintLayout consTitle = ViewBindings.findChildViewById(rootView, id);
      if (consTitle == null) {
        break missingId;
      }

      id = R.id.frame_delete;
      FrameLayout frameDelete = ViewBindings.findChildViewById(rootView, id);
      if (frameDelete == null) {
        break missingId;
      }

      id = R.id.frame_download;
      FrameLayout frameDownload = ViewBindings.findChildViewById(rootView, id);
      if (frameDownload == null) {
        break missingId;
      }

      id = R.id.frame_root;
      FrameLayout frameRoot = ViewBindings.findChildViewById(rootView, id);
      if (frameRoot == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // For example, a layout missing both line_add_song and mt_num is reported as missing
      // line_add_song, since that check comes first.
      id = R.id.line_add_song;
      LinearLayout lineAddSong = ViewBindings.findChildViewById(rootView, id);
      if (lineAddSong == null) {
        break missingId;
      }

      id = R.id.line_delete;
      LinearLayout lineDelete = ViewBindings.findChildViewById(rootView, id);
      if (lineDelete == null) {
        break missingId;
      }

      id = R.id.line_download;
      LinearLayout lineDownload = ViewBindings.findChildViewById(rootView, id);
      if (lineDownload == null) {
        break missingId;
      }

      id = R.id.line_operate;
      LinearLayout lineOperate = ViewBindings.findChildViewById(rootView, id);
      if (lineOperate == null) {
        break missingId;
      }

      // mt_num and mt_select are both MusicTextView, so only the id tells them apart.
      id = R.id.mt_num;
      MusicTextView mtNum = ViewBindings.findChildViewById(rootView, id);
      if (mtNum == null) {
        break missingId;
      }

      id = R.id.mt_select;
      MusicTextView mtSelect = ViewBindings.findChildViewById(rootView, id);
      if (mtSelect == null) {
        break missingId;
      }

      // The generic lookup returns its result unchecked and the cast to PageRefreshLayout happens
      // on this assignment, so a view with this id but another class throws ClassCastException.
      id = R.id.page;
      PageRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      // recycle is checked last, so it is named only when all twelve earlier views are present.
      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      // The root cast waits until every lookup has passed; a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ActivityEditListLayoutBinding((ConstraintLayout) rootView, consTitle, frameDelete, frameDownload, frameRoot, imgBack, lineAddSong, lineDelete, lineDownload, lineOperate, mtNum, mtSelect, page, recycle);
    }
    // getResourceName yields the id's package:type/name text, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
