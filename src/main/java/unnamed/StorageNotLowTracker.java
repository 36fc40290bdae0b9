/*
 * Holds a zero constant and calls Logger3.createTag when the class loads.
 */
package unnamed;

public abstract class StorageNotLowTracker {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Logger3.createTag("StorageNotLowTracker");
    }
}
