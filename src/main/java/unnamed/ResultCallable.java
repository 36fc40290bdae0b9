/*
 * Produces a value chosen by kind. Kind 0 wraps the stored JsReplyProxyBoundaryInterface in a
 * JsReplyProxyAdapter, kind 1 reads the stored ByteArrayInputStream through
 * AdapterFactory.fromStream and ResultFactory.create, and any other kind returns the stored
 * AssetFileDescriptor. The stored value must match its kind, or call throws ClassCastException.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class ResultCallable implements Callable {
    public final int kind;
    public final Object value;

    public ResultCallable(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return new JsReplyProxyAdapter((JsReplyProxyBoundaryInterface) this.value);
            case 1:
                return ResultFactory.create(AdapterFactory.fromStream((ByteArrayInputStream) this.value), null);
            default:
                return (AssetFileDescriptor) this.value;
        }
    }
}
