/*
 * Function0 that resolves its RequestMapper through ListUtils4.resolve when invoked. Both switch
 * branches make the same call, so caseIndex does not change the result.
 */
package unnamed;

public final class DelegatingInvoker3 implements Function0 {

    public final int caseIndex;
    public final RequestMapper target;

    public DelegatingInvoker3(RequestMapper reqMapper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = reqMapper;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ListUtils4.resolve(this.target);
            default:
                return ListUtils4.resolve(this.target);
        }
    }
}
