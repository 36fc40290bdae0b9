/*
 * Builder bound to a prototype message: clone delegates to cloneBuilder, and
 * getDefaultInstanceForType returns the defaultInstance value.
 */
package unnamed;

public final class MessageBuilder5 extends GeneratedMessageBase implements MessageLiteOrBuilder2 {
    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    public MessageBuilder5(MessageLite prototype) {
        super(prototype);
    }
}
