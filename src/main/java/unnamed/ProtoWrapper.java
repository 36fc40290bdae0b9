/*
 * Adds no members; the constructor only passes the given default instance to its superclass.
 */
package unnamed;

public final class ProtoWrapper extends com.google.protobuf.b implements MessageStateOrBuilder {
    public ProtoWrapper(com.google.protobuf.d defaultInstance) {
        super(defaultInstance);
    }
}
