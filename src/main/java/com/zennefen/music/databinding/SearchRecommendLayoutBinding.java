/*
 * Binds the search_recommend_layout layout to its 3 looked-up children under a LinearLayout root.
 * inflate creates the tree and calls bind; bind on an existing tree gives the same binding.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;

/**
 * Holds the views of one inflated search_recommend_layout tree as fields, so callers skip repeated
 * lookups.
 */
public final class SearchRecommendLayoutBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a tree with another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final RecyclerView recycleSearchRecommend;

  @NonNull
  public final RelativeLayout relRecommecdRoot;

  private SearchRecommendLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRefresh, @NonNull RecyclerView recycleSearchRecommend, @NonNull RelativeLayout relRecommecdRoot) {
    this.rootView = rootView;
    this.imgRefresh = imgRefresh;
    this.recycleSearchRecommend = recycleSearchRecommend;
    this.relRecommecdRoot = relRecommecdRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for parent's type,
    // while the view is added only on request below.
    View root = inflater.inflate(R.layout.search_recommend_layout, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecommendLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    // Children are checked in a fixed order, and the first one missing ends the lookup, so only
    // its id reaches the error even if later ones are missing too.
    missingId: {
      id = R.id.img_refresh;
      // findChildViewById searches below the root, not the root itself, and yields null when no
      // view has the id; a view of the wrong type fails this assignment with ClassCastException.
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.recycle_search_recommend;
      RecyclerView recycleSearchRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recycleSearchRecommend == null) {
        break missingId;
      }

      id = R.id.rel_recommecd_root;
      RelativeLayout relRecommecdRoot = ViewBindings.findChildViewById(rootView, id);
      if (relRecommecdRoot == null) {
        break missingId;
      }

      return new SearchRecommendLayoutBinding((LinearLayout) rootView, imgRefresh, recycleSearchRecommend, relRecommecdRoot);
    }
    // The numeric id becomes a name of the form package:id/img_refresh, which goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
