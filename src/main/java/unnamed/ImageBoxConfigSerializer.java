/*
 * Serializes and deserializes ImageBoxConfig with kotlinx.serialization through a descriptor of
 * five optional, nullable elements: border, corner radius, background, title text and primary
 * color. Decoding reads element indices until the decoder reports the end. It records each field
 * that appeared as a bit in a mask, which goes to the ImageBoxConfig constructor with the values.
 * Encoding writes a field only when it is non-null or when the format asks for defaults to be
 * encoded.
 */
package unnamed;

public final class ImageBoxConfigSerializer implements GeneratedSerializer {
    public static final ImageBoxConfigSerializer INSTANCE = new ImageBoxConfigSerializer();
    /**
     * Built once in the static block; the order of addElement calls fixes indices 0 to 4, which
     * deserialize and serialize use directly.
     */
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.ImageBoxConfig", INSTANCE, 5);
        // The true flag marks each element optional, so input may leave any of them out.
        pluginGeneratedSerialDescriptor.addElement("border", true);
        pluginGeneratedSerialDescriptor.addElement("corner_radius", true);
        pluginGeneratedSerialDescriptor.addElement("background", true);
        pluginGeneratedSerialDescriptor.addElement("title_text", true);
        pluginGeneratedSerialDescriptor.addElement("primary_color", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The array order must match the descriptor indices; each serializer is wrapped as
        // nullable because every field may hold null.
        return new KSerializer[]{CropMath.nullable(BorderSerializer.INSTANCE), CropMath.nullable(CornerRadiusStyleSerializer.INSTANCE), CropMath.nullable(BackgroundStyleSerializer.INSTANCE), CropMath.nullable(TitleTextStyleSerializer.INSTANCE), CropMath.nullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // Bit n of mask is set when element n was read; input with only border and primary_color
        // gives 1 | 16 = 17.
        boolean reading = true;
        int mask = 0;
        BackgroundStyle background = null;
        BorderStyle border = null;
        CornerRadiusStyle cornerRadius = null;
        TitleTextStyle titleText = null;
        String primaryColor = null;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's end-of-structure index and ends the loop.
            if (decodeElementIndex == -1) {
                reading = false;
            } else if (decodeElementIndex == 0) {
                // The current value is passed as the previous value, so a key that appears twice
                // is decoded against the earlier result.
                border = (BorderStyle) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, BorderSerializer.INSTANCE, border);
                mask |= 1;
            } else if (decodeElementIndex == 1) {
                cornerRadius = (CornerRadiusStyle) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, CornerRadiusStyleSerializer.INSTANCE, cornerRadius);
                mask |= 2;
            } else if (decodeElementIndex == 2) {
                background = (BackgroundStyle) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, BackgroundStyleSerializer.INSTANCE, background);
                mask |= 4;
            } else if (decodeElementIndex == 3) {
                titleText = (TitleTextStyle) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, TitleTextStyleSerializer.INSTANCE, titleText);
                mask |= 8;
            } else if (decodeElementIndex == 4) {
                primaryColor = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, primaryColor);
                mask |= 16;
            } else {
                // Any index outside 0 to 4 goes to throwUnknownField, and the method returns null
                // without ending the structure.
                MultiTaskDispatcher.throwUnknownField(decodeElementIndex);
                return null;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // The constructor takes background before border and corner radius, which differs from the
        // descriptor order.
        return new ImageBoxConfig(mask, background, border, cornerRadius, titleText, primaryColor);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ImageBoxConfig imageBoxConfig = (ImageBoxConfig) obj;
        String primaryColor = imageBoxConfig.primaryColor;
        TitleTextStyle titleText = imageBoxConfig.titleText;
        BackgroundStyle background = imageBoxConfig.background;
        CornerRadiusStyle cornerRadius = imageBoxConfig.cornerRadius;
        BorderStyle border = imageBoxConfig.border;
        SerialDescriptor serialDescriptor = descriptor;
        ElementEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // A null field is omitted unless shouldEncodeDefaults asks for defaults, in which case the
        // null is written explicitly; the same rule repeats for each element below.
        if (beginStructure.shouldEncodeDefaults(serialDescriptor) || border != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, BorderSerializer.INSTANCE, border);
        }
        if (beginStructure.shouldEncodeDefaults(serialDescriptor) || cornerRadius != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, CornerRadiusStyleSerializer.INSTANCE, cornerRadius);
        }
        if (beginStructure.shouldEncodeDefaults(serialDescriptor) || background != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, BackgroundStyleSerializer.INSTANCE, background);
        }
        if (beginStructure.shouldEncodeDefaults(serialDescriptor) || titleText != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, TitleTextStyleSerializer.INSTANCE, titleText);
        }
        if (beginStructure.shouldEncodeDefaults(serialDescriptor) || primaryColor != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, primaryColor);
        }
        beginStructure.endStructure(serialDescriptor);
    }
}
