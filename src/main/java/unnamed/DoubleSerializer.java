/*
 * Serializes double values under the descriptor name "kotlin.Double", reading with readDouble and
 * writing with writeDouble.
 */
package unnamed;

public final class DoubleSerializer implements ValueSerializer {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final NamedKindDescriptor DESCRIPTOR = new NamedKindDescriptor("kotlin.Double", ValueKinds.DOUBLE);

    @Override
    public final TypeDescriptor descriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return decoder.readDouble();
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        // Any Number is accepted and widened, so an Integer 3 is written as 3.0; a non-Number
        // value throws ClassCastException.
        encoder.writeDouble(((Number) obj).doubleValue());
    }
}
