/*
 * Serializes GaugeTextStyle with five elements: color, size, show, weight and font. The static
 * descriptor fixes their names and indices 0 to 4, and b, c and d use the same indices. b decodes
 * fields in whatever order the input gives them and records in a bit mask which ones arrived,
 * while c writes only fields that differ from their defaults.
 */
package unnamed;

public final class GaugeTextStyleSerializer implements w77 {
    public static final GaugeTextStyleSerializer INSTANCE = new GaugeTextStyleSerializer();
    /**
     * Built once in the static block; each of the five elements is registered there through j with
     * its name and true.
     */
    private static final tce descriptor;

    static {
        fbc pluginDescriptor = new fbc("com.zoho.designstudio.model.GaugeTextStyle", INSTANCE, 5);
        pluginDescriptor.j("color", true);
        pluginDescriptor.j("size", true);
        pluginDescriptor.j("show", true);
        pluginDescriptor.j("weight", true);
        pluginDescriptor.j("font", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final tce a() {
        return descriptor;
    }

    /**
     * Reads element indices until -1. Each known index decodes one field, passing the current
     * value, and sets its bit (1, 2, 4, 8 or 16). For input holding only color and show, the mask
     * ends as 1 | 4 = 5, and the other fields stay null or false.
     */
    @Override
    public final Object b(ui4 decoder) {
        tce descriptor = GaugeTextStyleSerializer.descriptor;
        nk3 composite = decoder.b(descriptor);
        FontSpec font = null;
        int mask = 0;
        boolean show = false;
        String weight = null;
        GaugeTextSize size = null;
        String color = null;
        int reading = 1;
        while (reading != 0) {
            int index = composite.w(descriptor);
            if (index == -1) {
                reading = 0;
            } else if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            if (index != 4) {
                                // An index outside 0 to 4 is passed to u07.g, and the method
                                // returns null without building a result.
                                u07.g(index);
                                return null;
                            }
                            font = (FontSpec) composite.o(descriptor, 4, FontSpecSerializer.INSTANCE, font);
                            mask |= 16;
                        } else {
                            weight = (String) composite.o(descriptor, 3, l6f.a, weight);
                            mask |= 8;
                        }
                    } else {
                        show = (Boolean) composite.z(descriptor, 2, vb9.a, show);
                        mask |= 4;
                    }
                } else {
                    size = (GaugeTextSize) composite.o(descriptor, 1, GaugeTextSizeSerializer.instance, size);
                    mask |= 2;
                }
            } else {
                color = (String) composite.o(descriptor, 0, l6f.a, color);
                mask |= 1;
            }
        }
        // a() closes the composite read after the loop, before the GaugeTextStyle is built from
        // the mask and fields.
        composite.a(descriptor);
        return new GaugeTextStyle(mask, color, size, show, weight, font);
    }

    @Override
    public final void c(km5 encoder, Object value) {
        GaugeTextStyle gaugeTextStyle = (GaugeTextStyle) value;
        FontSpec font = gaugeTextStyle.font;
        String weight = gaugeTextStyle.weight;
        boolean show = gaugeTextStyle.show;
        GaugeTextSize size = gaugeTextStyle.size;
        String color = gaugeTextStyle.color;
        tce descriptor = GaugeTextStyleSerializer.descriptor;
        pk3 composite = encoder.b(descriptor);
        // Defaults are skipped unless the format asks for them
        if (composite.e(descriptor) || color != null) {
            composite.p(descriptor, 0, l6f.a, color);
        }
        if (composite.e(descriptor) || size != null) {
            composite.p(descriptor, 1, GaugeTextSizeSerializer.instance, size);
        }
        // show is the one non-nullable element; it is written when false, so true is treated as
        // its default here.
        if (composite.e(descriptor) || !show) {
            composite.k(descriptor, 2, vb9.a, show);
        }
        if (composite.e(descriptor) || weight != null) {
            composite.p(descriptor, 3, l6f.a, weight);
        }
        if (composite.e(descriptor) || font != null) {
            composite.p(descriptor, 4, FontSpecSerializer.INSTANCE, font);
        }
        composite.a(descriptor);
    }

    /**
     * Element serializers in index order 0 to 4, matching the descriptor. The four object fields
     * are wrapped by gti.u, while show uses vb9.a directly, just as b and c do.
     */
    @Override
    public final gu8[] d() {
        l6f stringSerializer = l6f.a;
        gu8 color = gti.u(stringSerializer);
        gu8 size = gti.u(GaugeTextSizeSerializer.instance);
        gu8 weight = gti.u(stringSerializer);
        gu8 font = gti.u(FontSpecSerializer.INSTANCE);
        return new gu8[]{color, size, vb9.a, weight, font};
    }
}
