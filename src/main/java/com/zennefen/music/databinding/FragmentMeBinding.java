/*
 * The Me page: top bar (language, customer service, settings, share) above its rows.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#fragment_me}.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to ConstraintLayout, so any other root class throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MusicTextView mtSwitchlang;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivSetUp;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RecyclerView recycleMe;

  /**
   * Private; bind calls it only after all five lookups returned views, which keeps each public
   * field non-null.
   */
  private FragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull MusicTextView mtSwitchlang, @NonNull ImageView ivConnect, @NonNull ImageView ivSetUp, @NonNull ImageView ivShare, @NonNull RecyclerView recycleMe) {
    this.rootView = rootView;
    this.mtSwitchlang = mtSwitchlang;
    this.ivConnect = ivConnect;
    this.ivSetUp = ivSetUp;
    this.ivShare = ivShare;
    this.recycleMe = recycleMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root carries no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so LayoutParams can be built; attaching is done by
    // hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first lookup that returns null, with id naming that view; reaching
    // the return at its end is the only way to skip the throw.
    missingId: {
      // Lookups run mt_switchlang, iv_connect, iv_set_up, iv_share, recycle_me; with iv_set_up and
      // iv_share both absent the message names only iv_set_up.
      id = R.id.mt_switchlang;
      MusicTextView mtSwitchlang = ViewBindings.findChildViewById(rootView, id);
      if (mtSwitchlang == null) {
        break missingId;
      }

      id = R.id.iv_connect;
      ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.iv_set_up;
      ImageView ivSetUp = ViewBindings.findChildViewById(rootView, id);
      if (ivSetUp == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.recycle_me;
      RecyclerView recycleMe = ViewBindings.findChildViewById(rootView, id);
      if (recycleMe == null) {
        break missingId;
      }

      // All five children exist here; the root is cast only at this point.
      return new FragmentMeBinding((ConstraintLayout) rootView, mtSwitchlang, ivConnect, ivSetUp, ivShare, recycleMe);
    }
    // getResourceName turns the int into its full name, e.g. com.zennefen.music:id/recycle_me when
    // the list was the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
