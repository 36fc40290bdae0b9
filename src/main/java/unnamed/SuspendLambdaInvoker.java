/*
 * Compose-style function object. It passes flag, content, the composer and updateChangedFlags(1)
 * to CurrencyContent.render when type is 0, and to ApiRequestHelper.render for any other type,
 * then returns Unit. The changed argument it receives is not used.
 */
package unnamed;

public final class SuspendLambdaInvoker implements TwoArgFunction {
   public final int type;
   public final boolean flag;
   public final TwoArgFunction content;

   /**
    * The first constructor argument is not stored.
    */
   public SuspendLambdaInvoker(int ignored, boolean flag, int type, TwoArgFunction content) {
      this.type = type;
      this.flag = flag;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      UnitValue unit = UnitValue.INSTANCE;
      TwoArgFunction content = this.content;
      boolean flag = this.flag;
      Composer currentComposer = (Composer) composer;
      switch (this.type) {
      case 0:
         CurrencyContent.render(flag, content, currentComposer, ComposeUtils.updateChangedFlags(1));
         return unit;
      default:
         ApiRequestHelper.render(flag, content, currentComposer, ComposeUtils.updateChangedFlags(1));
         return unit;
      }
   }
}
