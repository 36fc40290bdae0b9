/*
 * Declares a single-method function that maps one double to another double.
 */
package unnamed;

public interface DoubleFunction {
    double apply(double v);
}
