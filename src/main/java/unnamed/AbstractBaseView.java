/*
 * Abstract Android view base that passes context, attributes and style mode to View; loading the
 * class builds one IndexedCallback(6).
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class AbstractBaseView extends View implements ViewCallbacks {

    public static final int DEFAULT_MODE = 0x0;

    static {
        new IndexedCallback(6);
    }

    public AbstractBaseView(Context ctx, AttributeSet attrs, int mode) {
        super(ctx, attrs, mode);
    }
}
