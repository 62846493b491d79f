/*
 * Local music scan: result line, scan and open-list buttons.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#activity_scan}.
 */
public final class ActivityScanBinding implements ViewBinding {
  /**
   * Root of the layout, handed out by getRoot; bind casts it to LinearLayout, so another root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MusicTextView tvScanResult;

  @NonNull
  public final MusicTextView tvScan;

  @NonNull
  public final MusicTextView tvSure;

  /**
   * Reached only from bind once all four children exist, which keeps every public field non-null.
   */
  private ActivityScanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull MusicTextView tvScanResult, @NonNull MusicTextView tvScan, @NonNull MusicTextView tvSure) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvScanResult = tvScanResult;
    this.tvScan = tvScan;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block carries the last id set, so the error names the first of iv_back,
    // tv_scan_result, tv_scan and tv_sure that was not found, checked in that order.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Each view is searched for below rootView, not on rootView itself.
      id = R.id.tv_scan_result;
      MusicTextView tvScanResult = ViewBindings.findChildViewById(rootView, id);
      if (tvScanResult == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      MusicTextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      MusicTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after every lookup succeeded.
      return new ActivityScanBinding((LinearLayout) rootView, ivBack, tvScanResult, tvScan, tvSure);
    }
    // getResourceName turns the int id into its full name, e.g. com.zennefen.music:id/tv_sure when
    // only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
