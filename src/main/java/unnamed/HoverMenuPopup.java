/*
 * A PopupHost whose menu list is a MenuListView with this popup hooked in as its HoverListener.
 * Item selection and menu-mode changes are passed on to menuCallback, and both events are dropped
 * while menuCallback is null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class HoverMenuPopup extends PopupHost implements HoverListener {
    public static Method setTouchModalMethod;
    public MultiRoleDelegate menuCallback;

    public HoverMenuPopup(Context context, AttributeSet attributeSet, int styleAttr, int styleRes) {
        super(context, attributeSet, styleAttr, styleRes);
    }

    @Override
    public final void onItemSelected(MenuHost menu, MenuItem mi) {
        if (this.menuCallback != null) {
            this.menuCallback.onMenuItemSelected(menu, mi);
        }
    }

    @Override
    public final void onMenuModeChange(MenuHost menu, MenuMode mode) {
        if (this.menuCallback != null) {
            this.menuCallback.scheduleCallback(menu, mode);
        }
    }

    @Override
    public final ScrollableList createMenuView(Context context, boolean hoverable) {
        MenuListView v = new MenuListView(context, hoverable);
        v.setHoverListener(this);
        return v;
    }

    static {
        try {
            // setTouchModal(boolean) is looked up by reflection only at SDK level 28 and below. On
            // later levels, or when the lookup throws NoSuchMethodException, setTouchModalMethod
            // stays null.
            if (Build.VERSION.SDK_INT <= 28) {
                HoverMenuPopup.setTouchModalMethod = PopupWindow.class.getDeclaredMethod("setTouchModal", new Class[]{Boolean.TYPE});
            }
        } catch (NoSuchMethodException non_fatal) {
            // Not available here; the method simply stays null.
        }
    }
}
