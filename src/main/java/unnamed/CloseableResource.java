/*
 * An abstract RequestResolver for use in try-with-resources. Subclasses implement close, which
 * throws no checked exception.
 */
package unnamed;

public abstract class CloseableResource implements RequestResolver, AutoCloseable {

    @Override
    public abstract void close();
}
