/*
 * Relays an ActionProvider's visibility changes to the owning menu, so the menu can rebuild its
 * items once a holder has been attached.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityListener implements ActionProvider.VisibilityListener {
    public final ActionProvider provider;
    public MultiTargetAdapter holder;

    public ActionProviderVisibilityListener(WrappedMenuItem menuItem, ActionProvider actionProvider) {
        this.provider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean visible) {
        MultiTargetAdapter multiTargetAdapter;

        // Before a holder is set, changes are dropped; the holder's target must be a
        // MenuItemEntry, or the cast throws ClassCastException.
        if ((multiTargetAdapter = this.holder) != null) {
            final MenuItemEntry item = (MenuItemEntry) multiTargetAdapter.target;
            final MenuModel menu = item.menu;
            // Flagging the menu dirty before onItemsChanged(true) lets the rebuild see that its
            // item set is stale.
            menu.dirty = true;
            menu.onItemsChanged(true);
        }
    }
}
