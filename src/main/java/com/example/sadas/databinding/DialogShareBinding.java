/*
 * Binds the dialog_share layout, a LinearLayout root holding two share entries and a cancel text,
 * to typed fields. Either inflate builds the view tree and hands it to bind. bind looks up each
 * child by id in turn and passes them to the private constructor, and the returned object only
 * holds those references. A missing child stops bind with a NullPointerException that names its
 * id, and a root that is not a LinearLayout fails the cast.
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

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llShareToWechatFriend;

  @NonNull
  public final LinearLayout llShareToWechatFriendCircle;

  /**
   * Declared as the project's SadaTextView, so the layout must use that class at R.id.tvCancel for
   * the unchecked assignment in bind to succeed.
   */
  @NonNull
  public final SadaTextView tvCancel;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llShareToWechatFriend, @NonNull LinearLayout llShareToWechatFriendCircle, @NonNull SadaTextView tvCancel) {
    this.rootView = rootView;
    this.llShareToWechatFriend = llShareToWechatFriend;
    this.llShareToWechatFriendCircle = llShareToWechatFriendCircle;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and lets the parent supply only layout params; with
    // attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the one view that came back
    // null.
    missingId: {
      id = R.id.llShareToWechatFriend;
      LinearLayout llShareToWechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (llShareToWechatFriend == null) {
        break missingId;
      }

      id = R.id.llShareToWechatFriendCircle;
      LinearLayout llShareToWechatFriendCircle = ViewBindings.findChildViewById(rootView, id);
      if (llShareToWechatFriendCircle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      SadaTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogShareBinding((LinearLayout) rootView, llShareToWechatFriend, llShareToWechatFriendCircle, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
