/*
 * The song-genre plate: title above a horizontal list of genres.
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
 * View bindings for {@link R.layout#item_home_suggest}.
 */
public final class ItemHomeSuggestBinding implements ViewBinding {
  /**
   * Top view of item_home_suggest, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MusicTextView tvSuggest;

  /**
   * rv_suggest is also an id in FragmentSearchMusicBinding. Each binding searches only its own
   * root, so each finds the view in its own layout.
   */
  @NonNull
  public final RecyclerView rvSuggest;

  /**
   * Both children are set once, after bind has found each of them.
   */
  private ItemHomeSuggestBinding(@NonNull LinearLayout rootView, @NonNull MusicTextView tvSuggest, @NonNull RecyclerView rvSuggest) {
    this.rootView = rootView;
    this.tvSuggest = tvSuggest;
    this.rvSuggest = rvSuggest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no container layout params, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents automatic attaching, while parent still shapes the root's layout params.
    // Attaching is done in the following step.
    View root = inflater.inflate(R.layout.item_home_suggest, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSuggestBinding bind(@NonNull View rootView) {
    // After a failed lookup, still holds the id that was not found, for the message below.
    int id;
    missingId: {
      // Checked first. If both children were missing, the error would mention tv_suggest only.
      id = R.id.tv_suggest;
      MusicTextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      id = R.id.rv_suggest;
      RecyclerView rvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggest == null) {
        break missingId;
      }

      // Reached only with both children present. The LinearLayout cast of the root is the final
      // check.
      return new ItemHomeSuggestBinding((LinearLayout) rootView, tvSuggest, rvSuggest);
    }
    // Gives the id's package:type/entry name. An id unknown to these resources throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
