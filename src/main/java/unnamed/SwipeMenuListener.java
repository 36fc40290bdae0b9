package unnamed;

import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuItemImpl;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl;

/**
 * Swipe menu item click listener.
 */
public interface SwipeMenuListener {

    /**
     * Called when a menu item is clicked.
     *
     * @param menuView the menu view that was clicked.
     * @param menuItem the item that was clicked.
     */
    public void onMenuItemClick(SwipeMenuViewImpl menuView, SwipeMenuItemImpl menuItem);
}
