/*
 * Serializes byte values through a shared singleton: its descriptor is the primitive "kotlin.Byte"
 * of kind BYTE, decoding boxes the result of readByte, and encoding passes the value to writeByte.
 */
package unnamed;

public final class ByteSerializer implements ValueSerializer {

    public static final ByteSerializer INSTANCE;

    public static final PrimitiveDescriptor DESCRIPTOR;

    static {
        INSTANCE = new ByteSerializer();
        PrimitiveDescriptor primitive = new PrimitiveDescriptor("kotlin.Byte", ValueKind.BYTE);
        DESCRIPTOR = primitive;
    }

    @Override
    public final TypeDescriptor descriptor() {
        PrimitiveDescriptor desc = DESCRIPTOR;
        return desc;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return Byte.valueOf(decoder.readByte());
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        // Any Number is accepted here, not only Byte; byteValue keeps the low 8 bits, so 300 is
        // written as 44.
        byte b = ((Number) obj).byteValue();
        encoder.writeByte(b);
    }
}
