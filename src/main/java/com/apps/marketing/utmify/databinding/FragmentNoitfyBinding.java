/*
 * Binds a layout whose top view is a ConstraintLayout to typed references for ten of its child
 * views. Both inflate overloads build the view tree and pass it to bind, which resolves each child
 * by id from back through titlePreview. The object is constructed only after all ten are found, so
 * every public field of a returned instance is non-null. A missing child ends in a
 * NullPointerException that names its resource.
 */
package com.apps.marketing.utmify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apps.marketing.utmify.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentNoitfyBinding implements ViewBinding {
    /**
     * bind casts the top view to ConstraintLayout only after every child has been found, so a
     * different root type throws ClassCastException at that point.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final MaterialButton gerar;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final TextView messagePreview;

    /**
     * Declared as plain View, so a child of any class with this id satisfies the assignment in
     * bind. The other fields need a view of a compatible type.
     */
    @NonNull
    public final View tabBubble;

    @NonNull
    public final FrameLayout tabContainer;

    @NonNull
    public final Button tabGerador;

    @NonNull
    public final Button tabModelo;

    @NonNull
    public final TextView titlePreview;

    /**
     * Reachable only through bind, which guarantees that none of the ten child references is null.
     * The references are stored as given.
     */
    private FragmentNoitfyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
            @NonNull MaterialButton gerar, @NonNull FrameLayout layoutContainer,
            @NonNull LinearLayout linearLayout2, @NonNull TextView messagePreview,
            @NonNull View tabBubble, @NonNull FrameLayout tabContainer, @NonNull Button tabGerador,
            @NonNull Button tabModelo, @NonNull TextView titlePreview) {
        this.rootView = rootView;
        this.back = back;
        this.gerar = gerar;
        this.layoutContainer = layoutContainer;
        this.linearLayout2 = linearLayout2;
        this.messagePreview = messagePreview;
        this.tabBubble = tabBubble;
        this.tabContainer = tabContainer;
        this.tabGerador = tabGerador;
        this.tabModelo = tabModelo;
        this.titlePreview = titlePreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root typed as ConstraintLayout rather than the View declared by ViewBinding.
        return rootView;
    }

    @NonNull
    public static FragmentNoitfyBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout parameters are created for the root, and the returned tree
        // is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNoitfyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent gives the root suitable layout parameters, while the actual
        // attach is done by addView only on request. A true attachToParent with a null parent
        // fails there with NullPointerException.
        View root = inflater.inflate(R.layout.fragment_noitfy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNoitfyBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // The children are searched in the order their fields are declared, and the first one not
        // found stops the search. Children after it are never looked up.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.gerar;
            MaterialButton gerar = ViewBindings.findChildViewById(rootView, id);
            if (gerar == null) {
                break missingId;
            }

            id = R.id.layoutContainer;
            FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.messagePreview;
            TextView messagePreview = ViewBindings.findChildViewById(rootView, id);
            if (messagePreview == null) {
                break missingId;
            }

            id = R.id.tabBubble;
            View tabBubble = ViewBindings.findChildViewById(rootView, id);
            if (tabBubble == null) {
                break missingId;
            }

            id = R.id.tabContainer;
            FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.tabGerador;
            Button tabGerador = ViewBindings.findChildViewById(rootView, id);
            if (tabGerador == null) {
                break missingId;
            }

            id = R.id.tabModelo;
            Button tabModelo = ViewBindings.findChildViewById(rootView, id);
            if (tabModelo == null) {
                break missingId;
            }

            id = R.id.titlePreview;
            TextView titlePreview = ViewBindings.findChildViewById(rootView, id);
            if (titlePreview == null) {
                break missingId;
            }

            return new FragmentNoitfyBinding((ConstraintLayout) rootView, back, gerar,
                    layoutContainer, linearLayout2, messagePreview, tabBubble, tabContainer,
                    tabGerador, tabModelo, titlePreview);
        }
        // The id left from the failed lookup becomes its full resource name. For example, a layout
        // without gerar produces a message ending in gerar's resource name, even if later children
        // such as tabModelo are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
