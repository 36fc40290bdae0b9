/*
 * Exposes one static accessor that returns the accessibility action produced by
 * ErrorLogger.newAccessibilityAction.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityActions {
    public static AccessibilityNodeInfo.AccessibilityAction getAccessibilityAction() {
        return ErrorLogger.newAccessibilityAction();
    }
}
