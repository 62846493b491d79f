/*
 * Holds typed references to the views of the fragment_player layout so callers can reach them
 * without repeated lookups. Control enters through inflate, which builds the view tree and may add
 * it to a parent, or through bind, which takes a tree that is already inflated; both paths end in
 * bind. bind looks up each of the 32 required child views by id, stops at the first missing one
 * and throws with that id's resource name, and otherwise passes them all to the private
 * constructor. Every field is final and set once.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.media.core.view.widget.MediaPlayerView;
import com.zennefen.music.R;
import com.zennefen.music.view.CustomSeekBar;
import com.lanbetix.common.zennefen.view.MarqueeTextView;
import com.zennefen.music.view.PlayerCircleProgressView;
import com.lanbetix.common.zennefen.view.CircularImageView;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.lanbetix.common.zennefen.view.RoundedCornerImageView;

/**
 * View binding for the {@code fragment_player} layout.
 */
@SuppressWarnings("ALL")
public final class FragmentPlayerBinding implements ViewBinding {

  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container of player UI.
   */
  @NonNull
  public final ConstraintLayout consPlayer;

  /**
   * Container for the cover.
   */
  @NonNull
  public final ConstraintLayout cslMp3Cover;

  /**
   * Back button.
   */
  @NonNull
  public final ImageView imgBack;

  /**
   * Charge entry image.
   */
  @NonNull
  public final ImageView imgCharge;

  /**
   * Collect button.
   */
  @NonNull
  public final ImageView imgCollect;

  /**
   * Playlist button.
   */
  @NonNull
  public final ImageView imgList;

  /**
   * Lyrics toggle image.
   */
  @NonNull
  public final ImageView imgLyricsUnselect;

  /**
   * More button.
   */
  @NonNull
  public final ImageView imgMore;

  /**
   * Large cover image.
   */
  @NonNull
  public final RoundedCornerImageView imgMp3Cover;

  /**
   * Next button.
   */
  @NonNull
  public final ImageView imgNext;

  /**
   * Previous button.
   */
  @NonNull
  public final ImageView imgPre;

  /**
   * Share button.
   */
  @NonNull
  public final ImageView imgShare;

  /**
   * Vip icon.
   */
  @NonNull
  public final ImageView imgVipTag;

  /**
   * More icon.
   */
  @NonNull
  public final ImageView ivMore;

  /**
   * Small cover image.
   */
  @NonNull
  public final CircularImageView ivMp3CoverSmall;

  /**
   * Style icon.
   */
  @NonNull
  public final ImageView ivStyle;

  /**
   * Title container.
   */
  @NonNull
  public final LinearLayout lineTitle;

  /**
   * Vip description row.
   */
  @NonNull
  public final LinearLayout lineVip;

  /**
   * Author area container.
   */
  @NonNull
  public final LinearLayout llAuthor;

  /**
   * Bound from R.id.mt_author. Like every public field here it is never null once bind returns,
   * because bind throws before construction if the view is absent.
   */
  @NonNull
  public final MarqueeTextView mtAuthor;

  /**
   * Music label text.
   */
  @NonNull
  public final MusicTextView mtMusic;

  /**
   * MV label text.
   */
  @NonNull
  public final MusicTextView mtMv;

  /**
   * Song title text.
   */
  @NonNull
  public final MarqueeTextView mtName;

  /**
   * VIP description text.
   */
  @NonNull
  public final MusicTextView mtVipDesc;

  /**
   * Play-pause progress button view.
   */
  @NonNull
  public final PlayerCircleProgressView playState;

  /**
   * Media player view.
   */
  @NonNull
  public final MediaPlayerView player;

  /**
   * Playback progress seek bar.
   */
  @NonNull
  public final CustomSeekBar progressBar;

  /**
   * Collect button container.
   */
  @NonNull
  public final FrameLayout relCollect;

  /**
   * Bound from R.id.rel_header and required by bind like the other views. The layout must give
   * this id to a RelativeLayout, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout relHeader;

  /**
   * Current position text.
   */
  @NonNull
  public final MusicTextView tvNow;

  /**
   * Total duration text.
   */
  @NonNull
  public final MusicTextView tvTotal;

  /**
   * Mask view of the cover.
   */
  @NonNull
  public final View vCoverMask;

  /**
   * Private so that instances come only from bind, which passes every view after checking it is
   * non-null. The argument order must match the call in bind exactly: many parameters share a type
   * (ImageView, MusicTextView, LinearLayout), so a swapped pair would still compile but bind the
   * wrong views.
   */
  private FragmentPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consPlayer, @NonNull ConstraintLayout cslMp3Cover,
      @NonNull ImageView imgBack, @NonNull ImageView imgCharge, @NonNull ImageView imgCollect,
      @NonNull ImageView imgList, @NonNull ImageView imgLyricsUnselect, @NonNull ImageView imgMore,
      @NonNull RoundedCornerImageView imgMp3Cover, @NonNull ImageView imgNext,
      @NonNull ImageView imgPre, @NonNull ImageView imgShare, @NonNull ImageView imgVipTag,
      @NonNull ImageView ivMore, @NonNull CircularImageView ivMp3CoverSmall,
      @NonNull ImageView ivStyle, @NonNull LinearLayout lineTitle, @NonNull LinearLayout lineVip,
      @NonNull LinearLayout llAuthor, @NonNull MarqueeTextView mtAuthor,
      @NonNull MusicTextView mtMusic, @NonNull MusicTextView mtMv,
      @NonNull MarqueeTextView mtName, @NonNull MusicTextView mtVipDesc,
      @NonNull PlayerCircleProgressView playState, @NonNull MediaPlayerView player,
      @NonNull CustomSeekBar progressBar, @NonNull FrameLayout relCollect,
      @NonNull RelativeLayout relHeader, @NonNull MusicTextView tvNow,
      @NonNull MusicTextView tvTotal, @NonNull View vCoverMask) {
    this.rootView = rootView;
    this.consPlayer = consPlayer;
    this.cslMp3Cover = cslMp3Cover;
    this.imgBack = imgBack;
    this.imgCharge = imgCharge;
    this.imgCollect = imgCollect;
    this.imgList = imgList;
    this.imgLyricsUnselect = imgLyricsUnselect;
    this.imgMore = imgMore;
    this.imgMp3Cover = imgMp3Cover;
    this.imgNext = imgNext;
    this.imgPre = imgPre;
    this.imgShare = imgShare;
    this.imgVipTag = imgVipTag;
    this.ivMore = ivMore;
    this.ivMp3CoverSmall = ivMp3CoverSmall;
    this.ivStyle = ivStyle;
    this.lineTitle = lineTitle;
    this.lineVip = lineVip;
    this.llAuthor = llAuthor;
    this.mtAuthor = mtAuthor;
    this.mtMusic = mtMusic;
    this.mtMv = mtMv;
    this.mtName = mtName;
    this.mtVipDesc = mtVipDesc;
    this.playState = playState;
    this.player = player;
    this.progressBar = progressBar;
    this.relCollect = relCollect;
    this.relHeader = relHeader;
    this.tvNow = tvNow;
    this.tvTotal = tvTotal;
    this.vCoverMask = vCoverMask;
  }

  /**
   * Returns the exact view passed to bind, not a copy or a child; when built through inflate this
   * is the top of the fragment_player tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent LayoutInflater cannot build
   * layout params for the root, so any layout_width or layout_height on the layout's root element
   * is not applied.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can create layout params for the root. Attachment
   * is always false there and is done here with addView instead, because inflating with attachment
   * true returns the parent rather than the new root, and bind needs the new root. Passing
   * attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a ConstraintLayout holding all 32 ids. Each lookup
   * searches the views below rootView in the written order, and the first missing id ends the
   * search: if both img_collect and img_list are absent, only img_collect is reported.
   */
  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It must be assigned before each lookup so that,
    // after a break, it names the view that was not found.
    int id;
    // A labelled block used as an early exit. break leaves the block with id set, and leaving the
    // block can only mean a view was missing, because the success path returns from inside it.
    missingId: {
      id = R.id.cons_player;
      ConstraintLayout consPlayer = ViewBindings.findChildViewById(rootView, id);
      if (consPlayer == null) {
        break missingId;
      }

      id = R.id.cslMp3Cover;
      ConstraintLayout cslMp3Cover = ViewBindings.findChildViewById(rootView, id);
      if (cslMp3Cover == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_charge;
      ImageView imgCharge = ViewBindings.findChildViewById(rootView, id);
      if (imgCharge == null) {
        break missingId;
      }

      id = R.id.img_collect;
      ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.img_list;
      ImageView imgList = ViewBindings.findChildViewById(rootView, id);
      if (imgList == null) {
        break missingId;
      }

      id = R.id.img_lyrics_unselect;
      ImageView imgLyricsUnselect = ViewBindings.findChildViewById(rootView, id);
      if (imgLyricsUnselect == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_mp3_cover;
      RoundedCornerImageView imgMp3Cover = ViewBindings.findChildViewById(rootView, id);
      if (imgMp3Cover == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_pre;
      ImageView imgPre = ViewBindings.findChildViewById(rootView, id);
      if (imgPre == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_vip_tag;
      ImageView imgVipTag = ViewBindings.findChildViewById(rootView, id);
      if (imgVipTag == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivMp3CoverSmall;
      CircularImageView ivMp3CoverSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivMp3CoverSmall == null) {
        break missingId;
      }

      id = R.id.iv_style;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.line_title;
      LinearLayout lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.line_vip;
      LinearLayout lineVip = ViewBindings.findChildViewById(rootView, id);
      if (lineVip == null) {
        break missingId;
      }

      id = R.id.llAuthor;
      LinearLayout llAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llAuthor == null) {
        break missingId;
      }

      id = R.id.mt_author;
      MarqueeTextView mtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (mtAuthor == null) {
        break missingId;
      }

      id = R.id.mt_music;
      MusicTextView mtMusic = ViewBindings.findChildViewById(rootView, id);
      if (mtMusic == null) {
        break missingId;
      }

      id = R.id.mt_mv;
      MusicTextView mtMv = ViewBindings.findChildViewById(rootView, id);
      if (mtMv == null) {
        break missingId;
      }

      id = R.id.mt_name;
      MarqueeTextView mtName = ViewBindings.findChildViewById(rootView, id);
      if (mtName == null) {
        break missingId;
      }

      id = R.id.mt_vip_desc;
      MusicTextView mtVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (mtVipDesc == null) {
        break missingId;
      }

      id = R.id.play_state;
      PlayerCircleProgressView playState = ViewBindings.findChildViewById(rootView, id);
      if (playState == null) {
        break missingId;
      }

      id = R.id.player;
      MediaPlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CustomSeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rel_collect;
      FrameLayout relCollect = ViewBindings.findChildViewById(rootView, id);
      if (relCollect == null) {
        break missingId;
      }

      id = R.id.rel_header;
      RelativeLayout relHeader = ViewBindings.findChildViewById(rootView, id);
      if (relHeader == null) {
        break missingId;
      }

      id = R.id.tv_now;
      MusicTextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_total;
      MusicTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.vCoverMask;
      View vCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (vCoverMask == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. rootView is cast only at this point, so a root
      // of another type that has all the ids fails here with a ClassCastException rather than the
      // missing-view message.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, consPlayer, cslMp3Cover,
          imgBack, imgCharge, imgCollect, imgList, imgLyricsUnselect, imgMore, imgMp3Cover, imgNext,
          imgPre, imgShare, imgVipTag, ivMore, ivMp3CoverSmall, ivStyle, lineTitle, lineVip,
          llAuthor, mtAuthor, mtMusic, mtMv, mtName, mtVipDesc, playState, player, progressBar,
          relCollect, relHeader, tvNow, tvTotal, vCoverMask);
    }
    // Turns the numeric id into its resource name. For example, when the collect view is absent
    // the name has the form package:id/img_collect, so the message names the layout entry rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with a missing view.
    // The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
