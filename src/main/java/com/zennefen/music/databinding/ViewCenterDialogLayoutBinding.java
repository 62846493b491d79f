/*
 * A centred confirmation dialog: title, cancel and confirm.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#view_center_dialog_layout}.
 */
public final class ViewCenterDialogLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this, and bind's cast means the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MusicTextView btTitle;

  @NonNull
  public final MusicTextView btCancel;

  @NonNull
  public final MusicTextView btSure;

  private ViewCenterDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull MusicTextView btTitle, @NonNull MusicTextView btCancel, @NonNull MusicTextView btSure) {
    this.rootView = rootView;
    this.btTitle = btTitle;
    this.btCancel = btCancel;
    this.btSure = btSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCenterDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCenterDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root params that fit parent's type while
    // deferring the add.
    View root = inflater.inflate(R.layout.view_center_dialog_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCenterDialogLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      // Lookups run title, cancel, confirm, and the first missing one stops the rest, so only it
      // is reported.
      id = R.id.bt_title;
      // Null means no view under the root carries this id, and the root itself is not searched.
      MusicTextView btTitle = ViewBindings.findChildViewById(rootView, id);
      if (btTitle == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      MusicTextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_sure;
      MusicTextView btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      return new ViewCenterDialogLayoutBinding((LinearLayout) rootView, btTitle, btCancel, btSure);
    }
    // Turns, for example, R.id.bt_sure into a package:id/bt_sure name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
