/*
 * Wraps the play list fragment layout: a FrameLayout root holding a CusPageRefreshLayout and a
 * SwipeRecyclerView. The root is exposed both through getRoot() and as frameRoot. The inflate
 * overloads pass the new view tree to bind. bind casts the root first, then searches for page and
 * recycle in that order, and throws naming the first one it does not find.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;
import com.zennefen.music.view.CusPageRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentPlayListLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * frameRoot is the root view itself, always the same object returned by getRoot().
     */
    @NonNull
    public final FrameLayout frameRoot;

    @NonNull
    public final CusPageRefreshLayout page;

    @NonNull
    public final SwipeRecyclerView recycle;

    private FragmentPlayListLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameRoot,
            @NonNull CusPageRefreshLayout page, @NonNull SwipeRecyclerView recycle) {
        this.rootView = rootView;
        this.frameRoot = frameRoot;
        this.page = page;
        this.recycle = recycle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlayListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlayListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_play_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to FrameLayout before any search, so a root of another type throws
     * ClassCastException before either child is checked.
     */
    @NonNull
    public static FragmentPlayListLayoutBinding bind(@NonNull View rootView) {
        // Any missing child breaks out and reports the id it failed on.
        FrameLayout frameRoot = (FrameLayout) rootView;

        int id;
        missingId: {
            id = R.id.page;
            CusPageRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
            if (page == null) {
                break missingId;
            }

            id = R.id.recycle;
            // recycle is searched only after page is found, so with both missing the message names
            // page.
            SwipeRecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
            if (recycle == null) {
                break missingId;
            }

            // frameRoot and the cast root are the same view, passed twice so that both fields
            // point at it.
            return new FragmentPlayListLayoutBinding((FrameLayout) rootView, frameRoot, page, recycle);
        }
        // getResourceName gives the full name of the failed id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
