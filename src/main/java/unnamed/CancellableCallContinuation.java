/*
 * Saves the state of a cancellable call made through ApiHelper.execute: the database handle,
 * cancellation signal, callable and last result are kept in fields between suspensions, and each
 * resume re-enters execute with this object.
 */
package unnamed;

import android.os.CancellationSignal;

import java.util.concurrent.Callable;

public final class CancellableCallContinuation extends ContinuationImpl2 {
    public DatabaseHandle database;
    public CancellationSignal cancellationSignal;
    public Callable callable;
    public Object result;
    public int stateBits;
    public final ApiHelper helper;

    public CancellableCallContinuation(ApiHelper apiHelper, Continuation continuation) {
        super(continuation);
        this.helper = apiHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of stateBits, then re-enters execute with null arguments and this
        // object as the continuation.
        this.stateBits |= Integer.MIN_VALUE;
        return this.helper.execute(null, null, null, this);
    }
}
