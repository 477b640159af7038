package popup.actions;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.apps.marketing.utmify.model.ExtensaoKt;

import kotlin.jvm.functions.Function1;

/**
 * Captures everything one popup option needs, so the click handler holds no other state.
 */
public final class PopupActionClickListener implements View.OnClickListener {
    public final Context context;
    public final String label;
    public final String message;
    public final Function1 onAction;
    public final PopupWindow popupWindow;

    /**
     * All five values are fixed here and never change, since each field is final.
     */
    public PopupActionClickListener(Context context, String label, String message, Function1 onAction, PopupWindow popupWindow) {
        this.context = context;
        this.label = label;
        this.message = message;
        this.onAction = onAction;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        ExtensaoKt.onOptionSelected(this.context, this.label, this.message, this.onAction, this.popupWindow, view);
    }
}
