/*
 * Builds a BeginCreateCredentialRequest from the credential type, data Bundle and CallingAppInfo,
 * passing the three arguments directly to the platform constructor in that order.
 */
package service.credentials;

import android.os.Bundle;
import android.service.credentials.BeginCreateCredentialRequest;
import android.service.credentials.CallingAppInfo;

public abstract class BeginCreateRequestFactory {
    public static BeginCreateCredentialRequest createBeginCreateRequest(String type, Bundle data, CallingAppInfo callingAppInfo) {
        return new BeginCreateCredentialRequest(type, data, callingAppInfo);
    }
}
