/*
 * Single-method callback that reads from a ScrollCaptureRect at an offset and returns an int.
 */
package unnamed;

public interface RectReader {

    int read(ScrollCaptureRect scrollCaptureRect, long sourceStartOffset, int contentLength);
}
