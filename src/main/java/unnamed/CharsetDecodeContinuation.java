/*
 * Saved state for CharsetDecoding.decode between suspensions. invokeSuspend stores the resumed
 * value in label, sets the sign bit of result and re-enters decode with this object.
 */
package unnamed;

import java.nio.charset.CharsetDecoder;

public final class CharsetDecodeContinuation extends ContinuationImpl2 {
    public CharsetDecoder extra;
    public Object label;
    public int result;

    public CharsetDecodeContinuation(CoroutineContinuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.label = obj;
        this.result |= Integer.MIN_VALUE;
        return CharsetDecoding.decode(null, null, this);
    }
}
