/*
 * Hands message-layout creation to the first entry in factories that supports a type, in array
 * order, so the earlier factory wins when several accept the same type. factories must be set
 * before either method is called.
 */
package unnamed;

public final class CompositeMessageFactory implements MessageTypeFactory {
    public MessageTypeFactory[] factories;

    @Override
    public final MessageLayout createMessageInfo(Class messageType) {
        for (MessageTypeFactory factory : factories) {
            if (factory.isSupported(messageType)) {
                return factory.createMessageInfo(messageType);
            }
        }
        // Reached only when no factory accepts the type; the null return applies only if fail
        // returns normally.
        TooltipLogger.fail("No factory is available for message type: ".concat(messageType.getName()));
        return null;
    }

    @Override
    public final boolean isSupported(Class messageType) {
        for (MessageTypeFactory factory : factories) {
            if (factory.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }
}
