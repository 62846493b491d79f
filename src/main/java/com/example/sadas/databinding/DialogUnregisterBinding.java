/*
 * Binds the three required text views of the dialog_unregister layout, whose root must be a
 * LinearLayout. inflate inflates the layout and passes the root to bind, which looks up stPhone,
 * stWechat and tvCancel in that order and throws, naming the first one absent.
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

public final class DialogUnregisterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SadaTextView stPhone;

    @NonNull
    public final SadaTextView stWechat;

    @NonNull
    public final SadaTextView tvCancel;

    private DialogUnregisterBinding(@NonNull LinearLayout rootView, @NonNull SadaTextView stPhone,
            @NonNull SadaTextView stWechat, @NonNull SadaTextView tvCancel) {
        this.rootView = rootView;
        this.stPhone = stPhone;
        this.stWechat = stWechat;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnregisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here. Attaching happens below and requires parent to
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_unregister, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnregisterBinding bind(@NonNull View rootView) {
        // The first child view that is not found breaks out with its id for the error message.
        int id;
        // Every field here is a looked-up child, so any of the three ids can be the one reported
        // as missing.
        missingId: {
            id = R.id.stPhone;
            SadaTextView stPhone = ViewBindings.findChildViewById(rootView, id);
            if (stPhone == null) {
                break missingId;
            }

            id = R.id.stWechat;
            SadaTextView stWechat = ViewBindings.findChildViewById(rootView, id);
            if (stWechat == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            SadaTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after the lookups, so a root of another
            // type throws ClassCastException only when all three children are present.
            return new DialogUnregisterBinding((LinearLayout) rootView, stPhone, stWechat,
                    tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
