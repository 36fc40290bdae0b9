/*
 * Serializer for a label configuration with four optional fields, font, align, width and position,
 * declared in that order as elements 0 to 3. deserialize reads elements in whatever order the
 * decoder reports them and records the ones it saw in a bitmask. serialize skips fields that hold
 * their default unless the encoder asks for defaults.
 */
package unnamed;

public final class LabelConfigSerializer implements KSerializer {
    public static final LabelConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        LabelConfigSerializer labelConfigSerializer = new LabelConfigSerializer();
        INSTANCE = labelConfigSerializer;
        // Every element is added as optional, so input may leave out any of them.
        PluginGeneratedSerialDescriptor plveGeneratedClassSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.LabelConfig", labelConfigSerializer, 4);
        plveGeneratedClassSerialDescriptor.addElement("font", true);
        plveGeneratedClassSerialDescriptor.addElement("align", true);
        plveGeneratedClassSerialDescriptor.addElement("width", true);
        plveGeneratedClassSerialDescriptor.addElement("position", true);
        descriptor = plveGeneratedClassSerialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        FontSpec font2 = null;
        AlignStyle align2 = null;
        ThemeConstants width2 = null;
        String str = null;
        boolean reading = true;
        int i = 0;
        // Reads until the decoder returns -1, meaning no more elements; each field's previously
        // decoded value is passed back in as the old value.
        while (reading) {
            int index = beginStructure.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    font2 = (FontSpec) beginStructure.decodeNullableSerializableElement(descriptor, 0, FontSpecSerializer.INSTANCE, font2);
                    // Each field sets its own bit: font 1, align 2, width 4, position 8. Input
                    // with only align and position gives 10, and LabelConfig receives this mask
                    // together with the values.
                    i |= 1;
                    break;
                case 1:
                    align2 = (AlignStyle) beginStructure.decodeNullableSerializableElement(descriptor, 1, AlignSerializer.INSTANCE, align2);
                    i |= 2;
                    break;
                case 2:
                    // Width is the only element read as non-nullable.
                    width2 = (ThemeConstants) beginStructure.decodeSerializableElement(descriptor, 2, SizeSerializer.INSTANCE, width2);
                    i |= 4;
                    break;
                case 3:
                    str = (String) beginStructure.decodeNullableSerializableElement(descriptor, 3, NullSerializer.INSTANCE, str);
                    i |= 8;
                    break;
                default:
                    // Any other index is reported as an unknown field, and no LabelConfig is
                    // built.
                    MultiTaskDispatcher.throwUnknownField(index);
                    return null;
            }
        }
        beginStructure.endStructure(descriptor);
        return new LabelConfig(i, font2, align2, width2, str);
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        LabelConfig labelConfig = (LabelConfig) obj;
        labelConfig.getClass();
        String str = labelConfig.position;
        ThemeConstants size = labelConfig.width;
        AlignStyle alignStyle = labelConfig.align;
        FontSpec fontSpec = labelConfig.font;
        CompositeEncoder beginStructure = encoder.openField(descriptor);
        // Font, align and position are written only when non-null, and width only when it differs
        // from LabelDefaults.WIDTH, unless the encoder reports that defaults must be encoded.
        if (beginStructure.shouldEncodeElementDefault(descriptor) || fontSpec != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 0, FontSpecSerializer.INSTANCE, fontSpec);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor) || alignStyle != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 1, AlignSerializer.INSTANCE, alignStyle);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor) || !MediaUtils2.areEqual(size, LabelDefaults.WIDTH)) {
            beginStructure.encodeSerializableElement(descriptor, 2, SizeSerializer.INSTANCE, size);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor) || str != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 3, NullSerializer.INSTANCE, str);
        }
        beginStructure.endStructure(descriptor);
    }

    @Override
    public ValueSerializer[] childSerializers() {
        // The order must match element indices 0 to 3. Width's serializer is used as is, and the
        // other three pass through CropMath.ensureLocalized.
        return new ValueSerializer[]{CropMath.ensureLocalized(FontSpecSerializer.INSTANCE), CropMath.ensureLocalized(AlignSerializer.INSTANCE), SizeSerializer.INSTANCE, CropMath.ensureLocalized(NullSerializer.INSTANCE)};
    }
}
