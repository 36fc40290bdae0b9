/*
 * A continuation that records the resumed result and re-enters the owner's updateConversationTitle
 * with three null arguments and itself.
 */
package unnamed;

import org.json.JSONException;

public final class SuspendContinuation50 extends ContinuationImpl2 {
    public final VariantHolder owner;
    public Object result;
    public int label;

    public SuspendContinuation50(VariantHolder owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws JSONException {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits.
        this.label |= 0x80000000;
        Object conversationTitle = this.owner.updateConversationTitle(null, null, null, this);
        return conversationTitle;
    }
}
