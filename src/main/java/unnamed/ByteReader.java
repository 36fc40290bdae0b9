/*
 * Declares one method that reads into a slice of a byte array and returns an int.
 */
package unnamed;

public interface ByteReader {
    public int read(byte[] bytes, int offset, int length);
}
