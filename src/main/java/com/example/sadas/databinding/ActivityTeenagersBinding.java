/*
 * Wraps the activity_teenagers layout, a LinearLayout root holding a back image and two
 * SadaTextViews, as typed public fields. Both inflate overloads end in bind, which looks up each
 * child by ID in a fixed order and constructs the binding only when all three are found; otherwise
 * it throws NullPointerException naming the first ID that was missing.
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

public final class ActivityTeenagersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SadaTextView tvOpenOrClose;

  @NonNull
  public final SadaTextView tvTeenagersModelState;

  private ActivityTeenagersBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull SadaTextView tvOpenOrClose, @NonNull SadaTextView tvTeenagersModelState) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvOpenOrClose = tvOpenOrClose;
    this.tvTeenagersModelState = tvTeenagersModelState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root parent-based layout params while
    // still returning the root itself, not the parent.
    View root = inflater.inflate(R.layout.activity_teenagers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagersBinding bind(@NonNull View rootView) {
    // Always holds the ID last looked up, so after a break it identifies the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; the block's
    // final statement returns, so the error path runs only after a break.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Example: if tvOpenOrClose is absent, id equals R.id.tvOpenOrClose at the break, the
      // message reports that name, and tvTeenagersModelState is never searched for.
      id = R.id.tvOpenOrClose;
      SadaTextView tvOpenOrClose = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenOrClose == null) {
        break missingId;
      }

      id = R.id.tvTeenagersModelState;
      SadaTextView tvTeenagersModelState = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenagersModelState == null) {
        break missingId;
      }

      return new ActivityTeenagersBinding((LinearLayout) rootView, ivBack, tvOpenOrClose, tvTeenagersModelState);
    }
    // getResourceName turns the int into a package:type/entry name, which is readable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
