/*
 * Declares an empty abstract class that holds no fields or methods.
 */
package accessibility.delegate;

public abstract class AccessibilityAnchor {
}
