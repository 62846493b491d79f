/*
 * Binds the activity_main layout: the container of the tab pages and the tab bar's two tabs.
 * bind throws a NullPointerException naming the first view that is missing.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;

/**
 * Holds flMainContainer, tvTabBookShelf and tvTabMine; bind is the one factory, as the constructor
 * is private.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMainContainer;

  @NonNull
  public final TextView tvTabBookShelf;

  @NonNull
  public final TextView tvTabMine;

  /**
   * Takes views that bind has already checked, so every field is non-null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMainContainer, @NonNull TextView tvTabBookShelf,
      @NonNull TextView tvTabMine) {
    this.rootView = rootView;
    this.flMainContainer = flMainContainer;
    this.tvTabBookShelf = tvTabBookShelf;
    this.tvTabMine = tvTabMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent; the caller places it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; attachToParent is handled just
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first miss: if both tabs are absent, the
    // message names tvTabBookShelf and tvTabMine is never sought.
    missingId: {
      id = R.id.flMainContainer;
      FrameLayout flMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMainContainer == null) {
        break missingId;
      }

      id = R.id.tvTabBookShelf;
      TextView tvTabBookShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBookShelf == null) {
        break missingId;
      }

      id = R.id.tvTabMine;
      TextView tvTabMine = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMine == null) {
        break missingId;
      }

      // Reached only with all three views found; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, flMainContainer, tvTabBookShelf,
          tvTabMine);
    }
    // id holds the failed lookup, which becomes a name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
