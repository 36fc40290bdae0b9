/*
 * Serializes an unsigned short as an inline value named kotlin.UShort that wraps ShortSerializer,
 * so on the wire it is a plain short.
 */
package unnamed;

public final class UShortSerializer implements ValueSerializer {
    public static final UShortSerializer INSTANCE = new UShortSerializer();
    public static final InlineDescriptor descriptor = ListUtils.inlineDescriptor(ShortSerializer.INSTANCE, "kotlin.UShort");

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The stored short keeps the unsigned bits, so 65535 is written as -1 and decodes back to
        // the same bits.
        short value = ((UShortBox) obj).value;
        encoder.encodeInline(descriptor).encodeShort(value);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        short value = decoder.decodeInline(descriptor).decodeShort();
        // Wraps the decoded short back in a UShortBox.
        return new UShortBox(value);
    }
}
