/*
 * Builds a BeginGetCredentialOption from an id, a credential type and a candidate query Bundle,
 * forwarded unchanged to the constructor.
 */
package service.credentials;

import android.os.Bundle;
import android.service.credentials.BeginGetCredentialOption;

public abstract class BeginGetOptionFactory {
    public static BeginGetCredentialOption createBeginGetOption(String id, String type, Bundle candidateQueryData) {
        return new BeginGetCredentialOption(id, type, candidateQueryData);
    }
}
