/*
 * Converts a BorderSide to and from a structured encoding with two string elements, unit at index
 * 0 and value at index 1. Both directions use the one descriptor built in the static initializer.
 * deserialize takes elements in whatever order the decoder reports them, and serialize writes them
 * between beginStructure and endStructure on that same descriptor.
 */
package unnamed;

public final class BorderSideSerializer implements FieldSerializer {
    public static final BorderSideSerializer INSTANCE = new BorderSideSerializer();
    private static final SchemaDescriptor descriptor;

    static {
        GeneratedDescriptor borderSideDescriptor = new GeneratedDescriptor("com.zoho.designstudio.model.BorderSide", INSTANCE, 2);
        borderSideDescriptor.addElement("unit", true);
        borderSideDescriptor.addElement("value", true);
        descriptor = borderSideDescriptor;
    }

    @Override
    public final SchemaDescriptor descriptor() {
        return descriptor;
    }

    @Override
    public final TypeSerializer[] typeParametersSerializers() {
        // A fresh array is built on each call, with one text serializer per element in descriptor
        // order.
        TypeSerializer[] serializers = new TypeSerializer[2];
        serializers[0] = TextSerializer.INSTANCE;
        serializers[1] = TextSerializer.INSTANCE;
        return serializers;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        SchemaDescriptor desc = descriptor;
        StructureDecoder beginStructure = decoder.beginStructure(desc);
        boolean reading = true;
        int seen = 0;
        String unit = null;
        String value = null;
        // The decoder returns -1 when no elements remain. An element that is never read leaves its
        // variable null and its bit clear in seen (1 for unit, 2 for value), and the mask is
        // passed to the BorderSide constructor. Example: input holding only value gives seen = 2
        // and unit = null.
        while (reading) {
            final int decodeElementIndex = beginStructure.decodeElementIndex(desc);
            if (decodeElementIndex == -1) {
                reading = false;
            } else if (decodeElementIndex == 0) {
                unit = beginStructure.decodeStringElement(desc, 0);
                seen |= 1;
            } else if (decodeElementIndex != 1) {
                // Any index other than -1, 0 or 1 goes to throwUnknownField.
                IllegalStateHelper2.throwUnknownField(decodeElementIndex);
                return null;
            } else {
                value = beginStructure.decodeStringElement(desc, 1);
                seen |= 2;
            }
        }
        // endStructure runs only after the loop has finished reading.
        beginStructure.endStructure(desc);
        return new BorderSide(seen, unit, value);
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        BorderSide borderSide = (BorderSide) value;
        String sideValue = borderSide.value;
        String unit = borderSide.unit;
        StructureEncoder beginStructure = encoder.beginStructure(descriptor);
        // Defaults ("px" and "") are only written when the format asks for them.
        if (beginStructure.shouldEncodeElementDefault(descriptor) || !StringUtils3.areEqual(unit, "px")) {
            beginStructure.encodeStringElement(descriptor, 0, unit);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor) || !StringUtils3.areEqual(sideValue, "")) {
            beginStructure.encodeStringElement(descriptor, 1, sideValue);
        }
        beginStructure.endStructure(descriptor);
    }
}
