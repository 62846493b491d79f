/*
 * Binds the search_top_view_layout layout to its looked-up child under a ViewGroup root.
 * inflate creates the tree and calls bind; bind on an existing tree gives the same binding.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;

public final class SearchTopViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final RecyclerView recycleRoot;

  private SearchTopViewLayoutBinding(@NonNull ViewGroup rootView, @NonNull RecyclerView recycleRoot) {
    this.rootView = rootView;
    this.recycleRoot = recycleRoot;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTopViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's root is a merge tag: its children go straight into parent.
    inflater.inflate(R.layout.search_top_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchTopViewLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.recycle_root;
      RecyclerView recycleRoot = ViewBindings.findChildViewById(rootView, id);
      if (recycleRoot == null) {
        break missingId;
      }

      return new SearchTopViewLayoutBinding((ViewGroup) rootView, recycleRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
