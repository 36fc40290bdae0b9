/*
 * Holds two shared helper instances, one created by reflection and possibly null, and a method
 * that gives every View in a list the same visibility.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ViewVisibilityUtil {
    public static final d07 defaultHelper = new d07();
    public static final f07 fallbackHelper;

    /**
     * An empty list does nothing. A non-View element throws ClassCastException after the views
     * before it have already changed.
     */
    public static final void setVisibilityAll(int i, ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((View) it.next()).setVisibility(i);
        }
    }

    static {
        f07 transitionImpl;
        // If calling k07's no-argument constructor throws, the exception is swallowed and
        // fallbackHelper stays null.
        try {
            transitionImpl = (f07) k07.class.getDeclaredConstructor(null).newInstance(null);
        } catch (Exception e) {
            transitionImpl = null;
        }
        fallbackHelper = transitionImpl;
    }
}
