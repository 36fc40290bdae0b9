/*
 * kotlinx.serialization serializer for TitleTextStyle with two optional, nullable elements: color
 * at index 0 and font at index 1. deserialize reads element indexes until -1 and records which
 * elements appeared in a bit mask. It then passes that mask to the TitleTextStyle constructor.
 * serialize writes each element only when it is non-null or composite.e returns true for the
 * descriptor.
 */
package unnamed;

public final class TitleTextStyleSerializer implements KSerializer2 {
    public static final TitleTextStyleSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        TitleTextStyleSerializer instance = new TitleTextStyleSerializer();
        INSTANCE = instance;
        // Both elements are added with the optional flag true, so input may omit either one, and
        // the descriptor reports exactly two elements.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.TitleTextStyle", instance, 2);
        generatedDescriptor.addElement("color", true);
        generatedDescriptor.addElement("font", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        int reading = 1;
        int mask = 0;
        String color = null;
        FontSpec font = null;
        // Each pass handles one element index: 0 sets mask bit 0x1, 1 sets bit 0x2, and -1 ends
        // the loop. For example, input holding only font yields mask 2 and a null color.
        while (reading != 0) {
            int index = composite.decodeElementIndex(serialDescriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Any index other than 0, 1 or -1 goes to throwUnknownField, and
                        // deserialization stops without building a TitleTextStyle.
                        IllegalStateHelper2.throwUnknownField(index);
                        return null;
                    }
                    font = (FontSpec) composite.decodeNullableSerializableElement(serialDescriptor, 1, FontSpecSerializer.INSTANCE, font);
                    mask |= 0x2;
                } else {
                    color = (String) composite.decodeNullableSerializableElement(serialDescriptor, 0, NullSerializer.INSTANCE, color);
                    mask |= 0x1;
                }
            } else {
                reading = 0;
            }
        }
        // endStructure must follow the loop so the decoder finishes the structure opened by
        // beginStructure.
        composite.endStructure(serialDescriptor);
        return new TitleTextStyle(mask, color, font);
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        final TitleTextStyle titleTextStyle = (TitleTextStyle)o;
        final FontSpec font = titleTextStyle.font;
        final String color = titleTextStyle.color;
        final SerialDescriptor serialDescriptor = TitleTextStyleSerializer.descriptor;
        final CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        // A null color is skipped unless composite.e returns true, which keeps absent values out
        // of the output.
        if (composite.e(serialDescriptor) || color != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 0, NullSerializer.INSTANCE, color);
        }
        if (composite.e(serialDescriptor) || font != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 1, FontSpecSerializer.INSTANCE, font);
        }
        composite.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Child serializers follow element index order, and each one is wrapped as nullable to
        // match the nullable elements read and written above.
        return new KSerializer[] { PreferenceAccess.nullable(NullSerializer.INSTANCE), PreferenceAccess.nullable(FontSpecSerializer.INSTANCE) };
    }
}
