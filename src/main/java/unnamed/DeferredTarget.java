package unnamed;

/**
 * Work that DeferredRunnable runs later on the main thread: id 0 calls update(false), any other id
 * calls flush.
 */
public interface DeferredTarget {
    void update(boolean force);

    void flush();
}
