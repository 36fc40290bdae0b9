package unnamed;

public abstract class SelectionHandleUtils {
    public static final PropertyKey SELECTION_HANDLE_INFO_KEY = new PropertyKey("SelectionHandleInfo");

    // Moves the packed (x, y) float pair up by one on the y axis.
    public static final long adjustPackedFloats(long value) {
        float x = Float.intBitsToFloat((int) (value >> 32));
        float y = Float.intBitsToFloat((int) (value & 4294967295L)) - 1.0f;
        long high = Float.floatToRawIntBits(x);
        return Float.floatToRawIntBits(y) & 4294967295L | high << 32;
    }
}
