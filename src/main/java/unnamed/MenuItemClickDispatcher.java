/*
 * Forwards menu item clicks in one of two ways, chosen by the constructor. One calls a reflected
 * Method on a receiver; the other passes an item wrapped by a MenuWrapper to another listener.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickDispatcher implements MenuItem.OnMenuItemClickListener {

    // mode: 0 = reflection
    // other = wrapper delegate
    public final int mode;

    // Method to invoke in reflection mode, menu wrapper otherwise
    public Object target;

    // receiver of the Method in reflection mode, real listener otherwise
    public Object listener;

    // MenuItem parameter array
    public static final Class[] menuItemParamTypes =
            new Class[]{MenuItem.class};

    // reflection-based
    public MenuItemClickDispatcher() {
        // This constructor leaves target and listener null, so they must be assigned before the
        // first click.
        this.mode = 0;
    }

    // wrapper delegate (wrapper + listener)
    public MenuItemClickDispatcher(
            MenuWrapper wrapper,
            MenuItem.OnMenuItemClickListener realListener) {

        this.mode = 1;
        this.target = wrapper;
        this.listener = realListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (mode) {

            default:
                // The listener never sees the raw item, only what wrapItem returns; its result is
                // passed back unchanged.
                return ((MenuItem.OnMenuItemClickListener) listener)
                        .onMenuItemClick(
                                ((MenuWrapper) target).wrapItem(item));

            case 0:
                Object o = listener;
                Method m = (Method) target;
                boolean result;

                try {
                    // A boolean-returning method decides the result. Any other return type, void
                    // included, counts as handled and gives true.
                    if (m.getReturnType() == Boolean.TYPE) {
                        result = ((Boolean) m.invoke(o, item))
                                .booleanValue();
                    } else {
                        m.invoke(o, item);
                        result = true;
                    }

                } catch (Exception e) {
                    // Any exception, including a NullPointerException from an unset target, goes
                    // to wrapInRuntime; if that call returns, the click reports false.
                    MultiTaskDispatcher.wrapInRuntime(e);
                    result = false;
                }

                return result;
        }
    }
}
