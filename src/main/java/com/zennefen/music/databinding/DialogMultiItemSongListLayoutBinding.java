/*
 * Wraps one item layout with a RelativeLayout root and exposes its header frame, three image
 * views, two MusicTextViews and a background View as typed fields. The inflate overloads create
 * the view tree and pass it to bind. bind checks each id in turn, taking the root itself as
 * relItem along the way, and returns a fully populated binding only when all seven children were
 * found. The first id that cannot be found ends bind with an exception naming it, so a binding
 * never holds a null field.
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
import com.lanbetix.common.zennefen.view.MusicTextView;
import com.lanbetix.common.zennefen.view.RoundedCornerImageView;

public final class DialogMultiItemSongListLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout frameHeader;

    @NonNull
    public final ImageView imgCenter;

    @NonNull
    public final ImageView imgCheck;

    /**
     * Typed as RoundedCornerImageView, so the view found under img_header must be that class or a
     * subclass, or the assignment fails.
     */
    @NonNull
    public final RoundedCornerImageView imgHeader;

    @NonNull
    public final MusicTextView mtName;

    @NonNull
    public final MusicTextView mtNum;

    /**
     * relItem is the root itself, the same object as getRoot(), so it needs no lookup and cannot
     * be reported missing.
     */
    @NonNull
    public final RelativeLayout relItem;

    /**
     * Declared as plain View, so any view class under view_bg satisfies the lookup and callers get
     * only View methods on it.
     */
    @NonNull
    public final View viewBg;

    private DialogMultiItemSongListLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout frameHeader, @NonNull ImageView imgCenter, @NonNull ImageView imgCheck,
            @NonNull RoundedCornerImageView imgHeader, @NonNull MusicTextView mtName, @NonNull MusicTextView mtNum,
            @NonNull RelativeLayout relItem, @NonNull View viewBg) {
        this.rootView = rootView;
        this.frameHeader = frameHeader;
        this.imgCenter = imgCenter;
        this.imgCheck = imgCheck;
        this.imgHeader = imgHeader;
        this.mtName = mtName;
        this.mtNum = mtNum;
        this.relItem = relItem;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMultiItemSongListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMultiItemSongListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent gives the root layout params suited to that container, but
        // attaching waits for the check below.
        View root = inflater.inflate(R.layout.dialog__multi_item_song_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMultiItemSongListLayoutBinding bind(@NonNull View rootView) {
        // Any missing child breaks out and reports the id it failed on.
        int id;
        missingId: {
            id = R.id.frame_header;
            FrameLayout frameHeader = ViewBindings.findChildViewById(rootView, id);
            if (frameHeader == null) {
                break missingId;
            }

            id = R.id.img_center;
            ImageView imgCenter = ViewBindings.findChildViewById(rootView, id);
            if (imgCenter == null) {
                break missingId;
            }

            id = R.id.img_check;
            ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
            if (imgCheck == null) {
                break missingId;
            }

            id = R.id.img_header;
            RoundedCornerImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
            if (imgHeader == null) {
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

            // Taking the root here, between lookups, has no effect on which id gets reported,
            // since no search is made for it.
            RelativeLayout relItem = (RelativeLayout) rootView;

            // view_bg is searched last, so with img_check and view_bg both absent the message
            // names img_check, not view_bg.
            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; any other type throws ClassCastException
            // even when every child was found.
            return new DialogMultiItemSongListLayoutBinding((RelativeLayout) rootView, frameHeader, imgCenter,
                    imgCheck, imgHeader, mtName, mtNum, relItem, viewBg);
        }
        // id is the last one assigned before the break, which is the first child that failed the
        // search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
