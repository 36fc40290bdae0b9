/*
 * Click listener that opens component selection on its ShortcutScreenFragment for one component
 * id. The mode fixed at construction picks the tag: 0 sends "SELECT_COMPONENTS_MANUALLY" and any
 * other value sends "RECENTLY_ACCESSED_COMPONENT".
 */
package unnamed;

import android.view.View;

public final class ComponentClickListener implements View.OnClickListener {
    public final int mode;
    public final ShortcutScreenFragment presenter;
    public final String componentId;

    public ComponentClickListener(ShortcutScreenFragment shortcutScreenFragment, String str, int i) {
        this.mode = i;
        this.presenter = shortcutScreenFragment;
        this.componentId = str;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        String str = this.componentId;
        ShortcutScreenFragment shortcutScreenFragment = this.presenter;
        // Only 0 is matched explicitly, so negative or unexpected modes fall into the
        // recent-component path.
        switch (i) {
            case 0:
                shortcutScreenFragment.openComponentSelect("SELECT_COMPONENTS_MANUALLY", str);
                return;
            default:
                shortcutScreenFragment.openComponentSelect("RECENTLY_ACCESSED_COMPONENT", str);
                return;
        }
    }
}
