/*
 * Callback that detaches its view from its parent when invoked and returns the unit value. Removal
 * happens only when the parent is a ViewGroup; a view with no parent, or with a parent of another
 * kind, is left as it is.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ViewRemover implements LoggerConfig {
    public final int $state;
    public final View $view;

    public ViewRemover(View view, int state) {
        this.$state = state;
        this.$view = view;
    }

    @Override
    public final Object invoke() {
        ViewGroup viewGroup;
        ViewParent parent;
        UnitValue c = UnitValue.INSTANCE;

        View view2 = $view;
        ViewGroup viewGroup2 = null;
        // Both branches do the same removal: state 0 takes case 0 and every other state the
        // default. A second invoke after removal finds no parent and does nothing.
        switch (this.$state) {
            default:
                parent = view2.getParent();
                if (parent instanceof ViewGroup) {
                    viewGroup = (ViewGroup) parent;
                } else {
                    viewGroup = null;
                }
                if (viewGroup != null) {
                    viewGroup.removeView(view2);
                    break;
                }
                break;
            case 0:
                ViewParent parent2 = view2.getParent();
                if(parent2 instanceof ViewGroup){
                    viewGroup2 = (ViewGroup)parent2;
                }
                if (viewGroup2 != null) {
                    viewGroup2.removeView(view2);
                    break;
                }
                break;
        }
        return c;
    }
}
