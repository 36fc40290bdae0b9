/*
 * Subclass of TimedItem that passes a long and an int straight to its constructor and adds nothing
 * else.
 */
package unnamed;

public final class LongIntValue extends TimedItem {
    public LongIntValue(long j, int i) {
        super(j, i);
    }
}
