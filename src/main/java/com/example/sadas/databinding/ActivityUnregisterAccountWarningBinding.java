/*
 * Wraps the activity_unregister_account_warning layout, a LinearLayout root, with typed fields for
 * its back image and one SadaTextView. inflate produces the root view and hands it to bind, which
 * must find both children by ID before constructing the binding, and throws NullPointerException
 * naming the first one absent.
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

public final class ActivityUnregisterAccountWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SadaTextView tvNextStep;

  private ActivityUnregisterAccountWarningBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull SadaTextView tvNextStep) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterAccountWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterAccountWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot stays false so this returns the layout
    // root that bind expects; attaching is done separately when asked.
    View root = inflater.inflate(R.layout.activity_unregister_account_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterAccountWarningBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error path below knows which view was missing.
    int id;
    // A break from any failed lookup skips the return at the end of this block and lands on the
    // error path.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Example: with ivBack found but tvNextStep missing, id is R.id.tvNextStep at the break, so
      // the exception message names tvNextStep.
      id = R.id.tvNextStep;
      SadaTextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityUnregisterAccountWarningBinding((LinearLayout) rootView, ivBack, tvNextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
