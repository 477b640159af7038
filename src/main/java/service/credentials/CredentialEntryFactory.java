/*
 * Builds a CredentialEntry that pairs a BeginGetCredentialOption with a Slice, using the
 * two-argument constructor.
 */
package service.credentials;

import android.app.slice.Slice;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.CredentialEntry;

public abstract class CredentialEntryFactory {
    public static CredentialEntry createCredentialEntry(BeginGetCredentialOption option, Slice slice) {
        return new CredentialEntry(option, slice);
    }
}
