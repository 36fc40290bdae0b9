/*
 * Serializer for the sealed JSON element hierarchy. Decoding asks a JSON-aware decoder for one
 * whole element. Encoding chooses the primitive, object or array serializer from the element's
 * runtime type. It uses one shared INSTANCE and a descriptor built once statically.
 */
package unnamed;

public final class JsonElementSerializer implements ValueSerializer {
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
    public static final BuiltDescriptor descriptor;

    @Override
    public final ElementDescriptor descriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ElementDecoder decoder) {
        SerializedValue2 jsonElement = CursorUtils.asElementDecoder(decoder).decodeElement();
        return jsonElement;
    }

    @Override
    public final void serialize(ElementEncoder encoder, Object value) {
        SerializedValue2 jsonElement = (SerializedValue2) value;
        // getClass() throws NullPointerException on a null value before the encoder is touched.
        jsonElement.getClass();
        CursorUtils.requireElementEncoder(encoder);
        if (jsonElement instanceof JsonPrimitiveBase) {
            encoder.encodeWith(PrimitiveElementSerializer.INSTANCE, jsonElement);
        } else if (jsonElement instanceof JsonObject2) {
            encoder.encodeWith(ObjectElementSerializer.INSTANCE, jsonElement);
        } else if (jsonElement instanceof JsonArray2) {
            encoder.encodeWith(RmListSerializer.instance, jsonElement);
        } else {
            // Reached only for a subtype outside the three handled ones.
            Failures.noBranchMatched();
        }
    }

    static {
        String qualifiedName = "kotlinx.serialization.json.JsonElement";
        // Sealed descriptor with no element descriptors of its own, built once when the class
        // loads.
        BuiltDescriptor builtDescriptor = TypeConverters.buildDescriptor(qualifiedName, DescriptorKind.SEALED, new ElementDescriptor[0], new SwitchFunction5(3));
        descriptor = builtDescriptor;
    }
}
