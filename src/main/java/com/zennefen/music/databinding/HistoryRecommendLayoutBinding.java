/*
 * Binds the history_recommend_layout layout to its 3 looked-up children under a LinearLayout root.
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
 * Holds the views of history_recommend_layout. Only bind creates instances, because the
 * constructor is private.
 */
public final class HistoryRecommendLayoutBinding implements ViewBinding {
  /**
   * Top view, cast to LinearLayout in bind. It is a different view from relHistoryRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final RecyclerView recycleHistory;

  /**
   * A RelativeLayout somewhere inside the tree, not the root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout relHistoryRoot;

  /**
   * Each field is set once, only after bind has found all three children.
   */
  private HistoryRecommendLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClear, @NonNull RecyclerView recycleHistory, @NonNull RelativeLayout relHistoryRoot) {
    this.rootView = rootView;
    this.imgClear = imgClear;
    this.recycleHistory = recycleHistory;
    this.relHistoryRoot = relHistoryRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout params. The next
    // step attaches the view explicitly.
    View root = inflater.inflate(R.layout.history_recommend_layout, parent, false);
    // Throws NullPointerException if attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the three children in order, returning a binding only when all exist. Otherwise it
   * throws naming the first id not found.
   */
  @NonNull
  public static HistoryRecommendLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.img_clear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.recycle_history;
      RecyclerView recycleHistory = ViewBindings.findChildViewById(rootView, id);
      if (recycleHistory == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so rel_history_root must be on a
      // descendant for this lookup to succeed.
      id = R.id.rel_history_root;
      RelativeLayout relHistoryRoot = ViewBindings.findChildViewById(rootView, id);
      if (relHistoryRoot == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookups, so a missing child is reported ahead of a
      // wrong root type.
      return new HistoryRecommendLayoutBinding((LinearLayout) rootView, imgClear, recycleHistory, relHistoryRoot);
    }
    // Converts the numeric id to its resource name for the message. An id unknown to these
    // resources throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
