/*
 * Wraps the current play list dialog layout: a LinearLayout root holding a FrameLayout content
 * area and an included view bound as a CurrentListOperateTitleLayoutBinding. bind first checks
 * frame_content, then finds the included view by its id and hands it to the nested bind, so the
 * whole tree is checked in one pass. A failure anywhere, in this layout or the included one,
 * surfaces as a NullPointerException naming the missing id.
 */
package com.zennefen.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennefen.music.R;

public final class DialogCurrentPlayListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameContent;

    /**
     * The included title layout's views are reached through this nested binding, for example
     * include.mtDesc, not as fields of this class.
     */
    @NonNull
    public final CurrentListOperateTitleLayoutBinding include;

    private DialogCurrentPlayListLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frameContent, @NonNull CurrentListOperateTitleLayoutBinding include) {
        this.rootView = rootView;
        this.frameContent = frameContent;
        this.include = include;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCurrentPlayListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCurrentPlayListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_current_play_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCurrentPlayListLayoutBinding bind(@NonNull View rootView) {
        // Any missing child breaks out and reports the id it failed on.
        int id;
        missingId: {
            id = R.id.frame_content;
            FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
            if (frameContent == null) {
                break missingId;
            }

            id = R.id.include;
            // Only the included view's presence is checked here; its type and children are checked
            // by the nested bind.
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // If a child of the included layout is missing, the nested bind throws with that
            // child's id, such as iv_style, and this method's own message is never built.
            CurrentListOperateTitleLayoutBinding binding_include = CurrentListOperateTitleLayoutBinding.bind(include);

            return new DialogCurrentPlayListLayoutBinding((LinearLayout) rootView, frameContent, binding_include);
        }
        // Only frame_content or include can be named here, since nested failures have already
        // thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
