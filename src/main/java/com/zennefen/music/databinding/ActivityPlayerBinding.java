/*
 * The player screen: blurred background, the player fragment's container and the lyrics.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#activity_player}.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the view it is given to
   * FrameLayout, so a tree with any other root type ends in a ClassCastException rather than a
   * binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final MusicTextView tvContent;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after all four
   * child lookups returned non-null views; that is why every public field can be relied on as
   * non-null.
   */
  private ActivityPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBg, @NonNull FrameLayout frameContent, @NonNull ScrollView scroll, @NonNull MusicTextView tvContent) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.frameContent = frameContent;
    this.scroll = scroll;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes are dropped and the caller must attach or size the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching LayoutParams; attaching is
    // done by hand on the next line, so attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the view that was not
    // found; the return at the end of this block is the only path that skips the throw.
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MusicTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ActivityPlayerBinding((FrameLayout) rootView, imgBg, frameContent, scroll, tvContent);
    }
    // getResourceName gives the full package:type/name form, e.g. com.zennefen.music:id/scroll
    // when scroll was the first lookup to fail; tv_content is then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
