/*
 * Binds the dialog_novel_chapter_list layout (a LinearLayout root): its title, the state
 * container, the refresh layout and the chapter list.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds platform, RecyclerView and SmartRefreshLayout views; bind finds each one with the same
 * generic lookup, typed by the variable it is assigned to.
 */
public final class DialogNovelChapterListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SadaTextView tvTitle;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvChapterList;

    /**
     * Private, so every instance comes from bind with all four views present.
     */
    private DialogNovelChapterListBinding(@NonNull LinearLayout rootView, @NonNull SadaTextView tvTitle, @NonNull FrameLayout flContainer, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvChapterList) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.flContainer = flContainer;
        this.refreshLayout = refreshLayout;
        this.rvChapterList = rvChapterList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNovelChapterListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, XML layout params on the root are not applied and the view is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNovelChapterListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attachToRoot false makes inflate return the
        // inflated root instead of the parent, which bind requires.
        View root = inflater.inflate(R.layout.dialog_novel_chapter_list, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNovelChapterListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break from this block carries the failing ID
        // to the error path.
        missingId: {
            id = R.id.tvTitle;
            SadaTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            // Example: if refreshLayout is missing, tvTitle and flContainer are found, id is
            // R.id.refreshLayout at the break, and rvChapterList is never searched.
            id = R.id.refreshLayout;
            // The lookup is generic, so a view with this ID that is not a SmartRefreshLayout fails
            // with ClassCastException on assignment rather than returning null.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvChapterList;
            RecyclerView rvChapterList = ViewBindings.findChildViewById(rootView, id);
            if (rvChapterList == null) {
                break missingId;
            }

            return new DialogNovelChapterListBinding((LinearLayout) rootView, tvTitle, flContainer, refreshLayout, rvChapterList);
        }
        // getResourceName turns the int into a package:type/entry name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
