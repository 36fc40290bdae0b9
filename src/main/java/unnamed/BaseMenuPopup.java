/*
 * Provides behaviour shared by menu popups. It measures the widest item of an adapter so a popup
 * can be sized to it, and it forwards item clicks to the menu behind the adapter. Action-view
 * expansion, id and menu initialisation get fixed answers or do nothing. Subclasses supply anchor,
 * gravity, offsets, modal, icon and dismiss wiring through the abstract setters.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class BaseMenuPopup implements DismissableDialog, PopupPresenter, AdapterView.OnItemClickListener {
    public Rect anchorBounds;

    /**
     * Returns the widest measured item width, capped at maxAllowedWidth; an adapter with no items
     * yields 0.
     */
    public static int measureContentWidth(ListAdapter listAdapter, Context context, int maxAllowedWidth) {
        FrameLayout frameLayout = null;
        View view = null;
        // Both specs use mode 0, which is unspecified, so each item reports its natural size.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = listAdapter.getCount();
        int maxWidth = 0;
        int itemType = 0;
        for (int index = 0; index < count; index++) {
            int itemViewType = listAdapter.getItemViewType(index);
            // A previous view is offered for reuse only between items of the same view type. When
            // the type changes, the view is dropped so getView builds a fresh one.
            if (itemViewType != itemType) {
                view = null;
                itemType = itemViewType;
            }
            // One FrameLayout is created lazily and passed as the parent to every getView call;
            // the item views are measured without being attached to it.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            View itemView = listAdapter.getView(index, view, frameLayout);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = itemView.getMeasuredWidth();
            // Stops as soon as any item reaches the cap. For example, with a cap of 300 and widths
            // 120 then 310, the loop returns 300 at the second item.
            if (measuredWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            }
            if (measuredWidth > maxWidth) {
                maxWidth = measuredWidth;
            }
            view = itemView;
        }
        return maxWidth;
    }

    @Override
    public final boolean collapseItemActionView(PopupMenuItem item) {
        return false;
    }

    @Override
    public final boolean expandItemActionView(PopupMenuItem item) {
        return false;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final void initForMenu(Context context, MenuModel menu) {
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        MenuListAdapter menuAdapter;
        // A list with headers wraps its adapter in a HeaderViewListAdapter, so the inner
        // MenuListAdapter is unwrapped before its menu is reached.
        if (listAdapter instanceof HeaderViewListAdapter) {
            menuAdapter = (MenuListAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
        } else {
            menuAdapter = (MenuListAdapter) listAdapter;
        }
        // The clicked item is taken from the outer adapter at the given position. The last
        // argument is 4 for a CascadingPopup and 0 for any other popup.
        menuAdapter.a.q((MenuItem) listAdapter.getItem(position), this, !(this instanceof CascadingPopup) ? 0 : 4);
    }

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int offset);

    public abstract void setMenu(MenuModel menu);

    public abstract void setModal(boolean modal);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setVerticalOffset(int offset);
}
