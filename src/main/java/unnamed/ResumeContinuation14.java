/*
 * Continuation that calls the owner's uploadFile again with itself when it resumes.
 */
package unnamed;

public final class ResumeContinuation14 extends ContinuationImpl2 {
    public int label;
    public Object result;
    public final CustomMulti owner;

    public ResumeContinuation14(CustomMulti bindingBeanMulti, ContinuationImpl2 completion) {
        super(completion);
        this.owner = bindingBeanMulti;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the step held in the low bits, then passes null for both
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadFile(null, null, this);
    }
}
