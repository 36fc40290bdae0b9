/*
 * Callbacks for a changed index range and a newly chosen index.
 */
package unnamed;

public interface IntEventListener {
    void onRangeChanged(int index, int count);

    void onIndexChanged(int newIndex);
}
