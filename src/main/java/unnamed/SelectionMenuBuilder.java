/*
 * Rebuilds an Android Menu from the SelectionMenuState that itemsSupplier returns. Action entries
 * become always-shown items with click listeners, assist entries become text-assist items on API
 * 28 and above, and divider entries start a new group. Order numbers rise by one for each item
 * actually added, and group ids rise by one per divider.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.List;

public final class SelectionMenuBuilder {

    public final SelectionToolbarHost host;
    public final MenuStateSupplier itemsSupplier;
    public final MenuStateSupplier fallbackSupplier;
    public final View anchorView;

    public SelectionMenuBuilder(SelectionToolbarHost provider, MenuStateSupplier menuItems, MenuStateSupplier menuSupplier, View anchorView) {
        this.host = provider;
        this.itemsSupplier = menuItems;
        this.fallbackSupplier = menuSupplier;
        this.anchorView = anchorView;
    }

    /**
     * Returns false and leaves the menu untouched when the supplier yields null; otherwise it
     * clears the menu and returns true.
     */
    public final boolean populateMenu(final Menu menu) {
        SelectionMenuState menuState = (SelectionMenuState) this.itemsSupplier.invoke();
        if (MediaUtils2.areEqual(menuState, null)) {
            return false;
        }
        menu.clear();
        List items = menuState.items;
        int groupId = 1;
        int nextOrder = 1;
        int i = 0;

        while (i < items.size()) {
            MenuEntry item = (MenuEntry) items.get(i);
            if (item instanceof ActionMenuEntry) {
                int order = nextOrder;
                nextOrder += 1;

                int menuId;

                Object entryAValue = item.key;
                if (MediaUtils2.areEqual(entryAValue, ComposeHelpers2.lockFirst)) {
                    menuId = android.R.id.cut;
                } else if (MediaUtils2.areEqual(entryAValue, ComposeHelpers2.lockSecond)) {
                    menuId = android.R.id.copy;
                } else if (MediaUtils2.areEqual(entryAValue, ComposeHelpers2.lockThird)) {
                    menuId = android.R.id.paste;
                } else if (MediaUtils2.areEqual(entryAValue, ComposeHelpers2.lockFourth)) {
                    menuId = android.R.id.selectAll;
                } else if (MediaUtils2.areEqual(entryAValue, ComposeHelpers2.lockFifth)) {
                    menuId = android.R.id.autofill;
                } else {
                    // Entries with any other key use their order as id, so a first custom action
                    // gets id 1 and order 1.
                    menuId = order;
                }

                ActionMenuEntry entryItem = (ActionMenuEntry) item;
                MenuItem menuItem = menu.add(groupId, menuId, order, entryItem.title);
                // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS.
                menuItem.setShowAsAction(2);
                menuItem.setOnMenuItemClickListener(new MenuClickListener(0, entryItem, this));
                i += 1;
            } else if (item instanceof AssistMenuEntry) {
                // Below API 28 the entry is skipped without using an order number, so later items
                // keep consecutive orders.
                if (Build.VERSION.SDK_INT >= 28) {
                    int order = nextOrder;
                    nextOrder += 1;

                    Context context = this.anchorView.getContext();

                    AssistMenuEntry entryAssist = (AssistMenuEntry) item;
                    DeviceCompat.addTextAssistMenuItem(menu, order, context, entryAssist.assistTarget, entryAssist.assistLabel, entryAssist.assistAction);
                }
                i += 1;
            } else {
                // Example: [custom action, divider, copy action] gives the first item group 1,
                // order 1 and id 1, and the copy item group 2, order 2 and id android.R.id.copy.
                // Any other entry type is skipped.
                boolean isDivider = item instanceof DividerMenuEntry;
                i += 1;
                if (isDivider) {
                    groupId += 1;
                }
            }
        }
        return true;
    }
}
