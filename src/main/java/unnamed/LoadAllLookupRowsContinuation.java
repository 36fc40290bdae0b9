/*
 * Suspended-call frame for FormLookupHelper.loadAllLookupRows that keeps the helper, names, field
 * and lookup value between steps; invokeSuspend stores the result, sets label's sign bit and
 * re-enters the call with this frame.
 */
package unnamed;

public final class LoadAllLookupRowsContinuation extends ContinuationImpl2 {
    public OfflineDbHelper dbHelper;
    public String appName;
    public String formName;
    public String viewName;
    public FormField field;
    public String lookupValue;
    public Object result;
    public int label;

    public LoadAllLookupRowsContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int newLabel = this.label | Integer.MIN_VALUE;
        this.label = newLabel;
        return FormLookupHelper.loadAllLookupRows(
                null, null, null, null, this);
    }
}
