/*
 * Sort key ordered by order first and index second, both ascending. compareTo returns the
 * difference, so order 2 against 5 gives -3, and equal orders fall back to index.
 */
package unnamed;

public final class OrderedIndex implements Comparable {
    public int order;
    public int index;

    @Override
    public final int compareTo(Object o) {
        OrderedIndex other = (OrderedIndex)o;
        int order = this.order;
        int otherOrder = other.order;
        if(order != otherOrder) {
            return order-otherOrder;
        }

        return this.index - other.index;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Order{order=");
        builder.append(this.order);
        builder.append(", index=");
        return StringFormatter.appendAndBuild(builder, this.index, '}');
    }
}
