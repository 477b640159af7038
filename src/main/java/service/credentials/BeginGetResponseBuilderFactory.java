/*
 * Returns a new BeginGetCredentialResponse.Builder from the no-argument constructor, a separate
 * one each call.
 */
package service.credentials;

import android.service.credentials.BeginGetCredentialResponse;

public abstract class BeginGetResponseBuilderFactory {
    public static BeginGetCredentialResponse.Builder createBeginGetResponseBuilder() {
        return new BeginGetCredentialResponse.Builder();
    }
}
