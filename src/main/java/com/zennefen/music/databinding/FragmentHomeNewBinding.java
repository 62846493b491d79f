/*
 * The home feed: search bar, the refreshable plate list and the custom entry (image or animation).
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#fragment_home_new}.
 */
public final class FragmentHomeNewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to ConstraintLayout, so a tree with another root class
   * throws ClassCastException after all lookups passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for an included layout rather than a view; its own views are reached
   * through it, and its root is the view found under top_search.
   */
  @NonNull
  public final LayoutSearchBinding topSearch;

  @NonNull
  public final SmartRefreshLayout page;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final FrameLayout flEnter;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Private; bind calls it only after the nested binding was built and the other five lookups
   * succeeded, so no field is null.
   */
  private FragmentHomeNewBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutSearchBinding topSearch, @NonNull SmartRefreshLayout page, @NonNull RecyclerView rvHome, @NonNull FrameLayout flEnter, @NonNull ImageView ivEnter, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.topSearch = topSearch;
    this.page = page;
    this.rvHome = rvHome;
    this.flEnter = flEnter;
    this.ivEnter = ivEnter;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root with no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; the addView below attaches and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so the first null lookup breaks out with that id for the error; the
    // order is top_search, page, rv_home, fl_enter, iv_enter, lottie_view.
    missingId: {
      id = R.id.top_search;
      // Kept as a plain View, since it is the root of the included layout and goes straight to
      // LayoutSearchBinding.bind.
      View topSearch = ViewBindings.findChildViewById(rootView, id);
      if (topSearch == null) {
        break missingId;
      }
      // The nested bind runs before page and the rest are looked up, so any exception it throws
      // propagates from here and the later views are never checked.
      LayoutSearchBinding binding_topSearch = LayoutSearchBinding.bind(topSearch);

      id = R.id.page;
      // SmartRefreshLayout is a library class; the generic result is cast to it on assignment, so
      // a view with this id of another class throws ClassCastException.
      SmartRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.rv_home;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.fl_enter;
      FrameLayout flEnter = ViewBindings.findChildViewById(rootView, id);
      if (flEnter == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw topSearch view; the root cast is the last step.
      return new FragmentHomeNewBinding((ConstraintLayout) rootView, binding_topSearch, page, rvHome, flEnter, ivEnter, lottieView);
    }
    // The message gives the full resource name, e.g. com.zennefen.music:id/lottie_view when the
    // animation view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
