/*
 * Wraps the activity_user_privacy_collect layout, a LinearLayout root with a back image and three
 * SadaTextViews, as public typed fields. Both inflate overloads inflate the layout and delegate to
 * bind, which checks all four IDs in order and builds the binding only if every view is present;
 * the first missing one is reported by name in a NullPointerException.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

public final class ActivityUserPrivacyCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SadaTextView tvNickname;

  @NonNull
  public final SadaTextView tvPhone;

  @NonNull
  public final SadaTextView tvWechat;

  /**
   * Private, so an instance is built only by bind after every field has been found non-null.
   */
  private ActivityUserPrivacyCollectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull SadaTextView tvNickname, @NonNull SadaTextView tvPhone, @NonNull SadaTextView tvWechat) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPrivacyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPrivacyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root itself; the parent only
    // provides layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_user_privacy_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPrivacyCollectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and a miss breaks out of this block
    // straight to the error path.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      SadaTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      SadaTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Example: if only tvWechat is missing, the three earlier views are found and then
      // discarded, id stays R.id.tvWechat, and the error names tvWechat.
      id = R.id.tvWechat;
      SadaTextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      return new ActivityUserPrivacyCollectBinding((LinearLayout) rootView, ivBack, tvNickname, tvPhone, tvWechat);
    }
    // getResourceName converts the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
