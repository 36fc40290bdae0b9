/*
 * Continuation frame for PlacesClientKt.awaitIsOpen that stores the resumed result and the label
 * saved between suspensions.
 */
package unnamed;

import com.google.android.libraries.places.api.net.kotlin.PlacesClientKt;

public final class AwaitIsOpenContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;

    public AwaitIsOpenContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumed call, so awaitIsOpen reads its state from this
        // frame and ignores the null arguments.
        this.label |= Integer.MIN_VALUE;
        return PlacesClientKt.awaitIsOpen((PlacesApiClient) null, (PlaceInfo) null, (Long) null, (Continuation) this);
    }
}
