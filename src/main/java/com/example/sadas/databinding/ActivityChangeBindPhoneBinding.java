/*
 * Binds activity_change_bind_phone: a LinearLayout root with the back ImageView and the two
 * SadaTextViews tvChangeBindPhone and tvCurrentPhoneNumber. bind checks the three ids in field
 * order and stops at the first absent one, so with several missing the error names ivBack before
 * the text views. An instance exists only after all three are found.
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

public final class ActivityChangeBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SadaTextView tvChangeBindPhone;

  @NonNull
  public final SadaTextView tvCurrentPhoneNumber;

  /**
   * Private, so bind is the sole way in; it passes in views it has already checked for null.
   */
  private ActivityChangeBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull SadaTextView tvChangeBindPhone, @NonNull SadaTextView tvCurrentPhoneNumber) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvChangeBindPhone = tvChangeBindPhone;
    this.tvCurrentPhoneNumber = tvCurrentPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so a true value with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_change_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvChangeBindPhone;
      SadaTextView tvChangeBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBindPhone == null) {
        break missingId;
      }

      id = R.id.tvCurrentPhoneNumber;
      SadaTextView tvCurrentPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPhoneNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another class throws
      // ClassCastException even when all ids are present.
      return new ActivityChangeBindPhoneBinding((LinearLayout) rootView, ivBack, tvChangeBindPhone, tvCurrentPhoneNumber);
    }
    // getResourceName gives the full package:id/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
