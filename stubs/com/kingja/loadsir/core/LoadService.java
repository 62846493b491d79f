/*
 * Stand-in for LoadSir (not served by the package registry). Registering puts a FrameLayout in
 * the target's place in its parent with the target inside; showCallback shows a page's view there
 * (created on first use) and hides the target, showSuccess shows the target again.
 */
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService<T> {
  private final FrameLayout loadLayout;
  private final View target;
  private final List<Callback> callbacks;
  private final Callback.OnReloadListener onReloadListener;
  private final Map<Class<? extends Callback>, View> pages = new HashMap<>();
  private Class<? extends Callback> current;

  LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
    this.target = target;
    this.callbacks = callbacks;
    this.onReloadListener = onReloadListener;
    loadLayout = new FrameLayout(target.getContext());
    ViewGroup.LayoutParams params = target.getLayoutParams();
    ViewGroup parent = (ViewGroup) target.getParent();
    if (parent != null) {
      int index = parent.indexOfChild(target);
      parent.removeViewAt(index);
      if (params != null) {
        parent.addView(loadLayout, index, params);
      } else {
        parent.addView(loadLayout, index);
      }
    } else if (params != null) {
      loadLayout.setLayoutParams(params);
    }
    loadLayout.addView(target, new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
  }

  public FrameLayout getLoadLayout() {
    return loadLayout;
  }

  /** The page shown now, or null while the target is shown. */
  public Class<? extends Callback> getCurrentCallback() {
    return current;
  }

  public void showSuccess() {
    for (View page : pages.values()) {
      page.setVisibility(View.GONE);
    }
    target.setVisibility(View.VISIBLE);
    // The current page is cleared to null here, whereas LoadSir's showSuccess shows its
    // SuccessCallback and then reports SuccessCallback.class as the current page.
    current = null;
  }

  /**
   * This stub switches the views on whichever thread calls it, whereas LoadSir posts the switch to
   * the main thread when it is called from another thread.
   */
  public void showCallback(Class<? extends Callback> callback) {
    View shown = page(callback);
    for (View page : pages.values()) {
      page.setVisibility(page == shown ? View.VISIBLE : View.GONE);
    }
    target.setVisibility(View.GONE);
    current = callback;
  }

  public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
    transport.order(loadLayout.getContext(), page(callback));
    return this;
  }

  private View page(Class<? extends Callback> type) {
    View view = pages.get(type);
    if (view == null) {
      Callback callback = null;
      for (Callback candidate : callbacks) {
        if (candidate.getClass() == type) {
          callback = candidate;
        }
      }
      if (callback == null) {
        throw new IllegalArgumentException(type.getSimpleName() + " was not added to LoadSir");
      }
      view = callback.createView(loadLayout, onReloadListener);
      view.setVisibility(View.GONE);
      loadLayout.addView(view);
      pages.put(type, view);
    }
    return view;
  }
}
