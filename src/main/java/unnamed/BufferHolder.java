/*
 * Holds one ServiceHolder, built with argument 12, in the field buffer.
 */
package unnamed;

public final class BufferHolder {
    public final ServiceHolder buffer;

    public BufferHolder() {
        this.buffer = new ServiceHolder(12);
    }
}
