/*
 * Mutable holder for a view's saved bundle, helpers, listener, status flags and left, top, right
 * and bottom bounds; it has no behavior, and callers write every field directly.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class ViewState {
    public Bundle savedState;
    public ViewStateListener listener;
    public MeasurerHelper measurer;
    public ScrollerHelper scroller;
    public DecorHelper decor;
    public View contentView;
    public View anchorView;

    public boolean expanded;
    public boolean pending;
    public boolean dirty;
    public boolean animating;
    public boolean enabled;

    public int left;
    public int top;
    public int right;
    public int bottom;
}
