/*
 * Composable lambda that draws CalendarReportScreen.Content for the stored view model and key
 * store, passing the composer it is invoked with. Both kind values make the same call, and it
 * always returns the shared unit value vlg.a.
 */
package unnamed;

import com.zoho.creator.ui.report.calendarreport.CalendarReportScreen;

public final class CalendarReportAction4 implements q27 {
    public final int kind;
    public final DatePickerViewModel report;
    public final KeyStoreManager dataSource;

    public CalendarReportAction4(DatePickerViewModel report, KeyStoreManager dataSource, int i, int kind) {
        this.kind = kind;
        this.report = report;
        this.dataSource = dataSource;
    }

    @Override 
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        Object unit = vlg.a;
        KeyStoreManager dataSource = this.dataSource;
        DatePickerViewModel report = this.report;
        gk3 composer = (gk3) composerArg;
        ((Integer) changedArg).getClass();
        switch (i) {
            case 0:
                CalendarReportScreen.Content(report, dataSource, composer, bh4.v0(9));
                return unit;
            default:
                CalendarReportScreen.Content(report, dataSource, composer, bh4.v0(9));
                return unit;
        }
    }
}
