/*
 * Binds a section layout of a ConstraintLayout root, a LinearLayout container, a RecyclerView and
 * a heading text view. bind resolves the three children by ID in order and passes them, with the
 * cast root, to the private constructor. Any missing child aborts binding with an exception that
 * names it.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.lanbetix.common.zennefen.view.MusicTextView;

/**
 * View bindings for {@link R.layout#item_made_for_you}.
 */
public final class ItemMadeForYouBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMade;

  /**
   * Nothing in this binding configures the list; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvMade;

  @NonNull
  public final MusicTextView tvMade;

  private ItemMadeForYouBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llMade,
      @NonNull RecyclerView rvMade, @NonNull MusicTextView tvMade) {
    this.rootView = rootView;
    this.llMade = llMade;
    this.rvMade = rvMade;
    this.tvMade = tvMade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMadeForYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMadeForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the new view, not the parent. Attachment, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.item_made_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMadeForYouBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its ID, so a failed lookup leaves the exact missing ID for the
      // message after the block.
      id = R.id.ll_made;
      LinearLayout llMade = ViewBindings.findChildViewById(rootView, id);
      if (llMade == null) {
        break missingId;
      }

      id = R.id.rv_made;
      RecyclerView rvMade = ViewBindings.findChildViewById(rootView, id);
      if (rvMade == null) {
        break missingId;
      }

      id = R.id.tv_made;
      MusicTextView tvMade = ViewBindings.findChildViewById(rootView, id);
      if (tvMade == null) {
        break missingId;
      }

      // The root cast happens last, after all three children have been found.
      return new ItemMadeForYouBinding((ConstraintLayout) rootView, llMade, rvMade, tvMade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
