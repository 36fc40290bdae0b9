/*
 * Exposes a range's start, end and length as ints; implementations decide how these relate.
 */
package unnamed;

public interface RangeBounds {
    int getEnd();

    int getLength();

    int getStart();
}
