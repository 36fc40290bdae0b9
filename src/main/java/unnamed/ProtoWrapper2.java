/*
 * Protobuf message subclass that only passes its builder to the superclass.
 */
package unnamed;

public final class ProtoWrapper2 extends com.google.protobuf.b implements MessageStateOrBuilder {
  public ProtoWrapper2(com.google.protobuf.d builder) {
    super(builder);
  }
}
