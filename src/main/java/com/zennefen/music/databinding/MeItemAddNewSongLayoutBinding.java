/*
 * The row that creates a new song menu.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennefen.music.R;

/**
 * View bindings for {@link R.layout#me_item_add_new_song_layout}.
 */
public final class MeItemAddNewSongLayoutBinding implements ViewBinding {
  /**
   * Root of the row; ItemMeCustomMenuBinding.bind passes its add_new_song view here, so that
   * included view must be a RelativeLayout for the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout found among the root's children, so it is a different view from rootView.
   */
  @NonNull
  public final RelativeLayout relAdd;

  /**
   * Private; only bind builds one, after rel_add was found.
   */
  private MeItemAddNewSongLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout relAdd) {
    this.rootView = rootView;
    this.relAdd = relAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeItemAddNewSongLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeItemAddNewSongLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; the add, when asked, is a separate step that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.me_item_add_new_song_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeItemAddNewSongLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When reached from ItemMeCustomMenuBinding.bind, a missing rel_add throws here and the
      // message names rel_add, not add_new_song.
      id = R.id.rel_add;
      RelativeLayout relAdd = ViewBindings.findChildViewById(rootView, id);
      if (relAdd == null) {
        break missingId;
      }

      // The root cast and the single child are all a row needs.
      return new MeItemAddNewSongLayoutBinding((RelativeLayout) rootView, relAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
