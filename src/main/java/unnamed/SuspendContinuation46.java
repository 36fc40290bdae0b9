/*
 * Holds the suspended state of FormFieldManager.applyDraftFields, whose JSON object, key iterator
 * and collector are kept in these fields between resumptions. invokeSuspend saves the resumed
 * value, sets the top bit of suspendFlags, and calls applyDraftFields again with this object,
 * passing null for its other arguments.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONObject;

public final class SuspendContinuation46 extends ContinuationImpl2 {
    public Object result;
    public int state;
    public int suspendFlags;
    public JSONObject json;
    public Iterator keys;
    public FieldCollector flowCollector;
    public final FormFieldManager owner;

    public SuspendContinuation46(FormFieldManager formFieldManager, ContinuationImpl2 flowKt$toSuspendedCallback$1) {
        super(flowKt$toSuspendedCallback$1);
        this.owner = formFieldManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.applyDraftFields(null, null, this);
    }
}
