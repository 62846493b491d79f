/*
 * Views of a shelf page: its list, and the text shown when it is empty.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;

/**
 * Binds fragment_shelf, whose root is a FrameLayout holding the list and the empty-state text.
 * Both children are required, so a layout missing either one cannot be bound.
 */
public final class FragmentShelfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvShelf;

  @NonNull
  public final TextView tvEmpty;

  private FragmentShelfBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvShelf, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvShelf = rvShelf;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only, and attaching happens by hand below. attachToParent
   * true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShelfBinding bind(@NonNull View rootView) {
    int id;
    // rvShelf is looked up first, then tvEmpty; id is assigned before each lookup, so a break
    // leaves the id of the missing view.
    missingId: {
      id = R.id.rvShelf;
      RecyclerView rvShelf = ViewBindings.findChildViewById(rootView, id);
      if (rvShelf == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root throws ClassCastException.
      return new FragmentShelfBinding((FrameLayout) rootView, rvShelf, tvEmpty);
    }
    // The missing view's id becomes its resource name, for example com.example.sadas:id/tvEmpty,
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
