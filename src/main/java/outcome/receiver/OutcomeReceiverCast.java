/*
 * Casts an object to OutcomeReceiver, throwing ClassCastException if it is not one.
 */
package outcome.receiver;

import android.os.OutcomeReceiver;

public abstract class OutcomeReceiverCast {
    public static OutcomeReceiver asOutcomeReceiver(Object source) {
        return (OutcomeReceiver) source;
    }
}
