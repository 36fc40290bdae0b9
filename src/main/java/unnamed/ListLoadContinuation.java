/*
 * Continuation holding the suspended locals of ListLoader.load (a list, a request and two ints)
 * across suspension points. label records the resume point, and result holds the value delivered
 * on resumption.
 */
package unnamed;

import java.util.List;

public final class ListLoadContinuation extends Continuation2 {
    public List L$0;
    public LoadRequest L$1;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final ListLoader this$0;

    public ListLoadContinuation(ListLoader listLoader, Continuation av) {
        this.this$0 = listLoader;
        super(av);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resumption, so load continues from the saved label
        // instead of starting over; load is called with a null first argument because the state
        // lives in this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
