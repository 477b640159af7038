/*
 * Creates a WindowInsetsAnimation from an inset type mask, an Interpolator and a duration in
 * milliseconds, all forwarded unchanged to the constructor.
 */
package windowinsets.builders;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsAnimationFactory {
    public static WindowInsetsAnimation createWindowInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
