/*
 * Binds the views of the layout_quick_login_adapter layout to typed final fields, so callers can
 * reach each child without their own findViewById calls. Either inflate overload inflates the
 * layout and hands its root to bind. bind looks up every required child by id in a fixed order and
 * builds an instance only when all of them are found. If any is missing, it throws and names the
 * first id it could not find. An instance holds only the references given to its private
 * constructor, so its fields point at the views inside the inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

/**
 * Instances come only from bind, so once an object exists every field is known to be non-null.
 */
public final class LayoutQuickLoginAdapterBinding implements ViewBinding {
  /**
   * The top LinearLayout of the layout. It is kept private and exposed through getRoot, as
   * ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSadaText;

  @NonNull
  public final ImageView ivSelectPolicyStateLeft;

  @NonNull
  public final ImageView ivSelectPolicyStateRight;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llOtherPhoneLogin;

  /**
   * Typed as ConstraintLayout even though its prefix matches the LinearLayout fields; the type
   * here follows the layout, so code using it gets ConstraintLayout methods.
   */
  @NonNull
  public final ConstraintLayout llWechatLogin;

  @NonNull
  public final SadaTextView tvLastLogin1;

  @NonNull
  public final SadaTextView tvLastLogin3;

  @NonNull
  public final SadaTextView tvLoginPolicyText;

  @NonNull
  public final SadaTextView tvLoginTitle;

  @NonNull
  public final SadaTextView tvOtherPhoneLogin;

  /**
   * A plain TextView, unlike its SadaTextView siblings, so only TextView methods are reachable
   * through it without a cast.
   */
  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final SadaTextView tvQuickLogin;

  @NonNull
  public final SadaTextView tvSkipLogin;

  @NonNull
  public final SadaTextView tvSource;

  @NonNull
  public final SadaTextView tvWeChatLogin;

  /**
   * Private, so the all-non-null guarantee from bind cannot be bypassed. The parameter order must
   * match the argument order in bind, because many parameters share a type and a swapped pair
   * would still compile.
   */
  private LayoutQuickLoginAdapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPhone, @NonNull ImageView ivSadaText,
      @NonNull ImageView ivSelectPolicyStateLeft, @NonNull ImageView ivSelectPolicyStateRight,
      @NonNull ImageView ivWechat, @NonNull LinearLayout llOtherPhoneLogin,
      @NonNull ConstraintLayout llWechatLogin, @NonNull SadaTextView tvLastLogin1,
      @NonNull SadaTextView tvLastLogin3, @NonNull SadaTextView tvLoginPolicyText,
      @NonNull SadaTextView tvLoginTitle, @NonNull SadaTextView tvOtherPhoneLogin,
      @NonNull TextView tvPhoneNum, @NonNull SadaTextView tvQuickLogin,
      @NonNull SadaTextView tvSkipLogin, @NonNull SadaTextView tvSource,
      @NonNull SadaTextView tvWeChatLogin) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPhone = ivPhone;
    this.ivSadaText = ivSadaText;
    this.ivSelectPolicyStateLeft = ivSelectPolicyStateLeft;
    this.ivSelectPolicyStateRight = ivSelectPolicyStateRight;
    this.ivWechat = ivWechat;
    this.llOtherPhoneLogin = llOtherPhoneLogin;
    this.llWechatLogin = llWechatLogin;
    this.tvLastLogin1 = tvLastLogin1;
    this.tvLastLogin3 = tvLastLogin3;
    this.tvLoginPolicyText = tvLoginPolicyText;
    this.tvLoginTitle = tvLoginTitle;
    this.tvOtherPhoneLogin = tvOtherPhoneLogin;
    this.tvPhoneNum = tvPhoneNum;
    this.tvQuickLogin = tvQuickLogin;
    this.tvSkipLogin = tvSkipLogin;
    this.tvSource = tvSource;
    this.tvWeChatLogin = tvWeChatLogin;
  }

  /**
   * Returns the same view that bind received, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the XML root's layout params against one, and the
   * new view is left detached.
   */
  @NonNull
  public static LayoutQuickLoginAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickLoginAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. Passing parent still lets the inflater build
    // fitting layout params. Attaching is done by hand next, because LayoutInflater.inflate
    // returns the parent rather than the inflated view when it attaches, and bind needs the
    // inflated root.
    View root = inflater.inflate(R.layout.layout_quick_login_adapter, parent, false);
    // When attachToParent is true, parent must be non-null despite @Nullable, or addView fails
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids with these types, not only one produced by
   * inflate. The root itself must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static LayoutQuickLoginAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labeled block gives a single exit. Any failed lookup breaks out with id still holding
    // the id that failed, and control falls through to the throw below. For example, if ivBack and
    // ivPhone are found but ivSadaText is not, id ends as R.id.ivSadaText.
    missingId: {
      id = R.id.ivBack;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when
      // the id is absent. A view found with the wrong class fails at this assignment with
      // ClassCastException rather than through the null path.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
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

      id = R.id.ivWechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.llOtherPhoneLogin;
      LinearLayout llOtherPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (llOtherPhoneLogin == null) {
        break missingId;
      }

      id = R.id.llWechatLogin;
      ConstraintLayout llWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (llWechatLogin == null) {
        break missingId;
      }

      // The R.id name is snake_case while the field is camelCase, so renaming the id in the layout
      // means changing this reference too.
      id = R.id.tv_last_login1;
      SadaTextView tvLastLogin1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin1 == null) {
        break missingId;
      }

      id = R.id.tv_last_login3;
      SadaTextView tvLastLogin3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin3 == null) {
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

      id = R.id.tvOtherPhoneLogin;
      SadaTextView tvOtherPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPhoneLogin == null) {
        break missingId;
      }

      id = R.id.tvPhoneNum;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tvQuickLogin;
      SadaTextView tvQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickLogin == null) {
        break missingId;
      }

      id = R.id.tvSkipLogin;
      SadaTextView tvSkipLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipLogin == null) {
        break missingId;
      }

      id = R.id.tv_source;
      SadaTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvWeChatLogin;
      SadaTextView tvWeChatLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWeChatLogin == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed.
      return new LayoutQuickLoginAdapterBinding((LinearLayout) rootView, ivBack, ivPhone,
          ivSadaText, ivSelectPolicyStateLeft, ivSelectPolicyStateRight, ivWechat,
          llOtherPhoneLogin, llWechatLogin, tvLastLogin1, tvLastLogin3, tvLoginPolicyText,
          tvLoginTitle, tvOtherPhoneLogin, tvPhoneNum, tvQuickLogin, tvSkipLogin, tvSource,
          tvWeChatLogin);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // identifies the view. It can itself throw Resources.NotFoundException for an id these
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The search stops at the first miss, so any later missing views go unreported until this one
    // is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
