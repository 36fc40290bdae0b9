/*
 * A builder bound to a LiteMessage: clone returns copyBuilder's result, and the default instance
 * is the defaultInstance field inherited from MessageBuilderBase.
 */
package unnamed;

public final class MessageBuilder9 extends MessageBuilderBase implements MessageLiteOrBuilder2 {
    @Override
    public Object clone() {
        return copyBuilder();
    }

    @Override
    public LiteMessage getDefaultInstanceForType() {
        return this.defaultInstance;
    }

    public MessageBuilder9(LiteMessage messageLite) {
        super(messageLite);
    }
}
