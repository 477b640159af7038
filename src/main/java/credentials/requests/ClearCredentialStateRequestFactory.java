/*
 * Builds a new ClearCredentialStateRequest by passing the given Bundle unchanged to the platform
 * constructor.
 */
package credentials.requests;

import android.credentials.ClearCredentialStateRequest;
import android.os.Bundle;

public abstract class ClearCredentialStateRequestFactory {
    public static ClearCredentialStateRequest createClearRequest(Bundle data) {
        return new ClearCredentialStateRequest(data);
    }
}
