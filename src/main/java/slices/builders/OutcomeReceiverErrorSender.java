/*
 * Passes the error to the receiver's onError; a null receiver throws NullPointerException.
 */
package slices.builders;

import android.os.OutcomeReceiver;

public abstract class OutcomeReceiverErrorSender {
    public static void sendError(OutcomeReceiver receiver, Throwable error) {
        receiver.onError(error);
    }
}
