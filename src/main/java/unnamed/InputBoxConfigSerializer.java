/*
 * Converts an input box style configuration to and from a structured encoding with seven optional
 * elements: corner radius, border, padding, margin, shadow, background and font. One shared
 * descriptor, built once in the static block, fixes the element names and their indexes 0 to 6.
 * childSerializers, deserialize and serialize all address elements by those indexes, so the four
 * places must keep the same order. Decoding records which elements arrived in a bitmask passed to
 * the model constructor, and encoding writes an element only when it is non-null or the format
 * asks for defaults.
 */
package unnamed;

public final class InputBoxConfigSerializer implements KSerializer {
    /**
     * A single stateless instance; it is also handed to the descriptor as its owning serializer.
     */
    public static final InputBoxConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        InputBoxConfigSerializer inputBoxConfigSerializer = new InputBoxConfigSerializer();
        INSTANCE = inputBoxConfigSerializer;
        // The 7 is the element count and must match the addElement calls below; each true marks an
        // element as optional, so input may leave it out.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.InputBoxConfig", inputBoxConfigSerializer, 7);
        pluginGeneratedSerialDescriptor.addElement("corner_radius", true);
        pluginGeneratedSerialDescriptor.addElement("border", true);
        pluginGeneratedSerialDescriptor.addElement("padding", true);
        pluginGeneratedSerialDescriptor.addElement("margin", true);
        pluginGeneratedSerialDescriptor.addElement("shadow", true);
        pluginGeneratedSerialDescriptor.addElement("background", true);
        pluginGeneratedSerialDescriptor.addElement("font", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // Every element serializer is wrapped as nullable; padding and margin share the same
        // padding serializer.
        ValueSerializer nullable = CropMath.getNullable(CornerRadiusStyleSerializer.INSTANCE);
        ValueSerializer nullable2 = CropMath.getNullable(BorderSerializer.INSTANCE);
        PaddingValuesSerializer paddingValuesSerializer = PaddingValuesSerializer.INSTANCE;
        return new ValueSerializer[]{nullable, nullable2, CropMath.getNullable(paddingValuesSerializer), CropMath.getNullable(paddingValuesSerializer), CropMath.getNullable(ShadowSerializer.INSTANCE), CropMath.getNullable(BackgroundStyleSerializer.INSTANCE), CropMath.getNullable(FontSpecSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
        // Decoding ends when the decoder reports index -1. Reading element n sets bit n in
        // seenMask, so input holding only border and font gives 2 | 64 = 66.
        boolean decoding = true;
        int seenMask = 0;
        CornerRadiusStyle cornerRadius = null;
        BorderStyle4 border = null;
        PaddingValues2 padding = null;
        PaddingValues2 margin = null;
        ShadowStyle shadow = null;
        BackgroundStyle background = null;
        FontSpec font = null;
        while (decoding) {
            int index = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // The value decoded so far is passed as the previous value, so a repeated
                    // element goes through the element serializer again rather than starting from
                    // null.
                    cornerRadius = (CornerRadiusStyle) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 0, CornerRadiusStyleSerializer.INSTANCE, cornerRadius);
                    seenMask |= 1;
                    break;
                case 1:
                    border = (BorderStyle4) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 1, BorderSerializer.INSTANCE, border);
                    seenMask |= 2;
                    break;
                case 2:
                    padding = (PaddingValues2) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 2, PaddingValuesSerializer.INSTANCE, padding);
                    seenMask |= 4;
                    break;
                case 3:
                    margin = (PaddingValues2) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 3, PaddingValuesSerializer.INSTANCE, margin);
                    seenMask |= 8;
                    break;
                case 4:
                    shadow = (ShadowStyle) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 4, ShadowSerializer.INSTANCE, shadow);
                    seenMask |= 16;
                    break;
                case 5:
                    background = (BackgroundStyle) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 5, BackgroundStyleSerializer.INSTANCE, background);
                    seenMask |= 32;
                    break;
                case 6:
                    font = (FontSpec) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 6, FontSpecSerializer.INSTANCE, font);
                    seenMask |= 64;
                    break;
                default:
                    // An index outside 0 to 6 goes to the unknown-field helper, and decoding ends
                    // with null.
                    SerializerErrors.throwUnknownField(index);
                    return null;
            }
        }
        // Closes the structure opened by beginStructure; it must run after the loop and before the
        // object is built.
        compositeDecoderBeginStructure.endStructure(serialDescriptor);
        // seenMask goes to the constructor along with the values, so it receives which elements
        // were present in the input.
        return new InputBoxConfig(seenMask, cornerRadius, border, padding, margin, shadow, background, font);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        InputBoxConfig value = (InputBoxConfig) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
        // An element is written when the encoder asks for defaults or the value is non-null; with
        // a format that omits defaults, a config holding only a font writes element 6 alone.
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor) || value.cornerRadius != null) {
            compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 0, CornerRadiusStyleSerializer.INSTANCE, value.cornerRadius);
        }
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor) || value.border != null) {
            compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 1, BorderSerializer.INSTANCE, value.border);
        }
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor) || value.padding != null) {
            compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 2, PaddingValuesSerializer.INSTANCE, value.padding);
        }
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor) || value.margin != null) {
            compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 3, PaddingValuesSerializer.INSTANCE, value.margin);
        }
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor) || value.shadow != null) {
            compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 4, ShadowSerializer.INSTANCE, value.shadow);
        }
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor) || value.background != null) {
            compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 5, BackgroundStyleSerializer.INSTANCE, value.background);
        }
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor) || value.font != null) {
            compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 6, FontSpecSerializer.INSTANCE, value.font);
        }
        // The elements above are written in index order 0 to 6 before the structure is closed.
        compositeEncoderBeginStructure.endStructure(serialDescriptor);
    }
}
