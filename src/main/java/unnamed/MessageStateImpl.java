/*
 * Only forwards its constructor argument to the com.google.protobuf.b superclass.
 */
package unnamed;

public final class MessageStateImpl extends com.google.protobuf.b implements MessageStateOrBuilder {
    public MessageStateImpl(com.google.protobuf.d instance) {
        super(instance);
    }
}
