/*
 * Serializer for a record of four optional color strings, range1Color to range4Color, numbered 0
 * to 3 in its descriptor. Reading and writing both go through a composite decoder or encoder
 * opened with beginStructure and closed with endStructure. The static block creates INSTANCE first
 * and then the descriptor, which takes that instance, and marks every element optional.
 */
package unnamed;

public final class GaugeRangeColorsSerializer implements GeneratedSerializer {
    public static final GaugeRangeColorsSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        String range1Color = null;
        String range2Color = null;
        String range3Color = null;
        boolean reading = true;
        String range4Color = null;
        int seenMask = 0;
        // Elements may arrive in any order or not at all; the loop runs until the decoder returns
        // -1, and each index found stores its string and sets one bit in seenMask.
        while (reading) {
            int decodeElementIndex = composite.decodeElementIndex(desc);
            if (decodeElementIndex == -1) {
                reading = false;
            } else if (decodeElementIndex == 0) {
                range1Color = (String) composite.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, range1Color);
                seenMask |= 1;
            } else if (decodeElementIndex == 1) {
                range2Color = (String) composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, range2Color);
                seenMask |= 2;
            } else if (decodeElementIndex == 2) {
                range3Color = (String) composite.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, range3Color);
                seenMask |= 4;
            } else if (decodeElementIndex == 3) {
                range4Color = (String) composite.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, range4Color);
                // Bits 1, 2, 4 and 8 stand for range1Color to range4Color; input carrying only
                // range2Color and range4Color gives seenMask 2 | 8 = 10, which goes to the
                // RangeColors constructor with the four values.
                seenMask |= 8;
            } else {
                // An index outside 0 to 3 goes to the unknown-field handler; the null return after
                // it is reached only if that handler returns.
                MultiTaskDispatcher.throwUnknownField(decodeElementIndex);
                return null;
            }
        }
        composite.endStructure(desc);
        return new RangeColors(seenMask, range1Color, range2Color, range3Color, range4Color);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        RangeColors gaugeRangeColors = (RangeColors) obj;
        gaugeRangeColors.getClass();
        String range4Color = gaugeRangeColors.range4Color;
        String range3Color = gaugeRangeColors.range3Color;
        String range2Color = gaugeRangeColors.range2Color;
        String range1Color = gaugeRangeColors.range1Color;
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        // A null color is left out of the output unless composite.e(desc) is true, so an all-null
        // record writes no elements otherwise; fields are written in index order 0 to 3.
        if (composite.e(desc) || range1Color != null) {
            composite.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, range1Color);
        }
        if (composite.e(desc) || range2Color != null) {
            composite.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, range2Color);
        }
        if (composite.e(desc) || range3Color != null) {
            composite.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, range3Color);
        }
        if (composite.e(desc) || range4Color != null) {
            composite.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, range4Color);
        }
        composite.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One nullable string serializer per element, in the same 0 to 3 order as the descriptor.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{CropMath.nullable(stringSerializer), CropMath.nullable(stringSerializer), CropMath.nullable(stringSerializer), CropMath.nullable(stringSerializer)};
    }

    static {
        GaugeRangeColorsSerializer gaugeRangeColorsSerializer = new GaugeRangeColorsSerializer();
        INSTANCE = gaugeRangeColorsSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.GaugeRangeColors", gaugeRangeColorsSerializer, 4);
        pluginGeneratedSerialDescriptor.addElement("range1Color", true);
        pluginGeneratedSerialDescriptor.addElement("range2Color", true);
        pluginGeneratedSerialDescriptor.addElement("range3Color", true);
        pluginGeneratedSerialDescriptor.addElement("range4Color", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
