/*
 * Views of the timed-off dialog: the preset choices, "custom" and cancel.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;

/**
 * Created only through bind, which succeeds only when all seven TextViews are found under the
 * root.
 */
public final class DialogChooseTimeOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTimeOffNot;

  @NonNull
  public final TextView tvTimeOff15;

  @NonNull
  public final TextView tvTimeOff30;

  @NonNull
  public final TextView tvTimeOff60;

  @NonNull
  public final TextView tvTimeOff90;

  @NonNull
  public final TextView tvTimeOffCustom;

  @NonNull
  public final TextView tvCancel;

  /**
   * Takes the root and the seven TextViews in the same order bind finds them; being private, it is
   * reached only with every argument non-null.
   */
  private DialogChooseTimeOffBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimeOffNot, @NonNull TextView tvTimeOff15, @NonNull TextView tvTimeOff30, @NonNull TextView tvTimeOff60, @NonNull TextView tvTimeOff90, @NonNull TextView tvTimeOffCustom, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvTimeOffNot = tvTimeOffNot;
    this.tvTimeOff15 = tvTimeOff15;
    this.tvTimeOff30 = tvTimeOff30;
    this.tvTimeOff60 = tvTimeOff60;
    this.tvTimeOff90 = tvTimeOff90;
    this.tvTimeOffCustom = tvTimeOffCustom;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTimeOffBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so XML layout params on the root are not applied and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTimeOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot false makes inflate return the
    // layout root itself, which bind then searches.
    View root = inflater.inflate(R.layout.dialog_choose_time_off, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTimeOffBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the ID of the view that was
    // missing.
    int id;
    // A failed lookup breaks out of this labeled block; the only other way out is the return at
    // its end.
    missingId: {
      id = R.id.tvTimeOffNot;
      TextView tvTimeOffNot = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOffNot == null) {
        break missingId;
      }

      id = R.id.tvTimeOff15;
      TextView tvTimeOff15 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOff15 == null) {
        break missingId;
      }

      id = R.id.tvTimeOff30;
      TextView tvTimeOff30 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOff30 == null) {
        break missingId;
      }

      id = R.id.tvTimeOff60;
      TextView tvTimeOff60 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOff60 == null) {
        break missingId;
      }

      // Example: if tvTimeOff90 is missing, the four earlier lookups succeed, id is
      // R.id.tvTimeOff90 at the break, and tvTimeOffCustom and tvCancel are never searched.
      id = R.id.tvTimeOff90;
      TextView tvTimeOff90 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOff90 == null) {
        break missingId;
      }

      id = R.id.tvTimeOffCustom;
      TextView tvTimeOffCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOffCustom == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new DialogChooseTimeOffBinding((LinearLayout) rootView, tvTimeOffNot, tvTimeOff15, tvTimeOff30, tvTimeOff60, tvTimeOff90, tvTimeOffCustom, tvCancel);
    }
    // The int ID becomes a package:type/entry name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
