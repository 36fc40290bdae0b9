/*
 * Reads and writes GaugeTextSize as a structure with one optional, nullable string element named
 * "value". Decoding reads element indexes until the decoder returns -1 and keeps the last value
 * seen. It passes a bitmask to the GaugeTextSize constructor that records whether the element
 * appeared. Encoding leaves out a null value unless e(descriptor) returns true.
 */
package unnamed;

public final class GaugeTextSizeSerializer implements GeneratedSerializer {
    public static final GaugeTextSizeSerializer INSTANCE = new GaugeTextSizeSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final ValueSerializer[] childSerializers() {
        return new ValueSerializer[]{CropMath.nullable(StringSerializer.INSTANCE)};
    }

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.GaugeTextSize", INSTANCE, 1);
        // The second argument marks the element optional, so input without "value" still decodes.
        pluginGeneratedSerialDescriptor.addElement("value", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean running = true;
        // Bit 0 is set once "value" is read; it stays 0 when the input omits the element.
        int seenMask = 0;
        String str = null;
        while (running) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                running = false;
            } else {
                // Any index other than 0 is rejected as an unknown field.
                if (index != 0) {
                    MultiTaskDispatcher.throwUnknownField(index);
                    return null;
                }
                // The value read so far is passed as the previous value, so a repeated key
                // replaces the earlier one.
                str = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, str);
                seenMask = 1;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new GaugeTextSize(seenMask, str);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        GaugeTextSize value = (GaugeTextSize) obj;
        value.getClass();
        String str = value.value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // A non-null value is always written; a null value is written only when e(descriptor)
        // returns true.
        if (compositeEncoder.e(serialDescriptor) || str != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, str);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }
}
