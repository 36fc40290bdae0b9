/*
 * Resumption record for RequestSender.postRequest. invokeSuspend keeps the result, sets the sign
 * bit of label, and calls postRequest again with null arguments and this object, so postRequest
 * can recognise a resumption.
 */
package unnamed;

public final class OwnerContinuation3 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final RequestSender sender;

    public OwnerContinuation3(RequestSender requestSender, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.sender = requestSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RequestSender.postRequest(this.sender, null, null, this);
    }
}
