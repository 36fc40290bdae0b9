/*
 * Continuation for LocationResolver.reverseGeocode: on resumption it stores the result and calls
 * reverseGeocode again with itself.
 */
package unnamed;

public final class SuspendLambdaContinuation extends ContinuationImpl2 {
    public final LocationResolver owner;
    public int label;
    public Object result;

    public SuspendLambdaContinuation(LocationResolver locationManager, ContinuationImpl2 completion) {
        super(completion);
        this.owner = locationManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumed call while leaving the low bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return LocationResolver.reverseGeocode(this.owner, this);
    }
}
