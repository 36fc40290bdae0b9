/*
 * Exposes the vertical scroll extent, offset and range as integers.
 */
package unnamed;

public interface ScrollMetrics {
   int computeVerticalScrollExtent();

   int computeVerticalScrollOffset();

   int computeVerticalScrollRange();
}
