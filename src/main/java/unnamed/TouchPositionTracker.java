/*
 * Stores a position into a shared LongHolder. Mode 0 saves coordinates.J(0L) and returns vlg.a;
 * any other mode packs a MotionEvent's raw coordinates into one long and returns false.
 */
package unnamed;

import android.view.MotionEvent;

public final class TouchPositionTracker implements UnaryFunction {
    public final int mode;
    public final LongHolder positionHolder;

    public TouchPositionTracker(LongHolder longHolder, int i) {
        this.mode = i;
        this.positionHolder = longHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                b49 coordinates = (b49) obj;
                this.positionHolder.value = coordinates.J(0L);
                return vlg.a;
            default:
                MotionEvent event = (MotionEvent) obj;
                // Raw float bits keep each coordinate exact. The mask is needed because a negative
                // y such as -1.0f has its sign bit set and would otherwise sign-extend over x's
                // high half.
                long floatToRawIntBits = Float.floatToRawIntBits(event.getRawX());
                long floatToRawIntBits2 = Float.floatToRawIntBits(event.getRawY());
                // Pack raw x into the high 32 bits and raw y into the low 32 bits
                this.positionHolder.value = (floatToRawIntBits << 32) | (floatToRawIntBits2 & 4294967295L);
                return Boolean.FALSE;
        }
    }
}
