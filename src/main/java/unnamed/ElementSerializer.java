/*
 * Converts Element values to and from a serial form with five named fields: layout, data, style,
 * events and content, at indices 0 to 4. One static descriptor is built once and shared.
 * deserialize reads fields in whatever order the decoder reports them and records which ones
 * appeared. serialize writes a field only when the encoder asks for defaults or the value differs
 * from its default. childSerializers gives one serializer per index and passes the last four
 * through CropMath.ensureLocalized.
 */
package unnamed;

public final class ElementSerializer implements KSerializer {
    private static final SerialDescriptor descriptor;
    public static final ElementSerializer INSTANCE = new ElementSerializer();

    static {
        // The declared count of 5 matches the five addElement calls, and their order fixes the
        // indices that deserialize, serialize and childSerializers all rely on.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.Element", INSTANCE, 5);
        pluginGeneratedSerialDescriptor.addElement("layout", true);
        pluginGeneratedSerialDescriptor.addElement("data", true);
        pluginGeneratedSerialDescriptor.addElement("style", true);
        pluginGeneratedSerialDescriptor.addElement("events", true);
        pluginGeneratedSerialDescriptor.addElement("content", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
        // z keeps the loop going until the decoder reports -1. i is a bitmask of the fields
        // actually read, from bit value 1 for layout up to 16 for content. For example, reading
        // layout and style gives i = 1 | 4 = 5, which is passed to Element's constructor.
        boolean z = true;
        int i = 0;
        Layout layout = null;
        ElementData elementData = null;
        Style style = null;
        Events events = null;
        String str = null;
        while (z) {
            int index = compositeDecoder.decodeElementIndex(descriptor2);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index != 4) {
                                    // An index outside 0 to 4 is reported through
                                    // SerializationErrors, and deserialize then returns null
                                    // instead of an Element.
                                    SerializationErrors.unknownElementIndex(index);
                                    return null;
                                }
                                str = (String) compositeDecoder.decodeNullableSerializableElement(descriptor2, 4, NullSerializer.INSTANCE, str);
                                i |= 16;
                            } else {
                                events = (Events) compositeDecoder.decodeNullableSerializableElement(descriptor2, 3, EventsSerializer.INSTANCE, events);
                                i |= 8;
                            }
                        } else {
                            style = (Style) compositeDecoder.decodeNullableSerializableElement(descriptor2, 2, StyleSerializer.INSTANCE, style);
                            i |= 4;
                        }
                    } else {
                        elementData = (ElementData) compositeDecoder.decodeNullableSerializableElement(descriptor2, 1, ElementDataSerializer.INSTANCE, elementData);
                        i |= 2;
                    }
                } else {
                    // layout is the only field read with the non-null variant, matching the
                    // non-null default new Layout() that serialize compares against.
                    layout = (Layout) compositeDecoder.decodeSerializableElement(descriptor2, 0, LayoutSerializer.INSTANCE, layout);
                    i |= 1;
                }
            } else {
                z = false;
            }
        }
        // Reached only after the decoder returns -1 and the loop ends.
        compositeDecoder.endStructure(descriptor2);
        return new Element(i, layout, elementData, style, events, str);
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        Element value = (Element) obj;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
        // layout is skipped when it equals a freshly built Layout, which depends on Layout's
        // equals. The other four fields are skipped when null. With defaults off, an Element that
        // has only style set and a default layout writes index 2 alone.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor2) || !Intrinsics.areEqual(value.layout, new Layout())) {
            compositeEncoder.encodeSerializableElement(descriptor2, 0, LayoutSerializer.INSTANCE, value.layout);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor2) || value.data != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor2, 1, ElementDataSerializer.INSTANCE, value.data);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor2) || value.style != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor2, 2, StyleSerializer.INSTANCE, value.style);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor2) || value.events != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor2, 3, EventsSerializer.INSTANCE, value.events);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor2) || value.content != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor2, 4, NullSerializer.INSTANCE, value.content);
        }
        compositeEncoder.endStructure(descriptor2);
    }

    @Override
    public ValueSerializer[] childSerializers() {
        // The array order must match the descriptor indices. layout uses its serializer directly,
        // while the four nullable fields go through CropMath.ensureLocalized.
        return new ValueSerializer[]{LayoutSerializer.INSTANCE, CropMath.ensureLocalized(ElementDataSerializer.INSTANCE), CropMath.ensureLocalized(StyleSerializer.INSTANCE), CropMath.ensureLocalized(EventsSerializer.INSTANCE), CropMath.ensureLocalized(NullSerializer.INSTANCE)};
    }
}
