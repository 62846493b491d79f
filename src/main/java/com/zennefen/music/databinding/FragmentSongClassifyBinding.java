/*
 * Binds the fragment_song_classify layout. inflate or bind yields an object holding the root
 * ConstraintLayout, a PageRefreshLayout looked up by R.id.page and a RecyclerView looked up by
 * R.id.rv_classify. The root itself is exposed as consRoot, so consRoot and getRoot return the
 * same object.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.zennefen.music.R;

/**
 * View binding for the {@code fragment_song_classify} layout.
 */
@SuppressWarnings("ALL")
public final class FragmentSongClassifyBinding implements ViewBinding {

  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root layout of this view.
   */
  @NonNull
  public final ConstraintLayout consRoot;

  /**
   * Refresh and pagination wrapper.
   */
  @NonNull
  public final PageRefreshLayout page;

  /**
   * Classification list.
   */
  @NonNull
  public final RecyclerView rvClassify;

  private FragmentSongClassifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consRoot, @NonNull PageRefreshLayout page,
      @NonNull RecyclerView rvClassify) {
    this.rootView = rootView;
    this.consRoot = consRoot;
    this.page = page;
    this.rvClassify = rvClassify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_song_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongClassifyBinding bind(@NonNull View rootView) {
    // Left unassigned here. Every break below follows an assignment, which is what lets the
    // compiler accept the read after the block.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with a
      // ClassCastException before either missing-id check runs. consRoot is this same cast root,
      // not a child view.
      ConstraintLayout consRoot = (ConstraintLayout) rootView;

      id = R.id.page;
      PageRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.rv_classify;
      RecyclerView rvClassify = ViewBindings.findChildViewById(rootView, id);
      if (rvClassify == null) {
        break missingId;
      }

      return new FragmentSongClassifyBinding((ConstraintLayout) rootView, consRoot, page,
          rvClassify);
    }
    // Only page or rv_classify can be reported here, since consRoot needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
