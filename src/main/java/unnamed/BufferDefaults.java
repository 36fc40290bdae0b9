/*
 * Holds one shared BufferPool, built once at class load with arguments 128 and 0.
 */
package unnamed;

public abstract class BufferDefaults {
    public static final BufferPool defaultConfig;

    static {
        defaultConfig = new BufferPool(128, 0);
    }
}
