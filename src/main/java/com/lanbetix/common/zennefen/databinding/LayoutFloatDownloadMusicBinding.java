/*
 * View binding of layout_float_download_music.xml: its LinearLayout root and the download progress
 * text (tvProgress) of the floating bar.
 */
package com.lanbetix.common.zennefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetix.common.zennefen.R;

public final class LayoutFloatDownloadMusicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvProgress;

    /**
     * Private: instances come only from bind, after the required view has been found.
     */
    private LayoutFloatDownloadMusicBinding(@NonNull LinearLayout rootView, @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFloatDownloadMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFloatDownloadMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated detached, but against parent, so the root still gets layout params from
        // it; attaching happens just below.
        View root = inflater.inflate(R.layout.layout_float_download_music, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFloatDownloadMusicBinding bind(@NonNull View rootView) {
        // Only tv_progress is checked. The root is cast to LinearLayout, so a root of another type
        // throws ClassCastException.
        int id = R.id.tv_progress;
        TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
        if (tvProgress == null) {
            // The exception names the missing view by its resource name rather than its numeric
            // id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LayoutFloatDownloadMusicBinding((LinearLayout) rootView, tvProgress);
    }
}
