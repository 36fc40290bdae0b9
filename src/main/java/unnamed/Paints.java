package unnamed;

import android.graphics.Paint;

public abstract class Paints {
    /**
     * Flag value 3 sets the anti-alias and bitmap-filter bits together; this single Paint is
     * shared by every user.
     */
    public static final Paint PAINT = new Paint(3);
}
