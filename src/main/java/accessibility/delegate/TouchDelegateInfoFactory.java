/*
 * Builds a new accessibility TouchDelegateInfo from the caller's target map, passing the raw map
 * straight to the platform constructor.
 */
package accessibility.delegate;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public abstract class TouchDelegateInfoFactory {
    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map targetMap) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(targetMap);
    }
}
