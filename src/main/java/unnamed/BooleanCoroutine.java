/*
 * A suspendable two-argument function that takes a Boolean and returns it either unchanged or
 * negated, with kind choosing which. invoke builds a fresh instance through create, which stores
 * the Boolean in flag and the caller's continuation as completion, then runs invokeSuspend on it
 * at once with the unit value. invokeSuspend returns the flag unchanged for kinds 0 and 2 and for
 * 5 or above, and negated for kinds 1, 3 and 4. The instance invoke is called on acts only as a
 * template; its own flag is never read there.
 */
package unnamed;

public final class BooleanCoroutine extends ArityContinuation implements TwoArgFunction {
    public final int kind;
    /**
     * Set only by create; this is the value invokeSuspend returns as is or negated.
     */
    public boolean flag;

    public BooleanCoroutine(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    /**
     * Copies the kind into a new instance with arity 2. A kind above 5 is created as 5, which
     * gives the same result. value must be a Boolean: another type fails the cast, and null fails
     * when unboxed into flag.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0: {
                BooleanCoroutine coroutine = new BooleanCoroutine(2, completion, 0);
                coroutine.flag = (Boolean) value;
                return coroutine;
            }
            case 1: {
                BooleanCoroutine coroutine = new BooleanCoroutine(2, completion, 1);
                coroutine.flag = (Boolean) value;
                return coroutine;
            }
            case 2: {
                BooleanCoroutine coroutine = new BooleanCoroutine(2, completion, 2);
                coroutine.flag = (Boolean) value;
                return coroutine;
            }
            case 3: {
                BooleanCoroutine coroutine = new BooleanCoroutine(2, completion, 3);
                coroutine.flag = (Boolean) value;
                return coroutine;
            }
            case 4: {
                BooleanCoroutine coroutine = new BooleanCoroutine(2, completion, 4);
                coroutine.flag = (Boolean) value;
                return coroutine;
            }
            default: {
                BooleanCoroutine coroutine = new BooleanCoroutine(2, completion, 5);
                coroutine.flag = (Boolean) value;
                return coroutine;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // value must be a Boolean and completion a Continuation; other types fail these casts.
        Boolean valueBoolean = (Boolean) value;
        Continuation continuation = (Continuation) completion;
        switch (this.kind) {
            case 0: {
                BooleanCoroutine coroutine = (BooleanCoroutine) create(valueBoolean, continuation);
                return coroutine.invokeSuspend(UnitValue.INSTANCE);
            }
            case 1: {
                BooleanCoroutine coroutine = (BooleanCoroutine) create(valueBoolean, continuation);
                return coroutine.invokeSuspend(UnitValue.INSTANCE);
            }
            case 2: {
                BooleanCoroutine coroutine = (BooleanCoroutine) create(valueBoolean, continuation);
                return coroutine.invokeSuspend(UnitValue.INSTANCE);
            }
            case 3: {
                BooleanCoroutine coroutine = (BooleanCoroutine) create(valueBoolean, continuation);
                return coroutine.invokeSuspend(UnitValue.INSTANCE);
            }
            case 4: {
                BooleanCoroutine coroutine = (BooleanCoroutine) create(valueBoolean, continuation);
                return coroutine.invokeSuspend(UnitValue.INSTANCE);
            }
            default: {
                BooleanCoroutine coroutine = (BooleanCoroutine) create(valueBoolean, continuation);
                return coroutine.invokeSuspend(UnitValue.INSTANCE);
            }
        }
    }

    /**
     * Each branch checks the incoming result first, then boxes its answer; for example, with flag
     * true, kind 1 returns false and kind 2 returns true.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        Object value = null;
        boolean b = this.flag;
        switch (this.kind) {
            case 0: {
                ResultKt.throwIfFailed(result);
                value = b;
                break;
            }
            case 1: {
                ResultKt.throwIfFailed(result);
                value = !b;
                break;
            }
            case 2: {
                ResultKt.throwIfFailed(result);
                value = b;
                break;
            }
            case 3: {
                ResultKt.throwIfFailed(result);
                value = !b;
                break;
            }
            case 4: {
                ResultKt.throwIfFailed(result);
                value = !b;
                break;
            }
            default: {
                ResultKt.throwIfFailed(result);
                value = b;
                break;
            }
        }
        return value;
    }
}
