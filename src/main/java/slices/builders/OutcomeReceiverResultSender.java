/*
 * Passes the result to the receiver's onResult; the raw receiver type accepts any Object.
 */
package slices.builders;

import android.os.OutcomeReceiver;

public abstract class OutcomeReceiverResultSender {
    public static void sendResult(OutcomeReceiver receiver, Object result) {
        receiver.onResult(result);
    }
}
