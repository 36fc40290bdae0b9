/*
 * Converts HelpTextStyle to and from an encoder's structured form through seven nullable elements:
 * border, corner_radius, padding, color, shadow, background and font. The static block builds the
 * descriptor once. Indices 0 to 6 must agree across the descriptor, childSerializers, the
 * deserialize switch and serialize. deserialize reads elements in whatever order the decoder
 * yields them. serialize writes only the non-null ones unless the encoder asks for defaults.
 */
package unnamed;

public final class HelpTextStyleSerializer implements ModelSerializer {
    public static final HelpTextStyleSerializer instance = new HelpTextStyleSerializer();
    private static final TypeDescriptor descriptor;

    static {
        // The 7 is the element count and must match the addElement calls below.
        GeneratedDescriptor descriptorBuilder = new GeneratedDescriptor("com.zoho.designstudio.model.HelpTextStyle", instance, 7);
        descriptorBuilder.addElement("border", true);
        descriptorBuilder.addElement("corner_radius", true);
        descriptorBuilder.addElement("padding", true);
        descriptorBuilder.addElement("color", true);
        descriptorBuilder.addElement("shadow", true);
        descriptorBuilder.addElement("background", true);
        descriptorBuilder.addElement("font", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // Each child serializer is wrapped as nullable, and its position is the element's index.
        return new ValueSerializer[]{CropMath.nullable(BorderSerializer.INSTANCE), CropMath.nullable(CornerRadiusSerializer.INSTANCE), CropMath.nullable(PaddingSerializer.INSTANCE), CropMath.nullable(TextSerializer.INSTANCE), CropMath.nullable(ShadowSerializer.INSTANCE), CropMath.nullable(BackgroundSerializer.INSTANCE), CropMath.nullable(FontSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        TypeDescriptor desc = descriptor;
        StructureDecoder composite = decoder.beginStructure(desc);
        // Each decoded element sets its bit in the mask handed to HelpTextStyle.
        int mask = 0;
        boolean reading = true;
        BorderStyle border = null;
        CornerRadiusStyle cornerRadius = null;
        PaddingStyle padding = null;
        String color = null;
        ShadowStyle shadow = null;
        BackgroundStyle background = null;
        FontSpec font = null;
        while (reading) {
            // The decoder returns -1 when no elements remain. Elements left unread keep their null
            // and their mask bit stays clear.
            int index = composite.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    border = (BorderStyle) composite.decodeNullableElement(desc, 0, BorderSerializer.INSTANCE, border);
                    // Bits by index: border 1, cornerRadius 2, padding 4, color 8, shadow 16,
                    // background 32, font 64. Input holding only padding and font gives mask 4 |
                    // 64 = 68.
                    mask |= 1;
                    break;
                case 1:
                    cornerRadius = (CornerRadiusStyle) composite.decodeNullableElement(desc, 1, CornerRadiusSerializer.INSTANCE, cornerRadius);
                    mask |= 2;
                    break;
                case 2:
                    padding = (PaddingStyle) composite.decodeNullableElement(desc, 2, PaddingSerializer.INSTANCE, padding);
                    mask |= 4;
                    break;
                case 3:
                    color = (String) composite.decodeNullableElement(desc, 3, TextSerializer.INSTANCE, color);
                    mask |= 8;
                    break;
                case 4:
                    shadow = (ShadowStyle) composite.decodeNullableElement(desc, 4, ShadowSerializer.INSTANCE, shadow);
                    mask |= 16;
                    break;
                case 5:
                    background = (BackgroundStyle) composite.decodeNullableElement(desc, 5, BackgroundSerializer.INSTANCE, background);
                    mask |= 32;
                    break;
                case 6:
                    font = (FontSpec) composite.decodeNullableElement(desc, 6, FontSerializer.INSTANCE, font);
                    mask |= 64;
                    break;
                default:
                    // Any index outside 0 to 6 goes to MultiTaskDispatcher.throwUnknownField, and
                    // this path yields null.
                    MultiTaskDispatcher.throwUnknownField(index);
                    return null;
            }
        }
        // endStructure must follow the loop so the decoder can close the structure.
        composite.endStructure(desc);
        // The constructor takes fields in a different order from the element indices (background,
        // border, cornerRadius, font, padding, shadow, color), so keep this argument order when
        // editing.
        return new HelpTextStyle(mask, background, border, cornerRadius, font, padding, shadow, color);
    }

    @Override
    public final TypeDescriptor descriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        HelpTextStyle value = (HelpTextStyle) obj;
        TypeDescriptor serialDescriptor = descriptor;
        StructureEncoder composite = encoder.beginStructure(serialDescriptor);
        // shouldEncodeDefaults is asked again for each element. When it is false, null fields are
        // left out entirely; when it is true, they are written as null.
        if (composite.shouldEncodeDefaults(serialDescriptor) || value.border != null) {
            composite.encodeNullableElement(serialDescriptor, 0, BorderSerializer.INSTANCE, value.border);
        }
        if (composite.shouldEncodeDefaults(serialDescriptor) || value.cornerRadius != null) {
            composite.encodeNullableElement(serialDescriptor, 1, CornerRadiusSerializer.INSTANCE, value.cornerRadius);
        }
        if (composite.shouldEncodeDefaults(serialDescriptor) || value.padding != null) {
            composite.encodeNullableElement(serialDescriptor, 2, PaddingSerializer.INSTANCE, value.padding);
        }
        if (composite.shouldEncodeDefaults(serialDescriptor) || value.color != null) {
            composite.encodeNullableElement(serialDescriptor, 3, TextSerializer.INSTANCE, value.color);
        }
        if (composite.shouldEncodeDefaults(serialDescriptor) || value.shadow != null) {
            composite.encodeNullableElement(serialDescriptor, 4, ShadowSerializer.INSTANCE, value.shadow);
        }
        if (composite.shouldEncodeDefaults(serialDescriptor) || value.background != null) {
            composite.encodeNullableElement(serialDescriptor, 5, BackgroundSerializer.INSTANCE, value.background);
        }
        if (composite.shouldEncodeDefaults(serialDescriptor) || value.font != null) {
            composite.encodeNullableElement(serialDescriptor, 6, FontSerializer.INSTANCE, value.font);
        }
        composite.endStructure(serialDescriptor);
    }
}
