/*
 * Protobuf wrapper whose constructor only forwards its parent to the superclass.
 */
package unnamed;

public final class ProtoWrapper3 extends com.google.protobuf.b implements ProtoWrapperOrBuilder {

    public ProtoWrapper3(com.google.protobuf.d parent) {
        super(parent);
    }
}
