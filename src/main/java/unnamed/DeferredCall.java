/*
 * Packages a target and two integers so that a single call can run later through invoke. Kinds 0
 * and 1 pass one int to a UnaryFunction target, sending -1 when the two values are equal. Any
 * other kind hands both values to Http2Connection.ReaderRunnable.d, with the target cast to
 * Http2Connection.
 */
package unnamed;

import okhttp3.internal.http2.Http2Connection;

public final class DeferredCall implements Function0 {
   public final int kind;
   public final Object target;
   public final int fromValue;
   public final int toValue;

   public DeferredCall(Object target, int fromValue, int toValue, int kind) {
      this.kind = kind;
      this.target = target;
      this.fromValue = fromValue;
      this.toValue = toValue;
   }

   @Override
   public final Object invoke() {
      // For kinds 0 and 1, fromValue 4 and toValue 9 send 9, while fromValue 4 and toValue 4 send
      // -1; both branches return Unit.
      switch (this.kind) {
         case 0:
            Object target0 = this.target;
            int toValue0 = this.toValue;
            int fromValue0 = this.fromValue;
            ((UnaryFunction)target0).invoke(fromValue0 != toValue0 ? toValue0 : -1);
            return Unit.INSTANCE;
         case 1:
            Object target1 = this.target;
            int toValue1 = this.toValue;
            int fromValue1 = this.fromValue;
            ((UnaryFunction)target1).invoke(fromValue1 != toValue1 ? toValue1 : -1);
            return Unit.INSTANCE;
         default:
            Object target = this.target;
            int toValue = this.toValue;
            int fromValue = this.fromValue;
            return Http2Connection.ReaderRunnable.d((Http2Connection)target, fromValue, toValue);
      }
   }
}
