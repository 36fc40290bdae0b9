/*
 * Resumes a suspended VariantHolder.sendActionResult call: it stores the result, sets label's top
 * bit and calls sendActionResult again with itself and null arguments.
 */
package unnamed;

public final class ContinuationImpl6 extends ContinuationImpl2 {

    public final VariantHolder owner;

    public Object result;
    public int label;

    public ContinuationImpl6(VariantHolder owner,
                             ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= 1<<31;
        return owner.sendActionResult(null, null,
                null, null, this);
    }
}
