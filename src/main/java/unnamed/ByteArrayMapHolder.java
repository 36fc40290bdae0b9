/*
 * Pairs a byte array with a metadata map; the constructor stores both references as given, without
 * copying them.
 */
package unnamed;

import java.util.Map;

public final class ByteArrayMapHolder {
    public final byte[] data;
    public final Map metadata;

    public ByteArrayMapHolder(byte[] data, Map metadata) {
        this.data = data;
        this.metadata = metadata;
    }
}
