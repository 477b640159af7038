/*
 * Creates, without throwing, a ClearCredentialStateException that carries the given error type
 * string and message.
 */
package slices.builders;

import android.credentials.ClearCredentialStateException;

public abstract class ClearCredentialStateExceptionFactory {
    public static ClearCredentialStateException createClearStateException(String type, String message) {
        return new ClearCredentialStateException(type, message);
    }
}
