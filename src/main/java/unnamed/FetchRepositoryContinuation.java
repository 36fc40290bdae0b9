/*
 * Continuation for FetchRepository.load. invokeSuspend saves the resumed value, sets label's sign
 * bit, and re-enters the static load with this repository, a null second argument and itself.
 */
package unnamed;

public final class FetchRepositoryContinuation extends ContinuationImpl2 {
    public Object savedState;
    public Object result;
    public int label;
    public final FetchRepository repository;

    public FetchRepositoryContinuation(FetchRepository object, ContinuationImpl2 object2) {
        this.repository = object;
        super(object2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return FetchRepository.load(this.repository, null, this);
    }
}
