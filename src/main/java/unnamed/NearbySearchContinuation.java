/*
 * Continuation frame for a suspended nearby-place search. On resume it stores the result, sets the
 * label's top bit and calls awaitSearchNearby again with this frame.
 */
package unnamed;

import com.google.android.libraries.places.api.net.kotlin.PlacesClientKt;

public final class NearbySearchContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;

    public NearbySearchContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlacesClientKt.awaitSearchNearby(null, null, null, null, this);
    }
}
