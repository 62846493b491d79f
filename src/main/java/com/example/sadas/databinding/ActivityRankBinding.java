/*
 * Views of the listening rank: back button, rank date, the list and the user's own row.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;

/**
 * Holds the root and six checked children of activity_rank; bind is the one way to build it.
 */
public final class ActivityRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvRankDate;

  @NonNull
  public final RecyclerView rvRankList;

  /**
   * tvMeRankNum, tvMeNickName and tvMePlayTime are three separate TextViews, and bind requires
   * each of them.
   */
  @NonNull
  public final TextView tvMeRankNum;

  @NonNull
  public final TextView tvMeNickName;

  @NonNull
  public final TextView tvMePlayTime;

  /**
   * The parameters follow bind's lookup order, which also decides which id a failure reports.
   */
  private ActivityRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvRankDate, @NonNull RecyclerView rvRankList, @NonNull TextView tvMeRankNum, @NonNull TextView tvMeNickName, @NonNull TextView tvMePlayTime) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvRankDate = tvRankDate;
    this.rvRankList = rvRankList;
    this.tvMeRankNum = tvMeRankNum;
    this.tvMeNickName = tvMeNickName;
    this.tvMePlayTime = tvMePlayTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a binding whose root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not parent, is returned; a true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ivBack, tvRankDate, rvRankList, then the three tvMe views; the first null breaks
    // out with id still set, so a layout lacking both rvRankList and tvMePlayTime reports
    // rvRankList.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvRankDate;
      TextView tvRankDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRankDate == null) {
        break missingId;
      }

      // bind only finds the list here and sets no adapter or layout manager on it.
      id = R.id.rvRankList;
      RecyclerView rvRankList = ViewBindings.findChildViewById(rootView, id);
      if (rvRankList == null) {
        break missingId;
      }

      id = R.id.tvMeRankNum;
      TextView tvMeRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMeRankNum == null) {
        break missingId;
      }

      id = R.id.tvMeNickName;
      TextView tvMeNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeNickName == null) {
        break missingId;
      }

      id = R.id.tvMePlayTime;
      TextView tvMePlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMePlayTime == null) {
        break missingId;
      }

      // All six views are found; the cast needs rootView to be a LinearLayout, else it throws
      // ClassCastException.
      return new ActivityRankBinding((LinearLayout) rootView, ivBack, tvRankDate, rvRankList, tvMeRankNum, tvMeNickName, tvMePlayTime);
    }
    // getResourceName maps the failed id to its full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so no binding exists with a missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
