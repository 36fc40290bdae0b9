/*
 * Base for items stamped with a time and a sequence number; TIME_ORDER sorts ascending by the long
 * that TimestampExtractor extracts.
 */
package unnamed;

import java.util.Comparator;

public abstract class TimedItem {
    public static final Comparator TIME_ORDER = Comparator.comparingLong(new TimestampExtractor());
    
    public final long timeMillis;
    public final int sequence;

    public TimedItem(long timeMillis, int sequence) {
        this.timeMillis = timeMillis;
        this.sequence = sequence;
    }
}
