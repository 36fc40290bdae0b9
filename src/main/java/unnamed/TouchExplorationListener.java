/*
 * Reacts to touch-exploration changes by adjusting whether the host's content view is important
 * for accessibility.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TouchExplorationHost host;

    public TouchExplorationListener(TouchExplorationHost host) {
        this.host = host;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        TouchExplorationHost touchExplorationHost = this.host;
        TextView textView = touchExplorationHost.textView;
        if (textView != null) {
            // A nonzero input type (a text view that accepts input) leaves the content view
            // unchanged, as does a null textView.
            if (textView.getInputType() != 0) {
                return;
            }
            // Enabled sets NO (2) so the content view is skipped by accessibility services;
            // disabled restores YES (1).
            touchExplorationHost.contentView.setImportantForAccessibility(enabled ? 2 : 1);
        }
    }
}
