/*
 * Binds the dialog_buy_vip_audio_book layout (a LinearLayout root): its text and its two
 * buttons.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

/**
 * Instances come only from bind, which requires all three SadaTextViews to exist under the root.
 */
public final class DialogBuyVipAudioBookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SadaTextView tvContent;

    @NonNull
    public final SadaTextView tvCancel;

    @NonNull
    public final SadaTextView tvBuyVip;

    /**
     * Private, so callers cannot build a binding with a missing view; fields are assigned once and
     * never reassigned.
     */
    private DialogBuyVipAudioBookBinding(@NonNull LinearLayout rootView, @NonNull SadaTextView tvContent, @NonNull SadaTextView tvCancel, @NonNull SadaTextView tvBuyVip) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvCancel = tvCancel;
        this.tvBuyVip = tvBuyVip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBuyVipAudioBookBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root's XML layout params are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBuyVipAudioBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the inflated root and not the parent; the
        // parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_buy_vip_audio_book, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBuyVipAudioBookBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id first, so a break from this block leaves id equal to the ID that
        // failed.
        missingId: {
            id = R.id.tvContent;
            SadaTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            SadaTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Example: if tvBuyVip is missing, tvContent and tvCancel are found but discarded, and
            // the exception reports R.id.tvBuyVip by name.
            id = R.id.tvBuyVip;
            SadaTextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyVip == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new DialogBuyVipAudioBookBinding((LinearLayout) rootView, tvContent, tvCancel, tvBuyVip);
        }
        // getResourceName maps the int to its package:type/entry name for a readable error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
