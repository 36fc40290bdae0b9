/*
 * Passes a message to the com.google.protobuf.b superclass constructor and adds nothing else.
 */
package unnamed;

public final class ProtoMessageBase2 extends com.google.protobuf.b implements MessageStateOrBuilder {
    public ProtoMessageBase2(com.google.protobuf.d protoMessage) {
        super(protoMessage);
    }
}
