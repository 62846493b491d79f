/*
 * Stand-in for LoadSir (com.kingja.loadsir), which the package registry doesn't serve: a page
 * (error, empty, ...) that a LoadService can show in place of its target view. Only the members
 * the app calls.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {
  /** Called when a page's view is tapped and the page doesn't handle the tap itself. */
  public interface OnReloadListener {
    void onReload(View v);
  }

  /** The page's layout. */
  protected abstract int onCreateView();

  /** Return true when the page handles the tap itself (no reload then). */
  protected boolean onReloadEvent(Context context, View view) {
    return false;
  }

  /** Inflates the page into parent (not attached); a tap on it reloads unless onReloadEvent takes it. */
  public View createView(ViewGroup parent, final OnReloadListener listener) {
    final View view = LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
    view.setOnClickListener(v -> {
      if (!onReloadEvent(v.getContext(), v) && listener != null) {
        listener.onReload(v);
      }
    });
    return view;
  }
}
