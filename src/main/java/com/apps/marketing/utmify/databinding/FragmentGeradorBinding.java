/*
 * Binds the fragment_gerador layout: a LinearLayout root with two EditTexts, intervalo and
 * quantNotify. The inflate overloads create the view tree and route it to bind. bind finds both
 * children by id and builds the binding, or throws a NullPointerException naming the missing id.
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

public final class FragmentGeradorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText intervalo;

  @NonNull
  public final EditText quantNotify;

  /**
   * Private and reached only from bind after both lookups succeed, so neither field is ever null.
   */
  private FragmentGeradorBinding(@NonNull LinearLayout rootView, @NonNull EditText intervalo,
      @NonNull EditText quantNotify) {
    this.rootView = rootView;
    this.intervalo = intervalo;
    this.quantNotify = quantNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeradorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeradorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes bind see the layout's own root; with attaching, the inflater would
    // return the parent instead.
    View root = inflater.inflate(R.layout.fragment_gerador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeradorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.intervalo;
      EditText intervalo = ViewBindings.findChildViewById(rootView, id);
      if (intervalo == null) {
        break missingId;
      }

      // If intervalo was missing, this lookup never runs, so only one missing id is ever reported.
      id = R.id.quantNotify;
      EditText quantNotify = ViewBindings.findChildViewById(rootView, id);
      if (quantNotify == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the lookups, so a wrong root type surfaces as
      // ClassCastException only when both children exist.
      return new FragmentGeradorBinding((LinearLayout) rootView, intervalo, quantNotify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
