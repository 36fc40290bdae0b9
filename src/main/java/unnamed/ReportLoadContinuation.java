/*
 * Holds the suspended state of ReportActions.loadReport between resumptions. The L$ fields keep
 * its object locals, Z$0 and I$0 keep a boolean and an int, and result receives the resumed value.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.report.base.ReportActions;

import java.util.LinkedHashMap;

public final class ReportLoadContinuation extends ContinuationImpl {
    public Context L$0;
    public ReportComponent L$1;
    public ReportRecord L$2;
    public ReportAction L$3;
    public Report L$4;
    public LinkedHashMap L$5;
    public boolean Z$0;
    public int I$0;
    public Object result;
    public int label;
    public final ReportActions this$0;

    public ReportLoadContinuation(ReportActions $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption. loadReport is re-entered with
        // this object, and the other arguments are passed as nulls, false and 0.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadReport(null, null, null, null, null, false, 0, this);
    }
}
