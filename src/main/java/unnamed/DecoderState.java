/*
 * Plain mutable holder for a byte array with offset, length, width, height and depth.
 */
package unnamed;

public final class DecoderState {
    public int depth;
    public byte[] data;
    public int height;
    public int length;
    public int offset;
    public int width;
}
