/*
 * Binds activity_account_safe to typed fields: the LinearLayout root, the back ImageView and
 * llUnregisterAccountContainer. Both inflate overloads inflate without attaching and hand the root
 * to bind, which looks up each child in turn and throws a NullPointerException naming the first
 * one it cannot find.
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

public final class ActivityAccountSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llUnregisterAccountContainer;

  private ActivityAccountSafeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull LinearLayout llUnregisterAccountContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llUnregisterAccountContainer = llUnregisterAccountContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form returns a root with no parent, leaving it to the caller to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the inflated root comes back rather than parent; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_account_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSafeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was seeking,
    // and the lines after the block turn that id into the error message.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llUnregisterAccountContainer;
      LinearLayout llUnregisterAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUnregisterAccountContainer == null) {
        break missingId;
      }

      return new ActivityAccountSafeBinding((LinearLayout) rootView, ivBack, llUnregisterAccountContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
