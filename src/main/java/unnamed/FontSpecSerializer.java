/*
 * Serializes and deserializes FontSpec as a structure of five elements, all marked optional in the
 * descriptor. serialize writes an element only when the encoder asks for defaults or the value
 * differs from its default. The defaults are an empty color and family, size 16, weight "normal"
 * and icon style Outline. deserialize accepts elements in any order and records in a bitmask which
 * indices appeared. It passes that mask with the raw values to FontSpec's constructor. The element
 * 4 serializer is taken lazily from FontSpec.childSerializers in all three methods.
 */
package unnamed;

public final class FontSpecSerializer implements GeneratedSerializer {
    /**
     * Created before the static block runs, so the descriptor built there can refer to this
     * instance.
     */
    public static final FontSpecSerializer INSTANCE = new FontSpecSerializer();

    static {
        // The order of the addElement calls fixes indices 0 to 4 used by serialize, deserialize
        // and childSerializers; the "awesome" element carries iconStyle.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.Font", INSTANCE, 5);
        generatedDescriptor.addElement("color", true);
        generatedDescriptor.addElement("size", true);
        generatedDescriptor.addElement("weight", true);
        generatedDescriptor.addElement("family", true);
        generatedDescriptor.addElement("awesome", true);
        descriptor = generatedDescriptor;
    }

    /**
     * Assigned in the static block above; the declaration has no initializer, so it does not
     * overwrite that value.
     */
    private static final SerialDescriptor descriptor;

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        FontSpec value = (FontSpec) obj;
        SerialDescriptor descriptor = FontSpecSerializer.descriptor;

        Lazy[] childSerializers = FontSpec.childSerializers;
        CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor);
        // An empty color is left out unless defaults are requested; a FontSpec holding only
        // default values encodes as an empty structure.
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor) || !MediaUtils2.areEqual(value.color, "")) {
            compositeEncoderBeginStructure.encodeStringElement(descriptor, 0, value.color);
        }
        float f = value.size;
        // Float.compare decides: 16.0f is skipped, while 16.5f is wrapped in a FontSize and
        // written through FontSizeAttribute.
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor) || Float.compare(f, 16.0f) != 0) {
            FontSize fontSize = new FontSize(f);
            compositeEncoderBeginStructure.encodeSerializableElement(descriptor, 1, FontSizeAttribute.INSTANCE, fontSize);
        }
        String str2 = value.weight;
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor) || !MediaUtils2.areEqual(str2, "normal")) {
            compositeEncoderBeginStructure.encodeSerializableElement(descriptor, 2, NonNullStringOrIntAdapter.INSTANCE, str2);
        }
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor) || !MediaUtils2.areEqual(value.family, "")) {
            compositeEncoderBeginStructure.encodeStringElement(descriptor, 3, value.family);
        }
        BorderStyle5 iconStyle = value.iconStyle;
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor) || iconStyle != BorderStyle5.Outline) {
            // The icon style serializer is read from the lazy table on each call rather than held
            // in a field here.
            compositeEncoderBeginStructure.encodeSerializableElement(descriptor, 4, (KSerializer) childSerializers[4].getValue(), iconStyle);
        }
        compositeEncoderBeginStructure.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = FontSpecSerializer.descriptor;
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(descriptor);
        Lazy[] childSerializers = FontSpec.childSerializers;
        int iDecodeElementIndex;
        boolean decoding = true;
        // Bit n is set when element n is read; input with only size and family gives 2 | 8 = 10.
        int presentMask = 0;
        String color = null;
        FontSize fontSize = null;
        String weight = null;
        String family = null;
        BorderStyle5 iconStyle = null;
        while (decoding) {
            iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(descriptor);
            switch (iDecodeElementIndex) {
                // -1 is the decoder's end-of-structure signal and the only way the loop ends
                // normally.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    color = compositeDecoderBeginStructure.decodeStringElement(descriptor, 0);
                    presentMask |= 1;
                    break;
                case 1:
                    fontSize = (FontSize) compositeDecoderBeginStructure.decodeSerializableElement(descriptor, 1, FontSizeAttribute.INSTANCE, fontSize);
                    presentMask |= 2;
                    break;
                case 2:
                    weight = (String) compositeDecoderBeginStructure.decodeSerializableElement(descriptor, 2, NonNullStringOrIntAdapter.INSTANCE, weight);
                    presentMask |= 4;
                    break;
                case 3:
                    family = compositeDecoderBeginStructure.decodeStringElement(descriptor, 3);
                    presentMask |= 8;
                    break;
                case 4:
                    iconStyle = (BorderStyle5) compositeDecoderBeginStructure.decodeSerializableElement(descriptor, 4, (KSerializer) childSerializers[4].getValue(), iconStyle);
                    presentMask |= 16;
                    break;
                default:
                    // An index outside 0 to 4 aborts decoding; if throwUnknownField returns
                    // normally, the result is null and endStructure is never called.
                    MultiTaskDispatcher.throwUnknownField(iDecodeElementIndex);
                    return null;
            }
        }
        compositeDecoderBeginStructure.endStructure(descriptor);
        // Absent elements stay null here; the mask tells FontSpec which values were actually
        // supplied.
        return new FontSpec(presentMask, color, fontSize, weight, family, iconStyle);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Indices match the descriptor order; color and family share the same StringSerializer
        // instance.
        Lazy[] childSerializers = FontSpec.childSerializers;
        KSerializer[] serializers = new KSerializer[5];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[0] = stringSerializer;
        serializers[1] = FontSizeAttribute.INSTANCE;
        serializers[2] = NonNullStringOrIntAdapter.INSTANCE;
        serializers[3] = stringSerializer;
        serializers[4] = (KSerializer) childSerializers[4].getValue();
        return serializers;
    }

}
