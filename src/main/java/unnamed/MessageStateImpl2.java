/*
 * Only forwards its constructor argument to the com.google.protobuf.b superclass.
 */
package unnamed;

public final class MessageStateImpl2 extends com.google.protobuf.b implements MessageStateOrBuilder {
    public MessageStateImpl2(com.google.protobuf.d instance) {
        super(instance);
    }
}
