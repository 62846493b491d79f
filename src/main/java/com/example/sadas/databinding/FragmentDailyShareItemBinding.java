/*
 * Views of one daily share: its date, its text and the like button.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;

/**
 * One instance per inflated fragment_daily_share_item view; the three TextViews are looked up once
 * in bind and then read directly by whoever fills in the share.
 */
public final class FragmentDailyShareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  private FragmentDailyShareItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate, @NonNull TextView tvContent, @NonNull TextView tvLike) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so its layout params still come from the parent. It is added
   * by hand only when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static FragmentDailyShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_daily_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyShareItemBinding bind(@NonNull View rootView) {
    int id;
    // tvDate, tvContent and tvLike are looked up in that order. id is set before each lookup so
    // that, after a break, it identifies the view that was null.
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException at the cast.
      return new FragmentDailyShareItemBinding((LinearLayout) rootView, tvDate, tvContent, tvLike);
    }
    // For example, a layout without tvLike ends here with id equal to R.id.tvLike, and the message
    // gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
