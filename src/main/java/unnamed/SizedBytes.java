package unnamed;

/**
 * A byte array paired with a separate length, which may be less than the array size.
 */
public final class SizedBytes {
    public final byte[] data;
    public final int length;

    public SizedBytes(int i, byte[] bArr) {
        this.data = bArr;
        this.length = i;
    }
}
