/*
 * Reads and writes a position of three floats, x, y and z, through a fixed descriptor whose three
 * elements are all optional. deserialize fills whichever elements arrive and records which ones it
 * saw in a bitmask passed to the ViewerPosition constructor. serialize writes an element only when
 * it is non-zero or the encoder asks for it.
 */
package unnamed;

public final class ViewerPositionSerializer implements GeneratedSerializer {

    public static final ViewerPositionSerializer INSTANCE = new ViewerPositionSerializer();

    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.ViewerPosition", INSTANCE, 3);
        pluginGeneratedSerialDescriptor.addElement("x", true);
        pluginGeneratedSerialDescriptor.addElement("y", true);
        pluginGeneratedSerialDescriptor.addElement("z", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        // Bit 0, 1 or 2 of i is set when x, y or z is read; input with only y gives i = 2, and the
        // other two values stay 0.0f.
        int i = 0;
        float x = 0.0f;
        float y = 0.0f;
        float z = 0.0f;
        // Elements may arrive in any order or be missing, and the loop runs until
        // decodeElementIndex returns -1.
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                x = compositeDecoder.decodeFloatElement(serialDescriptor, 0);
                i |= 1;
            } else if (index == 1) {
                y = compositeDecoder.decodeFloatElement(serialDescriptor, 1);
                i |= 2;
            } else {
                if (index != 2) {
                    // An index outside 0 to 2 is passed to throwUnknownField.
                    MultiTaskDispatcher.throwUnknownField(index);
                    return null;
                }
                z = compositeDecoder.decodeFloatElement(serialDescriptor, 2);
                i |= 4;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new ViewerPosition(i, x, y, z);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ViewerPosition position = (ViewerPosition) value;
        SerialDescriptor serialDescriptor = descriptor;
        // Float.compare treats -0.0f as different from 0.0f and treats NaN as non-zero, so both
        // are written even when the encoder does not ask for defaults.
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Default values are written only when the encoder asks for them
        if (compositeEncoder.e(serialDescriptor) || Float.compare(position.x, 0.0f) != 0) {
            compositeEncoder.encodeFloatElement(serialDescriptor, 0, position.x);
        }
        if (compositeEncoder.e(serialDescriptor) || Float.compare(position.y, 0.0f) != 0) {
            compositeEncoder.encodeFloatElement(serialDescriptor, 1, position.y);
        }
        if (compositeEncoder.e(serialDescriptor) || Float.compare(position.z, 0.0f) != 0) {
            compositeEncoder.encodeFloatElement(serialDescriptor, 2, position.z);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order matches element indices 0, 1 and 2 of the descriptor.
        return new KSerializer[]{FloatSerializer.INSTANCE, FloatSerializer.INSTANCE, FloatSerializer.INSTANCE};
    }
}
