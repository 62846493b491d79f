/*
 * Views of the insert-screen popup: image, title, the button and close.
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
 * Instances come only from bind, which requires both ImageViews and both TextViews to be present
 * under the root.
 */
public final class DialogInsertScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPopup;

  @NonNull
  public final TextView tvPopupTitle;

  @NonNull
  public final TextView tvPopupGo;

  /**
   * Private, so no binding exists with a missing view; each field is set exactly once here.
   */
  private DialogInsertScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivPopup, @NonNull TextView tvPopupTitle, @NonNull TextView tvPopupGo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPopup = ivPopup;
    this.tvPopupTitle = tvPopupTitle;
    this.tvPopupGo = tvPopupGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsertScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsertScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root parent-based layout params while
    // still returning the root itself to bind.
    View root = inflater.inflate(R.layout.dialog_insert_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsertScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first; a miss breaks out of this block so the error path
    // knows which view failed.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Example: with ivClose found but ivPopup missing, id is R.id.ivPopup at the break, and
      // tvPopupTitle and tvPopupGo are never searched.
      id = R.id.ivPopup;
      ImageView ivPopup = ViewBindings.findChildViewById(rootView, id);
      if (ivPopup == null) {
        break missingId;
      }

      id = R.id.tvPopupTitle;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      id = R.id.tvPopupGo;
      TextView tvPopupGo = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupGo == null) {
        break missingId;
      }

      return new DialogInsertScreenBinding((LinearLayout) rootView, ivClose, ivPopup, tvPopupTitle, tvPopupGo);
    }
    // The missing ID is shown as its package:type/entry name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
