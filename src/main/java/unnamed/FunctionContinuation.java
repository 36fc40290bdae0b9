/*
 * Resumption object for FunctionExecutor.execute. It keeps the last result and a label, then calls
 * execute again with null arguments and itself, so execute can continue from that stored state.
 */
package unnamed;

import java.io.IOException;

import org.json.JSONException;

public final class FunctionContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final FunctionExecutor owner;

    public FunctionContinuation(FunctionExecutor owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException, JSONException, CreatorException {
        this.result = result;
        // Sets the sign bit of label and leaves the lower bits intact.
        label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, null, null, this);
    }
}
