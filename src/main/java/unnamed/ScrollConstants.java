/*
 * Fling constants set once at class load: the system scroll friction, a deceleration exponent of
 * about 2.358, and that exponent minus one.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ScrollConstants {
    public static final float SCROLL_FRICTION = ViewConfiguration.getScrollFriction();
    public static final double DECELERATION_RATE = Math.log(0.78d) / Math.log(0.9d);
    public static final double DECELERATION_RATE_MINUS_ONE = DECELERATION_RATE - 1.0d;
}
