/*
 * Suspend lambda whose classId picks one of four actions on a shared editor state. Id 0 clears the
 * modified flag, 1 calls refresh, 2 sets editable to the current modified flag, and any other id
 * calls finish. invoke builds a fresh copy through create and runs its body at once.
 */
package unnamed;

public final class SuspendAction3 extends ArityContinuation implements UnaryFunction {
    public final int classId;
    public final EditorState owner;

    public SuspendAction3(EditorState owner, SuspendContinuation continuation, int i) {
        // The arity is 1, because invoke receives only the continuation.
        super(1, continuation);
        this.classId = i;
        this.owner = owner;
    }

    @Override
    public final SuspendContinuation create(SuspendContinuation continuation) {
        // Copies the owner and the id into a new instance bound to the given continuation. Ids
        // above 2 become 3, which still takes the default branch.
        switch (classId) {
            case 0:
                return new SuspendAction3(owner, continuation, 0);
            case 1:
                return new SuspendAction3(owner, continuation, 1);
            case 2:
                return new SuspendAction3(owner, continuation, 2);
            default:
                return new SuspendAction3(owner, continuation, 3);
        }

    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is treated as the continuation. The new instance runs with the unit value,
        // and invoke then returns unit itself.
        switch (classId) {
            case 0:
                ((SuspendAction3) create((SuspendContinuation) obj)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 1:
                ((SuspendAction3) create((SuspendContinuation) obj)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 2:
                ((SuspendAction3) create((SuspendContinuation) obj)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                ((SuspendAction3) create((SuspendContinuation) obj)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;

        }

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (classId) {
            case 0:
                // The incoming result is checked first, so a failed resume throws before the
                // editor is touched.
                FormUtils.throwIfFailed(obj);
                this.owner.modified = false;
                break;
            case 1:
                FormUtils.throwIfFailed(obj);
                this.owner.refresh();
                break;
            case 2:
                FormUtils.throwIfFailed(obj);
                // Editable takes the value that modified holds at this moment.
                this.owner.setEditable(this.owner.modified);
                break;
            default:
                FormUtils.throwIfFailed(obj);
                // Any id other than 0, 1 or 2 ends here.
                this.owner.finish();
        }

        return UnitValue.INSTANCE;
    }
}
