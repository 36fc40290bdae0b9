/*
 * Serializes unsigned bytes by writing and reading the wrapped byte as an inline element under the
 * kotlin.UByte descriptor. One shared instance and one descriptor serve every call.
 */
package unnamed;

public final class UByteSerializer implements ValueSerializer {
    public static final UByteSerializer INSTANCE = new UByteSerializer();
    public static final UByteDescriptor descriptor = ListUtils.buildDescriptor(BuiltinSerializers.INSTANCE, "kotlin.UByte");

    @Override
    public final TypeDescriptor descriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        // Wraps the decoded raw byte back into an UnsignedByte.
        return new UnsignedByte(decoder.decodeInlineElement(descriptor).decodeByte());
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        // obj must be an UnsignedByte, or the cast throws ClassCastException.
        byte encodeByte = ((UnsignedByte) obj).value;
        encoder.encodeInline(descriptor).encodeByte(encodeByte);
    }
}
