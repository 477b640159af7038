/*
 * Captures a context, key, value, Function1 callback and PopupWindow at construction, then on each
 * click forwards all five with the clicked view to ExtensaoKt.onOptionSelected.
 */
package popup.actions;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.apps.marketing.utmify.model.ExtensaoKt;

import kotlin.jvm.functions.Function1;

public final class PopupActionClickListener implements View.OnClickListener {
    public final Context context;
    public final String key;
    public final String value;
    public final Function1 onAction;
    public final PopupWindow popupWindow;

    public PopupActionClickListener(Context context, String key, String value, Function1 onAction, PopupWindow popupWindow) {
        this.context = context;
        this.key = key;
        this.value = value;
        this.onAction = onAction;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // Because every field is final, each click forwards the same captured values; only the
        // clicked view changes between calls.
        ExtensaoKt.onOptionSelected(this.context, this.key, this.value, this.onAction, this.popupWindow, view);
    }
}
