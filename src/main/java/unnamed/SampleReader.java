/*
 * One method, read, taking a rect, a position, a length and a direction, and returning an int.
 */
package unnamed;

public interface SampleReader {
   int read(ScrollCaptureRect rect, long position, int length, TextDirection direction);
}
