/*
 * Coroutine step that reads a float from a FloatSource for a given input and passes it to
 * Progress.update. create builds a fresh instance around the supplied continuation and copies the
 * progress, source and input into its fields. It then runs invokeSuspend at once, so those fields
 * must be set before that call.
 */
package unnamed;

public final class ProgressUpdateCoroutine extends ArityContinuation implements QuadFunction {
    public Progress owner;
    public FloatSource floatSource;
    public Object input;

    @Override
    public final Object create(Object progressValue, Object sourceValue, Object inputValue, Object continuationValue) {
        Progress progress = (Progress) progressValue;
        FloatSource source = (FloatSource) sourceValue;
        CoroutineContinuation continuation = (CoroutineContinuation) continuationValue;
        ProgressUpdateCoroutine coroutine = new ProgressUpdateCoroutine(4, continuation);
        coroutine.owner = progress;
        coroutine.floatSource = source;
        coroutine.input = inputValue;
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FormUtils.throwIfFailed(result);
        Progress progress = this.owner;
        float f = floatSource.read(input);
        // NaN readings are skipped, so Progress.update never receives NaN.
        if (!Float.isNaN(f)) {
            Progress.update(progress, f);
        }
        return UnitValue.INSTANCE;
    }

    public ProgressUpdateCoroutine(int arity, CoroutineContinuation continuation) {
        super(arity, continuation);
    }
}
