/*
 * Creates a GetCredentialException from an error type and message without throwing it.
 */
package slices.builders;

import android.credentials.GetCredentialException;

public abstract class GetCredentialExceptionFactory {
    public static GetCredentialException createGetException(String type, String message) {
        return new GetCredentialException(type, message);
    }
}
