/*
 * Converts a TabStateStyle to and from a seven-element structure whose elements are all optional
 * and nullable: corner radius, border, padding, background, gap, icon font and font, at indexes 0
 * to 6. The descriptor built at class load fixes those indexes, and serialize, deserialize and
 * childSerializers all use the same order. Deserialize records which elements were present in a
 * bitmask that it hands to the TabStateStyle constructor.
 */
package unnamed;

public final class TabItemStateStyleSerializer implements PluginSerializer {

    public static final TabItemStateStyleSerializer INSTANCE = new TabItemStateStyleSerializer();

    private static final TypeDescriptor descriptor;

    static {
        // Each of the seven elements is flagged optional with true, so any of them may be absent
        // from the input.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.TabItemStateStyle", INSTANCE, 7);
        pluginGeneratedSerialDescriptor.addElement("corner_radius", true);
        pluginGeneratedSerialDescriptor.addElement("border", true);
        pluginGeneratedSerialDescriptor.addElement("padding", true);
        pluginGeneratedSerialDescriptor.addElement("background", true);
        pluginGeneratedSerialDescriptor.addElement("gap", true);
        pluginGeneratedSerialDescriptor.addElement("icon_font", true);
        pluginGeneratedSerialDescriptor.addElement("font", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        TabStateStyle value = (TabStateStyle) obj;
        TypeDescriptor descriptor = TabItemStateStyleSerializer.descriptor;
        CompositeEncoder innerEncoder = encoder.beginStructure(descriptor);
        // A null field is skipped unless the encoder asks for defaults, and a non-null field is
        // always written. Example: with only border and font set and defaults off, only indexes 1
        // and 6 are emitted.
        if (innerEncoder.shouldEncodeDefaults(descriptor) || value.cornerRadius != null) {
            innerEncoder.encodeNullableElement(descriptor, 0, CornerRadiusStyleSerializer.INSTANCE, value.cornerRadius);
        }
        if (innerEncoder.shouldEncodeDefaults(descriptor) || value.border != null) {
            innerEncoder.encodeNullableElement(descriptor, 1, BorderSerializer.INSTANCE, value.border);
        }
        if (innerEncoder.shouldEncodeDefaults(descriptor) || value.padding != null) {
            innerEncoder.encodeNullableElement(descriptor, 2, PaddingSerializer.INSTANCE, value.padding);
        }
        if (innerEncoder.shouldEncodeDefaults(descriptor) || value.background != null) {
            innerEncoder.encodeNullableElement(descriptor, 3, BackgroundSerializer.INSTANCE, value.background);
        }
        if (innerEncoder.shouldEncodeDefaults(descriptor) || value.gap != null) {
            // The gap is a String written through TextSerializer, unlike the structured styles
            // around it.
            innerEncoder.encodeNullableElement(descriptor, 4, TextSerializer.INSTANCE, value.gap);
        }
        if (innerEncoder.shouldEncodeDefaults(descriptor) || value.iconFont != null) {
            innerEncoder.encodeNullableElement(descriptor, 5, FontSpecSerializer.INSTANCE, value.iconFont);
        }
        if (innerEncoder.shouldEncodeDefaults(descriptor) || value.font != null) {
            innerEncoder.encodeNullableElement(descriptor, 6, FontSpecSerializer.INSTANCE, value.font);
        }
        // Closes the structure opened by beginStructure, whichever elements were written.
        innerEncoder.endStructure(descriptor);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        TypeDescriptor descriptor = TabItemStateStyleSerializer.descriptor;
        // Elements may arrive in any order; the loop takes indexes from the decoder until it
        // reports -1, the end of the structure.
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        CornerRadiusStyle cornerRadiusStyle = null;
        boolean decoding = true;
        // Bit n of mask is set when element n is read, from 1 for index 0 up to 64 for index 6.
        // Example: input holding only padding and font gives 4 | 64 = 68, which tells the
        // constructor which fields were supplied.
        int mask = 0;
        BorderStyle4 borderStyle4 = null;
        PaddingValues2 paddingValues2 = null;
        BackgroundStyle backgroundStyle = null;
        String str = null;
        FontSpec fontSpec = null;
        FontSpec fontSpec2 = null;
        while (decoding) {
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // The current value is passed as the previous one, which the decoder can use
                    // if the same index appears again.
                    cornerRadiusStyle = (CornerRadiusStyle) composite.decodeNullableElement(descriptor, 0, CornerRadiusStyleSerializer.INSTANCE, cornerRadiusStyle);
                    mask |= 1;
                    break;
                case 1:
                    borderStyle4 = (BorderStyle4) composite.decodeNullableElement(descriptor, 1, BorderSerializer.INSTANCE, borderStyle4);
                    mask |= 2;
                    break;
                case 2:
                    paddingValues2 = (PaddingValues2) composite.decodeNullableElement(descriptor, 2, PaddingSerializer.INSTANCE, paddingValues2);
                    mask |= 4;
                    break;
                case 3:
                    backgroundStyle = (BackgroundStyle) composite.decodeNullableElement(descriptor, 3, BackgroundSerializer.INSTANCE, backgroundStyle);
                    mask |= 8;
                    break;
                case 4:
                    str = (String) composite.decodeNullableElement(descriptor, 4, TextSerializer.INSTANCE, str);
                    mask |= 16;
                    break;
                case 5:
                    fontSpec = (FontSpec) composite.decodeNullableElement(descriptor, 5, FontSpecSerializer.INSTANCE, fontSpec);
                    mask |= 32;
                    break;
                case 6:
                    fontSpec2 = (FontSpec) composite.decodeNullableElement(descriptor, 6, FontSpecSerializer.INSTANCE, fontSpec2);
                    mask |= 64;
                    break;
                // An index outside 0 to 6 goes to reportUnknownIndex; null is returned only if
                // that call returns, and endStructure is then not called.
                default:
                    MultiTaskDispatcher.reportUnknownIndex(index);
                    return null;
            }
        }
        composite.endStructure(descriptor);
        // Elements that were never read stay null, and their bits stay clear in mask.
        return new TabStateStyle(mask, cornerRadiusStyle, borderStyle4, paddingValues2, backgroundStyle, str, fontSpec, fontSpec2);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // Each element serializer is wrapped as nullable and listed in the descriptor's index
        // order; both font elements use FontSpecSerializer.
        return new ValueSerializer[]{CropMath.nullable(CornerRadiusStyleSerializer.INSTANCE), CropMath.nullable(BorderSerializer.INSTANCE), CropMath.nullable(PaddingSerializer.INSTANCE), CropMath.nullable(BackgroundSerializer.INSTANCE), CropMath.nullable(TextSerializer.INSTANCE), CropMath.nullable(FontSpecSerializer.INSTANCE), CropMath.nullable(FontSpecSerializer.INSTANCE)};
    }
}
