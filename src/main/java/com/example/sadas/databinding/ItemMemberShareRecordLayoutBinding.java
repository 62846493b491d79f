/*
 * Gives typed access to the two SadaTextView children of the item_member_share_record_layout
 * layout, whose root is a LinearLayout. inflate builds the layout and passes its root to bind.
 * bind finds tv_desc and then tv_phone under that root and throws, naming the first one missing,
 * so a returned binding always has both fields set.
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

public final class ItemMemberShareRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SadaTextView tvDesc;

  @NonNull
  public final SadaTextView tvPhone;

  private ItemMemberShareRecordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SadaTextView tvDesc, @NonNull SadaTextView tvPhone) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberShareRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberShareRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, and with attachToParent
    // true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_member_share_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberShareRecordLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_desc;
      SadaTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      SadaTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a root of another
      // class throws a ClassCastException here instead of the missing-view error.
      return new ItemMemberShareRecordLayoutBinding((LinearLayout) rootView, tvDesc, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
