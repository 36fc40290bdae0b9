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

    public EndAlignLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    public EndAlignLayoutParams(int width, int height) {
      super(width, height);
    }
  }
