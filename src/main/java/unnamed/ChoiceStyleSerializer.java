/*
 * Serializer for ChoiceStyle with six fields: accent color, border, padding, corner radius,
 * background and font. The static block creates the singleton INSTANCE and its descriptor, which
 * registers each field by name. Decoding reads element indices until -1, fills the matching local
 * and sets one bit per field seen, passing that mask to the ChoiceStyle constructor. Encoding
 * writes a field when it is non-null or when the output's e() check asks for every element. d()
 * supplies the nested serializers in element order.
 */
package unnamed;

public final class ChoiceStyleSerializer implements w77 {
    public static final ChoiceStyleSerializer INSTANCE;
    private static final tce descriptor;

    static {
        ChoiceStyleSerializer serializer = new ChoiceStyleSerializer();
        INSTANCE = serializer;
        // The element count of 6 matches the six fields registered below.
        fbc descriptor0 = new fbc("com.zoho.designstudio.model.ChoiceStyle", serializer, 6);
        // Registration order fixes the element indices 0 to 5 that b and c use for these fields.
        descriptor0.j("accent_color", true);
        descriptor0.j("border", true);
        descriptor0.j("padding", true);
        descriptor0.j("corner_radius", true);
        descriptor0.j("background", true);
        descriptor0.j("font", true);
        descriptor = descriptor0;
    }

    @Override
    public final tce a() {
        return descriptor;
    }

    @Override
    public final Object b(ui4 decoder) {
        tce serialDescriptor = descriptor;
        nk3 beginStructure = decoder.b(serialDescriptor);
        // Bit n is set when element n is read; for example, a payload carrying only border and
        // font yields 2 | 32 = 34.
        int bitMask = 0;
        boolean reading = true;
        String accentColor = null;
        BorderStyle4 border = null;
        PaddingValues2 padding = null;
        CornerRadiusStyle cornerRadius = null;
        BackgroundStyle background = null;
        FontSpec font = null;
        while (reading) {
            int index = beginStructure.w(serialDescriptor);
            switch (index) {
                // -1 means no elements remain, which ends the loop.
                case -1:
                    reading = false;
                    break;
                case 0:
                    accentColor = (String) beginStructure.o(serialDescriptor, 0, l6f.a, accentColor);
                    bitMask |= 1;
                    break;
                case 1:
                    border = (BorderStyle4) beginStructure.o(serialDescriptor, 1, BorderSerializer.INSTANCE, border);
                    bitMask |= 2;
                    break;
                case 2:
                    padding = (PaddingValues2) beginStructure.o(serialDescriptor, 2, PaddingSerializer.INSTANCE, padding);
                    bitMask |= 4;
                    break;
                case 3:
                    cornerRadius = (CornerRadiusStyle) beginStructure.o(serialDescriptor, 3, CornerRadiusSerializer.INSTANCE, cornerRadius);
                    bitMask |= 8;
                    break;
                case 4:
                    background = (BackgroundStyle) beginStructure.o(serialDescriptor, 4, BackgroundSerializer.INSTANCE, background);
                    bitMask |= 16;
                    break;
                case 5:
                    font = (FontSpec) beginStructure.o(serialDescriptor, 5, FontSpecSerializer.INSTANCE, font);
                    bitMask |= 32;
                    break;
                // Any index outside 0 to 5 goes to throwUnknownField; the null return is reached
                // only if that call returns normally.
                default:
                    MultiTaskDispatcher.throwUnknownField(index);
                    return null;
            }
        }
        // The structure is ended only after the loop has consumed every element, and before the
        // result is built.
        beginStructure.a(serialDescriptor);
        return new ChoiceStyle(bitMask, accentColor, border, padding, cornerRadius, background, font);
    }

    @Override
    public final void c(km5 encoder, Object value) {
        ChoiceStyle style = (ChoiceStyle)value;
        style.getClass();
        FontSpec font = style.font;
        BackgroundStyle background = style.background;
        CornerRadiusStyle cornerRadius = style.cornerRadius;
        PaddingValues2 padding = style.padding;
        BorderStyle4 border = style.border;
        String accentColor = style.accentColor;
        pk3 output = encoder.b(descriptor);

        // When e(descriptor) is true, each field is written even if null; otherwise null fields
        // are left out of the output.
        if (output.e(descriptor) || accentColor != null) {
            output.p(descriptor, 0, l6f.a, accentColor);
        }

        if (output.e(descriptor) || border != null) {
            output.p(descriptor, 1, BorderSerializer.INSTANCE, border);
        }

        if (output.e(descriptor) || padding != null) {
            output.p(descriptor, 2, PaddingSerializer.INSTANCE, padding);
        }

        if (output.e(descriptor) || cornerRadius != null) {
            output.p(descriptor, 3, CornerRadiusSerializer.INSTANCE, cornerRadius);
        }

        if (output.e(descriptor) || background != null) {
            output.p(descriptor, 4, BackgroundSerializer.INSTANCE, background);
        }

        if (output.e(descriptor) || font != null) {
            output.p(descriptor, 5, FontSpecSerializer.INSTANCE, font);
        }
        output.a(descriptor);
    }

    @Override
    public final gu8[] d() {
        // Serializers for the six elements in index order, each passed through
        // CropMath.ensureLocalized.
        return new gu8[]{CropMath.ensureLocalized(l6f.a), CropMath.ensureLocalized(BorderSerializer.INSTANCE), CropMath.ensureLocalized(PaddingSerializer.INSTANCE), CropMath.ensureLocalized(CornerRadiusSerializer.INSTANCE), CropMath.ensureLocalized(BackgroundSerializer.INSTANCE), CropMath.ensureLocalized(FontSpecSerializer.INSTANCE)};
    }
}
