/*
 * Deferred composable call. It captures a bitmap, some text, three long values and two callbacks,
 * and when invoked with a composer it renders them through MediaUtils2.ImagePreviewRow.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImagePreviewLambda implements TwoArgFunction {
   public final Bitmap bitmap;
   public final String text;
   public final long firstValue;
   public final long secondValue;
   public final long thirdValue;
   public final NoArgFunction firstAction;
   public final NoArgFunction secondAction;

   public ImagePreviewLambda(Bitmap bitmap, String text, long firstValue, long secondValue, long thirdValue, NoArgFunction firstAction, NoArgFunction secondAction, int flags) {
      this.bitmap = bitmap;
      this.text = text;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
      this.thirdValue = thirdValue;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      UiComposer composer = (UiComposer) composerArg;
      // The incoming changedArg is never read; the flags passed on are computed by
      // updateChangedFlags from the constant 1.
      MediaUtils2.ImagePreviewRow(this.bitmap, this.text, this.firstValue, this.secondValue, this.thirdValue, this.firstAction, this.secondAction, composer, ComposeUtils.updateChangedFlags(1));
      // Returns the shared Unit instance as the function's result.
      return UnitValue.INSTANCE;
   }
}
