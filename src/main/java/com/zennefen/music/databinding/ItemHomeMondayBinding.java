/*
 * Binds the item_home_monday layout, whose LinearLayout root holds ten required child views, from
 * a ViewPager2 to several MusicTextView and image views. bind looks them up in a fixed order,
 * throws naming the first missing id, and otherwise passes them to the private constructor.
 * inflate only builds the tree and forwards its root to bind. Fields are final and set once.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zennefen.music.R;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.lanbetix.common.zennefen.view.RoundCornerBorderImageView;

/**
 * View binding for the {@code item_home_monday} layout.
 */
@SuppressWarnings("ALL")
public final class ItemHomeMondayBinding implements ViewBinding {

  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container of the row item.
   */
  @NonNull
  public final LinearLayout consRoot;

  /**
   * Bound from R.id.flBanner; never null after bind returns.
   */
  @NonNull
  public final FrameLayout flBanner;

  /**
   * Bound from R.id.iv_cover and typed as RoundCornerBorderImageView, so the layout must declare
   * that view type under this id.
   */
  @NonNull
  public final RoundCornerBorderImageView ivCover;

  /**
   * Bound from R.id.iv_like and required like the other views.
   */
  @NonNull
  public final ImageView ivLike;

  /**
   * Monday content container.
   */
  @NonNull
  public final LinearLayout llMonday;

  /**
   * Bound from R.id.mt_author, the same id name fragment_player uses for a MarqueeTextView; here
   * it must be a MusicTextView. Each binding searches only its own tree, so the two never mix.
   */
  @NonNull
  public final MusicTextView mtAuthor;

  /**
   * Bound from R.id.mt_name. As with mtAuthor, fragment_player reuses this id for a
   * MarqueeTextView, while this layout must supply a MusicTextView.
   */
  @NonNull
  public final MusicTextView mtName;

  /**
   * Bound from R.id.tv_monday as a MusicTextView.
   */
  @NonNull
  public final MusicTextView tvMonday;

  /**
   * Bound from R.id.tvTitle and typed as ImageView, so only image methods are available on it. The
   * layout must declare an ImageView or a subclass under this id.
   */
  @NonNull
  public final ImageView tvTitle;

  /**
   * View pager of the banner.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind is the only caller. ivLike and tvTitle are both ImageView, and mtAuthor, mtName
   * and tvMonday are all MusicTextView, so the argument order here and in bind must stay aligned.
   */
  private ItemHomeMondayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout consRoot,
      @NonNull FrameLayout flBanner, @NonNull RoundCornerBorderImageView ivCover,
      @NonNull ImageView ivLike, @NonNull LinearLayout llMonday, @NonNull MusicTextView mtAuthor,
      @NonNull MusicTextView mtName, @NonNull MusicTextView tvMonday, @NonNull ImageView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.consRoot = consRoot;
    this.flBanner = flBanner;
    this.ivCover = ivCover;
    this.ivLike = ivLike;
    this.llMonday = llMonday;
    this.mtAuthor = mtAuthor;
    this.mtName = mtName;
    this.tvMonday = tvMonday;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMondayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMondayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_monday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMondayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cons_root;
      LinearLayout consRoot = ViewBindings.findChildViewById(rootView, id);
      if (consRoot == null) {
        break missingId;
      }

      id = R.id.flBanner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundCornerBorderImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_monday;
      LinearLayout llMonday = ViewBindings.findChildViewById(rootView, id);
      if (llMonday == null) {
        break missingId;
      }

      id = R.id.mt_author;
      MusicTextView mtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (mtAuthor == null) {
        break missingId;
      }

      id = R.id.mt_name;
      MusicTextView mtName = ViewBindings.findChildViewById(rootView, id);
      if (mtName == null) {
        break missingId;
      }

      id = R.id.tv_monday;
      MusicTextView tvMonday = ViewBindings.findChildViewById(rootView, id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ItemHomeMondayBinding((LinearLayout) rootView, consRoot, flBanner, ivCover, ivLike,
          llMonday, mtAuthor, mtName, tvMonday, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
