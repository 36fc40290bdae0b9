package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Margin layout params carrying full-width and full-height flags, both false until set.
 */
public final class EndAlignLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean isFullWidth;
    public boolean isFullHeight;
    /** Left out of the layout's measuring and placing. */
    public boolean ignoreSuperMeasure;
    /** Stretched across the layout's other axis to fill it. */
    public boolean fillSpace;

    public EndAlignLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    public EndAlignLayoutParams(int width, int height) {
      super(width, height);
    }
  }
