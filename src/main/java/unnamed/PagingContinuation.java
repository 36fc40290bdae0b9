/*
 * Resume state for owner's loadSelectedRange. invokeSuspend stores the resumed value, sets the top
 * bit of label and calls loadSelectedRange again with placeholder arguments and this continuation.
 */
package unnamed;

public final class PagingContinuation extends ContinuationImpl2 {
    public Object pendingResult;
    public int label;
    public final CalendarSelectionState owner;

    public PagingContinuation(CalendarSelectionState calendarSelectionState, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = calendarSelectionState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingResult = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadSelectedRange(0, 0, false, null, false, this);
    }
}
