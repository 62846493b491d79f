/*
 * Wraps the inflated header layout, whose root is a LinearLayout, and exposes its MusicTextView
 * and RecyclerView as typed fields. Both inflate overloads end in bind, which looks up each child
 * in a fixed order and either builds the binding or throws with the first id it could not find.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.lanbetix.common.zennefen.view.MusicTextView;

public final class ArtisHeaderLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MusicTextView mtName;

    @NonNull
    public final RecyclerView rvArtist;

    private ArtisHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull MusicTextView mtName,
            @NonNull RecyclerView rvArtist) {
        this.rootView = rootView;
        this.mtName = mtName;
        this.rvArtist = rvArtist;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArtisHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params for, so the root
        // comes back detached and without parent-specific params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArtisHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false still lets the inflater create layout params
        // matching the parent's type, while the flag alone decides whether addView attaches it.
        View root = inflater.inflate(R.layout.artis_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArtisHeaderLayoutBinding bind(@NonNull View rootView) {
        // Any missing child breaks out and reports the id it failed on.
        int id;
        missingId: {
            id = R.id.mt_name;
            MusicTextView mtName = ViewBindings.findChildViewById(rootView, id);
            if (mtName == null) {
                break missingId;
            }

            id = R.id.rv_artist;
            RecyclerView rvArtist = ViewBindings.findChildViewById(rootView, id);
            if (rvArtist == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; another root type throws
            // ClassCastException here, not the missing-view error.
            return new ArtisHeaderLayoutBinding((LinearLayout) rootView, mtName, rvArtist);
        }
        // id still holds the last value assigned, so for example a missing rv_artist with mt_name
        // present reports rv_artist.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
