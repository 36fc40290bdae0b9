/*
 * Forwards a two-argument call to one of two drawing routines, picked by the caseId fixed at
 * construction. A non-zero mode draws a row from ListRowData, and mode 0 draws a loader from a
 * Modifier2. Both pass on the stored timeA and timeB, the composer taken from the first argument
 * and a flag value, then return UnitValue.INSTANCE.
 */
package unnamed;

public final class BinaryActionImpl implements TwoArgFunction {

   public final int caseId;
   public final Object target;
   public final long timeA;
   public final long timeB;


   public BinaryActionImpl(Object target, long timeA, long timeB, int unusedFlags, int mode) {
      this.caseId = mode;
      this.target = target;
      this.timeA = timeA;
      this.timeB = timeB;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int mode = this.caseId;
      UnitValue unit = UnitValue.INSTANCE;
      Object value = this.target;
      // The second argument must be a non-null Integer, or the cast or getClass below throws; its
      // value is otherwise unused.
      if(mode != 0) {
         ListRowData row = (ListRowData)value;
         UiComposer composer = (UiComposer)first;
         ((Integer)second).getClass();
         int flags = ComposeUtils.changedFlags(1);
         ComposableGroupC.drawRow(row, this.timeA, this.timeB, composer, flags);
      } else {
         Modifier2 modifier = (Modifier2)value;
         UiComposer composer = (UiComposer)first;
         ((Integer)second).getClass();
         int flags = ComposeUtils.changedFlags(7);
         com.zoho.creator.ui.form.FormFieldKt.drawLoader(modifier, this.timeA, this.timeB, composer, flags);
      }

      return unit;
   }
}
