/*
 * Holds the suspension state for KeyStoreManager.runSuspendSync. On resumption it stores the
 * incoming value in result and calls that method again with itself, so execution resumes from the
 * state recorded in label.
 */
package unnamed;

public final class LabeledContinuation extends ContinuationImpl2 {
    public int label;
    public final KeyStoreManager owner;
    public Object result;

    public LabeledContinuation(KeyStoreManager keyStoreManager, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = keyStoreManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which the coroutine state-machine pattern uses to tell a
        // resumed call apart from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSuspendSync(this);
    }
}
