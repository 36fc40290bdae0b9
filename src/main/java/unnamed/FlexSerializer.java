/*
 * Converts Flex values to and from an encoded form through a six-element descriptor: gap,
 * align_items, wrap, direction, justify_hitem and justify_vitem. Indices 0 to 5 link four things
 * that must stay in the same order: the descriptor, the lazily built Flex.childSerializers array,
 * the bits of the presence mask built during decoding, and the element writes during encoding.
 * deserialize gathers whichever elements arrive and passes the mask plus values to the Flex
 * constructor. serialize leaves out elements that hold their default unless the format requests
 * defaults.
 */
package unnamed;

public final class FlexSerializer implements KSerializer2 {
    /**
     * Created first in the static block so the descriptor can be built with a reference to it.
     */
    public static final FlexSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        FlexSerializer flexSerializer = new FlexSerializer();
        INSTANCE = flexSerializer;
        // The true flag on each addElement marks that element optional, so input may omit any of
        // the six.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.Flex", flexSerializer, 6);
        pluginDescriptor.addElement("gap", true);
        pluginDescriptor.addElement("align_items", true);
        pluginDescriptor.addElement("wrap", true);
        pluginDescriptor.addElement("direction", true);
        pluginDescriptor.addElement("justify_hitem", true);
        pluginDescriptor.addElement("justify_vitem", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = FlexSerializer.descriptor;
        CompositeDecoder beginStructure2 = decoder.beginStructure(serialDesc);
        // Entries 1 to 5 supply serializers on first use; entry 0 is not read because gap is
        // decoded as a plain string.
        OnDemandValue[] lazyValue3Arr = Flex.childSerializers;
        boolean z = true;
        // i2 is the presence mask, where bit n is set once element n has been read; for example,
        // gap and wrap present give 1 | 4 = 5.
        int i2 = 0;
        String str = null;
        LayoutAlignment layoutAlignment = null;
        FlexWrap flexWrap = null;
        LayoutAxis layoutAxis = null;
        Alignment2 alignment2 = null;
        JustifyVertical justifyVertical = null;
        while (z) {
            // -1 ends the structure; the loop accepts the other indices in whatever order the
            // decoder returns them.
            int decodeElementIndex = beginStructure2.decodeElementIndex(serialDesc);
            switch (decodeElementIndex) {
                case -1:
                    z = false;
                    continue;
                case 0:
                    str = beginStructure2.decodeStringElement(serialDesc, 0);
                    i2 |= 1;
                    continue;
                case 1:
                    layoutAlignment = (LayoutAlignment) beginStructure2.decodeSerializableElement(serialDesc, 1, (KSerializer) lazyValue3Arr[1].getValue(), layoutAlignment);
                    i2 |= 2;
                    continue;
                case 2:
                    flexWrap = (FlexWrap) beginStructure2.decodeSerializableElement(serialDesc, 2, (KSerializer) lazyValue3Arr[2].getValue(), flexWrap);
                    i2 |= 4;
                    continue;
                case 3:
                    layoutAxis = (LayoutAxis) beginStructure2.decodeSerializableElement(serialDesc, 3, (KSerializer) lazyValue3Arr[3].getValue(), layoutAxis);
                    i2 |= 8;
                    continue;
                case 4:
                    // Elements 4 and 5 use the nullable decode, so an explicit null in the input
                    // is accepted and stored.
                    alignment2 = (Alignment2) beginStructure2.decodeNullableSerializableElement(serialDesc, 4, (KSerializer) lazyValue3Arr[4].getValue(), alignment2);
                    i2 |= 16;
                    continue;
                case 5:
                    justifyVertical = (JustifyVertical) beginStructure2.decodeNullableSerializableElement(serialDesc, 5, (KSerializer) lazyValue3Arr[5].getValue(), justifyVertical);
                    i2 |= 32;
                    continue;
                default:
                    // An index outside -1 to 5 goes to the unknown-field handler.
                    MultiTaskDispatcher.throwUnknownField(decodeElementIndex);
                    return null;
            }
        }
        beginStructure2.endStructure(serialDesc);
        // An absent element stays null and its bit stays clear in i2, and that mask goes to Flex
        // along with the values.
        return new Flex(i2, str, layoutAlignment, flexWrap, layoutAxis, alignment2, justifyVertical);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Flex flex = (Flex) obj;
        JustifyVertical justifyVertical = flex.crossAxisVAlignment;
        Alignment2 alignment2 = flex.crossAxisHAlignment;
        LayoutAxis layoutAxis = flex.direction;
        FlexWrap flexWrap = flex.wrap;
        LayoutAlignment layoutAlignment = flex.align;
        String str = flex.gap;
        SerialDescriptor serialDesc = FlexSerializer.descriptor;
        CompositeEncoder encodeStructure = encoder.beginStructure(serialDesc);
        // The defaults tested below are gap "0", align TopLeft, wrap NoWrap, direction Row, and
        // null for elements 4 and 5; the enum defaults are compared by identity.
        OnDemandValue[] lazyValue3Arr = Flex.childSerializers;
        // Elements holding their default value are written only when the format asks for defaults
        if (encodeStructure.shouldEncodeElementDefault(serialDesc) || !MediaUtils2.areEqual(str, "0")) {
            encodeStructure.encodeStringElement(serialDesc, 0, str);
        }
        if (encodeStructure.shouldEncodeElementDefault(serialDesc) || layoutAlignment != LayoutAlignment.TopLeft) {
            encodeStructure.encodeSerializableElement(serialDesc, 1, (KSerializer) lazyValue3Arr[1].getValue(), layoutAlignment);
        }
        if (encodeStructure.shouldEncodeElementDefault(serialDesc) || flexWrap != FlexWrap.NoWrap) {
            encodeStructure.encodeSerializableElement(serialDesc, 2, (KSerializer) lazyValue3Arr[2].getValue(), flexWrap);
        }
        if (encodeStructure.shouldEncodeElementDefault(serialDesc) || layoutAxis != LayoutAxis.Row) {
            encodeStructure.encodeSerializableElement(serialDesc, 3, (KSerializer) lazyValue3Arr[3].getValue(), layoutAxis);
        }
        // For the two nullable alignments the default is null, so a Flex with neither set writes
        // no justify keys unless defaults are requested.
        if (encodeStructure.shouldEncodeElementDefault(serialDesc) || alignment2 != null) {
            encodeStructure.encodeNullableSerializableElement(serialDesc, 4, (KSerializer) lazyValue3Arr[4].getValue(), alignment2);
        }
        if (encodeStructure.shouldEncodeElementDefault(serialDesc) || justifyVertical != null) {
            encodeStructure.encodeNullableSerializableElement(serialDesc, 5, (KSerializer) lazyValue3Arr[5].getValue(), justifyVertical);
        }
        encodeStructure.endStructure(serialDesc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        OnDemandValue[] lazyValue3Arr = Flex.childSerializers;
        // The array order must match the descriptor; elements 4 and 5 are wrapped as nullable to
        // match the nullable decode and encode calls.
        return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) lazyValue3Arr[1].getValue(), (KSerializer) lazyValue3Arr[2].getValue(), (KSerializer) lazyValue3Arr[3].getValue(), CropMath.nullable((KSerializer) lazyValue3Arr[4].getValue()), CropMath.nullable((KSerializer) lazyValue3Arr[5].getValue())};
    }
}
