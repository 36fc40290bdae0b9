/*
 * Serializer for TrackStyle2 with three elements named filled_color, background and border at
 * indices 0 to 2. deserialize reads element indices until -1 and records which ones arrived in a
 * bit mask that goes to the TrackStyle2 constructor. serialize writes an element only when it is
 * non-null or composite.e returns true.
 */
package unnamed;

public final class TrackStyleSerializer implements KSerializer2 {
    public static final TrackStyleSerializer INSTANCE = new TrackStyleSerializer();
    private static final tce descriptor;

    static {
        fbc generatedDescriptor = new fbc("com.zoho.designstudio.model.TrackStyle", INSTANCE, 3);
        generatedDescriptor.j("filled_color", true);
        generatedDescriptor.j("background", true);
        generatedDescriptor.j("border", true);
        descriptor = generatedDescriptor;
    }

    @Override 
    public final ValueSerializer[] childSerializers() {
        // Order here must match indices 0, 1 and 2 as used in deserialize and serialize.
        return new ValueSerializer[]{CropMath.ensureLocalized(NullSerializer.INSTANCE), CropMath.ensureLocalized(BackgroundStyleSerializer.INSTANCE), CropMath.ensureLocalized(BorderSerializer.INSTANCE)};
    }

    @Override 
    public final tce getDescriptor() {
        return descriptor;
    }

    @Override 
    public final Object deserialize(ui decoder) {
        boolean reading = true;
        tce serialDescriptor = descriptor;
        nk composite = decoder.b(serialDescriptor);
        int mask = 0;
        String filledColor = null;
        BackgroundStyle background = null;
        BorderStyle4 border = null;
        while (reading) {
            // An index of -1 ends the loop; each recognised index reads its value, passing in the
            // previous one, and sets its own bit.
            int index = composite.w(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                filledColor = (String) composite.o(serialDescriptor, 0, NullSerializer.INSTANCE, filledColor);
                // The bits are 1, 2 and 4 for indices 0, 1 and 2; input with only background and
                // border ends with mask 6 and a null filledColor.
                mask |= 1;
            } else if (index == 1) {
                background = (BackgroundStyle) composite.o(serialDescriptor, 1, BackgroundStyleSerializer.INSTANCE, background);
                mask |= 2;
            } else if (index == 2) {
                border = (BorderStyle4) composite.o(serialDescriptor, 2, BorderSerializer.INSTANCE, border);
                mask |= 4;
            } else {
                // An index outside 0 to 2 goes to SerializerErrors.unknownField, and the method
                // returns null without reaching composite.a.
                SerializerErrors.unknownField(index);
                return null;
            }
        }
        composite.a(serialDescriptor);
        return new TrackStyle2(mask, filledColor, background, border);
    }

    @Override 
    public final void serialize(km encoder, Object value) {
        TrackStyle2 value2 = (TrackStyle2) value;
        value2.getClass();
        tce serialDescriptor = descriptor;
        pk composite = encoder.b(serialDescriptor);
        // A null field is skipped unless composite.e returns true, in which case the null is
        // written as well.
        if (composite.e(serialDescriptor) || (value2.filledColor != null)) {
            composite.p(serialDescriptor, 0, NullSerializer.INSTANCE, value2.filledColor);
        }
        if (composite.e(serialDescriptor) || (value2.background != null)) {
            composite.p(serialDescriptor, 1, BackgroundStyleSerializer.INSTANCE, value2.background);
        }
        if (composite.e(serialDescriptor) || (value2.border != null)) {
            composite.p(serialDescriptor, 2, BorderSerializer.INSTANCE, value2.border);
        }
        composite.a(serialDescriptor);
    }
}
