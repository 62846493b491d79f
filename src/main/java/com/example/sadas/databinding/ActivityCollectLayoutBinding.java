/*
 * Views of the collection screen: the back button, the two shelf tabs (or a spacer in
 * their place) and the pager of the shelves.
 */
package com.example.sadas.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

/**
 * Instances come from bind alone, since the constructor is private, and they hold all six children
 * non-null.
 */
public final class ActivityCollectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout flTab;

  @NonNull
  public final SadaTextView tvNovelTab;

  @NonNull
  public final SadaTextView tvSoundBookTab;

  /**
   * Typed as a plain View, so any view class with the vSpace id binds here.
   */
  @NonNull
  public final View vSpace;

  /**
   * A ViewPager from the classic androidx.viewpager library, not ViewPager2.
   */
  @NonNull
  public final ViewPager vP;

  /**
   * The field order here matches the lookup order in bind.
   */
  private ActivityCollectLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull FrameLayout flTab, @NonNull SadaTextView tvNovelTab, @NonNull SadaTextView tvSoundBookTab, @NonNull View vSpace, @NonNull ViewPager vP) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.flTab = flTab;
    this.tvNovelTab = tvNovelTab;
    this.tvSoundBookTab = tvSoundBookTab;
    this.vSpace = vSpace;
    this.vP = vP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's own root is returned; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_collect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run ivBack, flTab, tvNovelTab, tvSoundBookTab, vSpace, then vP; a break leaves id on
    // the first missing one, so a layout lacking both tabs reports tvNovelTab.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.flTab;
      FrameLayout flTab = ViewBindings.findChildViewById(rootView, id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.tvNovelTab;
      SadaTextView tvNovelTab = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelTab == null) {
        break missingId;
      }

      id = R.id.tvSoundBookTab;
      SadaTextView tvSoundBookTab = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundBookTab == null) {
        break missingId;
      }

      id = R.id.vSpace;
      // findChildViewById searches the views below rootView, not rootView itself, so vSpace may
      // sit at any depth inside it.
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.vP;
      ViewPager vP = ViewBindings.findChildViewById(rootView, id);
      if (vP == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires rootView to be a
      // LinearLayout.
      return new ActivityCollectLayoutBinding((LinearLayout) rootView, ivBack, flTab, tvNovelTab, tvSoundBookTab, vSpace, vP);
    }
    // Resolves the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
