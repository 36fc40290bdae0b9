/*
 * Builder subclass that only forwards its parent to the superclass constructor.
 */
package unnamed;

public final class ProtoBuilderWrapper extends com.google.protobuf.b implements MessageStateOrBuilder {
    public ProtoBuilderWrapper(com.google.protobuf.d parent) {
        super(parent);
    }
}
