/*
 * Views of the bookshelf page: background, title bar with the shelf tabs and the history
 * entry, and the pager of the shelves.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.sadas.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * The root here is a ConstraintLayout, unlike the LinearLayout roots of the dialog bindings. The
 * five children are resolved once in bind and kept in final fields.
 */
public final class FragmentNovelBookAndSoundBookHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  /**
   * Also a ConstraintLayout, looked up by id like the other children; the root's own type is set
   * separately by the cast in bind.
   */
  @NonNull
  public final ConstraintLayout titleDiscoverContainer;

  /**
   * SmartTabLayout comes from the smarttablayout library, so the layout must declare that class
   * under R.id.stlDiscoverTab for the unchecked assignment in bind to succeed.
   */
  @NonNull
  public final SmartTabLayout stlDiscoverTab;

  @NonNull
  public final TextView tvCollectHistory;

  @NonNull
  public final ViewPager vpCollectContent;

  private FragmentNovelBookAndSoundBookHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg, @NonNull ConstraintLayout titleDiscoverContainer, @NonNull SmartTabLayout stlDiscoverTab, @NonNull TextView tvCollectHistory, @NonNull ViewPager vpCollectContent) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.titleDiscoverContainer = titleDiscoverContainer;
    this.stlDiscoverTab = stlDiscoverTab;
    this.tvCollectHistory = tvCollectHistory;
    this.vpCollectContent = vpCollectContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNovelBookAndSoundBookHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attaching off, so the parent only shapes the root's layout params. addView runs
   * below when attachToParent is true, and a null parent in that case throws.
   */
  @NonNull
  public static FragmentNovelBookAndSoundBookHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_novel_book_and_sound_book_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNovelBookAndSoundBookHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go imgBg, titleDiscoverContainer, stlDiscoverTab, tvCollectHistory,
    // vpCollectContent, and id is set before each one. findChildViewById searches the whole
    // subtree under the root, so a view nested inside titleDiscoverContainer is still found.
    missingId: {
      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.titleDiscoverContainer;
      ConstraintLayout titleDiscoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleDiscoverContainer == null) {
        break missingId;
      }

      id = R.id.stlDiscoverTab;
      SmartTabLayout stlDiscoverTab = ViewBindings.findChildViewById(rootView, id);
      if (stlDiscoverTab == null) {
        break missingId;
      }

      id = R.id.tvCollectHistory;
      TextView tvCollectHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectHistory == null) {
        break missingId;
      }

      id = R.id.vpCollectContent;
      ViewPager vpCollectContent = ViewBindings.findChildViewById(rootView, id);
      if (vpCollectContent == null) {
        break missingId;
      }

      // Every child was found by this point; the cast throws ClassCastException if the inflated
      // root is not a ConstraintLayout.
      return new FragmentNovelBookAndSoundBookHistoryBinding((ConstraintLayout) rootView, imgBg, titleDiscoverContainer, stlDiscoverTab, tvCollectHistory, vpCollectContent);
    }
    // The id left by the failed step is turned into its resource name, for example
    // com.example.sadas:id/vpCollectContent, and reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
