/*
 * Continuation frame for CreatorFormHelper.deleteRecords. On resume it stores the result, sets the
 * sign bit of label, and calls deleteRecords again with itself and null arguments.
 */
package unnamed;

public final class OwnerContinuation6 extends ContinuationImpl2 {

    public final CreatorFormHelper owner;
    public FieldFormatter stateHolder;
    public int label;
    public Object result;

    public OwnerContinuation6(final CreatorFormHelper owner, final ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteRecords(null, null, this);
    }
}
