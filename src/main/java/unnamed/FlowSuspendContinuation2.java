/*
 * Continuation for a suspending call: invokeSuspend saves the result, sets label's high bit, and
 * re-enters the owner's fetchDataSourceResourceConfig with null arguments and itself.
 */
package unnamed;

public final class FlowSuspendContinuation2 extends ContinuationImpl2 {
    public int label;
    public Object result;
    
    public final CreatorApiClient owner;
    
    public FlowSuspendContinuation2(CreatorApiClient client, ContinuationImpl2 completion) {
        super(completion);
        
        owner = client;  
    }
    
    public final Object invokeSuspend(Object value) {
        result = value;
        label |= 0x80000000;
        return this.owner.fetchDataSourceResourceConfig(null, null, this);
    }
}
