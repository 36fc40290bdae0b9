/*
 * Overflow-menu popup tied to its presenter. The constructor chooses the anchor view and forwards
 * the presenter's callbacks to the underlying popup. Dismissal clears the presenter's record of
 * the open menu before base dismissal runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.R;

public final class OverflowMenuPopup extends PopupMenuHelper {
    public final OverflowMenuPresenter menuPresenter;
    public OverflowMenuPopup(OverflowMenuPresenter menuPresenter, Context context, SubMenuModel itemList, View anchorView) {
        super(R.attr.actionOverflowMenuStyle, 0, itemList, context, anchorView, false);
        this.menuPresenter = menuPresenter;
        // When flag bit 32 is clear, the anchor becomes the presenter's anchorView, falling back
        // to the overflow button if that is null. When the bit is set, the anchor given to super
        // stays.
        int i = itemList.item.flags & 32;
        if (i != 32) {
            View view = menuPresenter.anchorView;
            if (view == null) {
                view = (View) menuPresenter.overflowButton;
            }
            anchor = view;
        }
        // The callbacks are stored in the inherited field and also pushed to the popup window, but
        // only if one already exists.
        PresenterCallback msgListener = (PresenterCallback) (presenterCallback = menuPresenter.callbacks);
        PopupMenuWindow menuHelper = this.popup;
        if (menuHelper != null) {
            menuHelper.setPresenterCallback(msgListener);
        }
    }

    @Override
    public final void onDismiss() {
        OverflowMenuPresenter menuPresenter = this.menuPresenter;
        // Resetting the presenter first means it no longer treats this menu as open once the base
        // dismissal runs.
        menuPresenter.openedMenu = null;
        menuPresenter.openState = 0;
        super.onDismiss();
    }
}
