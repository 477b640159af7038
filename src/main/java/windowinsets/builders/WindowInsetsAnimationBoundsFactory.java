/*
 * Builds WindowInsetsAnimation.Bounds from a lower and an upper Insets value, passed to the
 * constructor in that order.
 */
package windowinsets.builders;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public abstract class WindowInsetsAnimationBoundsFactory {
    public static WindowInsetsAnimation.Bounds createAnimationBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }
}
