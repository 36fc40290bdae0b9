/*
 * Adapts a UnaryFunction into a BaseCancellable: handle passes the Throwable straight to the
 * function, and isOnCancelling always reports false.
 */
package unnamed;

public final class FailureCallbackHandler extends BaseCancellable {
   public final UnaryFunction handler;

   public FailureCallbackHandler(UnaryFunction handler) {
      this.handler = handler;
   }

   @Override
   public final boolean isOnCancelling() {
      return false;
   }

   @Override
   public final void handle(Throwable cause) {
      this.handler.invoke(cause);
   }
}
