package unnamed;

import android.graphics.Paint;

/**
 * One shared mutable Paint, so any setting changed on it is seen by every user.
 */
public abstract class DefaultPaint {
   // Flags 3: anti-aliasing and bitmap filtering
   public static final Paint paint = new Paint(3);
}
