/*
 * Binds the dialog_privacy_policy_agree layout: the scrolling policy text (Chinese and Uyghur)
 * and the disagree and agree buttons. bind throws a NullPointerException naming the first view
 * that is missing.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;

/**
 * Each public field is final and set once by the private constructor, and only bind calls that
 * constructor. A caller therefore gets an instance only through inflate or bind, with every field
 * already filled.
 */
public final class DialogPrivacyPolicyAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAgree;

  /**
   * findChildViewById returns an unchecked generic type. If the view under R.id.llContent were not
   * a ScrollView, the assignment in bind would throw ClassCastException rather than return null.
   */
  @NonNull
  public final ScrollView llContent;

  @NonNull
  public final LinearLayout llDisagree;

  @NonNull
  public final TextView tvPrivacyPolicyTextCn;

  @NonNull
  public final TextView tvPrivacyPolicyTextUy;

  private DialogPrivacyPolicyAgreeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAgree, @NonNull ScrollView llContent,
      @NonNull LinearLayout llDisagree, @NonNull TextView tvPrivacyPolicyTextCn,
      @NonNull TextView tvPrivacyPolicyTextUy) {
    this.rootView = rootView;
    this.llAgree = llAgree;
    this.llContent = llContent;
    this.llDisagree = llDisagree;
    this.tvPrivacyPolicyTextCn = tvPrivacyPolicyTextCn;
    this.tvPrivacyPolicyTextUy = tvPrivacyPolicyTextUy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so the inflater never attaches; the parent only supplies the root's
    // layout params. The optional addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_privacy_policy_agree, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws, so callers that
    // attach must also pass the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyAgreeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order llAgree, llContent, llDisagree, then the Chinese text and the
    // Uyghur text. id is assigned before each lookup, so when a break leaves the block, id holds
    // the id whose view was not found.
    missingId: {
      id = R.id.llAgree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.llContent;
      ScrollView llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llDisagree;
      LinearLayout llDisagree = ViewBindings.findChildViewById(rootView, id);
      if (llDisagree == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicyTextCn;
      TextView tvPrivacyPolicyTextCn = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyTextCn == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicyTextUy;
      TextView tvPrivacyPolicyTextUy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyTextUy == null) {
        break missingId;
      }

      // All five views were found by this point. The cast makes the layout's root type part of the
      // contract: a root that is not a LinearLayout throws ClassCastException.
      return new DialogPrivacyPolicyAgreeBinding((LinearLayout) rootView, llAgree, llContent,
          llDisagree, tvPrivacyPolicyTextCn, tvPrivacyPolicyTextUy);
    }
    // getResourceName turns the int id back into its qualified name, such as
    // com.example.sadas:id/llAgree, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
