/*
 * PopupWindow subclass with no added behavior; its constructor forwards context, attributes,
 * default style attribute and style resource.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public final class SafePopupWindow extends PopupWindow {
    public SafePopupWindow(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }
}
