/*
 * Holds one long value with the ByteOrder it should use, built on TimedItem with arguments 0 and
 * 8.
 */
package unnamed;

import java.nio.ByteOrder;

public final class OrderedLongBox extends TimedItem {
    public final ByteOrder byteOrder;
    public final long value;

    public OrderedLongBox(long value, ByteOrder byteOrder) {
        super(0L, 8);
        this.byteOrder = byteOrder;
        this.value = value;
    }
}
