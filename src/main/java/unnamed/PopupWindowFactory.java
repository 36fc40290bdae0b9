/*
 * Builds a dismissable popup anchored to a view, with a delay, a dismiss listener and a result
 * listener.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public interface PopupWindowFactory {
    Dismissable create(FieldFormatter fieldFormatter, View anchor, long delay, PopupWindow.OnDismissListener onDismiss, ValueListener onResult);
}
