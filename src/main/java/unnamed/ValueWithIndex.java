/*
 * Failure carrier that records the offending value and its position, with code passed to
 * FailureBase.
 */
package unnamed;

public final class ValueWithIndex extends FailureBase {
    public final Object value;
    public final int index;

    public ValueWithIndex(Object value, int index, int code) {
        super(code);
        this.value = value;
        this.index = index;
    }
}
