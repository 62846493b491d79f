/*
 * Wraps the dialog_login_confirm_policy layout, a LinearLayout root holding three SadaTextViews,
 * as public typed fields. Both inflate overloads inflate the layout and delegate to bind, which
 * finds the three views by ID in order and constructs the binding only when all are present,
 * otherwise throwing NullPointerException naming the first missing ID.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

public final class DialogLoginConfirmPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SadaTextView tvAgree;

  @NonNull
  public final SadaTextView tvDisagree;

  @NonNull
  public final SadaTextView tvPrivacyPolicyText;

  private DialogLoginConfirmPolicyBinding(@NonNull LinearLayout rootView, @NonNull SadaTextView tvAgree, @NonNull SadaTextView tvDisagree, @NonNull SadaTextView tvPrivacyPolicyText) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.tvPrivacyPolicyText = tvPrivacyPolicyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginConfirmPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginConfirmPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; the parent is used only
    // for layout params and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_login_confirm_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginConfirmPolicyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and leaving id set to
    // the ID that was not found.
    missingId: {
      id = R.id.tvAgree;
      SadaTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvDisagree;
      SadaTextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      // Example: if tvPrivacyPolicyText is missing, tvAgree and tvDisagree are found and
      // discarded, and the exception names R.id.tvPrivacyPolicyText.
      id = R.id.tvPrivacyPolicyText;
      SadaTextView tvPrivacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyText == null) {
        break missingId;
      }

      return new DialogLoginConfirmPolicyBinding((LinearLayout) rootView, tvAgree, tvDisagree, tvPrivacyPolicyText);
    }
    // Maps the int ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
