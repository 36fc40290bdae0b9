/*
 * Resumes a suspended awaitIsOpen call: invokeSuspend stores the delivered result, sets the sign
 * bit of label, and calls PlacesClientKt.awaitIsOpen again with null arguments and this object as
 * its continuation.
 */
package unnamed;

import com.google.android.libraries.places.api.net.kotlin.PlacesClientKt;

public final class AwaitIsOpenContinuation2 extends ContinuationImpl2 {

    public Object result;
    public int label;

    public AwaitIsOpenContinuation2(CoroutineContinuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PlacesClientKt.awaitIsOpen((PlacesClientRef) null, (String) null, (Long) null, (CoroutineContinuation) this);
    }

}
