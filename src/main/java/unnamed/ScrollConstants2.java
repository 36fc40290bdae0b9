/*
 * Holds ln(0.78)/ln(0.9), about 2.358, the power of 0.9 that equals 0.78.
 */
package unnamed;

public abstract class ScrollConstants2 {
    public static final float scrollFriction = (float) (Math.log(0.78) / Math.log(0.9));
}
