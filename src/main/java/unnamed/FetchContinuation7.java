/*
 * Holds the suspended locals for HttpRequestExecutor.execute: request, handler, buffer, body,
 * connection and result. When resumed, it stores the incoming result and re-enters execute with a
 * null first argument and itself.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class FetchContinuation7 extends ContinuationImpl2 {
    public Object request;
    public Object responseHandler;
    public StreamBuffer buffer;
    public BaseOptionalProvider body;
    public HttpURLConnection connection;
    public Object result;
    public int state;
    public final HttpRequestExecutor owner;

    public FetchContinuation7(HttpRequestExecutor requestExecutor, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = requestExecutor;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        // Sets the sign bit of `state` and keeps the lower bits, so the re-entered execute call
        // sees both.
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
