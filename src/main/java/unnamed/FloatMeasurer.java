/*
 * Contract with two float operations: a one-argument measure and a two-argument interpolate.
 */
package unnamed;

public interface FloatMeasurer {
    float measure(float x);
    float interpolate(float x1, float x2);
}
