/*
 * Gives typed access to the views of the activity_set_up layout: twenty-four children found by id,
 * plus the root itself. inflate creates the tree and always finishes in bind. bind checks each
 * lookup in turn and hands the results to the private constructor. Any absent child makes bind
 * throw before an instance exists, so a half-filled binding is never produced. The instance only
 * stores these references; it keeps no other state and takes no part in later view changes.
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
 * Instances come only from bind, so a caller holding one can rely on all twenty-five public view
 * fields being present.
 */
public final class ActivitySetUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, assigned from the cast in bind rather than from a lookup
   * by id.
   */
  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llAgreement3;

  @NonNull
  public final LinearLayout llAgreement4;

  @NonNull
  public final LinearLayout llAgreement5;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llLang;

  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llSecurity;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShopRecord;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final SwitchButton switchNotify;

  @NonNull
  public final MusicTextView tvCache;

  @NonNull
  public final MusicTextView tvLang;

  @NonNull
  public final MusicTextView tvLogOut;

  @NonNull
  public final MusicTextView tvVersion;

  @NonNull
  public final MusicTextView tvVersionCode;

  /**
   * Fifteen parameters share the LinearLayout type. If bind passed two of them in swapped order,
   * the compiler would accept it and the fields would silently point at the wrong rows, so bind's
   * argument order must match this list.
   */
  private ActivitySetUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintMain, @NonNull ImageView ivBack,
      @NonNull ImageView ivWechat, @NonNull LinearLayout llAboutUs,
      @NonNull LinearLayout llAgreement3, @NonNull LinearLayout llAgreement4,
      @NonNull LinearLayout llAgreement5, @NonNull LinearLayout llClearCache,
      @NonNull LinearLayout llContact, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llLang, @NonNull LinearLayout llLock,
      @NonNull LinearLayout llNotification, @NonNull LinearLayout llSecurity,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llShopRecord,
      @NonNull LinearLayout llTimer, @NonNull LinearLayout llUpdate,
      @NonNull RelativeLayout rlTitleBar, @NonNull SwitchButton switchNotify,
      @NonNull MusicTextView tvCache, @NonNull MusicTextView tvLang,
      @NonNull MusicTextView tvLogOut, @NonNull MusicTextView tvVersion,
      @NonNull MusicTextView tvVersionCode) {
    this.rootView = rootView;
    this.constraintMain = constraintMain;
    this.ivBack = ivBack;
    this.ivWechat = ivWechat;
    this.llAboutUs = llAboutUs;
    this.llAgreement3 = llAgreement3;
    this.llAgreement4 = llAgreement4;
    this.llAgreement5 = llAgreement5;
    this.llClearCache = llClearCache;
    this.llContact = llContact;
    this.llFeedback = llFeedback;
    this.llLang = llLang;
    this.llLock = llLock;
    this.llNotification = llNotification;
    this.llSecurity = llSecurity;
    this.llShare = llShare;
    this.llShopRecord = llShopRecord;
    this.llTimer = llTimer;
    this.llUpdate = llUpdate;
    this.rlTitleBar = rlTitleBar;
    this.switchNotify = switchNotify;
    this.tvCache = tvCache;
    this.tvLang = tvLang;
    this.tvLogOut = tvLogOut;
    this.tvVersion = tvVersion;
    this.tvVersionCode = tvVersionCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and the caller is responsible for
    // placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added by hand afterwards. This
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetUpBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    // Every break follows an assignment to id, and the compiler requires this before id is read
    // after the block. Any new lookup must set id before its null check.
    missingId: {
      // The cast comes before any id is assigned, which is allowed because it cannot break to the
      // throw. A root of another type fails with ClassCastException instead of the missing-view
      // message.
      ConstraintLayout constraintMain = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      // The lookup searches descendants of rootView only. A view missing anywhere in the tree ends
      // here, with id = R.id.iv_back.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_about_us;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_agreement3;
      LinearLayout llAgreement3 = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement3 == null) {
        break missingId;
      }

      id = R.id.ll_agreement4;
      LinearLayout llAgreement4 = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement4 == null) {
        break missingId;
      }

      id = R.id.ll_agreement5;
      LinearLayout llAgreement5 = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement5 == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_lang;
      LinearLayout llLang = ViewBindings.findChildViewById(rootView, id);
      if (llLang == null) {
        break missingId;
      }

      id = R.id.ll_lock;
      LinearLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.ll_security;
      LinearLayout llSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llSecurity == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_shop_record;
      LinearLayout llShopRecord = ViewBindings.findChildViewById(rootView, id);
      if (llShopRecord == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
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

      // The text views are checked after all the layouts. If, say, both ll_timer and tv_cache are
      // absent, only ll_timer is reported, because its check runs first.
      id = R.id.tv_cache;
      MusicTextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      MusicTextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      MusicTextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_version;
      MusicTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      MusicTextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      // This is reached only when all twenty-four lookups succeed. The root goes in twice, once as
      // rootView and once as constraintMain.
      return new ActivitySetUpBinding((ConstraintLayout) rootView, constraintMain, ivBack,
          ivWechat, llAboutUs, llAgreement3, llAgreement4, llAgreement5, llClearCache, llContact,
          llFeedback, llLang, llLock, llNotification, llSecurity, llShare, llShopRecord, llTimer,
          llUpdate, rlTitleBar, switchNotify, tvCache, tvLang, tvLogOut, tvVersion, tvVersionCode);
    }
    // This runs only after a break, so id always holds the view that failed. getResourceName turns
    // it into the package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence is reported as a NullPointerException, so callers that want to recover from a
    // mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
