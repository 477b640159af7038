/*
 * Returns a new BeginCreateCredentialResponse.Builder made with the no-argument constructor, a
 * separate one per call.
 */
package service.credentials;

import android.service.credentials.BeginCreateCredentialResponse;

public abstract class BeginCreateResponseBuilderFactory {
    public static BeginCreateCredentialResponse.Builder createBeginCreateResponseBuilder() {
        return new BeginCreateCredentialResponse.Builder();
    }
}
