/*
 * Function reference object for CoroutineScope3.emit; the single shared instance casts its three
 * arguments to receiver, value and continuation, then forwards the call.
 */
package unnamed;

public final class EmitFunctionReference extends FunctionReference2 implements TriArgCallback {
    /**
     * Arity 3 counts the receiver as well as the emitted value and the continuation.
     */
    public static final EmitFunctionReference emitFunction = new EmitFunctionReference(3, 0, CoroutineScope3.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;");

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ((CoroutineScope3) obj).emit(obj2, (Continuation) obj3);
    }

    public EmitFunctionReference(int i, int i2, Class cls, String str, String str2) {
        super(i, i2, cls, str, str2);
    }
}
