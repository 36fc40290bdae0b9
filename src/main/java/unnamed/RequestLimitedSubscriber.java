/*
 * Sends a fixed sentinel downstream instead of the given value, then lowers the outstanding
 * request count by one.
 */
package unnamed;

public final class RequestLimitedSubscriber extends AbstractEmitter {
    public RequestLimitedSubscriber( Subscriber actual) {super(actual);}

@Override public final void emit( Object value) {
    Object NULL = AnimationSpecFactory.SENTINEL;
        if (!serial.isDisposed()) {
          downstream.onNext(NULL);
          long r;
          // The compare-and-set retry loop decrements the count but stops at zero, so the count
          // never goes negative.
          do {
              r = this.get();
              if (r != 0L) continue;
              break;
          } while(!compareAndSet(r, r - 1L));
        }
            }
}
