/*
 * Adds nothing to MessageBuilder10; it only passes the delegate to that constructor.
 */
package unnamed;

public final class ChainedWrapper extends MessageBuilder10 {
    public ChainedWrapper(MultiSelectDelegate2 delegate) {
        super(delegate);
    }
}
