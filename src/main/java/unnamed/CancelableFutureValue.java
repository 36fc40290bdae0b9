/*
 * Reports cancellation only while the inherited valueField holds a FutureSupport.Cancellation; a
 * null value reads as not cancelled.
 */
package unnamed;

public abstract class CancelableFutureValue extends BaseRecord
        implements FutureSupport.Trusted {

    @Override
    public final boolean isCancelled() {
        return valueField instanceof FutureSupport.Cancellation;
    }

}
