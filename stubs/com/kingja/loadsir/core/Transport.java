/*
 * Stand-in for LoadSir (not served by the package registry): lets the caller set up a page's view
 * (listeners, texts) once LoadService has created it.
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
  void order(Context context, View view);
}
