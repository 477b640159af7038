/*
 * Wraps the given Slice in a new RemoteEntry through the platform constructor.
 */
package service.credentials;

import android.app.slice.Slice;
import android.service.credentials.RemoteEntry;

public abstract class RemoteEntryFactory {
    public static RemoteEntry createRemoteEntry(Slice slice) {
        return new RemoteEntry(slice);
    }
}
