/*
 * Wraps one inflated search-result row with a RelativeLayout root, giving typed access to its
 * eight named children: two text views, a rounded head image, three plain images, a play-state
 * view and a nested RelativeLayout. inflate creates the layout and forwards it to bind, and bind
 * can also take an already inflated row. bind looks up every id in order and builds the binding
 * only if all are found; otherwise it throws a NullPointerException naming the first missing one.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Root view : android.widget.RelativeLayout
 *
 * @see com.zennefen.music.R.layout#item_search_music_result
 */
public final class ItemSearchMusicResultBinding implements ViewBinding {
    /**
     * Root view : android.widget.RelativeLayout
     *
     * @see com.zennefen.music.R.id#br_music_name
     */
    @NonNull
    public final MusicTextView brMusicName;
    /**
     * Root view : android.widget.RelativeLayout
     *
     * @see com.zennefen.music.R.id#br_person_name
     */
    @NonNull
    public final MusicTextView brPersonName;
    /**
     * Root view : android.widget.RelativeLayout
     *
     * @see com.zennefen.music.R.id#img_charge
     */
    @NonNull
    public final ImageView imgCharge;
    /**
     * Root view : android.widget.RelativeLayout
     *
     * @see com.zennefen.music.R.id#img_head
     */
    @NonNull
    public final RoundedCornerImageView imgHead;
    /**
     * Root view : android.widget.RelativeLayout
     *
     * @see com.zennefen.music.R.id#img_mv
     */
    @NonNull
    public final ImageView imgMv;
    /**
     * Root view : android.widget.RelativeLayout
     *
     * @see com.zennefen.music.R.id#img_save
     */
    @NonNull
    public final ImageView imgSave;
    /**
     * Root view : android.widget.RelativeLayout
     *
     * @see com.zennefen.music.R.id#play_state
     */
    @NonNull
    public final PlayStateView playState;
    /**
     * Found by the id rel_root among the root's descendants rather than taken from the root, so it
     * is a separate view from getRoot even though both are RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout relRoot;
    /**
     * Returned by getRoot; set from the view passed to bind after a cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Called only from bind, once all eight lookups have returned non-null views.
     */
    private ItemSearchMusicResultBinding(@NonNull RelativeLayout rootView,
            @NonNull MusicTextView brMusicName, @NonNull MusicTextView brPersonName,
            @NonNull ImageView imgCharge, @NonNull RoundedCornerImageView imgHead,
            @NonNull ImageView imgMv, @NonNull ImageView imgSave, @NonNull PlayStateView playState,
            @NonNull RelativeLayout relRoot) {
        this.rootView = rootView;
        this.brMusicName = brMusicName;
        this.brPersonName = brPersonName;
        this.imgCharge = imgCharge;
        this.imgHead = imgHead;
        this.imgMv = imgMv;
        this.imgSave = imgSave;
        this.playState = playState;
        this.relRoot = relRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchMusicResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchMusicResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the row itself, which is what bind needs;
        // a true attachToParent then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_search_music_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchMusicResultBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block to the error code and skips the return; id
        // keeps the value of the lookup that failed.
        missingId: {
            // Order matters only for reporting: if br_music_name and img_save are both missing,
            // the message names br_music_name.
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

            id = R.id.img_mv;
            ImageView imgMv = ViewBindings.findChildViewById(rootView, id);
            if (imgMv == null) {
                break missingId;
            }

            id = R.id.img_save;
            ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
            if (imgSave == null) {
                break missingId;
            }

            id = R.id.play_state;
            PlayStateView playState = ViewBindings.findChildViewById(rootView, id);
            if (playState == null) {
                break missingId;
            }

            // rel_root is the last check, so it is reported only when every earlier view exists.
            id = R.id.rel_root;
            RelativeLayout relRoot = ViewBindings.findChildViewById(rootView, id);
            if (relRoot == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the view given to bind is not a
            // RelativeLayout.
            return new ItemSearchMusicResultBinding((RelativeLayout) rootView, brMusicName,
                    brPersonName, imgCharge, imgHead, imgMv, imgSave, playState, relRoot);
        }
        // Maps the numeric id to its package:type/entry name, for example one ending in
        // id/img_save, for the message thrown next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
