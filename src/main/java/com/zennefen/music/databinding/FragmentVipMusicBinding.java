/*
 * The VIP tab: VIP state and the button that buys VIP.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#fragment_vip_music}.
 */
public final class FragmentVipMusicBinding implements ViewBinding {
  /**
   * Top view of fragment_vip_music. bind casts the given view to LinearLayout, so any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MusicTextView tvVipNotice;

  @NonNull
  public final MusicTextView tvOpen;

  /**
   * Private, so both text views are set only by bind once each lookup has come back non-null.
   */
  private FragmentVipMusicBinding(@NonNull LinearLayout rootView, @NonNull MusicTextView tvVipNotice, @NonNull MusicTextView tvOpen) {
    this.rootView = rootView;
    this.tvVipNotice = tvVipNotice;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for root. Attaching happens in the next step, so
    // the root view, not the parent, still reaches bind.
    View root = inflater.inflate(R.layout.fragment_vip_music, parent, false);
    // With attachToParent true and parent null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipMusicBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error code
    // after it.
    missingId: {
      // tv_vip_notice is checked first. If both views were missing, only tv_vip_notice would
      // appear in the message.
      id = R.id.tv_vip_notice;
      MusicTextView tvVipNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipNotice == null) {
        break missingId;
      }

      id = R.id.tv_open;
      MusicTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root cast is the last check that can fail.
      return new FragmentVipMusicBinding((LinearLayout) rootView, tvVipNotice, tvOpen);
    }
    // getResourceName gives the package:type/entry form of the id. An id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
