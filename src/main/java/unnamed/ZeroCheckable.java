/*
 * Reports whether a value is zero and whether it is negative.
 */
package unnamed;

public interface ZeroCheckable {
    boolean isZero();
    boolean isNegative();
}
