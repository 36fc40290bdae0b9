/*
 * Margin layout params with an added gravity value, which the copy constructor carries over from
 * its source.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public class GravityLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity = 0;

    public GravityLayoutParams(GravityLayoutParams gravityLayoutParams) {
        // The cast selects the MarginLayoutParams overload, so the margins are copied as well.
        super((ViewGroup.MarginLayoutParams) gravityLayoutParams);
        this.gravity = gravityLayoutParams.gravity;
    }

    public GravityLayoutParams(int width, int height) {
        super(width, height);
        // The other constructors keep 0 unless copied.
        this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    }

    public GravityLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public GravityLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
