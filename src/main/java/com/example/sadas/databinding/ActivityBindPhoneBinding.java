/*
 * Wraps the inflated activity_bind_phone layout, holding its LinearLayout root and five required
 * child views as typed fields. Both inflate overloads lead into bind, which looks up each child
 * below the root in a fixed order. It builds the object only when all five lookups succeed;
 * otherwise it throws, naming the first missing view. Callers inflate once, then read the fields
 * and hand getRoot() to whatever displays the layout.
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

public final class ActivityBindPhoneBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(), which returns this same instance on every call.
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
  public final SadaTextView stTitle;

  @NonNull
  public final SadaTextView tvConfirm;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull SadaEditTextView etInputPhoneNumber, @NonNull ImageView ivBack,
      @NonNull ImageView ivClearInputPhoneNumber, @NonNull SadaTextView stTitle,
      @NonNull SadaTextView tvConfirm) {
    this.rootView = rootView;
    this.etInputPhoneNumber = etInputPhoneNumber;
    this.ivBack = ivBack;
    this.ivClearInputPhoneNumber = ivClearInputPhoneNumber;
    this.stTitle = stTitle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is created without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which bind needs; parent still supplies layout params. Attaching is then done by
    // hand, so attachToParent=true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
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

      id = R.id.stTitle;
      SadaTextView stTitle = ViewBindings.findChildViewById(rootView, id);
      if (stTitle == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      SadaTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ActivityBindPhoneBinding((LinearLayout) rootView, etInputPhoneNumber, ivBack,
          ivClearInputPhoneNumber, stTitle, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
