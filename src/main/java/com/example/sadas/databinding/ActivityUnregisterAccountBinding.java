/*
 * Binds the views of the account-unregister screen layout to typed fields, so callers can reach
 * them without their own lookups. Both inflate overloads turn the layout resource into a view tree
 * and pass its root to bind. bind looks up each required child by id in a fixed order and builds
 * the immutable holder only when every one is found. If any view is absent, it fails with the
 * resource name of the first missing id. getRoot then returns the LinearLayout that was passed to
 * bind.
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

/**
 * Every field is final and set once in the private constructor, so instances come only from bind
 * and always hold non-null views.
 */
public final class ActivityUnregisterAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SadaEditTextView etInputVerifyCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lineFinishRoot;

  @NonNull
  public final LinearLayout lineUnregisterPhoneRoot;

  @NonNull
  public final SadaTextView tvConfirm;

  @NonNull
  public final SadaTextView tvCurrentPhoneNumber;

  @NonNull
  public final SadaTextView tvGetVerifyCode;

  @NonNull
  public final SadaTextView tvKnow;

  private ActivityUnregisterAccountBinding(@NonNull LinearLayout rootView,
      @NonNull SadaEditTextView etInputVerifyCode, @NonNull ImageView ivBack,
      @NonNull LinearLayout lineFinishRoot, @NonNull LinearLayout lineUnregisterPhoneRoot,
      @NonNull SadaTextView tvConfirm, @NonNull SadaTextView tvCurrentPhoneNumber,
      @NonNull SadaTextView tvGetVerifyCode, @NonNull SadaTextView tvKnow) {
    this.rootView = rootView;
    this.etInputVerifyCode = etInputVerifyCode;
    this.ivBack = ivBack;
    this.lineFinishRoot = lineFinishRoot;
    this.lineUnregisterPhoneRoot = lineUnregisterPhoneRoot;
    this.tvConfirm = tvConfirm;
    this.tvCurrentPhoneNumber = tvCurrentPhoneNumber;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to resolve the root's layout attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent. That keeps bind's argument the layout root even when the view is attached by
    // hand below.
    View root = inflater.inflate(R.layout.activity_unregister_account, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each successful lookup falls through to the return at the end of the block. The first null
    // jumps past that return with id still holding the id of the view that was not found.
    missingId: {
      id = R.id.etInputVerifyCode;
      SadaEditTextView etInputVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputVerifyCode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lineFinishRoot;
      LinearLayout lineFinishRoot = ViewBindings.findChildViewById(rootView, id);
      if (lineFinishRoot == null) {
        break missingId;
      }

      // The lookups run in this order, so if both this view and tvKnow are missing, only this id
      // is reported.
      id = R.id.line_unregister_phone_root;
      LinearLayout lineUnregisterPhoneRoot = ViewBindings.findChildViewById(rootView, id);
      if (lineUnregisterPhoneRoot == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      SadaTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCurrentPhoneNumber;
      SadaTextView tvCurrentPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvGetVerifyCode;
      SadaTextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tvKnow;
      SadaTextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, and it throws a
      // ClassCastException otherwise.
      return new ActivityUnregisterAccountBinding((LinearLayout) rootView, etInputVerifyCode, ivBack,
          lineFinishRoot, lineUnregisterPhoneRoot, tvConfirm, tvCurrentPhoneNumber,
          tvGetVerifyCode, tvKnow);
    }
    // getResourceName yields the full package:type/entry form, so a missing tvKnow is reported as
    // com.example.sadas:id/tvKnow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
