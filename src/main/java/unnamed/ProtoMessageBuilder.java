/*
 * Builder for a t77 message: it hands the message to the base constructor, reports the base's
 * defaultInstance as its default, and clones through copyBuilder.
 */
package unnamed;

public final class ProtoMessageBuilder extends GeneratedMessageBase implements MessageLiteOrBuilder2 {
    @Override
    public final t77 getDefaultInstanceForType() {
        return defaultInstance;
    }

    public ProtoMessageBuilder(t77 messageLite) {
        super(messageLite);
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }
}
