package unnamed;

public final class ProtoMessageBuilder extends com.google.protobuf.b implements ProtoMessageAccessor {
    public ProtoMessageBuilder(com.google.protobuf.d defaultInstance) {
        super(defaultInstance);
    }
}
