/*
 * Holds the state BodyConverter.convert keeps across suspensions: builders, index and length,
 * saved values, a tag and a parent source. When resumed, it stores the result, sets the sign bit
 * of labelBits and calls convert again with itself.
 */
package unnamed;

import java.io.Serializable;

public final class SuspendedCallContinuation extends ContinuationImpl2 {
    public Object result;
    public final BodyConverter delegate;
    public int labelBits;
    public Serializable savedStateA;
    public Serializable savedStateB;
    public StringBuilder outBuilder;
    public String tag;
    public ByteSource parentState;
    public int index;
    public int length;
    public StringBuilder tempBuilder;

    public SuspendedCallContinuation(BodyConverter bodyConverter, ContinuationImpl2 continuation) {
        super(continuation);
        this.delegate = bodyConverter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.delegate.convert(null, this);
    }
}
