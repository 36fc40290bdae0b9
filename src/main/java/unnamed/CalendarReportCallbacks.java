/*
 * Adapts a CalendarReportFragment to ActionHandler4: getModel returns the fragment's actionHandler
 * and onEvent forwards each event to the fragment's fragmentHelper.
 */
package unnamed;

import com.zoho.creator.ui.report.calendarreport.CalendarReportFragment;

public final class CalendarReportCallbacks implements ActionHandler4 {
    public final CalendarReportFragment fragment;

    public CalendarReportCallbacks(CalendarReportFragment calendarReportFragment) {
        this.fragment = calendarReportFragment;
    }

    @Override // unnamed.ActionHandler4
    public final ActionList getModel() {
        return this.fragment.actionHandler;
    }

    @Override // unnamed.ActionHandler4
    public final void onEvent(ActionInfo actionInfo) {
        // Throws NullPointerException for a null event; events are dropped while fragmentHelper is
        // null.
        actionInfo.getClass();
        CalendarReportFragment calendarReportFragment = this.fragment;
        CalendarDataGuard calendarDataGuard = calendarReportFragment.fragmentHelper;
        if (calendarDataGuard != null) {
            calendarDataGuard.handle(actionInfo, null);
        }
    }
}
