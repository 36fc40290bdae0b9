/*
 * A single callback class whose kind selects one of several state updates on two holders. Kind 0
 * hands off to the barcode scanner's camera controller update. Kinds 1 and 5 change the month of a
 * date and kinds 2 and 6 its year, clamping the day to the new month's length and publishing month
 * and year to flagState. Several kinds store a picked value and set flagState to false; kind 10
 * and the default record a position and bounds, and kind 11 extends a path.
 */
package unnamed;

import com.zoho.creator.ui.scanner.view.BarcodeScannerScreenKt;

import java.util.List;

public final class StateUpdater4 implements UnaryFunction {
    public final int kind;
    public final StateHolder valueState;
    public final StateHolder flagState;

    public StateUpdater4(StateHolder valueState, StateHolder flagState,
                         int kind) {
        this.kind = kind;
        this.valueState = valueState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke(Object value) {
        UnitValue completed = UnitValue.INSTANCE;
        StateHolder valueState = this.valueState;
        StateHolder flagState = this.flagState;
        switch (this.kind) {
            case 0:
                return BarcodeScannerScreenKt.updateCameraController(valueState, flagState,
                        (DataProvider) value);

            case 1:
                int monthValue = (Integer) value;
                // Day and year come from the current holder before it is replaced, so the clamp
                // checks the old day against the new month.
                int currentDay = ((ListHolder) valueState.getValue()).hours.getDayOfMonth();
                int daysInMonth = PreferenceUtils.daysInMonth(monthValue,
                        ((ListHolder) valueState.getValue()).hours.getYear());
                // Example: if the current day is 31 and daysInMonth returns 30 for the new month,
                // the stored day becomes 30; a day of 15 stays 15.
                if (currentDay > daysInMonth) {
                    currentDay = daysInMonth;
                }
                valueState.setValue(new ListHolder(
                        ((ListHolder) valueState.getValue()).hours.getYear(),
                        monthValue, currentDay));
                // Read after setValue, so this uses the new holder; its year equals the old one
                // because only the month changed.
                flagState.setValue(new CalendarYearMonth(monthValue,
                        ((ListHolder) valueState.getValue()).hours.getYear()));
                return completed;

            case 2:
                int yearValue = (Integer) value;
                int currentMonthDay = ((ListHolder) valueState.getValue()).hours.getDayOfMonth();
                // The month number comes from the current holder and the day limit is computed
                // against the new year, so a year change can also shorten the day.
                int daysInYearMonth = PreferenceUtils.daysInMonth(
                        ComposeHelpers2.monthNumber(((ListHolder) valueState.getValue()).month()),
                        yearValue);
                if (currentMonthDay > daysInYearMonth) {
                    currentMonthDay = daysInYearMonth;
                }
                valueState.setValue(new ListHolder(yearValue,
                        ((ListHolder) valueState.getValue()).month(),
                        currentMonthDay));
                // Published as month first, then year, the same argument order as in the month
                // branch.
                flagState.setValue(new CalendarYearMonth(
                        ComposeHelpers2.monthNumber(
                                ((ListHolder) valueState.getValue()).month()),
                        yearValue));
                return completed;

            case 3:
                ListHolder newDate = (ListHolder) value;
                // Rejects a null pick before either holder changes.
                newDate.getClass();
                valueState.setValue(newDate);
                // Storing the pick and then setting the flag to false is shared by kinds 3, 4, 7,
                // 8, 9 and 12; only the cast type differs.
                flagState.setValue(Boolean.valueOf(false));
                return completed;

            case 4:
                TimeSelection newTime = (TimeSelection) value;
                newTime.getClass();
                valueState.setValue(newTime);
                flagState.setValue(Boolean.valueOf(false));
                return completed;

            case 5:
                int selectedMonth = (Integer) value;
                int dayOfMonth = ((ListHolder) valueState.getValue()).hours.getDayOfMonth();
                int maxDays = PreferenceUtils.daysInMonth(selectedMonth,
                        ((ListHolder) valueState.getValue()).hours.getYear());
                if (dayOfMonth > maxDays) {
                    dayOfMonth = maxDays;
                }
                valueState.setValue(new ListHolder(
                        ((ListHolder) valueState.getValue()).hours.getYear(),
                        selectedMonth, dayOfMonth));
                flagState.setValue(new CalendarYearMonth(selectedMonth,
                        ((ListHolder) valueState.getValue()).hours.getYear()));
                return completed;

            case 6:
                int selectedYear = (Integer) value;
                int currentDayOfMonth = ((ListHolder) valueState.getValue()).hours.getDayOfMonth();
                int maxDaysInYear = PreferenceUtils.daysInMonth(
                        ComposeHelpers2.monthNumber(((ListHolder) valueState.getValue()).month()),
                        selectedYear);
                if (currentDayOfMonth > maxDaysInYear) {
                    currentDayOfMonth = maxDaysInYear;
                }
                valueState.setValue(new ListHolder(selectedYear,
                        ((ListHolder) valueState.getValue()).month(),
                        currentDayOfMonth));
                flagState.setValue(new CalendarYearMonth(
                        ComposeHelpers2.monthNumber(
                                ((ListHolder) valueState.getValue()).month()),
                        selectedYear));
                return completed;

            case 7:
                TimeSelection pickedTime = (TimeSelection) value;
                pickedTime.getClass();
                valueState.setValue(pickedTime);
                flagState.setValue(Boolean.valueOf(false));
                return completed;

            case 8:
                Country selectedCountry = (Country) value;
                selectedCountry.getClass();
                valueState.setValue(selectedCountry);
                flagState.setValue(Boolean.valueOf(false));
                return completed;

            case 9:
                Country pickerSelection = (Country) value;
                pickerSelection.getClass();
                valueState.setValue(pickerSelection);
                flagState.setValue(Boolean.valueOf(false));
                return completed;

            case 10:
                PlacementCoordinates wrapperCoords = (PlacementCoordinates) value;
                // The position is the coordinates' origin in root space, taken by converting the
                // zero offset.
                long wrapperPos = wrapperCoords.toRootOffset(0L);
                valueState.setValue(new OffsetValue(wrapperPos));
                // flagState receives the bounds of these coordinates within their root, computed
                // with true passed to boundsOf.
                flagState.setValue(AbstractSuspendTask.rootOf(wrapperCoords).boundsOf(wrapperCoords, true));
                return completed;

            case 11:
                OffsetValue offset = (OffsetValue) value;
                ShapePath newColorAreaPath = PathFactory.create();
                // A fresh path is built from the current one, so the previous path object is not
                // changed in place.
                ShapePath.addPath(newColorAreaPath, (ShapePath) valueState.getValue());
                // The offset packs two floats into one long: the high 32 bits hold x and the low
                // 32 bits hold y. Example: high bits 0x3F800000 and low bits 0x40000000 give a
                // move to (1.0, 2.0).
                newColorAreaPath.moveTo(Float.intBitsToFloat((int) (offset.packedValue >> 32)),
                        Float.intBitsToFloat((int) (offset.packedValue & 0xFFFFFFFFL)));
                valueState.setValue(newColorAreaPath);
                // Set to true here, unlike the picker branches, after the new path is stored.
                flagState.setValue(Boolean.valueOf(true));
                return completed;

            case 12:
                List<String> newList = (List<String>) value;
                newList.getClass();
                valueState.setValue(newList);
                flagState.setValue(Boolean.valueOf(false));
                return completed;

            default:
                // Same steps as kind 10: any kind number not listed above lands here and is
                // treated as coordinates.
                PlacementCoordinates measurerCoords = (PlacementCoordinates) value;
                long measurerSize = measurerCoords.toRootOffset(0L);
                valueState.setValue(new OffsetValue(measurerSize));
                flagState.setValue(AbstractSuspendTask.rootOf(measurerCoords).boundsOf(measurerCoords, true));
                return completed;
        }
    }
}
