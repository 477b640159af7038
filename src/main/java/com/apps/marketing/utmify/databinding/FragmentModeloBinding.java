/*
 * Binds a layout whose top view is a LinearLayout to typed references for twelve of its child
 * views. Both inflate overloads build the view tree and pass it to bind, or a caller can call bind
 * on a tree it already has. bind looks up the children by id in a fixed order and builds the
 * object only once all twelve are found, so every public field of a returned instance is non-null.
 * A missing child ends in an exception that names that child's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apps.marketing.utmify.R;

public final class FragmentModeloBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the top view to LinearLayout, so a tree with a
     * different top view type throws ClassCastException even when every child is present.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The botao, info and text fields each come in four, one for each of the suffixes Aprovadas,
     * Pendente, Produto and Valor. bind resolves each one from the R.id constant of the same name.
     */
    @NonNull
    public final LinearLayout botaoAprovadas;

    @NonNull
    public final LinearLayout botaoPendente;

    @NonNull
    public final LinearLayout botaoProduto;

    @NonNull
    public final LinearLayout botaoValor;

    @NonNull
    public final ImageView infoAprovadas;

    @NonNull
    public final ImageView infoPendente;

    @NonNull
    public final ImageView infoProduto;

    @NonNull
    public final ImageView infoValor;

    @NonNull
    public final TextView textAprovadas;

    @NonNull
    public final TextView textPendente;

    @NonNull
    public final TextView textProduto;

    @NonNull
    public final TextView textValor;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null. The constructor itself stores the references without checking them.
     */
    private FragmentModeloBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout botaoAprovadas,
            @NonNull LinearLayout botaoPendente, @NonNull LinearLayout botaoProduto,
            @NonNull LinearLayout botaoValor, @NonNull ImageView infoAprovadas,
            @NonNull ImageView infoPendente, @NonNull ImageView infoProduto,
            @NonNull ImageView infoValor, @NonNull TextView textAprovadas,
            @NonNull TextView textPendente, @NonNull TextView textProduto, @NonNull TextView textValor) {
        this.rootView = rootView;
        this.botaoAprovadas = botaoAprovadas;
        this.botaoPendente = botaoPendente;
        this.botaoProduto = botaoProduto;
        this.botaoValor = botaoValor;
        this.infoAprovadas = infoAprovadas;
        this.infoPendente = infoPendente;
        this.infoProduto = infoProduto;
        this.infoValor = infoValor;
        this.textAprovadas = textAprovadas;
        this.textPendente = textPendente;
        this.textProduto = textProduto;
        this.textValor = textValor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentModeloBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater creates no layout parameters for the root, and the tree
        // is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentModeloBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can create layout parameters suited to it, but
        // attaching happens separately below. When attachToParent is true, parent must be non-null
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_modelo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentModeloBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Lookups run in declaration order and each one sets id before it searches. Only the first
        // missing child is reported: a layout that lacks both textProduto and textValor breaks at
        // textProduto and never checks textValor.
        missingId: {
            id = R.id.botaoAprovadas;
            LinearLayout botaoAprovadas = ViewBindings.findChildViewById(rootView, id);
            if (botaoAprovadas == null) {
                break missingId;
            }

            id = R.id.botaoPendente;
            LinearLayout botaoPendente = ViewBindings.findChildViewById(rootView, id);
            if (botaoPendente == null) {
                break missingId;
            }

            id = R.id.botaoProduto;
            LinearLayout botaoProduto = ViewBindings.findChildViewById(rootView, id);
            if (botaoProduto == null) {
                break missingId;
            }

            id = R.id.botaoValor;
            LinearLayout botaoValor = ViewBindings.findChildViewById(rootView, id);
            if (botaoValor == null) {
                break missingId;
            }

            id = R.id.infoAprovadas;
            ImageView infoAprovadas = ViewBindings.findChildViewById(rootView, id);
            if (infoAprovadas == null) {
                break missingId;
            }

            id = R.id.infoPendente;
            ImageView infoPendente = ViewBindings.findChildViewById(rootView, id);
            if (infoPendente == null) {
                break missingId;
            }

            id = R.id.infoProduto;
            ImageView infoProduto = ViewBindings.findChildViewById(rootView, id);
            if (infoProduto == null) {
                break missingId;
            }

            id = R.id.infoValor;
            ImageView infoValor = ViewBindings.findChildViewById(rootView, id);
            if (infoValor == null) {
                break missingId;
            }

            id = R.id.textAprovadas;
            TextView textAprovadas = ViewBindings.findChildViewById(rootView, id);
            if (textAprovadas == null) {
                break missingId;
            }

            id = R.id.textPendente;
            TextView textPendente = ViewBindings.findChildViewById(rootView, id);
            if (textPendente == null) {
                break missingId;
            }

            id = R.id.textProduto;
            TextView textProduto = ViewBindings.findChildViewById(rootView, id);
            if (textProduto == null) {
                break missingId;
            }

            id = R.id.textValor;
            TextView textValor = ViewBindings.findChildViewById(rootView, id);
            if (textValor == null) {
                break missingId;
            }

            // This line is reached only when all twelve lookups returned a view, so the cast of
            // rootView happens after the children are checked.
            return new FragmentModeloBinding((LinearLayout) rootView, botaoAprovadas, botaoPendente,
                    botaoProduto, botaoValor, infoAprovadas, infoPendente, infoProduto, infoValor,
                    textAprovadas, textPendente, textProduto, textValor);
        }
        // getResourceName turns the numeric id into its full resource name. For example, if only
        // infoValor is absent, id equals R.id.infoValor here and the message ends with that
        // resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
