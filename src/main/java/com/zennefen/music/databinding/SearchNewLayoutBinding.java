/*
 * Binds the search_new_layout layout to its 3 looked-up children under a LinearLayout root.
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
 * Holds the search_new_layout root plus three children looked up under it; lineNewRoot is the root
 * itself, taken by a cast.
 */
public final class SearchNewLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The very object in rootView under another name; bind never searches for it.
   */
  @NonNull
  public final LinearLayout lineNewRoot;

  /**
   * llMore, mtTitle and recycleNew are found among the root's children, so each is a view distinct
   * from the root.
   */
  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final MusicTextView mtTitle;

  @NonNull
  public final RecyclerView recycleNew;

  /**
   * Private; bind supplies rootView for both the root and lineNewRoot.
   */
  private SearchNewLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lineNewRoot, @NonNull LinearLayout llMore, @NonNull MusicTextView mtTitle, @NonNull RecyclerView recycleNew) {
    this.rootView = rootView;
    this.lineNewRoot = lineNewRoot;
    this.llMore = llMore;
    this.mtTitle = mtTitle;
    this.recycleNew = recycleNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the add, when asked, follows and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.search_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchNewLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    // Only the three child lookups can break out; the root is assumed present.
    missingId: {
      // A cast, not a lookup, so it never reports a missing id; a root of another type throws
      // ClassCastException before any search runs.
      LinearLayout lineNewRoot = (LinearLayout) rootView;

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

      id = R.id.recycle_new;
      RecyclerView recycleNew = ViewBindings.findChildViewById(rootView, id);
      if (recycleNew == null) {
        break missingId;
      }

      // All three children were found; the root goes in twice, once per field.
      return new SearchNewLayoutBinding((LinearLayout) rootView, lineNewRoot, llMore, mtTitle, recycleNew);
    }
    // Example: without mt_title only the ll_more check passes, id is R.id.mt_title, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
