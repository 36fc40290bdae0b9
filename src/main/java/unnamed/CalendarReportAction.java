/*
 * Maps a case number chosen at construction to one action on a calendar report delegate, so that
 * one class can serve as several no-argument callbacks.
 */
package unnamed;

import com.zoho.creator.ui.report.calendarreport.CalendarReportDelegate;

public final class CalendarReportAction implements Function0 {
    public final int caseIndex;
    public final CalendarReportDelegate calendarReport;

    public CalendarReportAction(CalendarReportDelegate calendarReportDelegate, int i) {
        this.caseIndex = i;
        this.calendarReport = calendarReportDelegate;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 1 both open the date picker, and cases 2 and 4 both reset the time to the
        // start of the day. Case 3 returns a new CalendarReportHandler instead of Unit. Any other
        // number fetches data.
        switch (this.caseIndex) {
            case 0:
                this.calendarReport.showDatePicker();
                return UnitValue.INSTANCE;
            case 1:
                this.calendarReport.showDatePicker();
                return UnitValue.INSTANCE;
            case 2:
                this.calendarReport.setTimeToStartOfDay();
                return UnitValue.INSTANCE;
            case 3:
                return new CalendarReportHandler(this.calendarReport);
            case 4:
                this.calendarReport.setTimeToStartOfDay();
                return UnitValue.INSTANCE;
            default:
                this.calendarReport.fetchData();
                return UnitValue.INSTANCE;
        }
    }
}
