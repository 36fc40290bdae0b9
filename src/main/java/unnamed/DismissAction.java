/*
 * Closes a date-time bottom sheet when invoked. Kind 1 first runs the fragment's composeHost
 * action if one is set. Every kind returns the unit value.
 */
package unnamed;

import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment;

public final class DismissAction implements NoArgFunction {
   public final int kind;
   public final DateTimeBottomSheetFragment fragment;

   public DismissAction(DateTimeBottomSheetFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      switch(kind) {
      case 0:
         this.fragment.dismiss();
         unit = UnitValue.INSTANCE;
         break;
      case 1:
         CalendarReportAction action = this.fragment.composeHost;
         // A null composeHost is skipped, so kind 1 still dismisses without running a callback.
         if (action != null) {
            action.invoke();
         }

         this.fragment.dismiss();
         unit = UnitValue.INSTANCE;
         break;
      default:
         this.fragment.dismiss();
         unit = UnitValue.INSTANCE;
      }

      return unit;
   }
}
