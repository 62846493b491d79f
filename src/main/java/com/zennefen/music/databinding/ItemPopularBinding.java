/*
 * Wraps one inflated popular-list item: a ConstraintLayout root, a rounded background image, three
 * circular-border images and a name text view. inflate produces the layout and passes it to bind.
 * bind treats the root itself as constraintPlaylist and looks up the five children in order,
 * returning a binding only when all of them exist. A missing child ends bind with a
 * NullPointerException naming the first absent id.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.lanbetix.common.zennefen.view.CircularBorderImageView;
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.lanbetix.common.zennefen.view.RoundedCornerImageView;

/**
 * Root view : androidx.constraintlayout.widget.ConstraintLayout
 *
 * @see com.zennefen.music.R.layout#item_popular
 */
public final class ItemPopularBinding implements ViewBinding {
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#constraint_playlist
     */
    @NonNull
    public final ConstraintLayout constraintPlaylist;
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
     * @see com.zennefen.music.R.id#iv_list_1
     */
    @NonNull
    public final CircularBorderImageView ivList1;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#iv_list_2
     */
    @NonNull
    public final CircularBorderImageView ivList2;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#iv_list_3
     */
    @NonNull
    public final CircularBorderImageView ivList3;
    /**
     * Root view : androidx.constraintlayout.widget.ConstraintLayout
     *
     * @see com.zennefen.music.R.id#tv_list_name
     */
    @NonNull
    public final MusicTextView tvListName;
    /**
     * Same object as constraintPlaylist, since bind passes the cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this, after all five lookups have succeeded.
     */
    private ItemPopularBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintPlaylist, @NonNull RoundedCornerImageView ivBg,
            @NonNull CircularBorderImageView ivList1, @NonNull CircularBorderImageView ivList2,
            @NonNull CircularBorderImageView ivList3, @NonNull MusicTextView tvListName) {
        this.rootView = rootView;
        this.constraintPlaylist = constraintPlaylist;
        this.ivBg = ivBg;
        this.ivList1 = ivList1;
        this.ivList2 = ivList2;
        this.ivList3 = ivList3;
        this.tvListName = tvListName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopularBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopularBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only for its layout params; attachment, when requested, happens in the next
        // step and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_popular, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopularBinding bind(@NonNull View rootView) {
        // Holds the id being checked. It is first set at iv_bg, because constraintPlaylist needs
        // no lookup and so can never be the reported id.
        int id;
        missingId: {
            // No lookup or null check: the root serves as constraintPlaylist, and the cast throws
            // ClassCastException if bind gets a view of another type.
            ConstraintLayout constraintPlaylist = (ConstraintLayout) rootView;

            // Checks run iv_bg, then iv_list_1 to iv_list_3, then tv_list_name; with iv_list_2 and
            // tv_list_name both missing, iv_list_2 is reported.
            id = R.id.iv_bg;
            RoundedCornerImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_list_1;
            CircularBorderImageView ivList1 = ViewBindings.findChildViewById(rootView, id);
            if (ivList1 == null) {
                break missingId;
            }

            id = R.id.iv_list_2;
            CircularBorderImageView ivList2 = ViewBindings.findChildViewById(rootView, id);
            if (ivList2 == null) {
                break missingId;
            }

            id = R.id.iv_list_3;
            CircularBorderImageView ivList3 = ViewBindings.findChildViewById(rootView, id);
            if (ivList3 == null) {
                break missingId;
            }

            id = R.id.tv_list_name;
            MusicTextView tvListName = ViewBindings.findChildViewById(rootView, id);
            if (tvListName == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; the root is cast again for the
            // rootView argument.
            return new ItemPopularBinding((ConstraintLayout) rootView, constraintPlaylist, ivBg,
                    ivList1, ivList2, ivList3, tvListName);
        }
        // Resolves the failed id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
