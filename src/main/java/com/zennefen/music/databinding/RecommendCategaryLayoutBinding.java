/*
 * Gives typed references to the views of recommend_categary_layout, a LinearLayout root holding
 * another LinearLayout, a MusicTextView and a RecyclerView. inflate creates the tree and hands it
 * to bind. bind fills three fields by id lookup and one from the root itself, throwing if any
 * looked-up child is absent.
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

import com.zennefen.music.R;
import com.lanbetix.common.zennefen.view.MusicTextView;

public final class RecommendCategaryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lineClassify;

  /**
   * Set from the root in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout lineRecommendRoot;

  @NonNull
  public final MusicTextView mtRecommendCategary;

  @NonNull
  public final RecyclerView recycleRecommendCategary;

  private RecommendCategaryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lineClassify, @NonNull LinearLayout lineRecommendRoot,
      @NonNull MusicTextView mtRecommendCategary, @NonNull RecyclerView recycleRecommendCategary) {
    this.rootView = rootView;
    this.lineClassify = lineClassify;
    this.lineRecommendRoot = lineRecommendRoot;
    this.mtRecommendCategary = mtRecommendCategary;
    this.recycleRecommendCategary = recycleRecommendCategary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendCategaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendCategaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the new root; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.recommend_categary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendCategaryLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.line_classify;
      LinearLayout lineClassify = ViewBindings.findChildViewById(rootView, id);
      if (lineClassify == null) {
        break missingId;
      }

      // No lookup is done, so this cannot be missing. The cast runs before mt_recommend_categary
      // is checked, so a root of the wrong type throws ClassCastException even if later children
      // are also absent.
      LinearLayout lineRecommendRoot = (LinearLayout) rootView;

      id = R.id.mt_recommend_categary;
      MusicTextView mtRecommendCategary = ViewBindings.findChildViewById(rootView, id);
      if (mtRecommendCategary == null) {
        break missingId;
      }

      id = R.id.recycle_recommend_categary;
      // Only the RecyclerView reference is captured; the binding sets no adapter or layout manager
      // on it.
      RecyclerView recycleRecommendCategary = ViewBindings.findChildViewById(rootView, id);
      if (recycleRecommendCategary == null) {
        break missingId;
      }

      return new RecommendCategaryLayoutBinding((LinearLayout) rootView, lineClassify,
          lineRecommendRoot, mtRecommendCategary, recycleRecommendCategary);
    }
    // Resolves to the full resource name, for example the recycle_recommend_categary entry when
    // only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
