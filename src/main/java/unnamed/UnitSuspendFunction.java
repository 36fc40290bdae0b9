/*
 * Stateless singleton whose emit ignores its value and continuation and returns UnitValue.INSTANCE
 * immediately.
 */
package unnamed;

public final class UnitSuspendFunction implements CoroutineScope3 {

    public static final UnitSuspendFunction INSTANCE = new UnitSuspendFunction();

    @Override
    public final Object emit(Object it, ResumeHandle continuation) {
        return UnitValue.INSTANCE;
    }
}
