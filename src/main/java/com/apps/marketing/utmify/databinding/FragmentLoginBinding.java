/*
 * Holds typed references to the views of the fragment_login layout, so callers need no repeated id
 * lookups. Callers go through inflate, which builds the view tree and passes its root to bind, or
 * they call bind directly on a tree that is already inflated. bind resolves every required child
 * by id and then either returns a fully populated binding or throws. Every reference is final and
 * is set once in the private constructor.
 */
package com.apps.marketing.utmify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.apps.marketing.utmify.R;
import com.apps.marketing.utmify.ui.adendos.MovingLightsView;
import com.google.android.material.button.MaterialButton;

import eightbitlab.com.blurview.BlurView;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout, so only a tree
   * whose root is a ConstraintLayout can be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a child found by its matching R.id in bind. None is null after
   * construction, because bind stops before the constructor whenever a lookup fails.
   */
  @NonNull
  public final MaterialButton acesso;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText emalVerify;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final MovingLightsView movingLights;

  @NonNull
  public final EditText senhaVerify;

  @NonNull
  public final LinearLayout splash;

  @NonNull
  public final LinearLayout tudo;

  /**
   * Several parameters share a type: four EditText, four LinearLayout and two MaterialButton.
   * Swapping two of the same type still compiles but binds a field to the wrong view, so this
   * list, the assignments and the call in bind must stay aligned.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton acesso,
      @NonNull BlurView blurView, @NonNull MaterialButton btnLogin, @NonNull EditText edtEmail,
      @NonNull EditText edtPassword, @NonNull EditText emalVerify, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout loading, @NonNull LottieAnimationView lottieAnim,
      @NonNull MovingLightsView movingLights, @NonNull EditText senhaVerify,
      @NonNull LinearLayout splash, @NonNull LinearLayout tudo) {
    this.rootView = rootView;
    this.acesso = acesso;
    this.blurView = blurView;
    this.btnLogin = btnLogin;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.emalVerify = emalVerify;
    this.linearLayout = linearLayout;
    this.loading = loading;
    this.lottieAnim = lottieAnim;
    this.movingLights = movingLights;
    this.senhaVerify = senhaVerify;
    this.splash = splash;
    this.tudo = tudo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree. With no parent, the root is not added to any container.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is the view bind expects. The parent still lets the inflater build layout params
    // suited to it.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after an early exit it still names the view that was
    // not found.
    int id;
    // Lookups run in order, and the first null jumps past the return to the error path. Example:
    // if btnLogin is absent, acesso and blurView are found, id holds R.id.btnLogin, and the
    // exception names that resource.
    missingId: {
      id = R.id.acesso;
      MaterialButton acesso = ViewBindings.findChildViewById(rootView, id);
      if (acesso == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.emalVerify;
      EditText emalVerify = ViewBindings.findChildViewById(rootView, id);
      if (emalVerify == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lottieAnim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.movingLights;
      MovingLightsView movingLights = ViewBindings.findChildViewById(rootView, id);
      if (movingLights == null) {
        break missingId;
      }

      id = R.id.senhaVerify;
      EditText senhaVerify = ViewBindings.findChildViewById(rootView, id);
      if (senhaVerify == null) {
        break missingId;
      }

      id = R.id.splash;
      LinearLayout splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      id = R.id.tudo;
      LinearLayout tudo = ViewBindings.findChildViewById(rootView, id);
      if (tudo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentLoginBinding((ConstraintLayout) rootView, acesso, blurView, btnLogin,
          edtEmail, edtPassword, emalVerify, linearLayout, loading, lottieAnim, movingLights,
          senhaVerify, splash, tudo);
    }
    // Converts the numeric id into its package-qualified resource name, so the message identifies
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
