/*
 * Resumption object for a suspended StreamDecoder.decodeWith call. It stores the resumed result,
 * sets the top bit of label, and re-enters decodeWith with itself as the continuation, passing
 * null for the other arguments.
 */
package unnamed;

public final class ContinuationInvoker extends ContinuationImpl2 {
    public int label;
    public Object result;
    public final StreamDecoder this$0;

    public ContinuationInvoker(StreamDecoder streamDecoder, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.this$0 = streamDecoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws DecodingException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.decodeWith(null, null, null, this);
    }
}
