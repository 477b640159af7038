/*
 * Returns a new BeginGetCredentialRequest.Builder from the no-argument constructor on each call.
 */
package service.credentials;

import android.service.credentials.BeginGetCredentialRequest;

public abstract class BeginGetRequestBuilderFactory {
    public static BeginGetCredentialRequest.Builder createBeginGetRequestBuilder() {
        return new BeginGetCredentialRequest.Builder();
    }
}
