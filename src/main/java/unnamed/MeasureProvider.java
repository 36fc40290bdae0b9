/*
 * Reports min and max values, plus start and end measures for a given text direction.
 */
package unnamed;

public interface MeasureProvider {
    float getMaxValue();

    float getMinValue();

    float measureEnd(TextDirection textDirection);

    float measureStart(TextDirection textDirection);
}
