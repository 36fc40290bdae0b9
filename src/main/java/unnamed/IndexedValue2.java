package unnamed;

/**
 * Plain pair of a value and its position; value may be null.
 */
public final class IndexedValue2 {

    public final int index;
    public final Object value;

    public IndexedValue2(Object value, int index) {
        this.value = value;
        this.index = index;
    }
}
