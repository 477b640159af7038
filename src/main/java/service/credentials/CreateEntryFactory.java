/*
 * Wraps the given Slice in a new CreateEntry through the platform constructor.
 */
package service.credentials;

import android.app.slice.Slice;
import android.service.credentials.CreateEntry;

public abstract class CreateEntryFactory {
    public static CreateEntry createCreateEntry(Slice slice) {
        return new CreateEntry(slice);
    }
}
