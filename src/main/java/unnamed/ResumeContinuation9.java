/*
 * A continuation that stores each resume result and hands itself back to its owner to continue the
 * suspended work.
 */
package unnamed;

public final class ResumeContinuation9 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final ResumeOwner owner;

    public ResumeContinuation9(ResumeOwner resumeOwner, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = resumeOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The owner reads this stored result when resumeWith runs.
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resumeWith(this);
    }
}
