/*
 * Single-method interface that maps a RowAccessor and an int to a long measurement.
 */
package unnamed;

public interface TextMeasurer {

    long measure(RowAccessor layoutCoordinates, int i);
}
