/*
 * Wraps the dismissal of a month-year picker bottom sheet as a no-argument function. The variant
 * decides whether the sheet's dismiss callback runs first. Both paths return UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.MonthYearPickerBottomSheetFragment;

public final class DismissLambda implements NullaryFunction {
    public final int variant;
    public final MonthYearPickerBottomSheetFragment fragment;

    public DismissLambda(MonthYearPickerBottomSheetFragment monthYearPickerBottomSheetFragment, int i) {
        this.variant = i;
        this.fragment = monthYearPickerBottomSheetFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.fragment.dismiss();
                return UnitValue.INSTANCE;
            default:
                // Any variant other than 0 runs onDismissCallback before dismiss is called. A null
                // callback is skipped and the sheet is still dismissed.
                MonthYearPickerBottomSheetFragment monthYearPickerBottomSheetFragment = this.fragment;
                CalendarReportAction calendarReportAction = monthYearPickerBottomSheetFragment.onDismissCallback;
                if (calendarReportAction != null) {
                    calendarReportAction.invoke();
                }
                monthYearPickerBottomSheetFragment.dismiss();
                return UnitValue.INSTANCE;
        }
    }
}
