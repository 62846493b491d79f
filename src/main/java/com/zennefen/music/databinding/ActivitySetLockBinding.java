/*
 * Gives typed access to the views of the activity_set_lock layout so callers can use them without
 * repeated lookups. Either inflate method builds the view tree and passes its root to bind. bind
 * finds each required child by id and returns a fully populated instance, or throws if any child
 * is absent. The object holds no other state, and every field is fixed once the private
 * constructor runs.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.lanbetix.common.zennefen.view.MusicTextView;

/**
 * Instances come only from bind, through the private constructor, so every public field is
 * non-null on any instance a caller holds.
 */
public final class ActivitySetLockBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as ConstraintLayout so callers need no cast; bind passes this same
   * object again as constraintMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout consHuxkuy;

  @NonNull
  public final LinearLayout consSystem;

  /**
   * This is the root view itself, cast in bind, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final ImageView imgHuxkuy;

  @NonNull
  public final ImageView imgSystem;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MusicTextView mtHuxkuy;

  @NonNull
  public final MusicTextView mtLockStyle;

  @NonNull
  public final MusicTextView mtLockTitle;

  @NonNull
  public final MusicTextView mtSystem;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final SwitchButton switchNotify;

  private ActivitySetLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout consHuxkuy, @NonNull LinearLayout consSystem,
      @NonNull ConstraintLayout constraintMain, @NonNull ImageView imgHuxkuy,
      @NonNull ImageView imgSystem, @NonNull ImageView ivBack, @NonNull MusicTextView mtHuxkuy,
      @NonNull MusicTextView mtLockStyle, @NonNull MusicTextView mtLockTitle,
      @NonNull MusicTextView mtSystem, @NonNull RelativeLayout rlTitleBar,
      @NonNull SwitchButton switchNotify) {
    this.rootView = rootView;
    this.consHuxkuy = consHuxkuy;
    this.consSystem = consSystem;
    this.constraintMain = constraintMain;
    this.imgHuxkuy = imgHuxkuy;
    this.imgSystem = imgSystem;
    this.ivBack = ivBack;
    this.mtHuxkuy = mtHuxkuy;
    this.mtLockStyle = mtLockStyle;
    this.mtLockTitle = mtLockTitle;
    this.mtSystem = mtSystem;
    this.rlTitleBar = rlTitleBar;
    this.switchNotify = switchNotify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards; passing parent still lets the
    // inflater build layout params that suit it. With attachToParent true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_set_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetLockBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    // A failed lookup breaks past the return to the throw below, with id still naming that view.
    // Example: cons_huxkuy and cons_system are found but img_huxkuy is absent, so id is
    // R.id.img_huxkuy. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.cons_huxkuy;
      // findChildViewById searches only below rootView and never matches rootView itself.
      LinearLayout consHuxkuy = ViewBindings.findChildViewById(rootView, id);
      if (consHuxkuy == null) {
        break missingId;
      }

      id = R.id.cons_system;
      LinearLayout consSystem = ViewBindings.findChildViewById(rootView, id);
      if (consSystem == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the child search never returns it. A root of
      // another type throws ClassCastException here, but only after both lookups above succeed.
      ConstraintLayout constraintMain = (ConstraintLayout) rootView;

      id = R.id.img_huxkuy;
      ImageView imgHuxkuy = ViewBindings.findChildViewById(rootView, id);
      if (imgHuxkuy == null) {
        break missingId;
      }

      id = R.id.img_system;
      ImageView imgSystem = ViewBindings.findChildViewById(rootView, id);
      if (imgSystem == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mt_huxkuy;
      MusicTextView mtHuxkuy = ViewBindings.findChildViewById(rootView, id);
      if (mtHuxkuy == null) {
        break missingId;
      }

      id = R.id.mt_lock_style;
      MusicTextView mtLockStyle = ViewBindings.findChildViewById(rootView, id);
      if (mtLockStyle == null) {
        break missingId;
      }

      id = R.id.mt_lock_title;
      MusicTextView mtLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (mtLockTitle == null) {
        break missingId;
      }

      id = R.id.mt_system;
      MusicTextView mtSystem = ViewBindings.findChildViewById(rootView, id);
      if (mtSystem == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.switch_notify;
      SwitchButton switchNotify = ViewBindings.findChildViewById(rootView, id);
      if (switchNotify == null) {
        break missingId;
      }

      return new ActivitySetLockBinding((ConstraintLayout) rootView, consHuxkuy, consSystem,
          constraintMain, imgHuxkuy, imgSystem, ivBack, mtHuxkuy, mtLockStyle, mtLockTitle,
          mtSystem, rlTitleBar, switchNotify);
    }
    // getResourceName returns the full package:type/entry name, so the message pinpoints the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
