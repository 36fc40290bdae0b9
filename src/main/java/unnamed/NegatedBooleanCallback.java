/*
 * Adapts onResult into a one-argument callback that ignores the Boolean it receives and passes the
 * negation of the stored fromUser flag.
 */
package unnamed;

public final class NegatedBooleanCallback implements Function1 {
   public final int kind;
   public final Function1 onResult;
   public final boolean fromUser;

   public NegatedBooleanCallback(Function1 function1,
                                 boolean z, int i) {
      this.kind = i;
      this.onResult = function1;
      this.fromUser = z;
   }

   @Override
   public final Object invoke(Object obj) {
      int i = this.kind;
      Unit unit = Unit.INSTANCE;
      boolean z = this.fromUser;
      Function1 function1 = this.onResult;
      // Both kinds behave alike. The argument is only unboxed, so null or a non-Boolean throws
      // before onResult runs; fromUser true sends false.
      switch (i) {
         case 0:
            ((Boolean) obj).booleanValue();
            function1.invoke(!z);
            return unit;
         default:
            ((Boolean) obj).booleanValue();
            function1.invoke(!z);
            return unit;
      }
   }
}
