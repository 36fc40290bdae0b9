/*
 * Keeps the state of a suspended FormLoadOptions.resume call and restarts that call when resumed.
 */
package unnamed;

import java.util.LinkedHashMap;

// Continuation state for FormLoadOptions.resume.
public final class SuspendContinuation55 extends ContinuationImpl2 {
    public NamedEntity entity;
    public FormLoadOptions loadOptions;
    public LinkedHashMap namedEntities;
    public String key;
    public int index;
    public Object result;
    public int state;
    public final FormLoadOptions this$0;

    public SuspendContinuation55(FormLoadOptions formLoadOptions, Continuation2 continuation) {
        super(continuation);
        this.this$0 = formLoadOptions;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit of state and keeps the lower bits; for example, 2 becomes
        // 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return FormLoadOptions.resume(this.this$0, null, this);
    }
}
