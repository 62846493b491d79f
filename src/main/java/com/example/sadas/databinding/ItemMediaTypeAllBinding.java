/*
 * Views of one item of the full media type list: its name, which is the item_media_type_all
 * layout's root.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.sadas.R;

/**
 * The layout's root is itself the TextView, so rootView and tvMediaTypeName hold the same object.
 * Unlike the other bindings, this one has only the three-argument inflate.
 */
public final class ItemMediaTypeAllBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMediaTypeName;

  private ItemMediaTypeAllBinding(@NonNull TextView rootView, @NonNull TextView tvMediaTypeName) {
    this.rootView = rootView;
    this.tvMediaTypeName = tvMediaTypeName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaTypeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with the parent used for layout params; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_media_type_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaTypeAllBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so no missing-view exception is possible; a root that is not a
    // TextView throws ClassCastException instead.
    TextView tvMediaTypeName = (TextView) rootView;
    return new ItemMediaTypeAllBinding(tvMediaTypeName, tvMediaTypeName);
  }
}
