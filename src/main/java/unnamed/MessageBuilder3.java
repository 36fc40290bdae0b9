/*
 * Builder for a ProtoMessage. clone delegates to cloneBuilder, and the default instance is the
 * inherited defaultInstance field.
 */
package unnamed;

public final class MessageBuilder3 extends GeneratedMessageBase implements MessageLiteOrBuilder2 {
    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    public MessageBuilder3(ProtoMessage message) {
        super(message);
    }
}
