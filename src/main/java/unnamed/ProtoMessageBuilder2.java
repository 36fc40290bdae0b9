/*
 * Builder over a MessageLite; clone delegates to cloneBuilder, and the default instance comes from
 * the inherited defaultInstance field.
 */
package unnamed;

public final class ProtoMessageBuilder2 extends GeneratedMessageBase implements MessageLiteOrBuilder2 {

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return this.defaultInstance;
    }

    public ProtoMessageBuilder2(MessageLite messageLite) {
        super(messageLite);
    }
}
