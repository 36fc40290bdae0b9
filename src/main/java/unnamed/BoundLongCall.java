/*
 * No-argument callable that binds a target object and a long value, then on invoke dispatches on
 * kind to one of four calls taking that long.
 */
package unnamed;

import java.util.Set;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.ws.RealWebSocket;

public final class BoundLongCall implements a27 {
    public final Object target;
    public final long value;
    public final int kind;

    public BoundLongCall(Object target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        long value = this.value;
        Object target = this.target;
        // kind decides how target is cast: 0 calls c on a qfe, 1 tests the Set held by an rsa for
        // the boxed Long, 2 goes to Http2Connection.l and any other value to RealWebSocket.d; a
        // target of the wrong type throws ClassCastException. Because the long is boxed as Long in
        // case 1, a Set of Integer never matches.
        switch (kind) {
            case 0:
                qfe shaderProto = (qfe) (AbstractDrawOp) target;
                return shaderProto.c(value);
            case 1:
                rsa stateHolder = (rsa) target;
                Set pagesMap = (Set) stateHolder.getValue();
                return pagesMap.contains(value);
            case 2:
                Http2Connection connection = (Http2Connection) target;
                return Http2Connection.l(connection, value);
            default:
                RealWebSocket ws = (RealWebSocket) target;
                Object fallback = RealWebSocket.d(ws, value);
                return fallback;
        }
    }
}
