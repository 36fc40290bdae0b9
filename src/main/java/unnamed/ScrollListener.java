/*
 * Receives scroll updates: progress with the visible index range, and reaching a limit, flagged by
 * atEnd.
 */
package unnamed;

public interface ScrollListener {

    void onScrollProgress(int currentPos, int firstVisibleIndex, int lastVisibleIndex, int visibleIndex);

    void onScrollLimit(int currentPos, int firstVisibleIndex, int lastVisibleIndex, boolean atEnd);

}
