/*
 * Serializes a Short as a primitive value described as kotlin.Short, delegating to the short
 * methods of the encoder and decoder.
 */
package unnamed;

public final class ShortSerializer implements ValueSerializer {
    public static final ShortSerializer INSTANCE = new ShortSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Short", PrimitiveKinds.SHORT);

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Accepts any Number and narrows it. For example, an Integer 70000 encodes as 4464,
        // because shortValue keeps only the low 16 bits.
        encoder.encodeShort(((Number) obj).shortValue());
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Returns the decoded short boxed as a Short.
        return decoder.decodeShort();
    }
}
