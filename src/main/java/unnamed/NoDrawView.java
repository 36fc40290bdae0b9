/*
 * HostViewGroup with empty dispatchDraw and dispatchGetDisplayList overrides, so it draws no
 * children through the normal dispatch path.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

public final class NoDrawView extends HostViewGroup {

    @Override
    public final void dispatchDraw(Canvas canvas) {
    }

    @Override
    public final void dispatchGetDisplayList() {
    }

    public NoDrawView(Context context) {
        super(context);
    }
}
