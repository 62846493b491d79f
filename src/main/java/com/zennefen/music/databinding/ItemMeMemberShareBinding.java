/*
 * Binds a small layout whose FrameLayout root holds one image view. bind casts the root, finds the
 * image by ID and throws if it is absent. With only one lookup, no labeled block is needed and the
 * error is raised inline.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#item_me_member_share}.
 */
public final class ItemMeMemberShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final ImageView imgMemberShare;

  private ItemMeMemberShareBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameRoot,
      @NonNull ImageView imgMemberShare) {
    this.rootView = rootView;
    this.frameRoot = frameRoot;
    this.imgMemberShare = imgMemberShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeMemberShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a standalone tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeMemberShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_me_member_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeMemberShareBinding bind(@NonNull View rootView) {
    // Fails with ClassCastException before the lookup if the root is not a FrameLayout.
    FrameLayout frameRoot = (FrameLayout) rootView;

    int id = R.id.img_member_share;
    ImageView imgMemberShare = ViewBindings.findChildViewById(rootView, id);
    if (imgMemberShare == null) {
      // Converts the numeric ID to its resource name so the exception message is readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemMeMemberShareBinding((FrameLayout) rootView, frameRoot, imgMemberShare);
  }
}
