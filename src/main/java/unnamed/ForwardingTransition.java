/*
 * Keeps a Transition as its fixed delegate field and nothing more.
 */
package unnamed;

public final class ForwardingTransition extends WeakSetHolder {
    public final Transition delegate;

    public ForwardingTransition(Transition transition) {
        this.delegate = transition;
    }
}
