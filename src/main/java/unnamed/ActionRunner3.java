/*
 * Runs one of two actions on its owner, chosen by the kind fixed at construction. Kind 0 dismisses
 * the owner and returns true. Any other kind resumes the owner's continuation with
 * ActionPerformed, only while it is still in a Marker8 state, and returns Unit.
 */
package unnamed;

public final class ActionRunner3 implements Function0 {
    public final int kind;
    public final ContinuationHandle owner;

    public ActionRunner3(ContinuationHandle receiver, int kind) {
        this.kind = kind;
        this.owner = receiver;
    }

    @Override
    public final Object invoke() {
        Object result;
        int kind = this.kind;
        ContinuationHandle owner = this.owner;
        // Any kind other than 0 takes the resume branch, so the value of a nonzero kind does not
        // matter.
        switch (kind) {
            case 0:
                owner.dismiss();
                result = Boolean.TRUE;
                break;
            default:
                CancellableContinuation marker8 = owner.continuation;
                // Only resume while the continuation has not completed yet
                if ((marker8.getState() instanceof Marker8)) {
                    marker8.resumeWith(SnackbarResult.ActionPerformed);
                }
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
