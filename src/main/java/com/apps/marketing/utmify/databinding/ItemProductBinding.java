/*
 * Binds the item_product layout, a LinearLayout root holding two EditText fields, editName and
 * editPrice. inflate creates the row and hands it to bind, which finds both fields by id and
 * throws if either is missing. Nothing here sets text, listeners or input types, so each holder of
 * a binding fills and reads the fields itself.
 */
package com.apps.marketing.utmify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apps.marketing.utmify.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPrice;

  private ItemProductBinding(@NonNull LinearLayout rootView, @NonNull EditText editName,
      @NonNull EditText editPrice) {
    this.rootView = rootView;
    this.editName = editName;
    this.editPrice = editPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For list rows, pass the list as parent with attachToParent false: the parent then only
   * supplies LayoutParams and the list attaches the row itself, whereas true would call addView
   * here.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up editName first, then editPrice, so if both are missing the exception names editName.
   */
  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editPrice;
      EditText editPrice = ViewBindings.findChildViewById(rootView, id);
      if (editPrice == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, which throws ClassCastException if item_product's top
      // element is of another type.
      return new ItemProductBinding((LinearLayout) rootView, editName, editPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
