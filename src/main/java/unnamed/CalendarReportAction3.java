/*
 * Callback that calls CalendarReportUi.CalendarBody again with the captured model, content and
 * indices, using the composer it is given. Both switch branches do the same work, so mode does not
 * change the outcome.
 */
package unnamed;

import com.zoho.creator.ui.report.calendarreport.CalendarReportUi;

public final class CalendarReportAction3 implements TwoArgFunction {
    public final int mode;
    public final DatePickerViewModel model;
    public final UnaryFunction content;
    public final int firstIndex;
    public final int secondIndex;
    public final int flags;

    public CalendarReportAction3(DatePickerViewModel model, UnaryFunction content, int firstIndex, int secondIndex, int flags, int mode) {
        this.mode = mode;
        this.model = model;
        this.content = content;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object other) {
        switch (this.mode) {
            case 0: {
                UiComposer composer = (UiComposer) o;
                // The stored flags get their low bit set before updateChangedFlags turns them into
                // the mask for this call; the second argument is ignored.
                int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
                CalendarReportUi.CalendarBody(this.model, this.content, this.firstIndex, this.secondIndex, composer, changed);
                return UnitValue.INSTANCE;
            }
            default: {
                UiComposer composer = (UiComposer) o;
                int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
                CalendarReportUi.CalendarBody(this.model, this.content, this.firstIndex, this.secondIndex, composer, changed);
                return UnitValue.INSTANCE;
            }
        }
    }
}
