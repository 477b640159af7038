/*
 * Wraps a single Credential in a new GetCredentialResponse through the platform constructor.
 */
package slices.builders;

import android.credentials.Credential;
import android.credentials.GetCredentialResponse;

public abstract class GetCredentialResponseFactory {
    public static GetCredentialResponse createGetResponse(Credential credential) {
        return new GetCredentialResponse(credential);
    }
}
