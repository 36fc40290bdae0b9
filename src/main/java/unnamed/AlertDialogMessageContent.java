/*
 * Supplies the content of an alert dialog that shows an exception's message, as a three-argument
 * callback taking a dialog scope, a composer and an int of change flags. The constructor fixes
 * which variant runs. invoke casts the arguments, folds whether the scope changed into the flags,
 * then either calls AlertDialogComposeUtil.showDialog or tells the composer to skip to the end of
 * its group. Every branch returns the shared unit value.
 */
package unnamed;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.alertdialog.AlertDialogComposeUtil;

public final class AlertDialogMessageContent implements TriArgCallback {
   /**
    * Selects the variant in invoke: 1 adds a title, while 0 and any other value show only the
    * message, with identical arguments.
    */
   public final int kind;
   /**
    * Exception whose message becomes the dialog text.
    */
   public final ApiException dialog;

   public AlertDialogMessageContent(ApiException dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      int kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      boolean hasFlag = false;
      int orDefault = 2;
      final ApiException dialog = this.dialog;
      switch (kind) {
         case 0: {
            final DialogScope scope = (DialogScope) p1;
            final UiComposer composer = (UiComposer) p2;
            int flags = (Integer) p3;
            scope.getClass();
            // When neither bit 2 nor bit 4 is already set, the composer is asked whether the scope
            // changed, and 4 or 2 is ORed in; for example flags 0 with a changed scope become 4.
            if ((flags & 6) == 0) {
               flags |= ((UiComposerImpl) composer).changed(scope) ? 4 : orDefault;
            }
            // Execution is skipped only when the bits under 0x13 equal exactly 18; for example
            // flags 18 give false, while flags 20 give 20 & 0x13 = 16 and so true.
            boolean shouldRun = (flags & 0x13) != 18 ? true : hasFlag;
            final UiComposerImpl composerImpl = (UiComposerImpl) composer;
            if (composerImpl.shouldExecute(flags & 1, shouldRun)) {
               final AlertDialogComposeUtil instance = AlertDialogComposeUtil.instance;
               final String message = dialog.getMessage();
               // A null message is shown as an empty string so showDialog always gets text; the
               // incoming flags are shifted left by six and masked to three bits before the fixed
               // bits are added.
               instance.showDialog(message == null ? "" : message, null, scope, null, null, null, null, composerImpl,
                     flags << 6 & 0x380 | 0x6000030, 248);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return unit;
         }
         case 1: {
            final DialogScope scope = (DialogScope) p1;
            final UiComposer composer = (UiComposer) p2;
            int flags = (Integer) p3;
            scope.getClass();
            if ((flags & 6) == 0) {
               flags |= ((UiComposerImpl) composer).changed(scope) ? 4 : orDefault;
            }
            boolean shouldRun = (flags & 0x13) != 18 ? true : hasFlag;
            final UiComposerImpl composerImpl = (UiComposerImpl) composer;
            if (composerImpl.shouldExecute(flags & 1, shouldRun)) {
               final AlertDialogComposeUtil instance = AlertDialogComposeUtil.instance;
               // Only this variant passes a title, read from the action_required string resource
               // through the composer, and its fixed flag bits differ from the other two variants.
               final String title = ResourceStrings.getString(R.string.action_required, composerImpl);
               final String message = dialog.getMessage();
               instance.showDialog(message == null ? "" : message, title, scope, null, null, null, null, composerImpl,
                     flags << 6 & 0x380 | 0x6000000, 248);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return unit;
         }
         default: {
            final DialogScope scope = (DialogScope) p1;
            final UiComposer composer = (UiComposer) p2;
            int flags = (Integer) p3;
            scope.getClass();
            if ((flags & 6) == 0) {
               flags |= ((UiComposerImpl) composer).changed(scope) ? 4 : orDefault;
            }
            boolean shouldRun = (flags & 0x13) != 18 ? true : hasFlag;
            final UiComposerImpl composerImpl = (UiComposerImpl) composer;
            if (composerImpl.shouldExecute(flags & 1, shouldRun)) {
               final AlertDialogComposeUtil instance = AlertDialogComposeUtil.instance;
               final String message = dialog.getMessage();
               instance.showDialog(message == null ? "" : message, null, scope, null, null, null, null, composerImpl,
                     flags << 6 & 0x380 | 0x6000030, 248);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return unit;
         }
      }
   }
}
