/*
 * Runs a one-time static setup that fixes stackTraceMode at 0 and builds a synthetic stack frame
 * from the current call site. It also resolves two class names, each falling back to a fixed
 * string when the lookup throws.
 */
package unnamed;

public abstract class CoroutineStackTraceHelper {
    public static final int stackTraceMode;

    static {
        stackTraceMode = 0;
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        String simpleName = FlowConvert.class.getSimpleName();
        StackTraceElement stackTraceElement = stackTrace[0];
        // Copies file name and line number from the frame of the exception just created, which is
        // the frame of this initializer.
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
        Object baseContinuationName;
        try {
            baseContinuationName = Continuation2.class.getCanonicalName();
        } catch (Throwable e) {
            baseContinuationName = new ResultFailure(e);
        }
        // A failed lookup leaves a ResultFailure rather than a name, and only then is the fixed
        // fallback name used.
        if (ResultUtils.exceptionOrNull(baseContinuationName) != null) {
            baseContinuationName = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        }
        Object stackTraceRecoveryName;
        try {
            stackTraceRecoveryName = CoroutineStackTraceHelper.class.getCanonicalName();
        } catch (Throwable e) {
            stackTraceRecoveryName = new ResultFailure(e);
        }
        if (ResultUtils.exceptionOrNull(stackTraceRecoveryName) != null) {
            stackTraceRecoveryName = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        }
    }
}
