/*
 * The buy-this-song prompt.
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
 * View bindings for {@link R.layout#view_pay_dialog_layout}.
 */
public final class ViewPayDialogLayoutBinding implements ViewBinding {
  /**
   * bind's cast to LinearLayout means the layout's root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MusicTextView tvName;

  @NonNull
  public final MusicTextView tvSure;

  private ViewPayDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull MusicTextView tvName, @NonNull MusicTextView tvSure) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvName = tvName;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree unattached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params that fit parent and defers
    // adding.
    View root = inflater.inflate(R.layout.view_pay_dialog_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayDialogLayoutBinding bind(@NonNull View rootView) {
    // Records the id of each lookup in turn, so after a break it names the view that failed.
    int id;
    // Lookups go iv_close, tv_name, tv_sure, and the first null breaks out, so later ids go
    // unchecked.
    missingId: {
      id = R.id.iv_close;
      // Searches below the root only, returning null when absent; a child of another type throws
      // ClassCastException.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MusicTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      MusicTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when none of the three lookups returned null.
      return new ViewPayDialogLayoutBinding((LinearLayout) rootView, ivClose, tvName, tvSure);
    }
    // Gives a name such as package:id/tv_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
