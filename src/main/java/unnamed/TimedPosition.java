/*
 * Subclass of TimedItem whose constructor only forwards item and index upward.
 */
package unnamed;

public final class TimedPosition extends TimedItem {

    public TimedPosition(long item, int index) {
        super(item, index);
    }

}
