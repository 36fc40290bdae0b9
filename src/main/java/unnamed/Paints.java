package unnamed;

import android.graphics.Paint;

public abstract class Paints {
    /**
     * The anti-alias and bitmap-filter bits are set together; this single Paint is shared by
     * every user.
     */
    public static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
}
