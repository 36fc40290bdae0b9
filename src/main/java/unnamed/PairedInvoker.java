/*
 * Joins two a27 callbacks into one: invoke runs first, then second, and returns the unit value.
 * The mode field picks one of three branches, and every branch performs the same steps, including
 * reading AlertDialogComposeUtil.instance.
 */
package unnamed;

import com.zoho.creator.ui.base.alertdialog.AlertDialogComposeUtil;

public final class PairedInvoker implements a27 {
   public final a27 first;
   public final a27 second;
   public final int mode;

   public PairedInvoker(a27 first, a27 second, int mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   public Object invoke() {
      switch(this.mode) {
         case 0: {
            AlertDialogComposeUtil util = AlertDialogComposeUtil.instance;
            // first always finishes before second starts; if first throws, second does not run.
            this.first.invoke();
            this.second.invoke();
            return UnitValue.INSTANCE;
         }
         case 1: {
            AlertDialogComposeUtil util = AlertDialogComposeUtil.instance;
            this.first.invoke();
            this.second.invoke();
            return UnitValue.INSTANCE;
         }
         default: {
            AlertDialogComposeUtil util = AlertDialogComposeUtil.instance;
            this.first.invoke();
            this.second.invoke();
            return UnitValue.INSTANCE;
         }
      }
   }
}
