/*
 * Holds the suspended state of ListViewModelImplForCalendarReport.loadReportData. When resumed, it
 * stores the delivered value in result and calls loadReportData again, passing false, 0 and
 * itself.
 */
package unnamed;

import com.zoho.creator.ui.report.calendarreport.ListViewModelImplForCalendarReport;

public final class CalendarReportLoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ListViewModelImplForCalendarReport this$0;

    public CalendarReportLoadContinuation(ListViewModelImplForCalendarReport listViewModelImplForCalendarReport, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = listViewModelImplForCalendarReport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit marks the state as resumed and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadReportData(false, 0, this);
    }
}
