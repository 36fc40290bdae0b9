/*
 * Runs a stored block as a two-argument coroutine body: invoke makes a fresh instance bound to the
 * given continuation and calls its invokeSuspend with the unit value, which checks the incoming
 * result and then calls the block once. create builds the same kind of instance for a new
 * continuation, keeping the block and classId.
 */
package unnamed;

public final class InvokeSuspendContinuation extends ArityContinuation implements BinaryFunction {
    public final Function0 block;

    public InvokeSuspendContinuation(Function0 function0, Continuation continuation, int i) {
        super(2, continuation);
        // classId only selects a branch; the three values run the same steps.
        this.classId = i;
        this.block = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.classId) {
            case 0:
                return new InvokeSuspendContinuation(this.block, continuation, 0);
            case 1:
                return new InvokeSuspendContinuation(this.block, continuation, 1);
            default:
                return new InvokeSuspendContinuation(this.block, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.INSTANCE;
        CoroutineScope2 coroutineScope = (CoroutineScope2) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.classId) {
            case 0:
                ((InvokeSuspendContinuation) create(coroutineScope, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 1:
                new InvokeSuspendContinuation(this.block, continuation, 1).invokeSuspend(unitValue);
                return unitValue;
            default:
                new InvokeSuspendContinuation(this.block, continuation, 2).invokeSuspend(unitValue);
                return unitValue;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.classId) {
            case 0:
                // The incoming result goes through throwIfFailed before the block runs; whatever
                // the block returns is dropped in favour of the unit value.
                FormUtils.throwIfFailed(obj);
                this.block.invoke();
                return unitValue;
            case 1:
                FormUtils.throwIfFailed(obj);
                this.block.invoke();
                return unitValue;
            default:
                FormUtils.throwIfFailed(obj);
                this.block.invoke();
                return unitValue;
        }
    }

    public final int classId;
}
