/*
 * Binds the activity_setting layout, whose root is a LinearLayout, to thirty-three named child
 * views: an ImageView, sixteen LinearLayouts, two SwitchButtons, twelve SadaTextViews, one plain
 * TextView and one plain View. inflate creates the tree and always delegates to bind. bind looks
 * up the children in a fixed order, stops at the first that is absent and throws a
 * NullPointerException carrying its resource name. Only when all lookups succeed does bind call
 * the private constructor, which copies each reference into a public final field, so a caller
 * holding an instance can use every field without null checks.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;
import com.suke.widget.SwitchButton;

/**
 * Fields are declared in the same order in which bind looks them up and the constructor takes
 * them. Keeping the three lists aligned makes a missed or swapped entry easy to spot.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose LinearLayout return type spares callers a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAccountSafe;

  @NonNull
  public final LinearLayout llBindOrChangeBindPhone;

  @NonNull
  public final LinearLayout llBindWechat;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llNotificationSettingContainer;

  @NonNull
  public final LinearLayout llPushid;

  @NonNull
  public final LinearLayout llSadaid;

  @NonNull
  public final LinearLayout llTaskTipSettingContainer;

  @NonNull
  public final LinearLayout llTeenagersContainer;

  @NonNull
  public final LinearLayout llUserPrivacyCollectContainer;

  @NonNull
  public final LinearLayout llUserPrivacyPolicyContainer;

  @NonNull
  public final LinearLayout llUserServicePolicyContainer;

  @NonNull
  public final LinearLayout llUserShareDataPolicyContainer;

  @NonNull
  public final LinearLayout llVersionContainer;

  @NonNull
  public final LinearLayout lloaidImei;

  /**
   * The lookup casts to SwitchButton from com.suke.widget, so the layout must place that class, or
   * a subclass, under this id.
   */
  @NonNull
  public final SwitchButton sbAllowNotification;

  @NonNull
  public final SwitchButton sbAllowTaskTip;

  @NonNull
  public final SadaTextView tvBindOrChangeBindPhone;

  @NonNull
  public final SadaTextView tvBindPhone;

  @NonNull
  public final SadaTextView tvBindWechat;

  @NonNull
  public final SadaTextView tvCacheSize;

  @NonNull
  public final SadaTextView tvCurrentAppVersion;

  @NonNull
  public final SadaTextView tvHaveNewVersion;

  @NonNull
  public final SadaTextView tvIdType;

  @NonNull
  public final SadaTextView tvLoginOrLoginOut;

  @NonNull
  public final SadaTextView tvOaidImei;

  @NonNull
  public final SadaTextView tvPushid;

  /**
   * Declared as TextView rather than SadaTextView, so any TextView class under tv_record_number
   * passes the lookup. The other text fields require a SadaTextView.
   */
  @NonNull
  public final TextView tvRecordNumber;

  @NonNull
  public final SadaTextView tvSadaid;

  @NonNull
  public final SadaTextView tvTeenagersModel;

  /**
   * Typed as plain View, so any class under viewForceClickEvent satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View viewForceClickEvent;

  /**
   * Takes thirty-four parameters: the root first, then the children in lookup order. Many
   * parameters share the type LinearLayout or SadaTextView, so swapping two in bind's call would
   * still compile but bind the wrong views. Being private, it is reached only from bind after
   * every argument has been checked for null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llAccountSafe, @NonNull LinearLayout llBindOrChangeBindPhone,
      @NonNull LinearLayout llBindWechat, @NonNull LinearLayout llClearCache,
      @NonNull LinearLayout llContactUs, @NonNull LinearLayout llNotificationSettingContainer,
      @NonNull LinearLayout llPushid, @NonNull LinearLayout llSadaid,
      @NonNull LinearLayout llTaskTipSettingContainer, @NonNull LinearLayout llTeenagersContainer,
      @NonNull LinearLayout llUserPrivacyCollectContainer,
      @NonNull LinearLayout llUserPrivacyPolicyContainer,
      @NonNull LinearLayout llUserServicePolicyContainer,
      @NonNull LinearLayout llUserShareDataPolicyContainer,
      @NonNull LinearLayout llVersionContainer, @NonNull LinearLayout lloaidImei,
      @NonNull SwitchButton sbAllowNotification, @NonNull SwitchButton sbAllowTaskTip,
      @NonNull SadaTextView tvBindOrChangeBindPhone, @NonNull SadaTextView tvBindPhone,
      @NonNull SadaTextView tvBindWechat, @NonNull SadaTextView tvCacheSize,
      @NonNull SadaTextView tvCurrentAppVersion, @NonNull SadaTextView tvHaveNewVersion,
      @NonNull SadaTextView tvIdType, @NonNull SadaTextView tvLoginOrLoginOut,
      @NonNull SadaTextView tvOaidImei, @NonNull SadaTextView tvPushid,
      @NonNull TextView tvRecordNumber, @NonNull SadaTextView tvSadaid,
      @NonNull SadaTextView tvTeenagersModel, @NonNull View viewForceClickEvent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llAccountSafe = llAccountSafe;
    this.llBindOrChangeBindPhone = llBindOrChangeBindPhone;
    this.llBindWechat = llBindWechat;
    this.llClearCache = llClearCache;
    this.llContactUs = llContactUs;
    this.llNotificationSettingContainer = llNotificationSettingContainer;
    this.llPushid = llPushid;
    this.llSadaid = llSadaid;
    this.llTaskTipSettingContainer = llTaskTipSettingContainer;
    this.llTeenagersContainer = llTeenagersContainer;
    this.llUserPrivacyCollectContainer = llUserPrivacyCollectContainer;
    this.llUserPrivacyPolicyContainer = llUserPrivacyPolicyContainer;
    this.llUserServicePolicyContainer = llUserServicePolicyContainer;
    this.llUserShareDataPolicyContainer = llUserShareDataPolicyContainer;
    this.llVersionContainer = llVersionContainer;
    this.lloaidImei = lloaidImei;
    this.sbAllowNotification = sbAllowNotification;
    this.sbAllowTaskTip = sbAllowTaskTip;
    this.tvBindOrChangeBindPhone = tvBindOrChangeBindPhone;
    this.tvBindPhone = tvBindPhone;
    this.tvBindWechat = tvBindWechat;
    this.tvCacheSize = tvCacheSize;
    this.tvCurrentAppVersion = tvCurrentAppVersion;
    this.tvHaveNewVersion = tvHaveNewVersion;
    this.tvIdType = tvIdType;
    this.tvLoginOrLoginOut = tvLoginOrLoginOut;
    this.tvOaidImei = tvOaidImei;
    this.tvPushid = tvPushid;
    this.tvRecordNumber = tvRecordNumber;
    this.tvSadaid = tvSadaid;
    this.tvTeenagersModel = tvTeenagersModel;
    this.viewForceClickEvent = viewForceClickEvent;
  }

  /**
   * Returns the stored reference to the tree passed to bind, not a new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached, and its layout attributes are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params for the root.
    // Attach is false here in every case, and adding is done explicitly below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through bind, so a layout lacking a required id fails here rather
    // than at a later use of the field.
    return bind(root);
  }

  /**
   * Usable on any tree containing these ids. The children are searched beneath rootView, and
   * rootView itself must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, so control skips the constructor call and falls
    // through to the throw, with id holding the id that failed.
    missingId: {
      // ivBack is checked first. When several ids are missing, only the earliest one in this
      // sequence is reported, and the rest stay unchecked.
      id = R.id.ivBack;
      // findChildViewById returns its result cast to the assigned type. A view that has this id
      // but is not an ImageView throws ClassCastException here instead of being treated as
      // missing.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llAccountSafe;
      LinearLayout llAccountSafe = ViewBindings.findChildViewById(rootView, id);
      if (llAccountSafe == null) {
        break missingId;
      }

      id = R.id.llBindOrChangeBindPhone;
      LinearLayout llBindOrChangeBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (llBindOrChangeBindPhone == null) {
        break missingId;
      }

      id = R.id.llBindWechat;
      LinearLayout llBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (llBindWechat == null) {
        break missingId;
      }

      id = R.id.llClearCache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.llContactUs;
      LinearLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.llNotificationSettingContainer;
      LinearLayout llNotificationSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationSettingContainer == null) {
        break missingId;
      }

      // Field names follow the ids converted to camelCase: ll_pushid gives llPushid and
      // lloaid_imei gives lloaidImei, while ids already in camelCase, such as llContactUs, keep
      // their spelling.
      id = R.id.ll_pushid;
      LinearLayout llPushid = ViewBindings.findChildViewById(rootView, id);
      if (llPushid == null) {
        break missingId;
      }

      id = R.id.ll_sadaid;
      LinearLayout llSadaid = ViewBindings.findChildViewById(rootView, id);
      if (llSadaid == null) {
        break missingId;
      }

      id = R.id.llTaskTipSettingContainer;
      LinearLayout llTaskTipSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTaskTipSettingContainer == null) {
        break missingId;
      }

      id = R.id.llTeenagersContainer;
      LinearLayout llTeenagersContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTeenagersContainer == null) {
        break missingId;
      }

      id = R.id.llUserPrivacyCollectContainer;
      LinearLayout llUserPrivacyCollectContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUserPrivacyCollectContainer == null) {
        break missingId;
      }

      id = R.id.llUserPrivacyPolicyContainer;
      LinearLayout llUserPrivacyPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUserPrivacyPolicyContainer == null) {
        break missingId;
      }

      id = R.id.llUserServicePolicyContainer;
      LinearLayout llUserServicePolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUserServicePolicyContainer == null) {
        break missingId;
      }

      id = R.id.llUserShareDataPolicyContainer;
      LinearLayout llUserShareDataPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUserShareDataPolicyContainer == null) {
        break missingId;
      }

      id = R.id.llVersionContainer;
      LinearLayout llVersionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVersionContainer == null) {
        break missingId;
      }

      id = R.id.lloaid_imei;
      LinearLayout lloaidImei = ViewBindings.findChildViewById(rootView, id);
      if (lloaidImei == null) {
        break missingId;
      }

      // The two SwitchButton lookups come after all sixteen LinearLayouts, so a missing switch is
      // reported only if every row container was found.
      id = R.id.sbAllowNotification;
      SwitchButton sbAllowNotification = ViewBindings.findChildViewById(rootView, id);
      if (sbAllowNotification == null) {
        break missingId;
      }

      id = R.id.sbAllowTaskTip;
      SwitchButton sbAllowTaskTip = ViewBindings.findChildViewById(rootView, id);
      if (sbAllowTaskTip == null) {
        break missingId;
      }

      id = R.id.tvBindOrChangeBindPhone;
      SadaTextView tvBindOrChangeBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindOrChangeBindPhone == null) {
        break missingId;
      }

      id = R.id.tvBindPhone;
      SadaTextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tvBindWechat;
      SadaTextView tvBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWechat == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      SadaTextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tvCurrentAppVersion;
      SadaTextView tvCurrentAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAppVersion == null) {
        break missingId;
      }

      id = R.id.tvHaveNewVersion;
      SadaTextView tvHaveNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveNewVersion == null) {
        break missingId;
      }

      id = R.id.tvIdType;
      SadaTextView tvIdType = ViewBindings.findChildViewById(rootView, id);
      if (tvIdType == null) {
        break missingId;
      }

      id = R.id.tvLoginOrLoginOut;
      SadaTextView tvLoginOrLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOrLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_oaid_imei;
      SadaTextView tvOaidImei = ViewBindings.findChildViewById(rootView, id);
      if (tvOaidImei == null) {
        break missingId;
      }

      id = R.id.tv_pushid;
      SadaTextView tvPushid = ViewBindings.findChildViewById(rootView, id);
      if (tvPushid == null) {
        break missingId;
      }

      // The assigned type is TextView, so the cast at this lookup accepts a SadaTextView or any
      // other TextView.
      id = R.id.tv_record_number;
      TextView tvRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordNumber == null) {
        break missingId;
      }

      id = R.id.tv_sadaid;
      SadaTextView tvSadaid = ViewBindings.findChildViewById(rootView, id);
      if (tvSadaid == null) {
        break missingId;
      }

      id = R.id.tvTeenagersModel;
      SadaTextView tvTeenagersModel = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenagersModel == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all thirty-three children are present and
      // correctly typed.
      id = R.id.viewForceClickEvent;
      View viewForceClickEvent = ViewBindings.findChildViewById(rootView, id);
      if (viewForceClickEvent == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups returned non-null. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, ivBack, llAccountSafe,
          llBindOrChangeBindPhone, llBindWechat, llClearCache, llContactUs,
          llNotificationSettingContainer, llPushid, llSadaid, llTaskTipSettingContainer,
          llTeenagersContainer, llUserPrivacyCollectContainer, llUserPrivacyPolicyContainer,
          llUserServicePolicyContainer, llUserShareDataPolicyContainer, llVersionContainer,
          lloaidImei, sbAllowNotification, sbAllowTaskTip, tvBindOrChangeBindPhone, tvBindPhone,
          tvBindWechat, tvCacheSize, tvCurrentAppVersion, tvHaveNewVersion, tvIdType,
          tvLoginOrLoginOut, tvOaidImei, tvPushid, tvRecordNumber, tvSadaid, tvTeenagersModel,
          viewForceClickEvent);
    }
    // For example, if only tvCacheSize is missing, the twenty-two lookups before it pass, id is
    // R.id.tvCacheSize at the break, and the package-qualified name ends in id/tvCacheSize.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here rather than returning null, so its NonNull result is never a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
