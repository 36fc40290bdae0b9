/*
 * Declares one method that takes a byte array, an offset and a length and returns bytes.
 */
package unnamed;

public interface Resettable {
    public abstract byte[] copyBytes(byte[] data, int offset, int length);
}
