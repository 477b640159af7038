/*
 * Returns a new WindowInsets.Builder from the no-argument constructor on each call.
 */
package windowinsets.builders;

import android.view.WindowInsets;

public abstract class WindowInsetsBuilderFactory {
    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }
}
