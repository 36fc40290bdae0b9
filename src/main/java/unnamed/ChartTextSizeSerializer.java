/*
 * Serializes ChartTextSize with kotlinx.serialization as a structure holding one optional,
 * nullable string element named value, using a descriptor built once in the static block.
 * deserialize reads element indexes until the decoder reports the end, and serialize writes the
 * element only when it is non-null or when defaults must be encoded.
 */
package unnamed;

public final class ChartTextSizeSerializer implements GeneratedSerializer {

    public static final ChartTextSizeSerializer INSTANCE = new ChartTextSizeSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor declares exactly one element, and addElement's true marks value as
        // optional, so input may leave it out.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.ChartTextSize", INSTANCE, 1);
        pluginDescriptor.addElement("value", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = ChartTextSizeSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        boolean running = true;
        int index = 0;
        String str = null;
        while (running) {
            int w = composite.decodeElementIndex(descriptor);
            // An index of -1 ends the loop, 0 is value, and any other index is an unknown field
            // that throws.
            if (w != -1) {
                if (w == 0) {
                    str = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, str);
                    // Bit 0 of index records that value appeared, and ChartTextSize gets this mask
                    // with the string; input without value yields mask 0 and a null string.
                    index |= 1;
                } else {
                    MultiTaskDispatcher.throwUnknownField(w);
                    return null;
                }
            } else {
                running = false;
            }
        }
        composite.endStructure(descriptor);
        return new ChartTextSize(index, str);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ChartTextSize obj = (ChartTextSize) value;
        obj.getClass();
        String value2 = obj.value;
        SerialDescriptor descriptor = ChartTextSizeSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        if (output.shouldEncodeElementDefault(descriptor) || value2 != null) {
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value2);
        }
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{CropMath.nullable(StringSerializer.INSTANCE)};
    }
}
