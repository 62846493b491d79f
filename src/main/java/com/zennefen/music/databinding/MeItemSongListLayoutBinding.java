/*
 * One song menu row: cover, name, count and more.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#me_item_song_list_layout}.
 */
public final class MeItemSongListLayoutBinding implements ViewBinding {
  /**
   * Root of the row; bind casts the given view to ConstraintLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivCover and ivMore are plain ImageViews, so any ImageView subclass under those ids passes the
   * typed assignment in bind.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final MusicTextView tvName;

  /**
   * tvCount is a MusicTextView like tvName; a view of another class under tv_count fails the typed
   * assignment in bind.
   */
  @NonNull
  public final MusicTextView tvCount;

  @NonNull
  public final ImageView ivMore;

  /**
   * Private; bind calls it only after all four children were found, so every field is non-null.
   */
  private MeItemSongListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover, @NonNull MusicTextView tvName, @NonNull MusicTextView tvCount, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvCount = tvCount;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeItemSongListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeItemSongListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only lends layout params; with attachToParent true it is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.me_item_song_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeItemSongListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cover, name, count, more; each id is stored before its search, so a break leaves
    // the first missing one in id and skips the rest.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MusicTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      MusicTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // All four found; the root is cast and wrapped with them.
      return new MeItemSongListLayoutBinding((ConstraintLayout) rootView, ivCover, tvName, tvCount, ivMore);
    }
    // Example: a row layout lacking tv_count passes two checks, breaks with id set to
    // R.id.tv_count, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
