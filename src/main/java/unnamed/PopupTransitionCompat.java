/*
 * Static helpers that set the enter or exit Transition on a PopupWindow through the framework
 * setters. The class is abstract and has only static methods.
 */
package unnamed;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class PopupTransitionCompat {

    public static void applyEnterTransition(PopupWindow popupWindow,
            Transition transition) {
        popupWindow.setEnterTransition(transition);
    }

    public static void applyExitTransition(PopupWindow popupWindow,
            Transition transition) {
        popupWindow.setExitTransition(transition);
    }
}
