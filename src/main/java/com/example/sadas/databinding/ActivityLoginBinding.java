/*
 * Wraps the inflated activity_login layout: a LinearLayout root with a SadaEditTextView for input,
 * five ImageViews and four SadaTextViews, all required. The inflate overloads produce the tree,
 * and bind checks it and builds the binding. bind searches for each child in declaration order and
 * aborts at the first absent one with a NullPointerException carrying that ID's resource name.
 * Every public field is therefore non-null for the life of the object, and getRoot() returns the
 * same root that was bound.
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
import com.example.sadas.view.SadaEditTextView;
import com.example.sadas.view.SadaTextView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Exposed as LinearLayout through getRoot(); set once in the constructor and never replaced.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SadaEditTextView etInputPhoneNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearInputPhoneNumber;

  @NonNull
  public final ImageView ivSelectPolicyStateLeft;

  @NonNull
  public final ImageView ivSelectPolicyStateRight;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final SadaTextView tvGetVerifyCode;

  @NonNull
  public final SadaTextView tvLastLogin4;

  @NonNull
  public final SadaTextView tvLoginPolicyText;

  @NonNull
  public final SadaTextView tvLoginTitle;

  /**
   * Only bind calls this, and only after all ten child lookups succeeded, so no argument is ever
   * null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull SadaEditTextView etInputPhoneNumber, @NonNull ImageView ivBack,
      @NonNull ImageView ivClearInputPhoneNumber, @NonNull ImageView ivSelectPolicyStateLeft,
      @NonNull ImageView ivSelectPolicyStateRight, @NonNull ImageView ivWechat,
      @NonNull SadaTextView tvGetVerifyCode, @NonNull SadaTextView tvLastLogin4,
      @NonNull SadaTextView tvLoginPolicyText, @NonNull SadaTextView tvLoginTitle) {
    this.rootView = rootView;
    this.etInputPhoneNumber = etInputPhoneNumber;
    this.ivBack = ivBack;
    this.ivClearInputPhoneNumber = ivClearInputPhoneNumber;
    this.ivSelectPolicyStateLeft = ivSelectPolicyStateLeft;
    this.ivSelectPolicyStateRight = ivSelectPolicyStateRight;
    this.ivWechat = ivWechat;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvLastLogin4 = tvLastLogin4;
    this.tvLoginPolicyText = tvLoginPolicyText;
    this.tvLoginTitle = tvLoginTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root has no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so root is the layout's top view, not the parent.
    // Attachment is done by hand afterwards; attachToParent=true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order; the first null breaks out with id still naming that view.
    // Example: if ivClearInputPhoneNumber is absent, the first two lookups pass, the third breaks,
    // and the exception names it while later views are never searched.
    missingId: {
      id = R.id.etInputPhoneNumber;
      SadaEditTextView etInputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClearInputPhoneNumber;
      ImageView ivClearInputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivClearInputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivSelectPolicyStateLeft;
      ImageView ivSelectPolicyStateLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPolicyStateLeft == null) {
        break missingId;
      }

      id = R.id.ivSelectPolicyStateRight;
      ImageView ivSelectPolicyStateRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPolicyStateRight == null) {
        break missingId;
      }

      id = R.id.ivWechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.tvGetVerifyCode;
      SadaTextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      // This ID is written in underscore form, unlike the others in this method; the field
      // tvLastLogin4 takes its camel-case form. Renaming the ID in the layout changes both this
      // constant and the reported name.
      id = R.id.tv_last_login4;
      SadaTextView tvLastLogin4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin4 == null) {
        break missingId;
      }

      id = R.id.tvLoginPolicyText;
      SadaTextView tvLoginPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPolicyText == null) {
        break missingId;
      }

      id = R.id.tvLoginTitle;
      SadaTextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast requires rootView itself to be a
      // LinearLayout, or ClassCastException is thrown.
      return new ActivityLoginBinding((LinearLayout) rootView, etInputPhoneNumber, ivBack,
          ivClearInputPhoneNumber, ivSelectPolicyStateLeft, ivSelectPolicyStateRight, ivWechat,
          tvGetVerifyCode, tvLastLogin4, tvLoginPolicyText, tvLoginTitle);
    }
    // getResourceName yields the "package:type/entry" name of the ID that failed, which the next
    // line appends to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
