/*
 * Reads and writes Border objects through a ten-element descriptor whose indices 0 to 9 follow the
 * order of the j calls below. Decoding loops over the element indices the decoder reports, records
 * each one read in a bitmask and hands that mask to the Border constructor. Encoding writes a
 * field only when it differs from the value it is compared with, unless the output's e check asks
 * for every field. d supplies the element serializers in the same index order, so the three lists
 * must stay aligned.
 */
package unnamed;

public final class BorderSerializer implements w77 {
    public static final BorderSerializer INSTANCE;
    /**
     * Built once in the static block; every element is registered with true as the second argument
     * of j.
     */
    private static final tce descriptor;

    static {
        BorderSerializer borderSerializer = new BorderSerializer();
        INSTANCE = borderSerializer;
        fbc generatedDescriptor = new fbc("com.zoho.designstudio.model.Border", borderSerializer, 10);
        generatedDescriptor.j("is_enabled", true);
        generatedDescriptor.j("unit", true);
        generatedDescriptor.j("color", true);
        generatedDescriptor.j("thickness", true);
        generatedDescriptor.j("is_even", true);
        generatedDescriptor.j("style", true);
        generatedDescriptor.j("top", true);
        generatedDescriptor.j("left", true);
        generatedDescriptor.j("bottom", true);
        generatedDescriptor.j("right", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final tce a() {
        return descriptor;
    }

    @Override
    public final Object b(ui4 decoder) {
        boolean reading = true;
        tce serialDescriptor = descriptor;
        // The composite decoder opened here is closed with a() only after the loop ends.
        nk3 compositeDecoder = decoder.b(serialDescriptor);
        // Bit n is set when element n was read; for example, input holding only color and top
        // gives 4 | 64 = 68.
        int i = 0;
        BorderSide top = null;
        BorderSide right = null;
        BorderSide bottom = null;
        BorderSide left = null;
        boolean isEnabled = false;
        String unit = null;
        String color = null;
        String thickness = null;
        boolean isEven = false;
        String style = null;
        while (reading) {
            // -1 ends the loop, and each other value picks one element, so elements may arrive in
            // any order.
            int index = compositeDecoder.w(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The current value is passed as the last argument, which is false unless the
                    // element appeared earlier.
                    isEnabled = ((Boolean) compositeDecoder.z(serialDescriptor, 0, vb9.a, Boolean.valueOf(isEnabled))).booleanValue();
                    i |= 1;
                    break;
                case 1:
                    unit = compositeDecoder.j(serialDescriptor, 1);
                    i |= 2;
                    break;
                case 2:
                    color = compositeDecoder.j(serialDescriptor, 2);
                    i |= 4;
                    break;
                case 3:
                    thickness = compositeDecoder.j(serialDescriptor, 3);
                    i |= 8;
                    break;
                case 4:
                    isEven = ((Boolean) compositeDecoder.z(serialDescriptor, 4, vb9.a, Boolean.valueOf(isEven))).booleanValue();
                    i |= 16;
                    break;
                case 5:
                    style = compositeDecoder.j(serialDescriptor, 5);
                    i |= 32;
                    break;
                case 6:
                    // Side elements are decoded with BorderSideSerializer and stay null when
                    // absent.
                    top = (BorderSide) compositeDecoder.o(serialDescriptor, 6, BorderSideSerializer.INSTANCE, top);
                    i |= 64;
                    break;
                case 7:
                    left = (BorderSide) compositeDecoder.o(serialDescriptor, 7, BorderSideSerializer.INSTANCE, left);
                    i |= 128;
                    break;
                case 8:
                    bottom = (BorderSide) compositeDecoder.o(serialDescriptor, 8, BorderSideSerializer.INSTANCE, bottom);
                    i |= 256;
                    break;
                case 9:
                    right = (BorderSide) compositeDecoder.o(serialDescriptor, 9, BorderSideSerializer.INSTANCE, right);
                    i |= 512;
                    break;
                default:
                    // An index outside 0 to 9 goes to u07.g, and then null is returned without
                    // closing the decoder.
                    u07.g(index);
                    return null;
            }
        }
        compositeDecoder.a(serialDescriptor);
        // The mask comes first so the constructor can tell which fields were actually present.
        return new Border(i, isEnabled, unit, color, thickness, isEven, style, top, left, bottom, right);
    }

    @Override
    public final void c(km5 encoder, Object obj) {
        Border border = (Border) obj;
        border.getClass();
        BorderSide right = border.right;
        BorderSide bottom = border.bottom;
        BorderSide left = border.left;
        BorderSide top = border.top;
        String style = border.style;
        boolean isEven = border.isEven;
        String thickness = border.thickness;
        String color = border.color;
        String unit = border.unit;
        boolean isEnabled = border.isEnabled;
        tce serialDescriptor = descriptor;
        pk3 output = encoder.b(serialDescriptor);
        // isEnabled is written only when true, and isEven (index 4) only when false.
        if (output.e(serialDescriptor) || isEnabled) {
            output.k(serialDescriptor, 0, vb9.a, Boolean.valueOf(isEnabled));
        }
        // Each string is skipped when it equals the literal it is compared with; for example, unit
        // "px" with style "dashed" omits unit and writes style.
        if (output.e(serialDescriptor) || !ug8.p(unit, "px")) {
            output.o(serialDescriptor, 1, unit);
        }
        if (output.e(serialDescriptor) || !ug8.p(color, "")) {
            output.o(serialDescriptor, 2, color);
        }
        if (output.e(serialDescriptor) || !ug8.p(thickness, "0")) {
            output.o(serialDescriptor, 3, thickness);
        }
        if (output.e(serialDescriptor) || !isEven) {
            output.k(serialDescriptor, 4, vb9.a, Boolean.valueOf(isEven));
        }
        if (output.e(serialDescriptor) || !ug8.p(style, "solid")) {
            output.o(serialDescriptor, 5, style);
        }
        // Null sides are omitted unless the e check forces every field out.
        if (output.e(serialDescriptor) || top != null) {
            output.p(serialDescriptor, 6, BorderSideSerializer.INSTANCE, top);
        }
        if (output.e(serialDescriptor) || left != null) {
            output.p(serialDescriptor, 7, BorderSideSerializer.INSTANCE, left);
        }
        if (output.e(serialDescriptor) || bottom != null) {
            output.p(serialDescriptor, 8, BorderSideSerializer.INSTANCE, bottom);
        }
        if (output.e(serialDescriptor) || right != null) {
            output.p(serialDescriptor, 9, BorderSideSerializer.INSTANCE, right);
        }
        // Closes the composite output; it must come after the last field is written.
        output.a(serialDescriptor);
    }

    @Override
    public final gu8[] d() {
        BorderSideSerializer borderSideSerializer = BorderSideSerializer.INSTANCE;
        // Serializer order must match the descriptor indices: booleans at 0 and 4, strings at 1,
        // 2, 3 and 5, and sides at 6 to 9.
        return new gu8[]{vb9.a, l6f.a, l6f.a, l6f.a, vb9.a, l6f.a, gti.u(borderSideSerializer), gti.u(borderSideSerializer), gti.u(borderSideSerializer), gti.u(borderSideSerializer)};
    }
}
