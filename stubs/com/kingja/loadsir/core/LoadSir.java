/*
 * Stand-in for LoadSir (not served by the package registry): the set of pages a screen can show
 * instead of its content, and register, which wraps a content view so those pages can replace it.
 */
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
  private final List<Callback> callbacks;

  private LoadSir(List<Callback> callbacks) {
    this.callbacks = callbacks;
  }

  /** target is the content View to wrap. */
  public LoadService<Object> register(Object target, Callback.OnReloadListener onReloadListener) {
    if (!(target instanceof View)) {
      throw new IllegalArgumentException("LoadSir stand-in registers a View only");
    }
    return new LoadService<>((View) target, callbacks, onReloadListener);
  }

  public static class Builder {
    private final List<Callback> callbacks = new ArrayList<>();

    public Builder addCallback(Callback callback) {
      callbacks.add(callback);
      return this;
    }

    public LoadSir build() {
      return new LoadSir(new ArrayList<>(callbacks));
    }
  }
}
