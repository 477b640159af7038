/*
 * Returns a new CredentialOption.Builder seeded with the credential type, the retrieval data
 * Bundle and the candidate query Bundle, in that order.
 */
package credentials.requests;

import android.credentials.CredentialOption;
import android.os.Bundle;

public abstract class CredentialOptionBuilderFactory {
    public static CredentialOption.Builder createCredentialOptionBuilder(String type, Bundle credentialRetrievalData, Bundle candidateQueryData) {
        return new CredentialOption.Builder(type, credentialRetrievalData, candidateQueryData);
    }
}
