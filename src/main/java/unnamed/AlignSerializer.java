/*
 * Converts AlignStyle values to and from a structured encoding with two optional elements:
 * horizontal (a TextAlignment) and vertical (a VerticalAlignment). The descriptor is built once in
 * the static block. Both directions fetch element serializers from AlignStyle.serializers by
 * index, so indexes 0 and 1 must stay in the same order as the addElement calls. Decoding records
 * which elements arrived in a bitmask that the AlignStyle constructor receives, and encoding
 * leaves out values equal to Left and Top.
 */
package unnamed;

public final class AlignSerializer implements GeneratedSerializer {
    public static final AlignSerializer INSTANCE = new AlignSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor descriptor2 = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.Align", INSTANCE, 2);
        // The true flag marks each element as optional, so input may omit either one.
        descriptor2.addElement("horizontal", true);
        descriptor2.addElement("vertical", true);
        descriptor = descriptor2;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        OnDemandValue[] childSerializers = AlignStyle.serializers;
        return new KSerializer[]{(KSerializer) childSerializers[0].getValue(), (KSerializer) childSerializers[1].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor2);
        OnDemandValue[] childSerializers = AlignStyle.serializers;
        TextAlignment h = null;
        VerticalAlignment v = null;
        boolean z = true;
        int i = 0;
        while (z) {
            // Elements may arrive in any order, and the loop runs until decodeElementIndex returns
            // -1. Bit 1 of i marks horizontal and bit 2 marks vertical, so input holding only
            // vertical gives i = 2 and lets AlignStyle know that horizontal was absent.
            int index = composite.decodeElementIndex(descriptor2);
            if (index != -1) {
                if (index == 0) {
                    h = (TextAlignment) composite.decodeSerializableElement(descriptor2, 0, (KSerializer) childSerializers[0].getValue(), h);
                    i |= 1;
                } else if (index == 1) {
                    v = (VerticalAlignment) composite.decodeSerializableElement(descriptor2, 1, (KSerializer) childSerializers[1].getValue(), v);
                    i |= 2;
                } else {
                    // An index outside 0..1 goes to SerializationErrors.unknownField, and no
                    // AlignStyle is built.
                    SerializationErrors.unknownField(index);
                    return null;
                }
            } else {
                z = false;
            }
        }
        composite.endStructure(descriptor2);
        return new AlignStyle(i, h, v);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AlignStyle self = (AlignStyle) value;
        VerticalAlignment vertical = self.vertical;
        TextAlignment horizontal = self.horizontal;
        SerialDescriptor descriptor2 = descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor2);
        OnDemandValue[] childSerializers = AlignStyle.serializers;
        // An element is written only when it differs from its default (Left for horizontal, Top
        // for vertical) or when the encoder asks for defaults. This pairs with both elements being
        // optional in the descriptor.
        if (composite.shouldEncodeElementDefault(descriptor2) || horizontal != TextAlignment.Left) {
            composite.encodeSerializableElement(descriptor2, 0, (KSerializer) childSerializers[0].getValue(), horizontal);
        }
        if (composite.shouldEncodeElementDefault(descriptor2) || vertical != VerticalAlignment.Top) {
            composite.encodeSerializableElement(descriptor2, 1, (KSerializer) childSerializers[1].getValue(), vertical);
        }
        composite.endStructure(descriptor2);
    }
}
