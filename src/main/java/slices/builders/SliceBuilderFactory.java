/*
 * Starts a Slice.Builder for the given Uri and SliceSpec, one new builder per call.
 */
package slices.builders;

import android.app.slice.Slice;
import android.app.slice.SliceSpec;
import android.net.Uri;

public abstract class SliceBuilderFactory {
    public static Slice.Builder createSliceBuilder(Uri uri, SliceSpec spec) {
        return new Slice.Builder(uri, spec);
    }
}
