/*
 * Plain mutable holder of list layout flags, a tag, an image epoch and a pending drawer action.
 */
package unnamed;

public final class ListLayoutState {
    public boolean layoutRequested;
    public boolean scrollRequested;
    public boolean measuring;
    public boolean animating;
    public Object tag;
    public final ImageEpoch imageEpoch;
    public int pendingDrawerAction;

    public ListLayoutState() {
        // All three epoch fields start at -1 rather than 0, and pendingDrawerAction does too.
        ImageEpoch epoch = new ImageEpoch();
        epoch.startIndex = -1;
        epoch.endIndex = -1;
        epoch.generation = -1;
        this.imageEpoch = epoch;
        this.pendingDrawerAction = -1;
    }
}
