/*
 * Holds a list row's four ZCCustomTextView fields, the SwipeMenuLayout passed in, and the item
 * view's Context taken at construction. c reports false and b reports true. The text view fields
 * are public and start unset; only appOwnerTextView has a checked getter.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class SwipeMenuViewHolder extends ItemViewHolder {
    public ZCCustomTextView nameTextView;
    public ZCCustomTextView timeTextView;
    public ZCCustomTextView statusTextView;
    public ZCCustomTextView appOwnerTextView;
    public final Context itemContext;
    public final SwipeMenuLayout swipeMenu;

    public SwipeMenuViewHolder(View itemView, SwipeMenuLayout swipeMenu) {
        super(itemView, swipeMenu);
        this.swipeMenu = swipeMenu;
        // The Context is read once, so it stays the one the view had at construction.
        this.itemContext = itemView.getContext();
    }

    @Override
    public final boolean c() {
        return false;
    }

    @Override
    public final boolean b() {
        return true;
    }

    public final ZCCustomTextView getAppOwnerTextView() {
        ZCCustomTextView view = this.appOwnerTextView;
        if (view == null) {
            // If the field is unset, ug8.j0 gets the field name and then throw null raises a
            // NullPointerException, so a caller never receives null.
            ug8.j0("appOwnerTextView");
            throw null;
        }
        return view;
    }
}
