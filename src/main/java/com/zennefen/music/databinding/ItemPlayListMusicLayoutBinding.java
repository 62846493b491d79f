/*
 * Wraps one inflated play-list row whose root is a swipe-menu container, and holds direct
 * references to its eleven named child views plus the root. Callers either inflate the row layout
 * through inflate, which hands the new view to bind, or pass an already inflated view straight to
 * bind. bind looks up each required id in a fixed order and builds the instance only when all of
 * them are present. The first absent id aborts with a NullPointerException that names it. All
 * fields are final and set once in the private constructor, so a binding always reflects the view
 * tree it was built from.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.zennefen.music.view.PlayStateView;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.lanbetix.common.zennefen.view.RoundedCornerImageView;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeMenuView;

/**
 * Root view : com.yanzhenjie.recyclerview.SwipeMenuLayout
 *
 * @see com.zennefen.music.R.layout#item_play_list_music_layout
 */
public final class ItemPlayListMusicLayoutBinding implements ViewBinding {
    /**
     * Root view : com.yanzhenjie.recyclerview.SwipeMenuLayout
     *
     * @see com.zennefen.music.R.id#br_music_name
     */
    @NonNull
    public final MusicTextView brMusicName;
    /**
     * Root view : com.yanzhenjie.recyclerview.SwipeMenuLayout
     *
     * @see com.zennefen.music.R.id#br_person_name
     */
    @NonNull
    public final MusicTextView brPersonName;
    /**
     * Root view : com.yanzhenjie.recyclerview.SwipeMenuLayout
     *
     * @see com.zennefen.music.R.id#content_view
     */
    @NonNull
    public final RelativeLayout contentView;
    /**
     * Root view : com.yanzhenjie.recyclerview.SwipeMenuLayout
     *
     * @see com.zennefen.music.R.id#frame_header
     */
    @NonNull
    public final FrameLayout frameHeader;
    /**
     * Root view : com.yanzhenjie.recyclerview.SwipeMenuLayout
     *
     * @see com.zennefen.music.R.id#frame_more
     */
    @NonNull
    public final FrameLayout frameMore;
    /**
     * Root view : com.yanzhenjie.recyclerview.SwipeMenuLayout
     *
     * @see com.zennefen.music.R.id#img_charge
     */
    @NonNull
    public final ImageView imgCharge;
    /**
     * Root view : com.yanzhenjie.recyclerview.SwipeMenuLayout
     *
     * @see com.zennefen.music.R.id#img_head
     */
    @NonNull
    public final RoundedCornerImageView imgHead;
    /**
     * Root view : com.yanzhenjie.recyclerview.SwipeMenuLayout
     *
     * @see com.zennefen.music.R.id#img_more
     */
    @NonNull
    public final ImageView imgMore;
    /**
     * Root view : com.yanzhenjie.recyclerview.SwipeMenuLayout
     *
     * @see com.zennefen.music.R.id#img_mv
     */
    @NonNull
    public final ImageView imgMv;
    /**
     * Holds the root view itself rather than a child found by id, so it is the same object that
     * getRoot returns; bind obtains it by casting the root.
     */
    @NonNull
    public final SwipeMenuLayout itemRoot;
    /**
     * Root view : com.yanzhenjie.recyclerview.SwipeMenuLayout
     *
     * @see com.zennefen.music.R.id#left_view
     */
    @NonNull
    public final SwipeMenuView leftView;
    /**
     * Root view : com.yanzhenjie.recyclerview.SwipeMenuLayout
     *
     * @see com.zennefen.music.R.id#play_state
     */
    @NonNull
    public final PlayStateView playState;
    /**
     * Backing field for getRoot, typed as the swipe-menu container so callers get it without a
     * cast.
     */
    @NonNull
    private final SwipeMenuLayout rootView;

    /**
     * Reachable only through bind, which has already checked every argument for null, so no field
     * is ever null.
     */
    private ItemPlayListMusicLayoutBinding(@NonNull SwipeMenuLayout rootView,
            @NonNull MusicTextView brMusicName, @NonNull MusicTextView brPersonName,
            @NonNull RelativeLayout contentView, @NonNull FrameLayout frameHeader,
            @NonNull FrameLayout frameMore, @NonNull ImageView imgCharge,
            @NonNull RoundedCornerImageView imgHead, @NonNull ImageView imgMore,
            @NonNull ImageView imgMv, @NonNull SwipeMenuLayout itemRoot,
            @NonNull SwipeMenuView leftView, @NonNull PlayStateView playState) {
        this.rootView = rootView;
        this.brMusicName = brMusicName;
        this.brPersonName = brPersonName;
        this.contentView = contentView;
        this.frameHeader = frameHeader;
        this.frameMore = frameMore;
        this.imgCharge = imgCharge;
        this.imgHead = imgHead;
        this.imgMore = imgMore;
        this.imgMv = imgMv;
        this.itemRoot = itemRoot;
        this.leftView = leftView;
        this.playState = playState;
    }

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for a view with no parent: the layout is inflated without parent layout
     * params and left detached.
     */
    @NonNull
    public static ItemPlayListMusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayListMusicLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false lets the inflater use the parent's layout
        // params while the binding decides on attachment itself; a true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.item_play_list_music_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayListMusicLayoutBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so that after any break it names the view that was not
        // found.
        int id;
        // The labeled block gives every lookup one shared exit: a break skips the return and falls
        // through to the error code below, where id still holds the id that failed.
        missingId: {
            // Lookups run in declaration order, so when several views are absent the exception
            // reports the first one in this order; for example, with both img_head and play_state
            // missing, img_head is reported.
            id = R.id.br_music_name;
            MusicTextView brMusicName = ViewBindings.findChildViewById(rootView, id);
            if (brMusicName == null) {
                break missingId;
            }

            id = R.id.br_person_name;
            MusicTextView brPersonName = ViewBindings.findChildViewById(rootView, id);
            if (brPersonName == null) {
                break missingId;
            }

            id = R.id.content_view;
            RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.frame_header;
            FrameLayout frameHeader = ViewBindings.findChildViewById(rootView, id);
            if (frameHeader == null) {
                break missingId;
            }

            id = R.id.frame_more;
            FrameLayout frameMore = ViewBindings.findChildViewById(rootView, id);
            if (frameMore == null) {
                break missingId;
            }

            id = R.id.img_charge;
            ImageView imgCharge = ViewBindings.findChildViewById(rootView, id);
            if (imgCharge == null) {
                break missingId;
            }

            id = R.id.img_head;
            RoundedCornerImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.img_more;
            ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
            if (imgMore == null) {
                break missingId;
            }

            id = R.id.img_mv;
            ImageView imgMv = ViewBindings.findChildViewById(rootView, id);
            if (imgMv == null) {
                break missingId;
            }

            // No lookup here: the root itself is cast, which throws ClassCastException if the view
            // passed to bind is not a SwipeMenuLayout.
            SwipeMenuLayout itemRoot = (SwipeMenuLayout) rootView;

            id = R.id.left_view;
            SwipeMenuView leftView = ViewBindings.findChildViewById(rootView, id);
            if (leftView == null) {
                break missingId;
            }

            id = R.id.play_state;
            PlayStateView playState = ViewBindings.findChildViewById(rootView, id);
            if (playState == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view; the root is passed twice, once
            // as rootView and once as itemRoot.
            return new ItemPlayListMusicLayoutBinding((SwipeMenuLayout) rootView, brMusicName,
                    brPersonName, contentView, frameHeader, frameMore, imgCharge, imgHead,
                    imgMore, imgMv, itemRoot, leftView, playState);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so a missing
        // img_more is reported as a name ending in id/img_more.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
