/*
 * Wraps the inflated activity_login_again layout: a LinearLayout root plus eleven required
 * descendants, six ImageViews and five SadaTextViews, held as public final fields. Whichever
 * inflate overload is used, the new tree goes through bind. bind looks up each child below the
 * root in a fixed order and either returns a fully populated binding or throws naming the first ID
 * it could not find. No field is ever set after construction, so a binding instance reflects
 * exactly the tree it was built from.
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

public final class ActivityLoginAgainBinding implements ViewBinding {
  /**
   * The same root view bind received, cast to LinearLayout; returned unchanged by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, never null once the object exists, because bind returns only
   * after every lookup succeeds.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivSadaText;

  @NonNull
  public final ImageView ivSelectPolicyStateLeft;

  @NonNull
  public final ImageView ivSelectPolicyStateRight;

  @NonNull
  public final ImageView ivUserHeadPic;

  @NonNull
  public final SadaTextView tvLogin;

  @NonNull
  public final SadaTextView tvLoginOther;

  @NonNull
  public final SadaTextView tvLoginPolicyText;

  @NonNull
  public final SadaTextView tvLoginTitle;

  @NonNull
  public final SadaTextView tvUserName;

  /**
   * Parameters follow the same order as the lookups in bind. Reordering one side without the other
   * would still compile for same-typed neighbours and silently swap views, for example
   * ivSelectPolicyStateLeft and ivSelectPolicyStateRight.
   */
  private ActivityLoginAgainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCustomerService, @NonNull ImageView ivSadaText,
      @NonNull ImageView ivSelectPolicyStateLeft, @NonNull ImageView ivSelectPolicyStateRight,
      @NonNull ImageView ivUserHeadPic, @NonNull SadaTextView tvLogin,
      @NonNull SadaTextView tvLoginOther, @NonNull SadaTextView tvLoginPolicyText,
      @NonNull SadaTextView tvLoginTitle, @NonNull SadaTextView tvUserName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCustomerService = ivCustomerService;
    this.ivSadaText = ivSadaText;
    this.ivSelectPolicyStateLeft = ivSelectPolicyStateLeft;
    this.ivSelectPolicyStateRight = ivSelectPolicyStateRight;
    this.ivUserHeadPic = ivUserHeadPic;
    this.tvLogin = tvLogin;
    this.tvLoginOther = tvLoginOther;
    this.tvLoginPolicyText = tvLoginPolicyText;
    this.tvLoginTitle = tvLoginTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when there is no parent yet: no parent layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when the caller asks to attach. This way root is always the
    // layout's own top view, which bind must receive, and attachment happens afterwards via
    // addView.
    View root = inflater.inflate(R.layout.activity_login_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAgainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block is exited either by the return at its end or by a break. After a break, id
    // still holds the ID whose lookup returned null. Example: if only tvLoginOther is absent,
    // seven lookups pass, the eighth breaks, and the error names tvLoginOther.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCustomerService;
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.ivSadaText;
      ImageView ivSadaText = ViewBindings.findChildViewById(rootView, id);
      if (ivSadaText == null) {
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

      id = R.id.ivUserHeadPic;
      ImageView ivUserHeadPic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeadPic == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      SadaTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginOther;
      SadaTextView tvLoginOther = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOther == null) {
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

      id = R.id.tvUserName;
      SadaTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found views. The LinearLayout cast requires rootView
      // to be the layout root of that type.
      return new ActivityLoginAgainBinding((LinearLayout) rootView, ivBack, ivCustomerService,
          ivSadaText, ivSelectPolicyStateLeft, ivSelectPolicyStateRight, ivUserHeadPic, tvLogin,
          tvLoginOther, tvLoginPolicyText, tvLoginTitle, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see the same exception type whichever view is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
