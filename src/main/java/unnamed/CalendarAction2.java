/*
 * A deferred action that hands its stored date to a callback: mode 0 wraps the date in a Calendar
 * set to it, and any other mode passes the Date itself.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class CalendarAction2 implements Function0 {

    public final int mode;

    public CalendarAction2(UnaryFunction callback, Date initialDate, int number) {
        this.mode = number;
        this.callback = callback;
        this.date = initialDate;
    }

    public final UnaryFunction callback;
    public final Date date;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:

                Calendar calendar = Calendar.getInstance();

                calendar.setTime(this.date);
                // Mode 0 calls the callback without a null check, so it must be non-null here,
                // unlike in the default branch.
                this.callback.invoke(calendar);
                return Unit.INSTANCE;
            default:

                UnaryFunction callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.date);
                }
                return Unit.INSTANCE;
        }
    }
}
