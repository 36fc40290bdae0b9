/*
 * Builder for a lite message type. clone yields a new builder through copyBuilder, and
 * getDefaultInstanceForType returns the inherited defaultInstance field.
 */
package unnamed;

public final class MessageBuilder7 extends GeneratedMessageBase implements MessageLiteOrBuilder2 {
    @Override
    public final Object clone() {
        return copyBuilder();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return this.defaultInstance;
    }

    public MessageBuilder7(MessageLite messageLite) {
        super(messageLite);
    }
}
