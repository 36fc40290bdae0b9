/*
 * Function-reference object for lockWithoutOwner: invoke calls c on the first argument, cast to
 * hta, with the second argument as the Continuation.
 */
package unnamed;

public final class LockWithoutOwnerFunction extends n37 implements q27 {

    public static final LockWithoutOwnerFunction INSTANCE = new LockWithoutOwnerFunction(2, 1, DragHelperFactory.class, "lockWithoutOwner", "lockWithoutOwner(Lkotlinx/coroutines/sync/Mutex;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;");

    @Override // unnamed.q27

    public final Object invoke(Object obj, Object obj2) {

        Object result = ((hta) obj).c((Continuation) obj2);

        // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends; any completed
        // result is replaced by vlg.a.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {

            return result;

        }

        return vlg.a;

    }

    public LockWithoutOwnerFunction(int i, int i1, Class c, String s, String s1) {

        super(i, i1, c, s, s1);

    }

}
