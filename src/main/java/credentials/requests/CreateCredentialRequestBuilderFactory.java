/*
 * Returns a fresh CreateCredentialRequest.Builder made from the credential type and both Bundles,
 * in constructor order, so the caller can finish and build the request.
 */
package credentials.requests;

import android.credentials.CreateCredentialRequest;
import android.os.Bundle;

public abstract class CreateCredentialRequestBuilderFactory {
    public static CreateCredentialRequest.Builder createCreateRequestBuilder(String type, Bundle credentialData, Bundle candidateQueryData) {
        return new CreateCredentialRequest.Builder(type, credentialData, candidateQueryData);
    }
}
