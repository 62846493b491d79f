/*
 * Gives typed references to the six required children of search_hot_item_layout under a
 * RelativeLayout root, including a PlayStateView from the app's own view package. inflate creates
 * the tree and passes its root to bind. bind looks up each id in order and either builds the
 * binding or throws, naming the first missing child. The binding keeps only these final
 * references, set once in the private constructor.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.zennefen.music.view.PlayStateView;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.lanbetix.common.zennefen.view.RoundedCornerImageView;

public final class SearchHotItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameHeader;

  @NonNull
  public final RoundedCornerImageView imgHead;

  @NonNull
  public final MusicTextView mtAuthor;

  @NonNull
  public final MusicTextView mtName;

  @NonNull
  public final MusicTextView mtNum;

  /**
   * The lookup result is assigned to this type, so a view of another class at play_state throws
   * ClassCastException in bind.
   */
  @NonNull
  public final PlayStateView playState;

  private SearchHotItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameHeader, @NonNull RoundedCornerImageView imgHead,
      @NonNull MusicTextView mtAuthor, @NonNull MusicTextView mtName, @NonNull MusicTextView mtNum,
      @NonNull PlayStateView playState) {
    this.rootView = rootView;
    this.frameHeader = frameHeader;
    this.imgHead = imgHead;
    this.mtAuthor = mtAuthor;
    this.mtName = mtName;
    this.mtNum = mtNum;
    this.playState = playState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHotItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHotItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below so that bind always receives the inflated root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_hot_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHotItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    // Checked in the order frame_header, img_head, mt_author, mt_name, mt_num, play_state. With
    // mt_num and play_state both missing, the error names mt_num.
    missingId: {
      id = R.id.frame_header;
      FrameLayout frameHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameHeader == null) {
        break missingId;
      }

      id = R.id.img_head;
      RoundedCornerImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.mt_author;
      MusicTextView mtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (mtAuthor == null) {
        break missingId;
      }

      id = R.id.mt_name;
      MusicTextView mtName = ViewBindings.findChildViewById(rootView, id);
      if (mtName == null) {
        break missingId;
      }

      id = R.id.mt_num;
      MusicTextView mtNum = ViewBindings.findChildViewById(rootView, id);
      if (mtNum == null) {
        break missingId;
      }

      id = R.id.play_state;
      PlayStateView playState = ViewBindings.findChildViewById(rootView, id);
      if (playState == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new SearchHotItemLayoutBinding((RelativeLayout) rootView, frameHeader, imgHead,
          mtAuthor, mtName, mtNum, playState);
    }
    // getResourceName maps the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
