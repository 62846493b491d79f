/*
 * Binds the guide_sada_layout layout to five required child views: two ImageView, one LinearLayout
 * and two MusicTextView. inflate builds the tree and hands its root to bind. bind looks up
 * img_line, line_sada_content, lo_sada, tvMusicGuideText and tv_sada in that order, throws naming
 * the first absent id, and otherwise constructs the binding with the root cast to
 * ConstraintLayout.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.lanbetix.common.zennefen.view.MusicTextView;

/**
 * View binding for the {@code guide_sada_layout} layout.
 */
@SuppressWarnings("ALL")
public final class GuideSadaLayoutBinding implements ViewBinding {

  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guide line image.
   */
  @NonNull
  public final ImageView imgLine;

  /**
   * Container for the guide.
   */
  @NonNull
  public final LinearLayout lineSadaContent;

  /**
   * Sada image.
   */
  @NonNull
  public final ImageView loSada;

  /**
   * Guide text.
   */
  @NonNull
  public final MusicTextView tvMusicGuideText;

  /**
   * Sada text.
   */
  @NonNull
  public final MusicTextView tvSada;

  /**
   * Only bind calls this, after every view has been found. imgLine and loSada are both ImageView,
   * so their positions must match the call in bind or the two would silently trade places.
   */
  private GuideSadaLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLine,
      @NonNull LinearLayout lineSadaContent, @NonNull ImageView loSada,
      @NonNull MusicTextView tvMusicGuideText, @NonNull MusicTextView tvSada) {
    this.rootView = rootView;
    this.imgLine = imgLine;
    this.lineSadaContent = lineSadaContent;
    this.loSada = loSada;
    this.tvMusicGuideText = tvMusicGuideText;
    this.tvSada = tvSada;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSadaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done with addView after inflation so that bind receives the new root. Passing
   * true with a null parent throws at addView.
   */
  @NonNull
  public static GuideSadaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_sada_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSadaLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.line_sada_content;
      LinearLayout lineSadaContent = ViewBindings.findChildViewById(rootView, id);
      if (lineSadaContent == null) {
        break missingId;
      }

      id = R.id.lo_sada;
      ImageView loSada = ViewBindings.findChildViewById(rootView, id);
      if (loSada == null) {
        break missingId;
      }

      // This id is written in camel case while its neighbours use underscores. The lookup uses it
      // as it stands, so renaming it in the layout alone would make bind throw for it.
      id = R.id.tvMusicGuideText;
      MusicTextView tvMusicGuideText = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicGuideText == null) {
        break missingId;
      }

      id = R.id.tv_sada;
      MusicTextView tvSada = ViewBindings.findChildViewById(rootView, id);
      if (tvSada == null) {
        break missingId;
      }

      // The root cast is checked only here, after all five lookups pass.
      return new GuideSadaLayoutBinding((ConstraintLayout) rootView, imgLine, lineSadaContent,
          loSada, tvMusicGuideText, tvSada);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
