/*
 * Runnable that acts on a Toolbar according to its action code. Action 0 collapses the expanded
 * action item held in the toolbar's ToolbarMenuState, if there is one. Any other code runs a
 * different call on the toolbar.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapseTask implements Runnable {
    public final int action;
    public final Toolbar toolbar;

    public ToolbarCollapseTask(Toolbar toolbar,int i) {
        this.action = i;
        this.toolbar = toolbar;
    }
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ToolbarMenuState toolbarMenuState = this.toolbar.M;
                // With no menu state or no expanded item, there is nothing to collapse and the
                // task does nothing.
                CollapsibleActionItem collapsibleActionItem = toolbarMenuState != null ? toolbarMenuState.expandedItem : null;
                if (collapsibleActionItem != null) {
                    collapsibleActionItem.collapseActionView();
                    return;
                }
                return;
            default:
                this.toolbar.m();
                return;
        }
    }
}
