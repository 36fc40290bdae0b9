/*
 * Serializes Layout3 through a descriptor built once in a static block, with three optional
 * elements: width, height and constraints. deserialize reads elements in any order until the
 * decoder returns -1, records each index it sees in a bit mask and passes that mask to the Layout3
 * constructor. serialize leaves out width and height when they equal ThemeDefaults.DEFAULT and
 * constraints when it is null, unless e on the encoder returns true.
 */
package unnamed;

public final class LayoutSerializer implements KSerializer {
    public static final LayoutSerializer INSTANCE = new LayoutSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The order of these three names matches the indexes 0, 1 and 2 used by deserialize,
        // serialize and childSerializers.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.Layout", INSTANCE, 3);
        serialDescriptor.j("width", true);
        serialDescriptor.j("height", true);
        serialDescriptor.j("constraints", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = LayoutSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.b(descriptor);
        ThemeConstants lx = null;
        ThemeConstants ly = null;
        Constraints constraints = null;
        // Bit 1 marks width, bit 2 height and bit 4 constraints; for example, input holding only
        // height and constraints gives a mask of 6.
        int bitMask = 0;
        boolean decoding = true;
        while (decoding) {
            int elementIndex = compositeDecoder.w(descriptor);
            // An index of -1 ends the loop; the elements that were read stay in the locals.
            if (elementIndex == -1) {
                decoding = false;
            } else if (elementIndex == 0) {
                lx = (ThemeConstants) compositeDecoder.z(descriptor, 0, SizeSerializer.INSTANCE, lx);
                bitMask |= 1;
            } else if (elementIndex == 1) {
                ly = (ThemeConstants) compositeDecoder.z(descriptor, 1, SizeSerializer.INSTANCE, ly);
                bitMask |= 2;
            } else if (elementIndex == 2) {
                // Constraints use a different decoder call from the two sizes, matching the
                // nullable serializer declared for index 2 in childSerializers.
                constraints = (Constraints) compositeDecoder.o(descriptor, 2, ConstraintsSerializer.INSTANCE, constraints);
                bitMask |= 4;
            } else {
                // Any index outside 0 to 2 is passed to throwUnknownField, and no Layout3 is
                // built.
                MultiTaskDispatcher.throwUnknownField(elementIndex);
                return null;
            }
        }
        // Ends the composite read before the result is built from the locals and the mask.
        compositeDecoder.a(descriptor);
        return new Layout3(bitMask, lx, ly, constraints);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Layout3 self = (Layout3) value;
        self.getClass();
        Constraints other = self.constraints;
        ThemeConstants dimSquare = self.height;
        ThemeConstants dimWidth = self.width;
        SerialDescriptor descriptor = LayoutSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.b(descriptor);
        // Width is written when it differs from ThemeDefaults.DEFAULT or when e on the encoder
        // returns true; height below follows the same rule.
        if (compositeEncoder.e(descriptor) || !MediaUtils2.areEqual(dimWidth, ThemeDefaults.DEFAULT)) {
            compositeEncoder.k(descriptor, 0, SizeSerializer.INSTANCE, dimWidth);
        }
        if (compositeEncoder.e(descriptor) || !MediaUtils2.areEqual(dimSquare, ThemeDefaults.DEFAULT)) {
            compositeEncoder.k(descriptor, 1, SizeSerializer.INSTANCE, dimSquare);
        }
        // Constraints are written only when they are non-null or when e returns true.
        if (compositeEncoder.e(descriptor) || other != null) {
            compositeEncoder.p(descriptor, 2, ConstraintsSerializer.INSTANCE, other);
        }
        compositeEncoder.a(descriptor);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // The order must match the element indexes; only constraints is wrapped as nullable.
        return new ValueSerializer[]{SizeSerializer.INSTANCE, SizeSerializer.INSTANCE, CropMath.nullable(ConstraintsSerializer.INSTANCE)};
    }
}
