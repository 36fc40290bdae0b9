/*
 * Copies a view's accessibility class name into a ViewStructure, reached through the shared
 * INSTANCE.
 */
package unnamed;

import android.view.View;
import android.view.ViewStructure;

public final class AccessibilityStructurePopulator {
    public static final AccessibilityStructurePopulator INSTANCE = new AccessibilityStructurePopulator();

    public final void populateClassName(ViewStructure viewStructure, View view) {
        // toString() turns the CharSequence from the view into the String that setClassName takes.
        viewStructure.setClassName(view.getAccessibilityClassName().toString());
    }
}
