/*
 * Creates a SliceSpec from a type string and an integer revision.
 */
package slices.builders;

import android.app.slice.SliceSpec;

public abstract class SliceSpecFactory {
    public static SliceSpec createSliceSpec(String type, int revision) {
        return new SliceSpec(type, revision);
    }
}
