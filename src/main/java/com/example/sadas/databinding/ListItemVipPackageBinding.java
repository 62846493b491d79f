/*
 * Views of one VIP package card of the "my" page: name, price and original price.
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
 * Binds list_item_vip_package: a LinearLayout root and three SadaTextViews for the name, the price
 * and the original price. All three are found once in bind.
 */
public final class ListItemVipPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SadaTextView tvPackageName;

  @NonNull
  public final SadaTextView tvPackagePrice;

  @NonNull
  public final SadaTextView tvPackageOriginalPrice;

  private ListItemVipPackageBinding(@NonNull LinearLayout rootView, @NonNull SadaTextView tvPackageName, @NonNull SadaTextView tvPackagePrice, @NonNull SadaTextView tvPackageOriginalPrice) {
    this.rootView = rootView;
    this.tvPackageName = tvPackageName;
    this.tvPackagePrice = tvPackagePrice;
    this.tvPackageOriginalPrice = tvPackageOriginalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the parent only shapes layout params, then adds the root by hand if
   * asked. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ListItemVipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_vip_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVipPackageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order name, price, original price. id is assigned before each lookup,
    // so a break leaves the id of the first missing view, and the remaining lookups are skipped.
    missingId: {
      id = R.id.tvPackageName;
      // All three fields are SadaTextView, so each id in the layout must hold that class, or the
      // unchecked assignment throws ClassCastException rather than returning null.
      SadaTextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tvPackagePrice;
      SadaTextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePrice == null) {
        break missingId;
      }

      id = R.id.tvPackageOriginalPrice;
      SadaTextView tvPackageOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageOriginalPrice == null) {
        break missingId;
      }

      // All three views were found by this point; a root that is not a LinearLayout throws
      // ClassCastException at the cast.
      return new ListItemVipPackageBinding((LinearLayout) rootView, tvPackageName, tvPackagePrice, tvPackageOriginalPrice);
    }
    // For example, a layout without the original price ends here with R.id.tvPackageOriginalPrice,
    // whose resource name is put in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
