/*
 * Creates a CreateCredentialException from an error type and message; the caller decides whether
 * to throw it.
 */
package slices.builders;

import android.credentials.CreateCredentialException;

public abstract class CreateCredentialExceptionFactory {
    public static CreateCredentialException createCreateException(String type, String message) {
        return new CreateCredentialException(type, message);
    }
}
