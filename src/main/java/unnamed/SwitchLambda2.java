/*
 * Three-argument callback whose kind picks one of three behaviours around a captured one-argument
 * callback. Kinds 0 and 1 are composable bodies for a box scope: kind 0 draws a padded loading
 * indicator and kind 1 a plain one. Each then launches an effect keyed on Unit, using a
 * StateRestoreCoroutine that wraps the callback and is remembered across recompositions. Any other
 * kind treats its arguments as callback items and passes a ColorScheme built from the second
 * item's position to the callback.
 */
package unnamed;

import com.zoho.creator.ui.page.FilterScreenComposables;

public final class SwitchLambda2 implements TriArgCallback {
   public final int kind;
   public final UnaryFunction callback;

   public SwitchLambda2(int kind, UnaryFunction callback) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      int kind = this.kind;
      AppHelper empty = ComposerEmpty.EMPTY;
      UnitValue unit = UnitValue.INSTANCE;
      UnaryFunction callback = this.callback;
      switch (kind) {
         case 0:
            {
               BoxScopeReceiver scope = (BoxScopeReceiver)first;
               Composer composer = (Composer)second;
               int changedFlags = (Integer)third;
               scope.getClass();
               // shouldRun is false only when bit 4 of the flags is set and bit 0 is clear. For
               // example, 0x10 or 0x12 give false, while 0x11 or 0x02 give true.
               boolean shouldRun = (changedFlags & 0x11) != 16;
               int forceFlag = changedFlags & 1;
               ComposerImpl composerImpl = (ComposerImpl)composer;
               // shouldCompose also receives bit 0 of the flags; when it declines, the whole group
               // is skipped.
               if (composerImpl.shouldCompose(forceFlag, shouldRun)) {
                  FilterScreenComposables.PaddedLoadingIndicator(0, composerImpl);
                  boolean callbackChanged = composerImpl.changed(callback);
                  Object remembered = composerImpl.rememberedValue();
                  // The coroutine is rebuilt only when the callback changed or nothing has been
                  // remembered yet, so recomposing with the same callback reuses it.
                  if (callbackChanged || remembered == empty) {
                     // This kind passes 2 as the first constructor argument, where kind 1 passes
                     // 1.
                     remembered = new StateRestoreCoroutine(2, null, callback);
                     composerImpl.updateRememberedValue(remembered);
                  }
                  ErrorDataHolder.launchEffect(composerImpl, (TwoArgFunction)remembered, unit);
               } else {
                  composerImpl.skipToGroupEnd();
               }
               return unit;
            }
         case 1:
            {
               BoxScopeReceiver scope = (BoxScopeReceiver)first;
               Composer composer = (Composer)second;
               int changedFlags = (Integer)third;
               scope.getClass();
               boolean shouldRun = (changedFlags & 0x11) != 16;
               int forceFlag = changedFlags & 1;
               ComposerImpl composerImpl = (ComposerImpl)composer;
               if (composerImpl.shouldCompose(forceFlag, shouldRun)) {
                  FilterScreenComposables.LoadingIndicator(0, composerImpl);
                  boolean callbackChanged = composerImpl.changed(callback);
                  Object remembered = composerImpl.rememberedValue();
                  if (callbackChanged || remembered == empty) {
                     remembered = new StateRestoreCoroutine(1, null, callback);
                     composerImpl.updateRememberedValue(remembered);
                  }
                  ErrorDataHolder.launchEffect(composerImpl, (TwoArgFunction)remembered, unit);
               } else {
                  composerImpl.skipToGroupEnd();
               }
               return unit;
            }
         default:
            {
               CallbackItem previous = (CallbackItem)first;
               CallbackItem current = (CallbackItem)second;
               // The third argument is cast but not used, and the first item is also unused; only
               // the second item's position reaches the callback.
               ColorScheme offset = (ColorScheme)third;
               long position = current.position;
               callback.invoke(new ColorScheme(position));
               return unit;
            }
      }
   }
}
