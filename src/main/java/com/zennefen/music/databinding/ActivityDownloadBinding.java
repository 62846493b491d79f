/*
 * Binds the activity_download layout to its 4 looked-up children under a ConstraintLayout root.
 * inflate creates the tree and calls bind; bind on an existing tree gives the same binding.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

public final class ActivityDownloadBinding implements ViewBinding {
  /**
   * Kept only here and returned by getRoot; no public field points at the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final MusicTextView mtNoData;

  @NonNull
  public final MusicTextView mtTitle;

  @NonNull
  public final RecyclerView recycle;

  private ActivityDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack, @NonNull MusicTextView mtNoData, @NonNull MusicTextView mtTitle, @NonNull RecyclerView recycle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.mtNoData = mtNoData;
    this.mtTitle = mtTitle;
    this.recycle = recycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the view joins a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching goes through addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      // No cast of the root comes first here, so a missing child is reported even when the root
      // has the wrong type.
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // If img_back is found but mt_no_data and recycle are both absent, the block stops here and
      // only mt_no_data is named.
      id = R.id.mt_no_data;
      MusicTextView mtNoData = ViewBindings.findChildViewById(rootView, id);
      if (mtNoData == null) {
        break missingId;
      }

      id = R.id.mt_title;
      MusicTextView mtTitle = ViewBindings.findChildViewById(rootView, id);
      if (mtTitle == null) {
        break missingId;
      }

      // The generic lookup is cast to RecyclerView on this assignment, so a view with this id but
      // another class throws ClassCastException.
      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityDownloadBinding((ConstraintLayout) rootView, imgBack, mtNoData, mtTitle, recycle);
    }
    // getResourceName turns the id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
