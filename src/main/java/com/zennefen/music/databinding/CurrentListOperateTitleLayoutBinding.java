/*
 * Wraps the title layout, whose RelativeLayout root holds an ImageView, a LinearLayout and two
 * MusicTextViews; DialogCurrentPlayListLayoutBinding builds it through bind for its included view.
 * inflate creates the view tree and passes it to bind. bind searches for the four children in
 * declaration order and stops at the first one that is absent with an exception naming it. The
 * root is exposed twice, through getRoot() and through relPlayAll.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.lanbetix.common.zennefen.view.MusicTextView;

public final class CurrentListOperateTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivStyle;

    @NonNull
    public final LinearLayout lineDesc;

    @NonNull
    public final MusicTextView mtCountDesc;

    @NonNull
    public final MusicTextView mtDesc;

    /**
     * relPlayAll is the root view itself rather than a child, so it always equals the object
     * returned by getRoot().
     */
    @NonNull
    public final RelativeLayout relPlayAll;

    private CurrentListOperateTitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivStyle,
            @NonNull LinearLayout lineDesc, @NonNull MusicTextView mtCountDesc, @NonNull MusicTextView mtDesc,
            @NonNull RelativeLayout relPlayAll) {
        this.rootView = rootView;
        this.ivStyle = ivStyle;
        this.lineDesc = lineDesc;
        this.mtCountDesc = mtCountDesc;
        this.mtDesc = mtDesc;
        this.relPlayAll = relPlayAll;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CurrentListOperateTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CurrentListOperateTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to size layout params; attaching happens below and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.current_list_operate_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CurrentListOperateTitleLayoutBinding bind(@NonNull View rootView) {
        // Any missing child breaks out and reports the id it failed on.
        int id;
        missingId: {
            // Lookups run in this order, so if both iv_style and mt_desc are absent the message
            // names iv_style.
            id = R.id.iv_style;
            ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
            if (ivStyle == null) {
                break missingId;
            }

            id = R.id.line_desc;
            LinearLayout lineDesc = ViewBindings.findChildViewById(rootView, id);
            if (lineDesc == null) {
                break missingId;
            }

            id = R.id.mt_count_desc;
            MusicTextView mtCountDesc = ViewBindings.findChildViewById(rootView, id);
            if (mtCountDesc == null) {
                break missingId;
            }

            id = R.id.mt_desc;
            MusicTextView mtDesc = ViewBindings.findChildViewById(rootView, id);
            if (mtDesc == null) {
                break missingId;
            }

            // No id search is done for relPlayAll; it is the root cast to RelativeLayout, so it
            // can never cause the missing-view exception.
            RelativeLayout relPlayAll = (RelativeLayout) rootView;

            return new CurrentListOperateTitleLayoutBinding((RelativeLayout) rootView, ivStyle, lineDesc, mtCountDesc,
                    mtDesc, relPlayAll);
        }
        // id holds the id of the failed lookup, and getResourceName turns it into the full
        // resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
