/*
 * Protocol buffer message class that passes its constructor argument straight to the protobuf base
 * class.
 */
package unnamed;

public final class ProtoMessage2 extends com.google.protobuf.b implements ProtoMessage2OrBuilder {
    public ProtoMessage2(com.google.protobuf.d d) {
        super(d);
    }
}
