/*
 * Holds an atomic pending reference and a mutex. runFlow wraps the given function and this runner
 * in a RunnerLambda with UserInputMode.Default and runs it through AdapterFactory.runInScope on
 * the caller's continuation.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FlowRunner {
    public final AtomicReference pending = new AtomicReference((Object)null);
    public final Mutex channel = new Mutex();

    public static Object runFlow(FlowRunner runner, UnaryFunction var1, Continuation var2) {
        return AdapterFactory.runInScope(new RunnerLambda(UserInputMode.Default, runner, var1, (Continuation)null, 8), var2);
    }
}
