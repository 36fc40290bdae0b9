/*
 * Exposes two LiveData values, a count, an index, an int lookup by position, a title and a
 * visibility flag.
 */
package unnamed;

public interface TimelineSource {
    LiveData getOrigin();
    LiveData getBounds();
    int getCount();
    int getIndex();
    int getItemAt(int i);
    String getTitle();
    boolean isVisible();
}
