/*
 * Builds a credential-service Action from the given Slice via its constructor.
 */
package service.credentials;

import android.app.slice.Slice;
import android.service.credentials.Action;

public abstract class ActionFactory {
    public static Action createAction(Slice slice) {
        return new Action(slice);
    }
}
