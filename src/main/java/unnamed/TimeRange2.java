/*
 * Holds a type tag with mutable start and end values; toString renders only type 2 as start/end,
 * for example 100/250, and uses Object's form otherwise.
 */
package unnamed;

/**
 * Represents a time range with a start and end time.
 */
public final class TimeRange2 {
    
    public final int type;
    public long startMillis;
    public long endMillis;
    
    /**
     * The no-argument range uses type 6 with both bounds set to the same large negative constant.
     */
    public TimeRange2() {
        type = 6;
        startMillis = -9223372036854775807L;
        endMillis = -9223372036854775807L;
    }
    
    @Override
    public String toString() {
        switch (type) {
            case 2:
                return startMillis + "/" + endMillis;
            default:
                return super.toString();
        }
    }
    
    public TimeRange2(long startMillis, long endMillis, int type, byte marker) {
        this.type = type;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
    
    
    /**
     * Fixes the type to 1, so toString uses the default form; the first argument is not stored.
     */
    public TimeRange2(int ignored, long startMillis, long endMillis) {
        type = 1;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
