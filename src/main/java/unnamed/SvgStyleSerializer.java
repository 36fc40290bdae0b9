/*
 * Encodes and decodes SvgStyle through one shared descriptor of eleven named elements, and exposes
 * that descriptor via a. Decoding in b reads elements in whatever order the decoder yields, marks
 * a presence bit for each index read, and passes the mask and values to the SvgStyle constructor.
 * Encoding in c writes an element when the encoder's e check is true or the value is set. The
 * element serializers, listed in d, must match per index across b, c and d.
 */
package unnamed;

public final class SvgStyleSerializer implements w77 {
    public static final SvgStyleSerializer INSTANCE = new SvgStyleSerializer();
    private static final tce descriptor;

    static {
        // The order of the j calls fixes element indices 0 to 10. Those indices are used by the
        // switch in b, the writes in c and the array positions in d.
        fbc serialDescriptor = new fbc("com.zoho.designstudio.model.SvgStyle", INSTANCE, 11);
        serialDescriptor.j("color", true);
        serialDescriptor.j("showDataLabel", true);
        serialDescriptor.j("filledColor", true);
        serialDescriptor.j("nonFilledColor", true);
        serialDescriptor.j("needleColor", true);
        serialDescriptor.j("targetMarkerColor", true);
        serialDescriptor.j("range", true);
        serialDescriptor.j("type", true);
        serialDescriptor.j("thickness", true);
        serialDescriptor.j("radius", true);
        serialDescriptor.j("corners", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final tce a() {
        return descriptor;
    }

    @Override
    public final Object b(ui4 decoder) {
        tce descriptor = SvgStyleSerializer.descriptor;
        nk3 compositeDecoder = decoder.b(descriptor);
        String corners = null;
        String radius = null;
        // Serves as a loop flag; it becomes 0 only when the decoder reports -1.
        int reading = 1;
        String thickness = null;
        // Holds one bit per index read; for example, reading only color (index 0) and range (index
        // 6) gives 1 | 0x40 = 0x41.
        int bits = 0;
        String color = null;
        // Defaults to false, which is the same value c skips when writing, so an omitted element
        // decodes to false.
        boolean showDataLabel = false;
        String filledColor = null;
        String nonFilledColor = null;
        String needleColor = null;
        String targetMarkerColor = null;
        SvgRange range = null;
        String type = null;
        while (reading != 0) {
            int index = compositeDecoder.w(descriptor);
            switch (index) {
                // Clears the flag, and the continue returns to the loop test, which then exits.
                case -1:
                    reading = 0;
                    continue;
                case 0:
                    color = (String) compositeDecoder.o(descriptor, 0, l6f.a, color);
                    bits |= 1;
                    break;
                case 1:
                    // Unlike the string fields, this one is read through z with vb9.a directly,
                    // matching the unwrapped vb9.a entry at position 1 in d.
                    showDataLabel = (Boolean) compositeDecoder.z(descriptor, 1, vb9.a, showDataLabel);
                    bits |= 2;
                    break;
                case 2:
                    filledColor = (String) compositeDecoder.o(descriptor, 2, l6f.a, filledColor);
                    bits |= 4;
                    break;
                case 3:
                    nonFilledColor = (String) compositeDecoder.o(descriptor, 3, l6f.a, nonFilledColor);
                    bits |= 8;
                    break;
                case 4:
                    needleColor = (String) compositeDecoder.o(descriptor, 4, l6f.a, needleColor);
                    bits |= 0x10;
                    break;
                case 5:
                    targetMarkerColor = (String) compositeDecoder.o(descriptor, 5, l6f.a, targetMarkerColor);
                    bits |= 0x20;
                    break;
                case 6:
                    range = (SvgRange) compositeDecoder.o(descriptor, 6, SvgRangeSerializer.INSTANCE, range);
                    bits |= 0x40;
                    break;
                case 7:
                    // Type, thickness and radius use f6f.a where the colors and corners use l6f.a;
                    // c and d use the same split per index.
                    type = (String) compositeDecoder.o(descriptor, 7, f6f.a, type);
                    bits |= 0x80;
                    break;
                case 8:
                    thickness = (String) compositeDecoder.o(descriptor, 8, f6f.a, thickness);
                    bits |= 0x100;
                    break;
                case 9:
                    radius = (String) compositeDecoder.o(descriptor, 9, f6f.a, radius);
                    bits |= 0x200;
                    break;
                case 10:
                    corners = (String) compositeDecoder.o(descriptor, 10, l6f.a, corners);
                    bits |= 0x400;
                    break;
                default:
                    // Reports the unexpected index through u07.g and returns null, so no SvgStyle
                    // is built from a partial read.
                    u07.g(index);
                    return null;
            }
        }
        // Ends the structure before construction, once every element has been consumed.
        compositeDecoder.a(descriptor);
        // The mask comes first, followed by the values in index order 0 to 10.
        return new SvgStyle(bits, color, showDataLabel, filledColor, nonFilledColor, needleColor, targetMarkerColor, range, type, thickness, radius, corners);
    }

    @Override
    public final void c(km5 encoder, Object value) {
        SvgStyle svgStyle = (SvgStyle) value;
        // Fails with NullPointerException on a null value before any output starts.
        svgStyle.getClass();
        String corners = svgStyle.corners;
        String radius = svgStyle.radius;
        String thickness = svgStyle.thickness;
        String type = svgStyle.type;
        SvgRange range = svgStyle.range;
        String targetMarkerColor = svgStyle.targetMarkerColor;
        String needleColor = svgStyle.needleColor;
        String nonFilledColor = svgStyle.nonFilledColor;
        String filledColor = svgStyle.filledColor;
        boolean showDataLabel = svgStyle.showDataLabel;
        String color = svgStyle.color;
        tce descriptor = SvgStyleSerializer.descriptor;
        pk3 compositeEncoder = encoder.b(descriptor);
        // Each element is written when e reports true for the descriptor or the value is non-null,
        // so null fields are normally left out.
        if (compositeEncoder.e(descriptor) || color != null) {
            compositeEncoder.p(descriptor, 0, l6f.a, color);
        }
        // Only true is written by default, because the decoder restores false when the element is
        // absent.
        if (compositeEncoder.e(descriptor) || showDataLabel) {
            compositeEncoder.k(descriptor, 1, vb9.a, showDataLabel);
        }
        if (compositeEncoder.e(descriptor) || filledColor != null) {
            compositeEncoder.p(descriptor, 2, l6f.a, filledColor);
        }
        if (compositeEncoder.e(descriptor) || nonFilledColor != null) {
            compositeEncoder.p(descriptor, 3, l6f.a, nonFilledColor);
        }
        if (compositeEncoder.e(descriptor) || needleColor != null) {
            compositeEncoder.p(descriptor, 4, l6f.a, needleColor);
        }
        if (compositeEncoder.e(descriptor) || targetMarkerColor != null) {
            compositeEncoder.p(descriptor, 5, l6f.a, targetMarkerColor);
        }
        if (compositeEncoder.e(descriptor) || range != null) {
            compositeEncoder.p(descriptor, 6, SvgRangeSerializer.INSTANCE, range);
        }
        if (compositeEncoder.e(descriptor) || type != null) {
            compositeEncoder.p(descriptor, 7, f6f.a, type);
        }
        if (compositeEncoder.e(descriptor) || thickness != null) {
            compositeEncoder.p(descriptor, 8, f6f.a, thickness);
        }
        if (compositeEncoder.e(descriptor) || radius != null) {
            compositeEncoder.p(descriptor, 9, f6f.a, radius);
        }
        if (compositeEncoder.e(descriptor) || corners != null) {
            compositeEncoder.p(descriptor, 10, l6f.a, corners);
        }
        // Closes the structure once all eleven conditional writes have run.
        compositeEncoder.a(descriptor);
    }

    @Override
    public final gu8[] d() {
        l6f textSerializer = l6f.a;
        gu8 colorSerializer = gti.u(textSerializer);
        gu8 filledColorSerializer = gti.u(textSerializer);
        gu8 nonFilledColorSerializer = gti.u(textSerializer);
        gu8 needleColorSerializer = gti.u(textSerializer);
        gu8 targetMarkerColorSerializer = gti.u(textSerializer);
        gu8 rangeSerializer = gti.u(SvgRangeSerializer.INSTANCE);
        f6f stringSerializer = f6f.a;
        gu8 typeSerializer = gti.u(stringSerializer);
        gu8 thicknessSerializer = gti.u(stringSerializer);
        gu8 radiusSerializer = gti.u(stringSerializer);
        gu8 cornersSerializer = gti.u(textSerializer);
        return new gu8[]{colorSerializer, vb9.a, filledColorSerializer, nonFilledColorSerializer, needleColorSerializer, targetMarkerColorSerializer, rangeSerializer, typeSerializer, thicknessSerializer, radiusSerializer, cornersSerializer};
    }
}
