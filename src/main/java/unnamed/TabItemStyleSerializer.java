/*
 * Serializes and deserializes TabItemStyle through a descriptor of nine elements. The order
 * registered in the static block fixes indices 0 to 8, which childSerializers, the deserialize
 * switch and the serialize calls all use, so adding or reordering an element means changing all
 * four places together. Every element may be absent or null, so a decoded style can have any
 * subset of fields set.
 */
package unnamed;

/**
 * Serializer for {@link TabItemStyle}.
 */
public final class TabItemStyleSerializer implements ModelSerializer {
    /**
     * The static block passes this instance to the descriptor, so it must stay declared above that
     * block; otherwise the descriptor would receive null.
     */
    public static final TabItemStyleSerializer INSTANCE = new TabItemStyleSerializer();

    private static final TypeDescriptor descriptor;

    static {
        // The count argument equals the nine elements added below.
        GeneratedDescriptor pluginGeneratedSerialDescr =
                new GeneratedDescriptor("com.zoho.designstudio.model.TabItemStyle", INSTANCE, 9);
        // Names here are the serial keys, for example icon_font for the iconFont field.
        pluginGeneratedSerialDescr.addElement("corner_radius", true);
        pluginGeneratedSerialDescr.addElement("border", true);
        pluginGeneratedSerialDescr.addElement("padding", true);
        pluginGeneratedSerialDescr.addElement("background", true);
        pluginGeneratedSerialDescr.addElement("gap", true);
        pluginGeneratedSerialDescr.addElement("icon_font", true);
        pluginGeneratedSerialDescr.addElement("font", true);
        pluginGeneratedSerialDescr.addElement("hover", true);
        pluginGeneratedSerialDescr.addElement("active", true);
        descriptor = pluginGeneratedSerialDescr;
    }

    @Override
    public final TypeDescriptor descriptor() {
        return descriptor;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // Entries line up with element indices: gap uses the string serializer, both font elements
        // share FontSpecSerializer, and hover and active share the state-style serializer. Each is
        // wrapped as nullable.
        return new ValueSerializer[]{
                PreferenceAccess.nullable(CornerRadiusStyleSerializer.INSTANCE),
                PreferenceAccess.nullable(BorderSerializer.INSTANCE),
                PreferenceAccess.nullable(PaddingValuesSerializer.INSTANCE),
                PreferenceAccess.nullable(BackgroundStyleSerializer.INSTANCE),
                PreferenceAccess.nullable(StringValueSerializer.INSTANCE),
                PreferenceAccess.nullable(FontSpecSerializer.INSTANCE),
                PreferenceAccess.nullable(FontSpecSerializer.INSTANCE),
                PreferenceAccess.nullable(TabItemStateStyleSerializer.INSTANCE),
                PreferenceAccess.nullable(TabItemStateStyleSerializer.INSTANCE)
        };
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        TypeDescriptor descriptor = TabItemStyleSerializer.descriptor;
        // Every read below goes through this element-level decoder, which endStructure closes
        // after the loop.
        StructureDecoder compositeDec = decoder.beginStructure(descriptor);
        // For each element read, bitMask0 gains the bit 1 shifted left by that element's index;
        // for input holding only border and font it ends as 2 | 64 = 66.
        int fieldIndex = 0;
        int bitMask0 = 0;
        boolean endOfLoop = true;

        CornerRadiusStyle cornerRadius = null;
        BorderStyle4 border = null;
        PaddingValues2 padding = null;
        BackgroundStyle background = null;
        String gap = null;
        FontSpec iconFont = null;
        FontSpec font = null;
        TabStateStyle hover = null;
        TabStateStyle active = null;

        // Reads indices in whatever order the decoder reports them until -1 marks the end of the
        // structure.
        while (endOfLoop) {
            fieldIndex = compositeDec.decodeElementIndex(descriptor);
            switch (fieldIndex) {
                case -1:
                    endOfLoop = false;
                    break;
                case 0:
                    // Each case passes the value read so far as the previous value, so an element
                    // that appears twice is decoded against the earlier one.
                    cornerRadius = (CornerRadiusStyle) compositeDec.decodeSerializableElement(
                            descriptor, 0, CornerRadiusStyleSerializer.INSTANCE, cornerRadius);
                    bitMask0 |= 1;
                    break;
                case 1:
                    border = (BorderStyle4) compositeDec.decodeSerializableElement(
                            descriptor, 1, BorderSerializer.INSTANCE, border);
                    bitMask0 |= 2;
                    break;
                case 2:
                    padding = (PaddingValues2) compositeDec.decodeSerializableElement(
                            descriptor, 2, PaddingValuesSerializer.INSTANCE, padding);
                    bitMask0 |= 4;
                    break;
                case 3:
                    background = (BackgroundStyle) compositeDec.decodeSerializableElement(
                            descriptor, 3, BackgroundStyleSerializer.INSTANCE, background);
                    bitMask0 |= 8;
                    break;
                case 4:
                    gap = (String) compositeDec.decodeSerializableElement(
                            descriptor, 4, StringValueSerializer.INSTANCE, gap);
                    bitMask0 |= 16;
                    break;
                case 5:
                    iconFont = (FontSpec) compositeDec.decodeSerializableElement(
                            descriptor, 5, FontSpecSerializer.INSTANCE, iconFont);
                    bitMask0 |= 32;
                    break;
                case 6:
                    font = (FontSpec) compositeDec.decodeSerializableElement(
                            descriptor, 6, FontSpecSerializer.INSTANCE, font);
                    bitMask0 |= 64;
                    break;
                case 7:
                    hover = (TabStateStyle) compositeDec.decodeSerializableElement(
                            descriptor, 7, TabItemStateStyleSerializer.INSTANCE, hover);
                    bitMask0 |= 128;
                    break;
                case 8:
                    active = (TabStateStyle) compositeDec.decodeSerializableElement(
                            descriptor, 8, TabItemStateStyleSerializer.INSTANCE, active);
                    bitMask0 |= 256;
                    break;
                default:
                    // An index outside 0 to 8 goes to throwUnknownField; the return null after it
                    // is reached only if that call returns.
                    MultiTaskDispatcher.throwUnknownField(fieldIndex);
                    return null;
            }
        }

        // Elements never seen stay null with their bits clear; the mask is passed to the
        // constructor as its first argument.
        compositeDec.endStructure(descriptor);
        return new TabItemStyle(bitMask0, cornerRadius, border, padding, background, gap, iconFont, font, hover, active);
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        TabItemStyle self = (TabItemStyle) value;
        // getClass works as a null check on the value before any field is read.
        self.getClass();

        TabStateStyle active = self.active;
        TabStateStyle hover = self.hover;
        FontSpec font = self.font;
        FontSpec iconFont = self.iconFont;
        String gap = self.gap;
        BackgroundStyle background = self.background;
        PaddingValues2 padding = self.padding;
        BorderStyle4 border = self.border;
        CornerRadiusStyle cornerRadius = self.cornerRadius;

        TypeDescriptor descriptor = TabItemStyleSerializer.descriptor;
        // Elements are written in index order 0 to 8, each with the serializer listed for its
        // index in childSerializers.
        StructureEncoder compositeEnc = encoder.beginStructure(descriptor);

        // Null elements are written only when defaults are to be encoded.
        if (compositeEnc.shouldEncodeElementDefault(descriptor) || cornerRadius != null) {
            compositeEnc.encodeSerializableElement(descriptor, 0, CornerRadiusStyleSerializer.INSTANCE, cornerRadius);
        }
        if (compositeEnc.shouldEncodeElementDefault(descriptor) || border != null) {
            compositeEnc.encodeSerializableElement(descriptor, 1, BorderSerializer.INSTANCE, border);
        }
        if (compositeEnc.shouldEncodeElementDefault(descriptor) || padding != null) {
            compositeEnc.encodeSerializableElement(descriptor, 2, PaddingValuesSerializer.INSTANCE, padding);
        }
        if (compositeEnc.shouldEncodeElementDefault(descriptor) || background != null) {
            compositeEnc.encodeSerializableElement(descriptor, 3, BackgroundStyleSerializer.INSTANCE, background);
        }
        if (compositeEnc.shouldEncodeElementDefault(descriptor) || gap != null) {
            compositeEnc.encodeSerializableElement(descriptor, 4, StringValueSerializer.INSTANCE, gap);
        }
        if (compositeEnc.shouldEncodeElementDefault(descriptor) || iconFont != null) {
            compositeEnc.encodeSerializableElement(descriptor, 5, FontSpecSerializer.INSTANCE, iconFont);
        }
        if (compositeEnc.shouldEncodeElementDefault(descriptor) || font != null) {
            compositeEnc.encodeSerializableElement(descriptor, 6, FontSpecSerializer.INSTANCE, font);
        }
        if (compositeEnc.shouldEncodeElementDefault(descriptor) || hover != null) {
            compositeEnc.encodeSerializableElement(descriptor, 7, TabItemStateStyleSerializer.INSTANCE, hover);
        }
        if (compositeEnc.shouldEncodeElementDefault(descriptor) || active != null) {
            compositeEnc.encodeSerializableElement(descriptor, 8, TabItemStateStyleSerializer.INSTANCE, active);
        }
        // endStructure closes the structure begun above and must follow the last element.
        compositeEnc.endStructure(descriptor);
    }
}
