/*
 * Wraps one inflated song-classify item whose root is a FrameLayout. It holds a ConstraintLayout,
 * a circular-border cover image, a play-state view and a text view, plus the root again as
 * frameRoot. inflate creates the layout and passes it to bind. bind checks fl_bg, iv_cover,
 * iv_play and tv_vibes in that order and throws a NullPointerException naming the first one that
 * is absent.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.zennefen.music.view.PlayStateView;
import com.lanbetix.common.zennefen.view.CircularBorderImageView;
import com.lanbetix.common.zennefen.view.MusicTextView;

/**
 * Root view : FrameLayout
 *
 * @see com.zennefen.music.R.layout#item_song_classify
 */
public final class ItemSongClassifyBinding implements ViewBinding {
    /**
     * Root view : FrameLayout
     *
     * @see com.zennefen.music.R.id#fl_bg
     */
    @NonNull
    public final ConstraintLayout flBg;
    /**
     * Root view : FrameLayout
     */
    @NonNull
    public final FrameLayout frameRoot;
    /**
     * Root view : FrameLayout
     *
     * @see com.zennefen.music.R.id#iv_cover
     */
    @NonNull
    public final CircularBorderImageView ivCover;
    /**
     * Root view : FrameLayout
     *
     * @see com.zennefen.music.R.id#iv_play
     */
    @NonNull
    public final PlayStateView ivPlay;
    /**
     * Root view : FrameLayout
     *
     * @see com.zennefen.music.R.id#tv_vibes
     */
    @NonNull
    public final MusicTextView tvVibes;
    /**
     * Same object as frameRoot; both come from the view passed to bind.
     */
    @NonNull
    private final FrameLayout rootView;

    private ItemSongClassifyBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout flBg, @NonNull FrameLayout frameRoot,
            @NonNull CircularBorderImageView ivCover, @NonNull PlayStateView ivPlay,
            @NonNull MusicTextView tvVibes) {
        this.rootView = rootView;
        this.flBg = flBg;
        this.frameRoot = frameRoot;
        this.ivCover = ivCover;
        this.ivPlay = ivPlay;
        this.tvVibes = tvVibes;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSongClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSongClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false applies its layout params while returning the item root
        // itself; attaching afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.item_song_classify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSongClassifyBinding bind(@NonNull View rootView) {
        // Set to the id being searched before each lookup, so after a break it names the missing
        // view; frameRoot never sets it because it is not looked up.
        int id;
        missingId: {
            // fl_bg is checked first, so if it and tv_vibes are both missing, the exception names
            // fl_bg.
            id = R.id.fl_bg;
            ConstraintLayout flBg = ViewBindings.findChildViewById(rootView, id);
            if (flBg == null) {
                break missingId;
            }

            // frameRoot is the root itself, cast rather than searched for; a root that is not a
            // FrameLayout throws ClassCastException here, after fl_bg has already been found.
            FrameLayout frameRoot = (FrameLayout) rootView;

            id = R.id.iv_cover;
            CircularBorderImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_play;
            PlayStateView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.tv_vibes;
            MusicTextView tvVibes = ViewBindings.findChildViewById(rootView, id);
            if (tvVibes == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root goes in twice, as rootView
            // and as frameRoot.
            return new ItemSongClassifyBinding((FrameLayout) rootView, flBg, frameRoot, ivCover,
                    ivPlay, tvVibes);
        }
        // Turns the failed id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
