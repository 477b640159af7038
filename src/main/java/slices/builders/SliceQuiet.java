/*
 * Holds a static reset method with an empty body, so calls change nothing.
 */
package slices.builders;

public abstract class SliceQuiet {
    public static void reset() {
    }
}
