/*
 * Continuation state for awaitFetchResolvedPhotoUri. invokeSuspend stores the value it is resumed
 * with in result, then calls that function again with itself and null for its three other
 * arguments.
 */
package unnamed;

import com.google.android.libraries.places.api.net.kotlin.PlacesClientKt;

public final class PhotoUriContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;

    public PhotoUriContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return PlacesClientKt.awaitFetchResolvedPhotoUri(null, null, null, this);
    }
}
