/*
 * Looks up the platform accessibility service through the given context and keeps it, cast to
 * AccessibilityManager, for callers that use this class as an AccessibilityProvider.
 */
package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public final class AccessibilityHelper implements AccessibilityProvider {
    public final AccessibilityManager accessibilityManager;

    public AccessibilityHelper(Context appContext) {
        Object systemService = appContext.getSystemService("accessibility");
        systemService.getClass();
        this.accessibilityManager = (AccessibilityManager) systemService;
    }
}
