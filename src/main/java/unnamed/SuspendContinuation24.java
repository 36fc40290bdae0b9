/*
 * Saves the state of a suspended FormApiClient.fetchLookupOptions call. On resume it stores the
 * result, sets the top bit of label and re-enters that method with null arguments and itself.
 */
package unnamed;

public final class SuspendContinuation24 extends ContinuationImpl2 {
    public FormTemplate state;
    public FormField host;
    public Object result;
    public int label;
    public final FormApiClient owner;

    public SuspendContinuation24( FormApiClient formApiClient, ContinuationImpl2 continuation ) {
    	super( continuation );
        this.owner = formApiClient;
    }

    @Override
    public final Object invokeSuspend( Object obj ) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchLookupOptions( null, null, null, null, this );
    }
}
