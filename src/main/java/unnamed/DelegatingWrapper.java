/*
 * Adds no behaviour; only hands the two-argument function to FunctionWrapper.
 */
package unnamed;

public final class DelegatingWrapper extends FunctionWrapper {
    public DelegatingWrapper(TwoArgFunction function) {
        super(function);
    }
}
