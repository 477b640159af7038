/*
 * Creates a new InspectionCompanion.UninitializedPropertyMapException without throwing it, leaving
 * the caller to decide whether to throw.
 */
package inspection.support;

import android.view.inspector.InspectionCompanion;

public abstract class UninitializedPropertyFactory {
    public static InspectionCompanion.UninitializedPropertyMapException createPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }
}
