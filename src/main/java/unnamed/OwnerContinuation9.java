/*
 * Resume state for Dispatchers2.execute: it stores the resumed result, sets the top bit of label,
 * and re-enters execute with itself as the last argument.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class OwnerContinuation9 extends Continuation2 {
    public final Dispatchers2 owner;
    public int label;
    public Object result;
    public Callable callable;

    public OwnerContinuation9(Dispatchers2 v, av3 av) {
        super(av);
        this.owner = v;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, false, null, this);
    }
}
