/*
 * Offers a static reset method whose empty body does nothing when called.
 */
package windowinsets.builders;

public abstract class WindowInsetsNoOp {
    public static void reset() {
    }
}
