/*
 * Pairs a payload with an integer rank and orders items by ascending rank; the payload never
 * affects comparison.
 */
package unnamed;

public final class OrderedItem implements Comparable {
    public final int rank;
    public final ItemPayload value;

    public OrderedItem(int i2, ItemPayload itemPayload) {
        this.rank = i2;
        this.value = itemPayload;
    }

    @Override
    public final int compareTo(Object obj) {
        OrderedItem rhs = (OrderedItem) obj;
        return Integer.compare(this.rank, rhs.rank);
    }
}
