/*
 * Wraps a result Bundle in a new CreateCredentialResponse via the platform constructor.
 */
package slices.builders;

import android.credentials.CreateCredentialResponse;
import android.os.Bundle;

public abstract class CreateCredentialResponseFactory {
    public static CreateCredentialResponse createCreateResponse(Bundle data) {
        return new CreateCredentialResponse(data);
    }
}
