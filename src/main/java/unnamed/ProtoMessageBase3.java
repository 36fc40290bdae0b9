/*
 * Protobuf-based ProtoMarker type that passes its constructor argument to the superclass.
 */
package unnamed;

public final class ProtoMessageBase3 extends com.google.protobuf.b implements ProtoMarker {
    public ProtoMessageBase3(com.google.protobuf.d cis) {
        super(cis);
    }
}
