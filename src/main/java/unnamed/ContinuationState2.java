/*
 * Stores the state of a suspended AutomationIds.run call: the resume label, the latest result and
 * the locals kept across suspension points. invokeSuspend records the result, sets the label's
 * sign bit and calls run again with this object.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ContinuationState2 extends ContinuationImpl {
    public int label;
    public Object result;
    
    public final AutomationIds owner;
    
    @Override
    public final Object invokeSuspend(Object newResult) {
        this.result = newResult;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, null, this);
    }
    
    public FormField job;
    public ParcelableMap firstMap;
    public ParcelableMap secondMap;
    public Object firstValue;
    public Object secondValue;
    public String key;
    public Context context;
    public HashMap cache;
    public HashMap snapshot;
    
    public ContinuationState2(AutomationIds owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
