/*
 * The Me page's own song menus: scan button, new-menu row and the menus.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#item_me_custom_menu}.
 */
public final class ItemMeCustomMenuBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the given view to LinearLayout, so
   * a layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScan;

  /**
   * Not a raw view but the binding of the included new-menu row, built by
   * MeItemAddNewSongLayoutBinding.bind on the view found under add_new_song.
   */
  @NonNull
  public final MeItemAddNewSongLayoutBinding addNewSong;

  @NonNull
  public final RecyclerView recycle;

  /**
   * Private: instances come only from bind, and only after every child was found, so each field is
   * non-null.
   */
  private ItemMeCustomMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScan, @NonNull MeItemAddNewSongLayoutBinding addNewSong, @NonNull RecyclerView recycle) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.addNewSong = addNewSong;
    this.recycle = recycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeCustomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeCustomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view; the add happens below, and passing true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.item_me_custom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeCustomMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.add_new_song;
      View addNewSong = ViewBindings.findChildViewById(rootView, id);
      if (addNewSong == null) {
        break missingId;
      }
      // The nested bind runs before recycle is looked up, so a row lacking rel_add throws from
      // inside it, naming rel_add rather than an id of this layout.
      MeItemAddNewSongLayoutBinding binding_addNewSong = MeItemAddNewSongLayoutBinding.bind(addNewSong);

      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      return new ItemMeCustomMenuBinding((LinearLayout) rootView, ivScan, binding_addNewSong, recycle);
    }
    // id still holds the first child not found, e.g. R.id.recycle when only the list is absent,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
