/*
 * Builds a Credential from a type string and its data Bundle.
 */
package slices.builders;

import android.credentials.Credential;
import android.os.Bundle;

public abstract class CredentialFactory {
    public static Credential createCredential(String type, Bundle data) {
        return new Credential(type, data);
    }
}
