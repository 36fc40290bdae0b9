/*
 * Picker view modes, each carrying a fixed position index (0, 1 or 2) read through
 * getPositionSwitch.
 */
package unnamed;

public enum PickerViewMode {
   VIEW_HOURS_AND_MINUTES(0),
   VIEW_MONTH_AND_DAY(1),
   VIEW_YEAR(2);

   private int positionSwitch;

   PickerViewMode(int positionSwitch) {
      this.positionSwitch = positionSwitch;
   }

   public final int getPositionSwitch() {
      return this.positionSwitch;
   }
}
