/*
 * Continuation frame for ReportPrintHelper.printReport. invokeSuspend stores the result it was
 * resumed with, sets the sign bit of label, and calls printReport again with null and this same
 * frame, so its fields carry the state between calls.
 */
package unnamed;

import com.zoho.creator.ui.report.base.ReportPrintHelper;

public final class ReportContinuation extends ContinuationImpl2 {

    public ReportPrintHelper spilledHelper;
    public Object result;
    public int label;
    public final ReportPrintHelper helper;

    public ReportContinuation(ReportPrintHelper reportPrintHelper, ContinuationImpl2 completion) {
        super(completion);
        this.helper = reportPrintHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.helper.printReport(null, this);
    }
}
