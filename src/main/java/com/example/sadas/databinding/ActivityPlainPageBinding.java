/*
 * Views of a plain page: back button, title and the text it shows.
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
 * Built only through bind, which ensures ivBack, tvTitle and tvContent are present.
 */
public final class ActivityPlainPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * Stores the views that bind found; none of them is looked up again later.
   */
  private ActivityPlainPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding, the same as passing null and false to the three-argument
    // form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; a true attachToParent
    // with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_plain_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlainPageBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id naming it: if only tvTitle is absent, the error names
    // tvTitle and tvContent is never checked.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other class throws
      // ClassCastException.
      return new ActivityPlainPageBinding((LinearLayout) rootView, ivBack, tvTitle, tvContent);
    }
    // Turns id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
