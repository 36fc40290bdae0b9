/*
 * Serializes SelectedStyle with two nullable, optional elements: choice at index 0 and background
 * at index 1. deserialize reads element indices until -1 and records which fields appeared in a
 * bitmask passed to SelectedStyle's constructor. serialize writes an element only when it is
 * non-null or when the encoder asks for defaults to be encoded. childSerializers, the descriptor
 * and both methods must keep the same index order.
 */
package unnamed;

public final class SelectedStyleSerializer implements GeneratedSerializer {
    public static final SelectedStyleSerializer INSTANCE = new SelectedStyleSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Declares the serial name and an element count of 2. The `true` passed to addElement
        // marks each element optional.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.SelectedStyle", INSTANCE, 2);
        pluginGeneratedSerialDescriptor.addElement("choice", true);
        pluginGeneratedSerialDescriptor.addElement("background", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final TypeAdapterWrapper[] childSerializers() {
        // Array positions match element indices 0 and 1. Each element serializer is wrapped to
        // accept null.
        return new TypeAdapterWrapper[]{ScopeProvider.nullable(ChoiceStyleSerializer.INSTANCE), ScopeProvider.nullable(BackgroundStyleSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = SelectedStyleSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor2);
        int running = 1;
        // Bit 1 marks choice and bit 2 marks background. For example, input holding only
        // background yields 2.
        int seenFields = 0;
        ChoiceStyle choiceStyle = null;
        BackgroundStyle backgroundStyle = null;
        while (running != 0) {
            int index = composite.decodeElementIndex(descriptor2);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        // The previously decoded value is passed in, so a repeated key is decoded
                        // against it.
                        backgroundStyle = (BackgroundStyle) composite.decodeNullableSerializableElement(descriptor2, 1, BackgroundStyleSerializer.INSTANCE, backgroundStyle);
                        seenFields |= 2;
                        continue;
                    }
                    // Any index other than -1, 0 or 1 throws through throwUnknownField.
                    SerializerErrors.throwUnknownField(index);
                    return null;
                }
                choiceStyle = (ChoiceStyle) composite.decodeNullableSerializableElement(descriptor2, 0, ChoiceStyleSerializer.INSTANCE, choiceStyle);
                seenFields |= 1;
                continue;
            }
            running = 0;
        }
        composite.endStructure(descriptor2);
        return new SelectedStyle(seenFields, choiceStyle, backgroundStyle);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SelectedStyle selectedStyle = (SelectedStyle) value;
        selectedStyle.getClass();
        BackgroundStyle background = selectedStyle.background;
        ChoiceStyle choice = selectedStyle.choice;
        SerialDescriptor descriptor2 = SelectedStyleSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor2);
        // A null choice is left out unless the encoder reports that defaults should be encoded.
        if (composite.shouldEncodeElementDefault(descriptor2) || choice != null) {
            composite.encodeNullableSerializableElement(descriptor2, 0, ChoiceStyleSerializer.INSTANCE, choice);
        }
        // Same rule for background at index 1.
        if (composite.shouldEncodeElementDefault(descriptor2) || background != null) {
            composite.encodeNullableSerializableElement(descriptor2, 1, BackgroundStyleSerializer.INSTANCE, background);
        }
        composite.endStructure(descriptor2);
    }
}
