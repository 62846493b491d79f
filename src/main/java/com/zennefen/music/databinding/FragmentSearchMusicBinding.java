/*
 * Binds the fragment_search_music layout to its 8 looked-up children under a ConstraintLayout root.
 * inflate creates the tree and calls bind; bind on an existing tree gives the same binding.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;
import com.zennefen.music.view.SearchGuideView;

/**
 * Holds direct references to the views of the fragment_search_music layout, so callers do not
 * repeat findViewById. The constructor is private, so instances come only from bind, after every
 * lookup has succeeded.
 */
public final class FragmentSearchMusicBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the given view to ConstraintLayout, so
   * a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSuggest;

  @NonNull
  public final FrameLayout frameResult;

  @NonNull
  public final ImageView ivClearInput;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView recycleSong;

  @NonNull
  public final RecyclerView rvSuggest;

  @NonNull
  public final SearchGuideView searchGuideView;

  @NonNull
  public final MusicTextView tvSearch;

  private FragmentSearchMusicBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSuggest, @NonNull FrameLayout frameResult, @NonNull ImageView ivClearInput, @NonNull PageRefreshLayout page, @NonNull RecyclerView recycleSong, @NonNull RecyclerView rvSuggest, @NonNull SearchGuideView searchGuideView, @NonNull MusicTextView tvSearch) {
    this.rootView = rootView;
    this.etSuggest = etSuggest;
    this.frameResult = frameResult;
    this.ivClearInput = ivClearInput;
    this.page = page;
    this.recycleSong = recycleSong;
    this.rvSuggest = rvSuggest;
    this.searchGuideView = searchGuideView;
    this.tvSearch = tvSearch;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get ConstraintLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentSearchMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for root from parent without
    // attaching it yet. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_search_music, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching. The lookups only read the root's own subtree, so attaching does
    // not change what they find.
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and returns a binding only if all eight are found.
   * Otherwise it throws, naming the first missing id.
   */
  @NonNull
  public static FragmentSearchMusicBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      // Lookups run in the order written. If both et_suggest and tv_search were absent, the
      // message would name only et_suggest.
      id = R.id.et_suggest;
      // findChildViewById searches the descendants of rootView but never rootView itself, and
      // returns null when rootView is not a ViewGroup, so such a view fails on this first id. The
      // result type comes from the assignment, so a view with this id but another class throws
      // ClassCastException here.
      EditText etSuggest = ViewBindings.findChildViewById(rootView, id);
      if (etSuggest == null) {
        break missingId;
      }

      id = R.id.frame_result;
      FrameLayout frameResult = ViewBindings.findChildViewById(rootView, id);
      if (frameResult == null) {
        break missingId;
      }

      id = R.id.iv_clear_input;
      ImageView ivClearInput = ViewBindings.findChildViewById(rootView, id);
      if (ivClearInput == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.recycle_song;
      RecyclerView recycleSong = ViewBindings.findChildViewById(rootView, id);
      if (recycleSong == null) {
        break missingId;
      }

      id = R.id.rv_suggest;
      RecyclerView rvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggest == null) {
        break missingId;
      }

      id = R.id.search_guide_view;
      SearchGuideView searchGuideView = ViewBindings.findChildViewById(rootView, id);
      if (searchGuideView == null) {
        break missingId;
      }

      id = R.id.tv_search;
      MusicTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a missing child is reported before a wrong
      // root type.
      return new FragmentSearchMusicBinding((ConstraintLayout) rootView, etSuggest, frameResult, ivClearInput, page, recycleSong, rvSuggest, searchGuideView, tvSearch);
    }
    // Turns the numeric id into its package:type/entry resource name for a readable message. An id
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException rather than a dedicated type, with the resource name
    // appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
