/*
 * Converts an InputScreen, an int inputType at element 0 and a nullable String prefilledText at
 * element 1, to and from the serial form described by the descriptor built in the static block.
 * deserialize reads elements in whatever order the decoder reports them and records which ones
 * arrived. serialize leaves out fields that hold their skip values.
 */
package unnamed;

public final class InputScreenSerializer implements GeneratedSerializer {
    private static final SerialDescriptor descriptor;
    public static final InputScreenSerializer INSTANCE = new InputScreenSerializer();

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.creator.a.appcreation.ai.ui.AIAppCreationScreen.InputScreen", INSTANCE, 2);
        pluginGeneratedSerialDescriptor.j("inputType", true);
        pluginGeneratedSerialDescriptor.j("prefilledText", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.b(serialDescriptor);
        // Bit 1 marks inputType and bit 2 marks prefilledText, so a payload carrying only
        // prefilledText yields 2.
        int seenFields = 0;
        String prefilledText = null;
        boolean decoding = true;
        int inputType = 0;
        while (decoding) {
            // An index of -1 ends the loop, 0 and 1 select the fields, and any other index goes to
            // throwUnknownField.
            int index = compositeDecoder.w(serialDescriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        prefilledText = (String) compositeDecoder.o(serialDescriptor, 1, StringSerializer.INSTANCE, prefilledText);
                        seenFields |= 2;
                    } else {
                        IllegalStateHelper2.throwUnknownField(index);
                        return null;
                    }
                } else {
                    inputType = compositeDecoder.m(serialDescriptor, 0);
                    seenFields |= 1;
                }
            } else {
                decoding = false;
            }
        }
        compositeDecoder.a(serialDescriptor);
        // Fields that never arrived are passed as 0 and null, together with the mask that says so.
        return new InputScreen(seenFields, inputType, prefilledText);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        InputScreen inputScreen = (InputScreen) value;
        String prefilledText = inputScreen.prefilledText;
        int inputType = inputScreen.inputType;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.b(serialDescriptor);
        // An inputType of 1 is skipped unless compositeEncoder.e(descriptor) returns true; any
        // other value is always written.
        if (compositeEncoder.e(serialDescriptor) || inputType != 1) {
            compositeEncoder.z(0, inputType, serialDescriptor);
        }
        // Same rule for prefilledText, with null as the skipped value.
        if (compositeEncoder.e(serialDescriptor) || prefilledText != null) {
            compositeEncoder.p(serialDescriptor, 1, StringSerializer.INSTANCE, prefilledText);
        }
        compositeEncoder.a(serialDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The array order must match element indices 0 and 1.
        return new KSerializer[]{IntSerializer.INSTANCE, CropMath.u(StringSerializer.INSTANCE)};
    }
}
