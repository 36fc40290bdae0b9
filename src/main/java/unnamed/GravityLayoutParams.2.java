/*
 * Layout params subclass with an extra flags field. flags starts at 0 under every constructor.
 * Only the width-and-height constructor sets gravity, to a fixed value; the other constructors
 * leave gravity to the superclass.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GravityLayoutParams extends LayoutParamsFactory {
    public int flags;

    public GravityLayoutParams(int width, int height) {
        super(width, height);
        this.flags = 0;
        this.gravity = 8388627;
    }

    public GravityLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GravityLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public GravityLayoutParams(LayoutParamsFactory layoutParams) {
        super(layoutParams);
    }
}
