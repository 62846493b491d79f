/*
 * Binds the recommendation-row layout to typed view fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up every required child by ID and hands
 * them all to the private constructor, so each field is non-null once an instance exists. The row
 * holds three numbered item slots, each made of a container, cover, name and author view, plus one
 * standalone text view. Instances only hold references into an existing tree and share no state.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.lanbetix.common.zennefen.view.RoundedCornerImageView;

/**
 * View bindings for {@link R.layout#item_home_recommend}.
 */
public final class ItemHomeRecommendBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind gets it by casting the view it is
   * given, so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Suffixes 1 to 3 pair each container with the cover, name and author fields of the same number.
   */
  @NonNull
  public final ConstraintLayout constraintItem1;

  @NonNull
  public final ConstraintLayout constraintItem2;

  @NonNull
  public final ConstraintLayout constraintItem3;

  @NonNull
  public final RoundedCornerImageView ivCover1;

  @NonNull
  public final RoundedCornerImageView ivCover2;

  @NonNull
  public final RoundedCornerImageView ivCover3;

  @NonNull
  public final MusicTextView tvAuthor1;

  @NonNull
  public final MusicTextView tvAuthor2;

  @NonNull
  public final MusicTextView tvAuthor3;

  @NonNull
  public final MusicTextView tvName1;

  @NonNull
  public final MusicTextView tvName2;

  @NonNull
  public final MusicTextView tvName3;

  @NonNull
  public final MusicTextView tvSingleRecommend;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ItemHomeRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintItem1, @NonNull ConstraintLayout constraintItem2,
      @NonNull ConstraintLayout constraintItem3, @NonNull RoundedCornerImageView ivCover1,
      @NonNull RoundedCornerImageView ivCover2, @NonNull RoundedCornerImageView ivCover3,
      @NonNull MusicTextView tvAuthor1, @NonNull MusicTextView tvAuthor2,
      @NonNull MusicTextView tvAuthor3, @NonNull MusicTextView tvName1,
      @NonNull MusicTextView tvName2, @NonNull MusicTextView tvName3,
      @NonNull MusicTextView tvSingleRecommend) {
    this.rootView = rootView;
    this.constraintItem1 = constraintItem1;
    this.constraintItem2 = constraintItem2;
    this.constraintItem3 = constraintItem3;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.tvAuthor1 = tvAuthor1;
    this.tvAuthor2 = tvAuthor2;
    this.tvAuthor3 = tvAuthor3;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvSingleRecommend = tvSingleRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated view itself rather than the parent, and
    // leaves it unattached. The parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.item_home_recommend, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommendBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a failed lookup it still holds the missing ID for the
    // message below.
    int id;
    // Labeled block used as an early exit: any missing view breaks to the throw after it, and only
    // a full set of views reaches the return.
    missingId: {
      // Lookups run in this order, so the first absent view is the one reported. If iv_cover_2 and
      // tv_name_3 are both missing, the error names iv_cover_2.
      id = R.id.constraint_item_1;
      ConstraintLayout constraintItem1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintItem1 == null) {
        break missingId;
      }

      id = R.id.constraint_item_2;
      ConstraintLayout constraintItem2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintItem2 == null) {
        break missingId;
      }

      id = R.id.constraint_item_3;
      ConstraintLayout constraintItem3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintItem3 == null) {
        break missingId;
      }

      id = R.id.iv_cover_1;
      RoundedCornerImageView ivCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover1 == null) {
        break missingId;
      }

      id = R.id.iv_cover_2;
      RoundedCornerImageView ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.iv_cover_3;
      RoundedCornerImageView ivCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover3 == null) {
        break missingId;
      }

      id = R.id.tv_author_1;
      MusicTextView tvAuthor1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor1 == null) {
        break missingId;
      }

      id = R.id.tv_author_2;
      MusicTextView tvAuthor2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor2 == null) {
        break missingId;
      }

      id = R.id.tv_author_3;
      MusicTextView tvAuthor3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor3 == null) {
        break missingId;
      }

      id = R.id.tv_name_1;
      MusicTextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name_2;
      MusicTextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name_3;
      MusicTextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_single_recommend;
      MusicTextView tvSingleRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleRecommend == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup has succeeded. It throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemHomeRecommendBinding((ConstraintLayout) rootView, constraintItem1,
          constraintItem2, constraintItem3, ivCover1, ivCover2, ivCover3, tvAuthor1, tvAuthor2,
          tvAuthor3, tvName1, tvName2, tvName3, tvSingleRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error carries the full resource name from getResourceName instead of a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
