/*
 * Reads and writes an affix style record of six optional parts (corner radius, border, padding,
 * margin, shadow, background) through the serialization framework's structured encoder and
 * decoder. A static descriptor lists the six element names in a fixed order. That order is the
 * index used by deserialize, serialize and childSerializers alike, so all three must change
 * together. Decoding collects whichever elements appear, in any order, and hands a presence
 * bitmask to the AffixStyle constructor. Encoding writes each part when it is set or when the
 * format asks for defaults.
 */
package unnamed;

public final class AffixStyleSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so it is already assigned when the descriptor is built
     * with it as owner.
     */
    public static final AffixStyleSerializer INSTANCE = new AffixStyleSerializer();
    /**
     * Assigned once in the static block and shared by every call as the structure's schema.
     */
    private static final SerialDescriptor descriptor;

    public AffixStyleSerializer() {
    }

    @Override // unnamed.GeneratedSerializer
    public final Object deserialize(Decoder decoder) {
        Object value;
        Object value2;
        Object value3;
        Object value4;
        Object value5;
        Object value6;
        int index;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // Presence bitmask where bit n is set when element n was read. A record holding only
        // border and shadow yields 2 | 16 = 18 for the constructor.
        int i = 0;
        value = null;
        value2 = null;
        value3 = null;
        value4 = null;
        value5 = null;
        value6 = null;
        // Elements may arrive in any order or be absent. The loop runs until the decoder returns
        // -1 for the end of the structure.
        boolean decodeElementIndex = true;
        while (decodeElementIndex) {
            index = beginStructure.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    decodeElementIndex = false;
                    break;
                case 0:
                    // The value read so far for this index is passed back as the previous value.
                    value = (CornerRadiusStyle) beginStructure.decodeSerializableElement(serialDescriptor, 0, CornerRadiusStyleSerializer.INSTANCE, value);
                    i |= 1;
                    break;
                case 1:
                    value2 = (BorderStyle4) beginStructure.decodeSerializableElement(serialDescriptor, 1, BorderSerializer.INSTANCE, value2);
                    i |= 2;
                    break;
                case 2:
                    value3 = (PaddingValues2) beginStructure.decodeSerializableElement(serialDescriptor, 2, PaddingValuesSerializer.INSTANCE, value3);
                    i |= 4;
                    break;
                case 3:
                    // Margin shares the padding serializer; only the element index tells it apart
                    // from padding.
                    value4 = (PaddingValues2) beginStructure.decodeSerializableElement(serialDescriptor, 3, PaddingValuesSerializer.INSTANCE, value4);
                    i |= 8;
                    break;
                case 4:
                    value5 = (ShadowStyle) beginStructure.decodeSerializableElement(serialDescriptor, 4, ShadowSerializer.INSTANCE, value5);
                    i |= 16;
                    break;
                case 5:
                    value6 = (BackgroundStyle) beginStructure.decodeSerializableElement(serialDescriptor, 5, BackgroundStyleSerializer.INSTANCE, value6);
                    i |= 32;
                    break;
                default:
                    // Any index outside 0..5 is reported through SerializerErrors.
                    SerializerErrors.throwUnknownField(index);
                    return null;
            }
        }
        // Closes the structure opened at the start, and must come before the object is built.
        beginStructure.endStructure(serialDescriptor);
        // Elements never read stay null, and the mask tells the constructor which ones were
        // supplied.
        return new AffixStyle(i, (CornerRadiusStyle) value, (BorderStyle4) value2, (PaddingValues2) value3, (PaddingValues2) value4, (ShadowStyle) value5, (BackgroundStyle) value6);
    }

    @Override // unnamed.GeneratedSerializer
    public final void serialize(Encoder encoder, Object obj) {
        boolean shouldEncodeElementDefault;
        AffixStyle affixStyle = (AffixStyle) obj;
        affixStyle.getClass();
        BackgroundStyle background = affixStyle.background;
        ShadowStyle shadow = affixStyle.shadow;
        PaddingValues2 margin = affixStyle.margin;
        PaddingValues2 padding = affixStyle.padding;
        BorderStyle4 border = affixStyle.border;
        CornerRadiusStyle corners = affixStyle.cornerRadius;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder openField = encoder.openField(serialDescriptor);
        shouldEncodeElementDefault = openField.shouldEncodeElementDefault(serialDescriptor);
        // A null part is skipped unless the format wants defaults encoded. The same check is asked
        // afresh before each of the six elements.
        if (shouldEncodeElementDefault || corners != null) {
            openField.encodeSerializableElement(serialDescriptor, 0, CornerRadiusStyleSerializer.INSTANCE, corners);
        }
        shouldEncodeElementDefault = openField.shouldEncodeElementDefault(serialDescriptor);
        if (shouldEncodeElementDefault || border != null) {
            openField.encodeSerializableElement(serialDescriptor, 1, BorderSerializer.INSTANCE, border);
        }
        shouldEncodeElementDefault = openField.shouldEncodeElementDefault(serialDescriptor);
        if (shouldEncodeElementDefault || padding != null) {
            openField.encodeSerializableElement(serialDescriptor, 2, PaddingValuesSerializer.INSTANCE, padding);
        }
        shouldEncodeElementDefault = openField.shouldEncodeElementDefault(serialDescriptor);
        if (shouldEncodeElementDefault || margin != null) {
            openField.encodeSerializableElement(serialDescriptor, 3, PaddingValuesSerializer.INSTANCE, margin);
        }
        shouldEncodeElementDefault = openField.shouldEncodeElementDefault(serialDescriptor);
        if (shouldEncodeElementDefault || shadow != null) {
            openField.encodeSerializableElement(serialDescriptor, 4, ShadowSerializer.INSTANCE, shadow);
        }
        shouldEncodeElementDefault = openField.shouldEncodeElementDefault(serialDescriptor);
        if (shouldEncodeElementDefault || background != null) {
            openField.encodeSerializableElement(serialDescriptor, 5, BackgroundStyleSerializer.INSTANCE, background);
        }
        // Closes the structure opened by openField, after all six elements.
        openField.endStructure(serialDescriptor);
    }

    @Override // unnamed.GeneratedSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // unnamed.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // Array slots line up with element indices 0 to 5 in the descriptor.
        KSerializer[] kSerializerArr = new KSerializer[6];

        kSerializerArr[0] = CropMath.ensureLocalized(CornerRadiusStyleSerializer.INSTANCE);

        kSerializerArr[1] = CropMath.ensureLocalized(BorderSerializer.INSTANCE);

        PaddingValuesSerializer paddingValuesSerializer = PaddingValuesSerializer.INSTANCE;
        kSerializerArr[2] = CropMath.ensureLocalized(paddingValuesSerializer);
        // Padding and margin both use the padding serializer.
        kSerializerArr[3] = CropMath.ensureLocalized(paddingValuesSerializer);

        ShadowSerializer shadowSerializer = ShadowSerializer.INSTANCE;
        kSerializerArr[4] = CropMath.ensureLocalized(shadowSerializer);

        BackgroundStyleSerializer backgroundStyleSerializer = BackgroundStyleSerializer.INSTANCE;
        kSerializerArr[5] = CropMath.ensureLocalized(backgroundStyleSerializer);
        return kSerializerArr;
    }

    static {
        // The element count 6 must equal the number of addElement calls below.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.AffixStyle", INSTANCE, 6);
        // The true flag marks each element optional, which matches deserialize accepting any
        // subset. These names are the keys written and read.
        serialDescriptor.addElement("corner_radius", true);
        serialDescriptor.addElement("border", true);
        serialDescriptor.addElement("padding", true);
        serialDescriptor.addElement("margin", true);
        serialDescriptor.addElement("shadow", true);
        serialDescriptor.addElement("background", true);
        // Assigned only after all six elements are added.
        descriptor = serialDescriptor;
    }
}
