/*
 * Two-argument composable lambda that draws one calendar part from the captured position, calendar
 * and enabled flag: variant 0 draws a week row, any other variant a week view.
 */
package unnamed;

import java.util.Calendar;

public final class CalendarPickerLambda implements TwoArgFunction {

    public final Calendar calendar;

    public final boolean enabled;

    public final int position;

    public final int variant;

    public CalendarPickerLambda(int position, Calendar calendar, boolean enabled, int defaultMask, int variant) {
        this.variant = variant;
        this.position = position;
        this.calendar = calendar;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 is matched explicitly, so every other variant value takes the week-view branch.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                CalendarComponents.drawWeekRow(this.position, this.calendar, this.enabled, composer, UtilKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                CalendarComponents.drawWeekView(this.position, this.calendar, this.enabled, composer2, UtilKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
