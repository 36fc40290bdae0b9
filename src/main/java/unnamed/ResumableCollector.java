/*
 * Holds state for a suspended call to ReportViewModel.collect; on resume it stores the result and
 * re-enters collect, passing itself as the continuation.
 */
package unnamed;

import java.util.ArrayList;

public final class ResumableCollector extends Continuation2 {
    public FormRecord session;
    public ArrayList items;
    public Object result;
    public int label;
    public final ReportViewModel viewModel;

    public ResumableCollector(ReportViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // ORing in the sign bit marks this as a resumed call while keeping the lower bits of
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.collect(null, null, false, null, this);
    }
}
