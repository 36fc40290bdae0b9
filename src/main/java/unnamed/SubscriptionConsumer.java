/*
 * Receives results, casts each one to ActivityResult and forwards it to the owning registry. The
 * kind field picks one of two registry handlers.
 */
package unnamed;

public final class SubscriptionConsumer implements ResultCallback3 {
   // selects which handler of the owner receives the result
   public final int kind;
   public final ObserverRegistry owner;

   public SubscriptionConsumer(ObserverRegistry owner, int kind) {
      super();
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onResult(Object value) {
      ObserverRegistry registry;
      ActivityResult result;
      switch(this.kind) {
      case 0:
         // A value of another type throws ClassCastException. A null value throws
         // NullPointerException at getClass before the registry is reached.
         result = (ActivityResult)value;
         result.getClass();
         registry = this.owner;
         registry.handleResult(result);
         return;
      case 1:
         result = (ActivityResult)value;
         result.getClass();
         registry = this.owner;
         registry.handleAlternateResult(result);
         return;
      // kind 2 takes the same path as 0, handleResult.
      case 2:
         result = (ActivityResult)value;
         result.getClass();
         registry = this.owner;
         registry.handleResult(result);
         return;
      // Covers kind 1's handler for 3 and any other value, handleAlternateResult.
      default:
         result = (ActivityResult)value;
         result.getClass();
         registry = this.owner;
         registry.handleAlternateResult(result);
      }
   }
}
