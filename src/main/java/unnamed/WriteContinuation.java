/*
 * Holds the state of ResponseBodyWriter.writeBody, including its output stream, between
 * suspensions. On resume it stores the value, sets the sign bit of label, and calls writeBody
 * again with this continuation.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class WriteContinuation extends ContinuationImpl2 {
    public int label;
    public OutputStream outputStream;
    public Object result;

    public WriteContinuation(ParentContinuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) throws IOException {
        result = value;
        label |= Integer.MIN_VALUE;
        return ResponseBodyWriter.writeBody(null, null, null, this);
    }
}
