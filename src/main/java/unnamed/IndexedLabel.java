/*
 * Immutable pair of an integer index and a string label, both fixed at construction.
 */
package unnamed;

public final class IndexedLabel {
    public final int index;
    public final String label;

    public IndexedLabel(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
