/*
 * View binding of layout_music_loading.xml: its FrameLayout root and the loading box (flLoading)
 * shown over a screen's content.
 */
package com.lanbetix.common.zennefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetix.common.zennefen.R;

/**
 * Private constructor: bind builds the instance once fl_loading has been found under the root.
 */
public final class LayoutMusicLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flLoading;

    private LayoutMusicLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLoading) {
        this.rootView = rootView;
        this.flLoading = flLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMusicLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMusicLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only supplies layout params here; addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.layout_music_loading, parent, false);
        // When attachToParent is true, parent must not be null, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMusicLoadingBinding bind(@NonNull View rootView) {
        // The loading box is the only required child; if it is missing, bind fails before any
        // binding exists.
        int id = R.id.fl_loading;
        FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
        if (flLoading == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout; any other root type makes this cast throw.
        return new LayoutMusicLoadingBinding((FrameLayout) rootView, flLoading);
    }
}
