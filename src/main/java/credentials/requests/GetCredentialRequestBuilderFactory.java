/*
 * Starts a GetCredentialRequest.Builder from the given data Bundle; every call yields a separate
 * builder.
 */
package credentials.requests;

import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public abstract class GetCredentialRequestBuilderFactory {
    public static GetCredentialRequest.Builder createGetRequestBuilder(Bundle data) {
        return new GetCredentialRequest.Builder(data);
    }
}
