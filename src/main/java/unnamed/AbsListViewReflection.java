/*
 * Looks up three hidden list-selection methods by reflection, once at class load, and makes each
 * one accessible. They are published as static handles, along with one flag that says whether
 * every lookup succeeded. A NoSuchMethodException prints its stack trace and leaves the flag
 * false. Handles found before the failing lookup keep their values, and the later ones stay null.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

// Reflection handles for AbsListView's hidden positionSelector(...) and AdapterView's hidden
// setSelectedPositionInt(int) and setNextSelectedPositionInt(int) methods.
public abstract class AbsListViewReflection {

    /**
     * Handle for positionSelector(int, View, boolean, float, float), looked up on AbsListView
     * itself; null when this lookup failed.
     */
    public static final Method positionSelectorMethod;

    public static final Method setSelectedPositionIntMethod;

    public static final Method setNextSelectedPositionIntMethod;

    /**
     * True only when all three lookups and setAccessible calls finished; check it before invoking
     * any of the handles.
     */
    public static final boolean reflectionAvailable;

    static {
        Method positionSelector = null;
        Method setSelectedPositionInt = null;
        Method setNextSelectedPositionInt = null;
        boolean available = false;
        try {
            Class<AdapterView> adapterViewClass = AdapterView.class;
            Class[] paramTypes = new Class[5];
            paramTypes[0] = Integer.TYPE;
            paramTypes[1] = View.class;
            paramTypes[2] = Boolean.TYPE;
            paramTypes[3] = Float.TYPE;
            paramTypes[4] = Float.TYPE;
            Class[] paramTypes2 = new Class[1];
            paramTypes2[0] = Integer.TYPE;
            Class[] paramTypes3 = new Class[1];
            paramTypes3[0] = Integer.TYPE;

            positionSelector = AbsListView.class.getDeclaredMethod(
                    "positionSelector", paramTypes);
            positionSelector.setAccessible(true);
            setSelectedPositionInt = adapterViewClass.getDeclaredMethod(
                    "setSelectedPositionInt", paramTypes2);
            setSelectedPositionInt.setAccessible(true);
            setNextSelectedPositionInt = adapterViewClass.getDeclaredMethod(
                    "setNextSelectedPositionInt", paramTypes3);
            setNextSelectedPositionInt.setAccessible(true);
            available = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // The finals are assigned from locals after the try, so each one is set exactly once
        // whether or not a lookup threw.
        positionSelectorMethod = positionSelector;
        setSelectedPositionIntMethod = setSelectedPositionInt;
        setNextSelectedPositionIntMethod = setNextSelectedPositionInt;
        reflectionAvailable = available;
    }
}
