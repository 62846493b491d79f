/*
 * Views of the teenager-mode prompt: the "open" entry and "I know".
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
 * Wraps the LinearLayout root of dialog_teenagers_model and its two children, found once in bind
 * and kept in final fields for the dialog's code to read.
 */
public final class DialogTeenagersModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final TextView tvIKnow;

  private DialogTeenagersModelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOpen, @NonNull TextView tvIKnow) {
    this.rootView = rootView;
    this.llOpen = llOpen;
    this.tvIKnow = tvIKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeenagersModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attaching turned off, then adds the root to the parent by hand when asked. The
   * parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static DialogTeenagersModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_teenagers_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenagersModelBinding bind(@NonNull View rootView) {
    int id;
    // llOpen is looked up first and tvIKnow second. Each id is stored before its lookup, so a
    // break carries the id of whichever view is missing to the message below.
    missingId: {
      id = R.id.llOpen;
      LinearLayout llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.tvIKnow;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout, even
      // when both children were found.
      return new DialogTeenagersModelBinding((LinearLayout) rootView, llOpen, tvIKnow);
    }
    // Turns the id into its resource name, such as com.example.sadas:id/tvIKnow, and throws; bind
    // never returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
