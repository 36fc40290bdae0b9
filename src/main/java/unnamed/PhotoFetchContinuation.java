/*
 * Continuation for a suspending photo fetch from the Places client. invokeSuspend stores the
 * resumed result, sets the top bit of label and calls awaitFetchPhoto again with itself.
 */
package unnamed;

import com.google.android.libraries.places.api.net.kotlin.PlacesClientKt;

public final class PhotoFetchContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return PlacesClientKt.awaitFetchPhoto(null, null, null, this);
    }

    public PhotoFetchContinuation(Continuation continuation) {
        super(continuation);
    }
}
