/*
 * Binds the search_top_layout layout to its 2 looked-up children under a LinearLayout root.
 * inflate creates the tree and calls bind; bind on an existing tree gives the same binding.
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

import com.zennefen.music.R;

/**
 * Binds a search_top_layout tree whose two children are themselves bound as nested layouts, giving
 * a tree of bindings.
 */
public final class SearchTopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a nested binding, built by SearchHotLayoutBinding.bind on the child found under
   * line_hot_root.
   */
  @NonNull
  public final SearchHotLayoutBinding lineHotRoot;

  @NonNull
  public final SearchNewLayoutBinding lineNewRoot;

  private SearchTopLayoutBinding(@NonNull LinearLayout rootView, @NonNull SearchHotLayoutBinding lineHotRoot, @NonNull SearchNewLayoutBinding lineNewRoot) {
    this.rootView = rootView;
    this.lineHotRoot = lineHotRoot;
    this.lineNewRoot = lineNewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params suited to its type, and attaching happens below when
    // asked.
    View root = inflater.inflate(R.layout.search_top_layout, parent, false);
    // When true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTopLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.line_hot_root;
      // Looked up as a plain View and passed whole to the nested binding's bind as that layout's
      // root.
      View lineHotRoot = ViewBindings.findChildViewById(rootView, id);
      if (lineHotRoot == null) {
        break missingId;
      }
      // The nested bind runs before line_new_root is looked up, so any exception from it is raised
      // before line_new_root is ever checked.
      SearchHotLayoutBinding binding_lineHotRoot = SearchHotLayoutBinding.bind(lineHotRoot);

      id = R.id.line_new_root;
      View lineNewRoot = ViewBindings.findChildViewById(rootView, id);
      if (lineNewRoot == null) {
        break missingId;
      }
      SearchNewLayoutBinding binding_lineNewRoot = SearchNewLayoutBinding.bind(lineNewRoot);

      // Casting to LinearLayout fails with ClassCastException if the root is another type.
      return new SearchTopLayoutBinding((LinearLayout) rootView, binding_lineHotRoot, binding_lineNewRoot);
    }
    // Names the missing id, line_hot_root or line_new_root, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
