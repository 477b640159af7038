/*
 * Declares an empty abstract class that holds no fields or methods.
 */
package inspection.support;

public abstract class InspectionPlaceholder {
}
