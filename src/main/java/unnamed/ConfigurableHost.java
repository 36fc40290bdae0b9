/*
 * Builds up a chain of unary functions by wrapping each pushed one, together with the previous
 * chain, in a new ChainStep.
 */
package unnamed;

public final class ConfigurableHost extends Resettable2 {
    public UnaryFunction chain;

    public final void push(UnaryFunction controlledCameraParameter) {
        this.chain = new ChainStep(this.chain, controlledCameraParameter, 2);
    }
}
