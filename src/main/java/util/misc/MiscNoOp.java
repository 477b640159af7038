/*
 * Offers a static reset method whose empty body does nothing when called.
 */
package util.misc;

public abstract class MiscNoOp {
    public static void reset() {
    }
}
