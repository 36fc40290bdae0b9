/*
 * Adapts an Android ValueCallback to Continuation3: each received value is cast to String and
 * handed to resumeWith, so a non-String value throws ClassCastException.
 */
package unnamed;

import android.webkit.ValueCallback;

public final class ContinuationValueCallback implements ValueCallback {
    public final Continuation3 continuation;

    public ContinuationValueCallback(Continuation3 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String result = (String) value;
        continuation.resumeWith(result);
    }
}
