/*
 * Message wrapper around a MessageLite. clone delegates to cloneMessage, and the default instance
 * comes from the base class's defaultInstance field.
 */
package unnamed;

public final class MessageWrapper extends GeneratedMessageBase implements MessageLiteOrBuilder2 {
    @Override // unnamed.GeneratedMessageBase, java.lang.Object
    public final Object clone() {
        return cloneMessage();
    }

    @Override // unnamed.MessageLiteOrBuilder2
    public final MessageLite getDefaultInstanceForType() {
        return this.defaultInstance;
    }

    public MessageWrapper(MessageLite messageLite) {
        super(messageLite);
    }
}
