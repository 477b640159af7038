/*
 * Returns a WindowInsets.Builder constructed from an existing WindowInsets instance.
 */
package windowinsets.builders;

import android.view.WindowInsets;

public abstract class WindowInsetsBuilderCopyFactory {
    public static WindowInsets.Builder createWindowInsetsBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
