/*
 * Gives typed access to the views of activity_top_list_layout, including a nested binding for the
 * included title block. inflate builds the tree and passes it to bind. bind casts the root and
 * looks up each child in field order. For the include, it delegates to
 * PlayListTopTitleLayoutBinding.bind and keeps the resulting object. A missing child makes bind
 * throw, so every returned instance has all fields set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.lanbetix.common.zennefen.view.MusicTextView;

public final class ActivityTopListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final ConstraintLayout consTitle;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgTopBg;

  /**
   * This holds a nested binding object, not a view; the included layout's views are reached
   * through it.
   */
  @NonNull
  public final PlayListTopTitleLayoutBinding include;

  @NonNull
  public final LinearLayout lineContent;

  @NonNull
  public final LinearLayout lineTitle;

  @NonNull
  public final MusicTextView mtHot;

  @NonNull
  public final MusicTextView mtNew;

  /**
   * Typed only as View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View view;

  private ActivityTopListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consRoot, @NonNull ConstraintLayout consTitle,
      @NonNull FrameLayout frameContent, @NonNull ImageView imgBack, @NonNull ImageView imgTopBg,
      @NonNull PlayListTopTitleLayoutBinding include, @NonNull LinearLayout lineContent,
      @NonNull LinearLayout lineTitle, @NonNull MusicTextView mtHot, @NonNull MusicTextView mtNew,
      @NonNull View view) {
    this.rootView = rootView;
    this.consRoot = consRoot;
    this.consTitle = consTitle;
    this.frameContent = frameContent;
    this.imgBack = imgBack;
    this.imgTopBg = imgTopBg;
    this.include = include;
    this.lineContent = lineContent;
    this.lineTitle = lineTitle;
    this.mtHot = mtHot;
    this.mtNew = mtNew;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand afterwards. With attachToParent true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_top_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      // consRoot is the root itself, taken by cast before any lookup. A root of another type
      // therefore throws ClassCastException before any id is checked, and consRoot and rootView
      // are the same object.
      ConstraintLayout consRoot = (ConstraintLayout) rootView;

      id = R.id.cons_title;
      ConstraintLayout consTitle = ViewBindings.findChildViewById(rootView, id);
      if (consTitle == null) {
        break missingId;
      }

      id = R.id.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_top_bg;
      ImageView imgTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTopBg == null) {
        break missingId;
      }

      id = R.id.include;
      // Found as a plain View so it can be handed to the nested bind. Only its absence is reported
      // through the missing-view path here.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Any exception thrown inside this nested bind passes straight out of this method and is not
      // reported through the message below.
      PlayListTopTitleLayoutBinding binding_include = PlayListTopTitleLayoutBinding.bind(include);

      id = R.id.line_content;
      LinearLayout lineContent = ViewBindings.findChildViewById(rootView, id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.line_title;
      LinearLayout lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.mt_hot;
      MusicTextView mtHot = ViewBindings.findChildViewById(rootView, id);
      if (mtHot == null) {
        break missingId;
      }

      id = R.id.mt_new;
      MusicTextView mtNew = ViewBindings.findChildViewById(rootView, id);
      if (mtNew == null) {
        break missingId;
      }

      // This is the last check. Reaching the return means all ten lookups, the include among them,
      // succeeded.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView and consRoot are passed as the same object, and the nested binding takes the slot
      // of the include field.
      return new ActivityTopListLayoutBinding((ConstraintLayout) rootView, consRoot, consTitle,
          frameContent, imgBack, imgTopBg, binding_include, lineContent, lineTitle, mtHot, mtNew,
          view);
    }
    // id always names the first view found missing, and getResourceName expands it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
