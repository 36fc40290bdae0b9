/*
 * Handles the JSON null value in both directions. Encoding writes a null, and decoding returns the
 * shared JsonNullValue only when the decoder's next value is null.
 */
package unnamed;

public final class JsonNullSerializer implements ValueSerializer {
    public static final JsonNullSerializer INSTANCE = new JsonNullSerializer();
    /**
     * The descriptor has no child descriptors, so an empty array is passed.
     */
    public static final TypeDescriptorImpl descriptor = DescriptorFactory.create("kotlinx.serialization.json.JsonNull", DescriptorKind.INSTANCE, new TypeDescriptor[0]);

    @Override
    public Object deserialize(ValueDecoder decoder) {
        CursorUtils.checkDecoder(decoder);
        // A false result from nextIsNotNull means a null literal comes next. Any other input fails
        // with the expected-'null' message.
        if (!decoder.nextIsNotNull()) {
            return JsonNullValue.INSTANCE;
        }
        throw new JsonDecodeFailure(CoreUtils.formatMessage(-1, "Expected 'null' literal", null, null, null));
    }

    @Override
    public TypeDescriptor descriptor() {
        return descriptor;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        CursorUtils.checkEncoder(encoder);
        encoder.writeNull();
    }
}
