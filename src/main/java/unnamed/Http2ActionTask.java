/*
 * Holds a deferred call on an HTTP/2 connection for one stream and error code. invoke runs
 * Http2Connection.w when kind is 0 and Http2Connection.d for any other kind, and returns that
 * call's result.
 */
package unnamed;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2ActionTask implements Function0 {
    public final int kind;
    public final Http2Connection connection;
    public final int streamId;
    public final ErrorCode errorCode;

    public Http2ActionTask(Http2Connection http2Connection, int i, ErrorCode errorCode, int i2) {
        // The last constructor argument selects the call; the first int is the stream id.
        this.kind = i2;
        this.connection = http2Connection;
        this.streamId = i;
        this.errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ErrorCode errorCode = this.errorCode;
        int i2 = this.streamId;
        Http2Connection http2Connection = this.connection;
        switch (i) {
            case 0:
                return Http2Connection.w(http2Connection, i2, errorCode);
            default:
                return Http2Connection.d(http2Connection, i2, errorCode);
        }
    }
}
