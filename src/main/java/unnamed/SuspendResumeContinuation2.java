/*
 * Keeps a suspended fetchSections call's result and label. invokeSuspend stores the result, sets
 * the sign bit of label and calls fetchSections again with null, false and itself.
 */
package unnamed;

public final class SuspendResumeContinuation2 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final SectionRepository this$0;

    public SuspendResumeContinuation2(SectionRepository sectionRepository, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = sectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchSections(null, false, this);
    }
}
