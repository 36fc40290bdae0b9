/*
 * Resumes a suspended closeAccount call. It stores the incoming result, sets the sign bit of
 * label, and calls closeAccount on the repository again with null for the first three arguments
 * and itself as the continuation.
 */
package unnamed;

public final class ContinuationWrapper2 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final CloseAccountRepository repository;

    public ContinuationWrapper2(CloseAccountRepository closeAccountRepository, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.repository = closeAccountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.closeAccount(null, null, null, this);
    }
}
