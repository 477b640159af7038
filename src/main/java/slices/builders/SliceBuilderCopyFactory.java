/*
 * Returns a new Slice.Builder constructed from an existing Slice.Builder.
 */
package slices.builders;

import android.app.slice.Slice;

public abstract class SliceBuilderCopyFactory {
    public static Slice.Builder createSliceBuilderFrom(Slice.Builder builder) {
        return new Slice.Builder(builder);
    }
}
