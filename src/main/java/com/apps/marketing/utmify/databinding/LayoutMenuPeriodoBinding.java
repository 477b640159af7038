/*
 * Binds the layout_menu_periodo layout: a LinearLayout root holding five TextView options. inflate
 * builds the view tree and passes it to bind, which requires all five ids and reports the first
 * one absent. The class attaches no click listeners or selection state, so whoever inflates it
 * must wire each option and decide what a tap does. All fields are final and only bind can
 * construct the class.
 */
package com.apps.marketing.utmify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apps.marketing.utmify.R;

public final class LayoutMenuPeriodoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five option fields share the TextView type, so bind and the constructor rely purely on
   * argument position to tell them apart.
   */
  @NonNull
  public final TextView opcaoEsseMes;

  @NonNull
  public final TextView opcaoHoje;

  @NonNull
  public final TextView opcaoMesPassado;

  @NonNull
  public final TextView opcaoOntem;

  @NonNull
  public final TextView opcaoSete;

  /**
   * Parameter order here must match the call at the end of bind, since swapping two TextView
   * arguments compiles but binds the wrong views.
   */
  private LayoutMenuPeriodoBinding(@NonNull LinearLayout rootView, @NonNull TextView opcaoEsseMes,
      @NonNull TextView opcaoHoje, @NonNull TextView opcaoMesPassado, @NonNull TextView opcaoOntem,
      @NonNull TextView opcaoSete) {
    this.rootView = rootView;
    this.opcaoEsseMes = opcaoEsseMes;
    this.opcaoHoje = opcaoHoje;
    this.opcaoMesPassado = opcaoMesPassado;
    this.opcaoOntem = opcaoOntem;
    this.opcaoSete = opcaoSete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuPeriodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for LayoutParams during inflation and is only added to when attachToParent
   * is true, which then also requires it to be non-null.
   */
  @NonNull
  public static LayoutMenuPeriodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_menu_periodo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order opcaoEsseMes, opcaoHoje, opcaoMesPassado, opcaoOntem, opcaoSete;
   * if both opcaoHoje and opcaoSete are missing, only opcaoHoje is reported.
   */
  @NonNull
  public static LayoutMenuPeriodoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Leaving the block by break means id holds the missing view's id; returning from inside it is
    // the only success path.
    missingId: {
      id = R.id.opcaoEsseMes;
      TextView opcaoEsseMes = ViewBindings.findChildViewById(rootView, id);
      if (opcaoEsseMes == null) {
        break missingId;
      }

      id = R.id.opcaoHoje;
      TextView opcaoHoje = ViewBindings.findChildViewById(rootView, id);
      if (opcaoHoje == null) {
        break missingId;
      }

      id = R.id.opcaoMesPassado;
      TextView opcaoMesPassado = ViewBindings.findChildViewById(rootView, id);
      if (opcaoMesPassado == null) {
        break missingId;
      }

      id = R.id.opcaoOntem;
      TextView opcaoOntem = ViewBindings.findChildViewById(rootView, id);
      if (opcaoOntem == null) {
        break missingId;
      }

      id = R.id.opcaoSete;
      TextView opcaoSete = ViewBindings.findChildViewById(rootView, id);
      if (opcaoSete == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here after all five lookups succeed.
      return new LayoutMenuPeriodoBinding((LinearLayout) rootView, opcaoEsseMes, opcaoHoje,
          opcaoMesPassado, opcaoOntem, opcaoSete);
    }
    // Converts the numeric id to its qualified resource name, giving a readable package:id/name
    // entry in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
