/*
 * Views of one entry of the "my" page's function grid: its icon, its name and the
 * red dot for unread news.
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
import com.example.sadas.view.SadaTextView;

/**
 * Binds list_item_user_function, whose root is a ConstraintLayout holding an icon, a SadaTextView
 * name and a plain View. bind fills all three children once, and they are then read directly.
 */
public final class ListItemUserFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFunctionIcon;

  @NonNull
  public final SadaTextView tvFunctionName;

  /**
   * Typed as plain View, so whatever view class the layout uses at R.id.vRedPoint is accepted
   * without a ClassCastException.
   */
  @NonNull
  public final View vRedPoint;

  private ListItemUserFunctionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFunctionIcon, @NonNull SadaTextView tvFunctionName, @NonNull View vRedPoint) {
    this.rootView = rootView;
    this.ivFunctionIcon = ivFunctionIcon;
    this.tvFunctionName = tvFunctionName;
    this.vRedPoint = vRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUserFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed for layout params only, and attaching is done below by hand. With
   * attachToParent true, a null parent throws at addView.
   */
  @NonNull
  public static ListItemUserFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_user_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUserFunctionBinding bind(@NonNull View rootView) {
    int id;
    // The order is ivFunctionIcon, tvFunctionName, vRedPoint. id is set before each lookup, so
    // after a break it names the view that was not found.
    missingId: {
      id = R.id.ivFunctionIcon;
      ImageView ivFunctionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionIcon == null) {
        break missingId;
      }

      id = R.id.tvFunctionName;
      // The layout must declare the project's SadaTextView here, or the unchecked assignment
      // throws ClassCastException.
      SadaTextView tvFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionName == null) {
        break missingId;
      }

      id = R.id.vRedPoint;
      View vRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vRedPoint == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast requires a ConstraintLayout root.
      return new ListItemUserFunctionBinding((ConstraintLayout) rootView, ivFunctionIcon, tvFunctionName, vRedPoint);
    }
    // For example, a missing red dot leaves id as R.id.vRedPoint, which becomes
    // com.example.sadas:id/vRedPoint in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
