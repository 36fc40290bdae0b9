/*
 * Subclass of RangeBase whose only constructor hands its int straight to the superclass.
 */
package unnamed;

public final class BoundedInt extends RangeBase {
    public BoundedInt(int i) {
        super(i);
    }
}
