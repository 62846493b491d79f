/*
 * Binds the activity_member_share layout to thirteen named child views. Both inflate overloads
 * build the tree and then call bind. bind looks up each child by id in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that carries its resource name.
 * Only when every lookup succeeds does bind call the private constructor, so a caller holding an
 * instance can use every field without null checks.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.FitImmersionBarLayout;
import com.example.sadas.view.SadaTextView;

/**
 * Every field is final and set once in the constructor, so an instance always points at the same
 * views of the tree that was given to bind.
 */
public final class ActivityMemberShareBinding implements ViewBinding {
  /**
   * Read through getRoot, which narrows the ViewBinding return type to FrameLayout so callers need
   * no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FitImmersionBarLayout fitTitleRoot;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final ConstraintLayout relDays;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final SadaTextView tvDays;

  @NonNull
  public final SadaTextView tvDesc;

  @NonNull
  public final SadaTextView tvGive;

  @NonNull
  public final SadaTextView tvNoRecord;

  @NonNull
  public final SadaTextView tvRecord;

  @NonNull
  public final SadaTextView tvRemainDays;

  @NonNull
  public final SadaTextView tvRule;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Several parameters share a type, so the argument order in bind must match this list exactly.
   */
  private ActivityMemberShareBinding(@NonNull FrameLayout rootView,
      @NonNull FitImmersionBarLayout fitTitleRoot, @NonNull ImageView imgRight,
      @NonNull ImageView ivBack, @NonNull RecyclerView recycle,
      @NonNull ConstraintLayout relDays, @NonNull NestedScrollView scroll,
      @NonNull SadaTextView tvDays, @NonNull SadaTextView tvDesc, @NonNull SadaTextView tvGive,
      @NonNull SadaTextView tvNoRecord, @NonNull SadaTextView tvRecord,
      @NonNull SadaTextView tvRemainDays, @NonNull SadaTextView tvRule) {
    this.rootView = rootView;
    this.fitTitleRoot = fitTitleRoot;
    this.imgRight = imgRight;
    this.ivBack = ivBack;
    this.recycle = recycle;
    this.relDays = relDays;
    this.scroll = scroll;
    this.tvDays = tvDays;
    this.tvDesc = tvDesc;
    this.tvGive = tvGive;
    this.tvNoRecord = tvNoRecord;
    this.tvRecord = tvRecord;
    this.tvRemainDays = tvRemainDays;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached, and its layout attributes
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params of the parent's type for the root.
    // Attach stays false so that adding happens only through addView below.
    View root = inflater.inflate(R.layout.activity_member_share, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. Children are searched among rootView's descendants,
   * and the final cast requires rootView itself to be a FrameLayout.
   */
  @NonNull
  public static ActivityMemberShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with id
    // still holding the id that failed.
    missingId: {
      id = R.id.fitTitleRoot;
      // The result is cast to the declared type, so a view with this id but of another class
      // throws ClassCastException instead of reaching the null check.
      FitImmersionBarLayout fitTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (fitTitleRoot == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.rel_days;
      ConstraintLayout relDays = ViewBindings.findChildViewById(rootView, id);
      if (relDays == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_days;
      SadaTextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      SadaTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_give;
      SadaTextView tvGive = ViewBindings.findChildViewById(rootView, id);
      if (tvGive == null) {
        break missingId;
      }

      id = R.id.tv_no_record;
      SadaTextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      id = R.id.tv_record;
      SadaTextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_remain_days;
      SadaTextView tvRemainDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainDays == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      SadaTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      return new ActivityMemberShareBinding((FrameLayout) rootView, fitTitleRoot, imgRight, ivBack,
          recycle, relDays, scroll, tvDays, tvDesc, tvGive, tvNoRecord, tvRecord, tvRemainDays,
          tvRule);
    }
    // The message uses the package-qualified name. For example, if only tv_desc is absent, the
    // seven lookups before it pass, id is R.id.tv_desc, and the message ends in id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
