/*
 * Declares an empty abstract class that holds no fields or methods.
 */
package windowinsets.builders;

public abstract class InsetsShell {
}
