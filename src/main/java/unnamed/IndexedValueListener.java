package unnamed;

/**
 * Callback that receives a value together with its index.
 */
public interface IndexedValueListener {
    void onIndexedValue(int i, Object obj);
}
