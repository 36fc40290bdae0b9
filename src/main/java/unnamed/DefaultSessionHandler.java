/*
 * Concrete SessionHandler that adds no behaviour and passes its config straight to the superclass
 * constructor.
 */
package unnamed;

public final class DefaultSessionHandler extends SessionHandler {
    public DefaultSessionHandler(SessionHandlerConfig config) {
        super(config);
    }
}
