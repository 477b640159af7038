/*
 * Binds the fragment_home layout. bind looks up ten child views by R.id in the order written and
 * builds one instance only if all are found. Otherwise it throws a NullPointerException naming the
 * first absent id. Both inflate overloads inflate without attaching, optionally add the root to
 * the given parent, and then pass it to bind.
 */
package com.apps.marketing.utmify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apps.marketing.utmify.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton atualizar;

  @NonNull
  public final LinearLayout botaoPeriodo;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageView moon;

  @NonNull
  public final ImageView notify;

  /**
   * The binding holds only the container view itself and does nothing about whatever fragment is
   * shown inside it.
   */
  @NonNull
  public final FragmentContainerView periodoContainer;

  @NonNull
  public final TextView textAtualizar;

  @NonNull
  public final TextView textPeriodo;

  /**
   * Private, and bind is its only caller. The three ImageView and three LinearLayout parameters
   * must keep the same order as the call there, since a swap among same-typed arguments would
   * still compile.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton atualizar,
      @NonNull LinearLayout botaoPeriodo, @NonNull ImageView edit,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull ImageView moon, @NonNull ImageView notify,
      @NonNull FragmentContainerView periodoContainer, @NonNull TextView textAtualizar,
      @NonNull TextView textPeriodo) {
    this.rootView = rootView;
    this.atualizar = atualizar;
    this.botaoPeriodo = botaoPeriodo;
    this.edit = edit;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.moon = moon;
    this.notify = notify;
    this.periodoContainer = periodoContainer;
    this.textAtualizar = textAtualizar;
    this.textPeriodo = textPeriodo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. parent only supplies LayoutParams, and it must be non-null
    // when attachToParent is true because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Setting id before each lookup keeps it naming the current view. If atualizar is found but
      // botaoPeriodo is not, the exception reports the resource name of R.id.botaoPeriodo.
      id = R.id.atualizar;
      MaterialButton atualizar = ViewBindings.findChildViewById(rootView, id);
      if (atualizar == null) {
        break missingId;
      }

      id = R.id.botaoPeriodo;
      LinearLayout botaoPeriodo = ViewBindings.findChildViewById(rootView, id);
      if (botaoPeriodo == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.moon;
      ImageView moon = ViewBindings.findChildViewById(rootView, id);
      if (moon == null) {
        break missingId;
      }

      id = R.id.notify;
      ImageView notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.periodoContainer;
      FragmentContainerView periodoContainer = ViewBindings.findChildViewById(rootView, id);
      if (periodoContainer == null) {
        break missingId;
      }

      id = R.id.textAtualizar;
      TextView textAtualizar = ViewBindings.findChildViewById(rootView, id);
      if (textAtualizar == null) {
        break missingId;
      }

      id = R.id.textPeriodo;
      TextView textPeriodo = ViewBindings.findChildViewById(rootView, id);
      if (textPeriodo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and runs only after all ten
      // lookups succeed.
      return new FragmentHomeBinding((ConstraintLayout) rootView, atualizar, botaoPeriodo, edit,
          linearLayout2, linearLayout3, moon, notify, periodoContainer, textAtualizar, textPeriodo);
    }
    // Resolves the failing id through rootView's Resources, so the message shows a readable name
    // instead of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
