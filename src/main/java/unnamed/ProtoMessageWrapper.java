/*
 * Passes a message to its superclass and adds the MessageStateOrBuilder interface.
 */
package unnamed;

public final class ProtoMessageWrapper extends com.google.protobuf.b implements MessageStateOrBuilder {
    public ProtoMessageWrapper(com.google.protobuf.d message) {
        super(message);
    }
}
