/*
 * Holds the natural logarithm of 2 as a shared constant.
 */
package unnamed;

public abstract class MathConstants {
    public static final double LOG_2 = Math.log(2.0d);

    static {
        Math.sqrt(Math.sqrt(Math.ulp(1.0d)));
    }
}
