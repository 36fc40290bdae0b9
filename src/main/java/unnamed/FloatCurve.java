/*
 * Declares a float mapping that can be applied forward or inverted.
 */
package unnamed;

public interface FloatCurve {
    float forward(float value);

    float inverse(float value);
}
