/*
 * Singleton serializer that maps Long values to an encoder's long primitive and back, described by
 * a primitive descriptor named kotlin.Long.
 */
package unnamed;

public final class LongSerializer implements ValueSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Long", PrimitiveKind.LONG);

    @Override
    public final SerialDescriptor descriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return Long.valueOf(decoder.decodeLong());
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Accepts any Number and writes its longValue, so fractional values are truncated toward
        // zero.
        encoder.encodeLong(((Number) obj).longValue());
    }
}
