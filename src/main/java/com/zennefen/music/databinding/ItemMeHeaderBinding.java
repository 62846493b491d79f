/*
 * The Me page header: avatar, name, VIP mark and VIP line.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#item_me_header}.
 */
public final class ItemMeHeaderBinding implements ViewBinding {
  /**
   * Root kept for getRoot; the cast in bind requires the layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * tvName and tvVipNotice are typed MusicTextView, so a view found under either id that is some
   * other TextView fails the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final MusicTextView tvName;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final MusicTextView tvVipNotice;

  /**
   * Private, reached only once bind has found all four children.
   */
  private ItemMeHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull MusicTextView tvName, @NonNull ImageView ivVip, @NonNull MusicTextView tvVipNotice) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.ivVip = ivVip;
    this.tvVipNotice = tvVipNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only lends layout params; attaching is a separate addView step
    // below.
    View root = inflater.inflate(R.layout.item_me_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the first missing
    // child; the order is avatar, name, VIP mark, then VIP line, and later checks are skipped.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MusicTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_notice;
      MusicTextView tvVipNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipNotice == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views.
      return new ItemMeHeaderBinding((LinearLayout) rootView, ivAvatar, tvName, ivVip, tvVipNotice);
    }
    // Example: a layout without tv_vip_notice passes three checks, breaks with id set to
    // R.id.tv_vip_notice, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
