/*
 * Input connection that forwards handwriting gesture calls to the delegate held by
 * InputConnectionBase. With no delegate, performing a gesture does nothing, so the IntConsumer is
 * never called, and previewing returns false.
 */
package unnamed;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

public final class HandwritingInputConnection extends InputConnectionBase {
    @Override
    public final void performHandwritingGesture(HandwritingGesture handwritingGesture, Executor executor, IntConsumer intConsumer) {
        // Reads the delegate once into a local, so the null check and the call use the same
        // reference.
        DelegateConnection delegateConnection = this.delegate;
        if (delegateConnection != null) {
            delegateConnection.performHandwritingGesture(handwritingGesture, executor, intConsumer);
        }
    }

    @Override
    public final boolean previewHandwritingGesture(PreviewableHandwritingGesture previewableHandwritingGesture, CancellationSignal cancellationSignal) {
        DelegateConnection delegateConnection = this.delegate;
        if (delegateConnection != null) {
            return delegateConnection.previewHandwritingGesture(previewableHandwritingGesture, cancellationSignal);
        }
        return false;
    }

    /**
     * Passes the delegate and result handler to InputConnectionBase. The gesture methods then read
     * the delegate from there.
     */
    public HandwritingInputConnection(DelegateConnection delegateConnection, ResultHandler resultHandler) {
        super(delegateConnection, resultHandler);
    }
}
