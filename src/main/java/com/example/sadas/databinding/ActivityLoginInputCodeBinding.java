/*
 * Wraps the inflated activity_login_input_code layout, holding its LinearLayout root and eight
 * required descendants. These include two nested LinearLayouts, llCnPhoneTip and llUyPhoneTip,
 * alongside the SadaTextViews tvPhoneTipCn and tvPhoneTipUy. Both inflate overloads finish in
 * bind, which resolves every child by ID in order. bind returns a binding only if all are present,
 * and otherwise throws naming the first missing one. The fields never change after construction.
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
import com.example.sadas.view.InputCodeEditText;
import com.example.sadas.view.SadaTextView;

public final class ActivityLoginInputCodeBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to LinearLayout; a distinct view from the nested
   * llCnPhoneTip and llUyPhoneTip.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputCodeEditText edVerification;

  @NonNull
  public final ImageView ivBack;

  /**
   * A LinearLayout inside the root, found by ID like any other child; its own children are not
   * held by this binding.
   */
  @NonNull
  public final LinearLayout llCnPhoneTip;

  @NonNull
  public final LinearLayout llUyPhoneTip;

  @NonNull
  public final SadaTextView tvGetVerifyCode;

  @NonNull
  public final SadaTextView tvLoginTitle;

  @NonNull
  public final SadaTextView tvPhoneTipCn;

  @NonNull
  public final SadaTextView tvPhoneTipUy;

  /**
   * Called only from bind after all eight lookups succeeded. The argument order must match the
   * lookup order there, since several parameters share a type.
   */
  private ActivityLoginInputCodeBinding(@NonNull LinearLayout rootView,
      @NonNull InputCodeEditText edVerification, @NonNull ImageView ivBack,
      @NonNull LinearLayout llCnPhoneTip, @NonNull LinearLayout llUyPhoneTip,
      @NonNull SadaTextView tvGetVerifyCode, @NonNull SadaTextView tvLoginTitle,
      @NonNull SadaTextView tvPhoneTipCn, @NonNull SadaTextView tvPhoneTipUy) {
    this.rootView = rootView;
    this.edVerification = edVerification;
    this.ivBack = ivBack;
    this.llCnPhoneTip = llCnPhoneTip;
    this.llUyPhoneTip = llUyPhoneTip;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvLoginTitle = tvLoginTitle;
    this.tvPhoneTipCn = tvPhoneTipCn;
    this.tvPhoneTipUy = tvPhoneTipUy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind casts. The
    // requested attachment is then done with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginInputCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // If any lookup returns null, the break skips the return and falls through to the error path
    // with id naming that view. Example: a missing tvPhoneTipCn lets six lookups pass and breaks
    // on the seventh, so tvPhoneTipUy is never searched.
    missingId: {
      id = R.id.edVerification;
      InputCodeEditText edVerification = ViewBindings.findChildViewById(rootView, id);
      if (edVerification == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llCnPhoneTip;
      // Typed as LinearLayout; if the view with this ID has a different class, the assignment
      // fails with ClassCastException rather than the missing-view error.
      LinearLayout llCnPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (llCnPhoneTip == null) {
        break missingId;
      }

      id = R.id.llUyPhoneTip;
      LinearLayout llUyPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (llUyPhoneTip == null) {
        break missingId;
      }

      id = R.id.tvGetVerifyCode;
      SadaTextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tvLoginTitle;
      SadaTextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneTipCn;
      SadaTextView tvPhoneTipCn = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTipCn == null) {
        break missingId;
      }

      id = R.id.tvPhoneTipUy;
      SadaTextView tvPhoneTipUy = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTipUy == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The LinearLayout cast requires rootView to
      // be that type.
      return new ActivityLoginInputCodeBinding((LinearLayout) rootView, edVerification, ivBack,
          llCnPhoneTip, llUyPhoneTip, tvGetVerifyCode, tvLoginTitle, tvPhoneTipCn, tvPhoneTipUy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message pairs a fixed prefix with the failed ID's resource name, so the exception text
    // identifies the layout ID to restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
