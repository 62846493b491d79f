/*
 * Binds the search_hot_layout layout to its 3 looked-up children under a LinearLayout root.
 * inflate creates the tree and calls bind; bind on an existing tree gives the same binding.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

/**
 * Holds the search_hot_layout root plus three children looked up under it; lineHotRoot is the root
 * itself, taken by a cast.
 */
public final class SearchHotLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed under its own field name; it is never looked up.
   */
  @NonNull
  public final LinearLayout lineHotRoot;

  /**
   * llMore, mtTitle and recycleHot are searched among the root's children, so none of them can be
   * the root.
   */
  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final MusicTextView mtTitle;

  @NonNull
  public final RecyclerView recycleHot;

  /**
   * Private; bind passes rootView twice, as the root and as lineHotRoot.
   */
  private SearchHotLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lineHotRoot, @NonNull LinearLayout llMore, @NonNull MusicTextView mtTitle, @NonNull RecyclerView recycleHot) {
    this.rootView = rootView;
    this.lineHotRoot = lineHotRoot;
    this.llMore = llMore;
    this.mtTitle = mtTitle;
    this.recycleHot = recycleHot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate so parent only lends layout params; with attachToParent true the view is
    // added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_hot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHotLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    // Only three lookups can break out here; the root itself is never checked for presence.
    missingId: {
      // Taken by casting the root rather than searching, so this step cannot trigger the
      // missing-view error; a non-LinearLayout root throws ClassCastException here first.
      LinearLayout lineHotRoot = (LinearLayout) rootView;

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.mt_title;
      MusicTextView mtTitle = ViewBindings.findChildViewById(rootView, id);
      if (mtTitle == null) {
        break missingId;
      }

      id = R.id.recycle_hot;
      RecyclerView recycleHot = ViewBindings.findChildViewById(rootView, id);
      if (recycleHot == null) {
        break missingId;
      }

      // The three found children plus the root, given twice; each field is then non-null.
      return new SearchHotLayoutBinding((LinearLayout) rootView, lineHotRoot, llMore, mtTitle, recycleHot);
    }
    // Example: a layout lacking recycle_hot passes two checks, id is R.id.recycle_hot, and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
