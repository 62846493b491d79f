/*
 * Wraps the inflated activity_input_code layout, exposing its ConstraintLayout root and seven
 * required descendants, including a FitImmersionBarLayout and an InputCodeEditText, as final typed
 * fields. The inflate overloads only create the view tree and hand it to bind. bind resolves every
 * child by ID in declaration order and constructs the binding only when none is missing. A missing
 * view stops the process with a NullPointerException that names it, so a layout edit that drops or
 * renames an ID shows up when the screen is first bound.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.FitImmersionBarLayout;
import com.example.sadas.view.InputCodeEditText;
import com.example.sadas.view.SadaTextView;

public final class ActivityInputCodeBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout rather than View, so getRoot() callers get constraint-layout methods
   * without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputCodeEditText edVerification;

  @NonNull
  public final FitImmersionBarLayout fitTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SadaTextView saCodeSend;

  @NonNull
  public final SadaTextView stCodeDown;

  @NonNull
  public final SadaTextView stCodeTitle;

  @NonNull
  public final SadaTextView stTitle;

  private ActivityInputCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputCodeEditText edVerification, @NonNull FitImmersionBarLayout fitTitle,
      @NonNull ImageView ivBack, @NonNull SadaTextView saCodeSend,
      @NonNull SadaTextView stCodeDown, @NonNull SadaTextView stCodeTitle,
      @NonNull SadaTextView stTitle) {
    this.rootView = rootView;
    this.edVerification = edVerification;
    this.fitTitle = fitTitle;
    this.ivBack = ivBack;
    this.saCodeSend = saCodeSend;
    this.stCodeDown = stCodeDown;
    this.stCodeTitle = stCodeTitle;
    this.stTitle = stTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view manually keeps the returned View as
    // the layout root, which bind casts. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Trace: if stCodeDown is absent, the first four lookups pass, id becomes R.id.stCodeDown, the
    // null check breaks out, and the code after the block reports that ID. stCodeTitle and stTitle
    // are never searched, so only the first missing view is ever reported.
    missingId: {
      id = R.id.edVerification;
      InputCodeEditText edVerification = ViewBindings.findChildViewById(rootView, id);
      if (edVerification == null) {
        break missingId;
      }

      id = R.id.fitTitle;
      FitImmersionBarLayout fitTitle = ViewBindings.findChildViewById(rootView, id);
      if (fitTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.saCodeSend;
      SadaTextView saCodeSend = ViewBindings.findChildViewById(rootView, id);
      if (saCodeSend == null) {
        break missingId;
      }

      id = R.id.stCodeDown;
      SadaTextView stCodeDown = ViewBindings.findChildViewById(rootView, id);
      if (stCodeDown == null) {
        break missingId;
      }

      id = R.id.stCodeTitle;
      SadaTextView stCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (stCodeTitle == null) {
        break missingId;
      }

      id = R.id.stTitle;
      SadaTextView stTitle = ViewBindings.findChildViewById(rootView, id);
      if (stTitle == null) {
        break missingId;
      }

      // The cast assumes bind received the layout's root ConstraintLayout. Passing a view of
      // another type fails here with ClassCastException even when every child was found.
      return new ActivityInputCodeBinding((ConstraintLayout) rootView, edVerification, fitTitle,
          ivBack, saCodeSend, stCodeDown, stCodeTitle, stTitle);
    }
    // Resources.getResourceName returns the "package:type/entry" form, so the message shows the
    // ID's declared name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
