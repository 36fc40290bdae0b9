/*
 * A builder over a ProtoMessage that reports the inherited defaultInstance as its default and
 * delegates clone to cloneBuilder.
 */
package unnamed;

public final class GeneratedMessageBuilder extends GeneratedMessageBase implements MessageLiteOrBuilder2 {
    public GeneratedMessageBuilder(ProtoMessage message) {
        super(message);
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }
}
