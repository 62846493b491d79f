/*
 * Binds the activity_read_new layout, whose root is a FrameLayout, to its page view and task read
 * progress view. inflate builds the tree and always passes it to bind, which finds both children
 * by id. If either child is absent, bind throws a NullPointerException naming it, so a partly
 * filled binding is never returned.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.a_novel.read.page.PageView;
import com.example.sadas.ui.task.view.TaskReadProgressView;

public final class ActivityReadNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageView pageView;

  @NonNull
  public final TaskReadProgressView trpvTaskRead;

  private ActivityReadNewBinding(@NonNull FrameLayout rootView, @NonNull PageView pageView,
      @NonNull TaskReadProgressView trpvTaskRead) {
    this.rootView = rootView;
    this.pageView = pageView;
    this.trpvTaskRead = trpvTaskRead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while attach is false still yields layout params fitted to that parent,
    // and adding is left to addView below. A true attachToParent with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.activity_read_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // page_view is looked up before trpvTaskRead, so when both are missing the message names
    // page_view.
    missingId: {
      id = R.id.page_view;
      PageView pageView = ViewBindings.findChildViewById(rootView, id);
      if (pageView == null) {
        break missingId;
      }

      id = R.id.trpvTaskRead;
      TaskReadProgressView trpvTaskRead = ViewBindings.findChildViewById(rootView, id);
      if (trpvTaskRead == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, while the two children are found
      // only beneath it.
      return new ActivityReadNewBinding((FrameLayout) rootView, pageView, trpvTaskRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
