/*
 * Binds the fragment_products layout, whose root is a ConstraintLayout, to typed fields. inflate
 * parses the layout and passes its root to bind, which looks up the button, the back icon, two
 * LinearLayouts and the RecyclerView by ID before calling the private constructor. Any absent view
 * stops binding with an exception naming that ID.
 */
package com.apps.marketing.utmify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apps.marketing.utmify.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("unused")
public final class FragmentProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addProduct;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final RecyclerView productsRecycler;

  /**
   * Private so that only bind can create an instance, and only after every lookup succeeded; every
   * field is therefore non-null.
   */
  private FragmentProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addProduct, @NonNull ImageView back,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout4,
      @NonNull RecyclerView productsRecycler) {
    this.rootView = rootView;
    this.addProduct = addProduct;
    this.back = back;
    this.linearLayout2 = linearLayout2;
    this.linearLayout4 = linearLayout4;
    this.productsRecycler = productsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams; attaching happens below, and a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order and stop at the first absent view, leaving its ID in id. If back
    // is missing, for example, productsRecycler is never searched.
    missingId: {
      id = R.id.addProduct;
      MaterialButton addProduct = ViewBindings.findChildViewById(rootView, id);
      if (addProduct == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.productsRecycler;
      RecyclerView productsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productsRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentProductsBinding((ConstraintLayout) rootView, addProduct, back,
          linearLayout2, linearLayout4, productsRecycler);
    }
    // Converts the ID left by the failed lookup into a name such as package:id/back for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
