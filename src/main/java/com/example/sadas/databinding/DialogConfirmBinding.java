/*
 * Wraps the dialog_confirm layout, a LinearLayout root containing a FrameLayout and five
 * SadaTextViews, as public typed fields. Both inflate overloads inflate the layout and pass the
 * root to bind, which looks up all six IDs in a fixed order and constructs the binding only when
 * every view exists; the first missing one is reported by name in a NullPointerException.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fmContainer;

  @NonNull
  public final SadaTextView tvBody;

  @NonNull
  public final SadaTextView tvContent;

  @NonNull
  public final SadaTextView tvNegative;

  @NonNull
  public final SadaTextView tvPositive;

  @NonNull
  public final SadaTextView tvTitle;

  /**
   * Private, so every instance comes from bind with all six views found and non-null.
   */
  private DialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fmContainer, @NonNull SadaTextView tvBody, @NonNull SadaTextView tvContent, @NonNull SadaTextView tvNegative, @NonNull SadaTextView tvPositive, @NonNull SadaTextView tvTitle) {
    this.rootView = rootView;
    this.fmContainer = fmContainer;
    this.tvBody = tvBody;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent; the
    // parent, if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for, which the error path reads after a break.
    int id;
    // Any failed lookup leaves this labeled block early, skipping the return and falling to the
    // exception below.
    missingId: {
      id = R.id.fmContainer;
      FrameLayout fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      id = R.id.tvBody;
      SadaTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvContent;
      SadaTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      SadaTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      // Example: if tvPositive is missing, fmContainer through tvNegative are found, id is
      // R.id.tvPositive at the break, and tvTitle is never looked up.
      id = R.id.tvPositive;
      SadaTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SadaTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogConfirmBinding((LinearLayout) rootView, fmContainer, tvBody, tvContent, tvNegative, tvPositive, tvTitle);
    }
    // Converts the int ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
