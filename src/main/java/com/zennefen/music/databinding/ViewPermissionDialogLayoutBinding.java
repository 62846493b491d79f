/*
 * The notification permission prompt: confirm and cancel.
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
 * View bindings for {@link R.layout#view_permission_dialog_layout}.
 */
public final class ViewPermissionDialogLayoutBinding implements ViewBinding {
  /**
   * bind casts the given view to this type, so a root of any other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MusicTextView btSure;

  @NonNull
  public final MusicTextView btCancel;

  private ViewPermissionDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull MusicTextView btSure, @NonNull MusicTextView btCancel) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.btCancel = btCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container shapes the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent guides the layout params only, and attaching waits for the flag.
    View root = inflater.inflate(R.layout.view_permission_dialog_layout, parent, false);
    if (attachToParent) {
      // With the flag true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPermissionDialogLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name it after a break.
    int id;
    // btSure is found before btCancel, so if both are absent, only bt_sure is reported.
    missingId: {
      id = R.id.bt_sure;
      // Null means no view under the root has this id, and the root itself is skipped.
      MusicTextView btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      MusicTextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      return new ViewPermissionDialogLayoutBinding((LinearLayout) rootView, btSure, btCancel);
    }
    // Converts the failed id, for example R.id.bt_cancel, into a package:id/bt_cancel name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
