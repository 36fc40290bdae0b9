/*
 * Holds the suspended state of a FormSyncRepository.fetchApps call. On resumption it stores the
 * result and re-enters fetchApps with itself.
 */
package unnamed;

public final class ResultContinuation7 extends Continuation2 {
    public FetchOptions request;
    public boolean firstFlag;
    public boolean secondFlag;
    public Object result;
    public int label;
    public final FormSyncRepository repository;

    public ResultContinuation7(FormSyncRepository formSyncRepository, Continuation2 continuation) {
        super(continuation);
        this.repository = formSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before re-entry. fetchApps is called with null and false
        // because the saved values live in this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchApps(null, false, false, this);
    }
}
