/*
 * Views of the dialog that asks to turn notifications on: top image, refuse and go.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;

/**
 * Holds the root LinearLayout of dialog_open_notification_notice and its three child views. bind
 * looks each child up once and stores it in a final field, so callers read the fields directly
 * instead of searching the tree again.
 */
public final class DialogOpenNotificationNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvGotoOpen;

  private DialogOpenNotificationNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTopBg, @NonNull TextView tvRefuse, @NonNull TextView tvGotoOpen) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.tvRefuse = tvRefuse;
    this.tvGotoOpen = tvGotoOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and nothing is attached.
   */
  @NonNull
  public static DialogOpenNotificationNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenNotificationNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it, and attaching is
    // done below by hand. attachToParent true therefore needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_open_notification_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenNotificationNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that came back
    // null. The lookups run in field order, with ivTopBg first and tvGotoOpen last.
    missingId: {
      id = R.id.ivTopBg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tvRefuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tvGotoOpen;
      TextView tvGotoOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoOpen == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogOpenNotificationNoticeBinding((LinearLayout) rootView, ivTopBg, tvRefuse, tvGotoOpen);
    }
    // Converts the numeric id to its resource name, for example com.example.sadas:id/tvRefuse, so
    // the exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
