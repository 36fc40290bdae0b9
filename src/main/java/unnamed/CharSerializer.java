/*
 * Serializes single characters by handing them to the encoder's and decoder's char methods. One
 * shared primitive descriptor named "kotlin.Char" describes them.
 */
package unnamed;

public final class CharSerializer implements ValueSerializer {
    public static final CharSerializer INSTANCE = new CharSerializer();
    public static final PrimitiveTypeDescriptor DESCRIPTOR = new PrimitiveTypeDescriptor("kotlin.Char", PrimitiveCategory.CHAR);

    @Override
    public final TypeDescriptor descriptor() {
        return CharSerializer.DESCRIPTOR;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return decoder.readChar();
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        // The value must be a Character, or the cast throws.
        encoder.writeChar((Character)obj);
    }
}
