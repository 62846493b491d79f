/*
 * Wraps one inflated podcasts item whose root is a ConstraintLayout, and exposes seventeen child
 * views. These form two parallel sets, a base set and a second set whose names end in One. Each
 * set has its own ConstraintLayout, top image, cover, play-state view, tag image, and title and
 * author text, and there is also a background, a chart and a like image. inflate creates the
 * layout and passes it to bind, and bind can also be called on a view inflated elsewhere. bind
 * resolves every id in a fixed order and constructs the binding only if all seventeen exist;
 * otherwise it throws a NullPointerException naming the first missing id. No field aliases the
 * root, so the root is reachable only through getRoot.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.zennefen.music.view.PlayStateView;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.lanbetix.common.zennefen.view.RoundedCornerImageView;

/**
 * Root view : androidx.constraintlayout.widget.ConstraintLayout
 *
 * @see com.zennefen.music.R.layout#item_podcasts
 */
public final class ItemPodcastsBinding implements ViewBinding {
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#cons
     */
    @NonNull
    public final ConstraintLayout cons;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#constraint_one
     */
    @NonNull
    public final ConstraintLayout constraintOne;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#img_top
     */
    @NonNull
    public final ImageView imgTop;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#img_top_one
     */
    @NonNull
    public final ImageView imgTopOne;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#iv_bg
     */
    @NonNull
    public final RoundedCornerImageView ivBg;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#iv_chart
     */
    @NonNull
    public final ImageView ivChart;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#iv_cover
     */
    @NonNull
    public final RoundedCornerImageView ivCover;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#iv_cover_one
     */
    @NonNull
    public final RoundedCornerImageView ivCoverOne;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#iv_like
     */
    @NonNull
    public final ImageView ivLike;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#play_state
     */
    @NonNull
    public final PlayStateView playState;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#play_state_one
     */
    @NonNull
    public final PlayStateView playStateOne;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#tag_mv
     */
    @NonNull
    public final ImageView tagMv;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#tag_mv_one
     */
    @NonNull
    public final ImageView tagMvOne;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#tv_title_author
     */
    @NonNull
    public final MusicTextView tvTitleAuthor;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#tv_title_author_one
     */
    @NonNull
    public final MusicTextView tvTitleAuthorOne;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#tv_title_name
     */
    @NonNull
    public final MusicTextView tvTitleName;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#tv_title_name_one
     */
    @NonNull
    public final MusicTextView tvTitleNameOne;
    /**
     * Root returned by getRoot, typed as ConstraintLayout because bind casts the root to that
     * type; passing any other root type to bind throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so that instances come only from bind after every lookup has succeeded. Several
     * adjacent parameters share a type (four MusicTextViews, two PlayStateViews), so the compiler
     * will not catch a swapped pair when the argument order at the call in bind is edited.
     */
    private ItemPodcastsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cons,
            @NonNull ConstraintLayout constraintOne, @NonNull ImageView imgTop,
            @NonNull ImageView imgTopOne, @NonNull RoundedCornerImageView ivBg,
            @NonNull ImageView ivChart, @NonNull RoundedCornerImageView ivCover,
            @NonNull RoundedCornerImageView ivCoverOne, @NonNull ImageView ivLike,
            @NonNull PlayStateView playState, @NonNull PlayStateView playStateOne,
            @NonNull ImageView tagMv, @NonNull ImageView tagMvOne,
            @NonNull MusicTextView tvTitleAuthor, @NonNull MusicTextView tvTitleAuthorOne,
            @NonNull MusicTextView tvTitleName, @NonNull MusicTextView tvTitleNameOne) {
        this.rootView = rootView;
        this.cons = cons;
        this.constraintOne = constraintOne;
        this.imgTop = imgTop;
        this.imgTopOne = imgTopOne;
        this.ivBg = ivBg;
        this.ivChart = ivChart;
        this.ivCover = ivCover;
        this.ivCoverOne = ivCoverOne;
        this.ivLike = ivLike;
        this.playState = playState;
        this.playStateOne = playStateOne;
        this.tagMv = tagMv;
        this.tagMvOne = tagMvOne;
        this.tvTitleAuthor = tvTitleAuthor;
        this.tvTitleAuthorOne = tvTitleAuthorOne;
        this.tvTitleName = tvTitleName;
        this.tvTitleNameOne = tvTitleNameOne;
    }

    /**
     * Returns the same view object that bind received and cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): no parent layout params are applied and the
     * view is returned unattached, so the caller must add getRoot to a container itself.
     */
    @NonNull
    public static ItemPodcastsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView below is invoked on
     * null.
     */
    @NonNull
    public static ItemPodcastsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false here, because LayoutInflater returns the parent
        // instead of the inflated view when it attaches; attaching separately below keeps the item
        // root as the value passed to bind.
        View root = inflater.inflate(R.layout.item_podcasts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind validates the tree and throws if the layout lacks any required id.
        return bind(root);
    }

    @NonNull
    public static ItemPodcastsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it identifies the missing view for
        // the message below.
        int id;
        // A labeled block with breaks gives all seventeen checks a single exit instead of a throw
        // after each one; leaving the block without returning means a lookup failed.
        missingId: {
            // Each step assigns id, searches beneath the root with ViewBindings.findChildViewById
            // and breaks on null. The order fixes which id is reported first: if both cons and
            // iv_like are absent, cons is reported.
            id = R.id.cons;
            ConstraintLayout cons = ViewBindings.findChildViewById(rootView, id);
            if (cons == null) {
                break missingId;
            }

            // The second set is required just like the first: a layout with only the base views
            // fails here, at constraint_one, before any other One view is checked.
            id = R.id.constraint_one;
            ConstraintLayout constraintOne = ViewBindings.findChildViewById(rootView, id);
            if (constraintOne == null) {
                break missingId;
            }

            id = R.id.img_top;
            ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
            if (imgTop == null) {
                break missingId;
            }

            id = R.id.img_top_one;
            ImageView imgTopOne = ViewBindings.findChildViewById(rootView, id);
            if (imgTopOne == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            RoundedCornerImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_chart;
            ImageView ivChart = ViewBindings.findChildViewById(rootView, id);
            if (ivChart == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            RoundedCornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_cover_one;
            RoundedCornerImageView ivCoverOne = ViewBindings.findChildViewById(rootView, id);
            if (ivCoverOne == null) {
                break missingId;
            }

            id = R.id.iv_like;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.play_state;
            PlayStateView playState = ViewBindings.findChildViewById(rootView, id);
            if (playState == null) {
                break missingId;
            }

            id = R.id.play_state_one;
            PlayStateView playStateOne = ViewBindings.findChildViewById(rootView, id);
            if (playStateOne == null) {
                break missingId;
            }

            id = R.id.tag_mv;
            ImageView tagMv = ViewBindings.findChildViewById(rootView, id);
            if (tagMv == null) {
                break missingId;
            }

            id = R.id.tag_mv_one;
            ImageView tagMvOne = ViewBindings.findChildViewById(rootView, id);
            if (tagMvOne == null) {
                break missingId;
            }

            id = R.id.tv_title_author;
            MusicTextView tvTitleAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAuthor == null) {
                break missingId;
            }

            id = R.id.tv_title_author_one;
            MusicTextView tvTitleAuthorOne = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAuthorOne == null) {
                break missingId;
            }

            id = R.id.tv_title_name;
            MusicTextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleName == null) {
                break missingId;
            }

            // Last check; only after it succeeds are all local view variables known to be
            // non-null.
            id = R.id.tv_title_name_one;
            MusicTextView tvTitleNameOne = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleNameOne == null) {
                break missingId;
            }

            // The root cast here throws ClassCastException if bind was given a view that is not a
            // ConstraintLayout, even though all child lookups succeeded.
            return new ItemPodcastsBinding((ConstraintLayout) rootView, cons, constraintOne, imgTop,
                    imgTopOne, ivBg, ivChart, ivCover, ivCoverOne, ivLike, playState, playStateOne,
                    tagMv, tagMvOne, tvTitleAuthor, tvTitleAuthorOne, tvTitleName, tvTitleNameOne);
        }
        // Converts the failing numeric id into its resource name, such as one ending in
        // id/tv_title_name_one when that view was the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException so that a layout missing a required view fails at bind
        // time rather than when the field is later used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
