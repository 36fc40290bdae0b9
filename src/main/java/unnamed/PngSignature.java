package unnamed;

/**
 * Holds the fixed PNG file signature.
 */
public abstract class PngSignature {
    // The eight bytes every PNG file starts with.
    public static final ByteArrayWrapper pngSignature = new ByteArrayWrapper(new byte[]{-119, 80, 78, 71, 13, 10, 26, 10});
}
