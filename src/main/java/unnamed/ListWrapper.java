/*
 * Wraps a list as an AbstractKeyTypeManager subtype, and its text form is the list's own text.
 */
package unnamed;

public final class ListWrapper extends AbstractKeyTypeManager {
    public java.util.List items;

    public ListWrapper(java.util.List list) {
        // Calling getClass forces a NullPointerException for a null list before anything is
        // stored.
        list.getClass();
        super(1);
        this.items = list;
    }

    /**
     * The new wrapper gets the same list reference, so changes made through one are seen through
     * the other.
     */
    public final ListWrapper copy() {
        return new ListWrapper(this.items);
    }

    @Override
    public final String toString() {
        return this.items.toString();
    }

    /**
     * Leaves items null, so toString throws until items is assigned.
     */
    public ListWrapper(int i) {
        super(i);
    }
}
