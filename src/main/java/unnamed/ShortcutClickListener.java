/*
 * Routes a click to the handler's action-mapping screen, choosing one of four fixed keys by the
 * index given at construction.
 */
package unnamed;

import android.view.View;

public final class ShortcutClickListener implements View.OnClickListener {
   public final int actionIndex;
   public final ShortcutScreenFragment2 handler;

   public ShortcutClickListener(ShortcutScreenFragment2 handler, int actionIndex) {
      this.actionIndex = actionIndex;
      this.handler = handler;
   }

   @Override
   public void onClick(View view) {
      // Indices 0 to 2 pick the first three keys; any other value, such as 3, 7 or -1, falls to
      // the fourth.
      switch (this.actionIndex) {
         case 0:
            this.handler.openActionMapping("SHORTCUT_FIRST_ACTION");
            break;
         case 1:
            this.handler.openActionMapping("SHORTCUT_SECOND_ACTION");
            break;
         case 2:
            this.handler.openActionMapping("SHORTCUT_THIRD_ACTION");
            break;
         default:
            this.handler.openActionMapping("SHORTCUT_FOURTH_ACTION");
      }

   }
}
