/*
 * Converts a ClientAction to and from a four-field structure (element, action, value, window),
 * every field marked optional. The shared descriptor built in the static block fixes the field
 * order that deserialize, serialize and childSerializers all address by index, and it is built
 * with the single INSTANCE.
 */
package unnamed;

public final class ClientActionSerializer implements KSerializer2 {
    public static final ClientActionSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ClientActionSerializer clientActionSerializer = new ClientActionSerializer();
        INSTANCE = clientActionSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                "com.zoho.designstudio.ui.state.ClientAction", clientActionSerializer, 4);
        pluginGeneratedSerialDescriptor.addElement("element", true);
        pluginGeneratedSerialDescriptor.addElement("action", true);
        pluginGeneratedSerialDescriptor.addElement("value", true);
        pluginGeneratedSerialDescriptor.addElement("window", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoderB = decoder.beginStructure(serialDescriptor);
        int i = 0;
        boolean z = true;
        String string = null;
        String string2 = null;
        JsonElement2 jsonElement2 = null;
        String str = null;
        while (z) {
            // Fields may arrive in any order; the loop asks the decoder for the next index until
            // it returns -1, and each known index sets its own bit in the mask i.
            int iW = compositeDecoderB.decodeElementIndex(serialDescriptor);
            if (iW == -1) {
                z = false;
            } else if (iW != 0) {
                if (iW != 1) {
                    if (iW != 2) {
                        if (iW != 3) {
                            // Any index outside 0 to 3 goes to throwUnknownIndex and decoding
                            // stops there.
                            IllegalStateHelper2.throwUnknownIndex(iW);
                            return null;
                        }
                        str = (String) compositeDecoderB.decodeNullableSerializableElement(serialDescriptor, 3, NullSerializer.INSTANCE, str);
                        i |= 8;
                    } else {
                        jsonElement2 = (JsonElement2) compositeDecoderB.decodeNullableSerializableElement(
                                serialDescriptor, 2, JsonElementSerializer.INSTANCE, jsonElement2);
                        i |= 4;
                    }
                } else {
                    string2 = compositeDecoderB.decodeStringElement(serialDescriptor, 1);
                    i |= 2;
                }
            } else {
                string = compositeDecoderB.decodeStringElement(serialDescriptor, 0);
                i |= 1;
            }
        }
        compositeDecoderB.endStructure(serialDescriptor);
        // The mask tells the constructor which fields were present: for example, input carrying
        // only action and window gives i = 2 | 8 = 10, while the element and value locals stay
        // null.
        return new ClientAction(i, string, string2, jsonElement2, str);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ClientAction value2 = (ClientAction) value;
        // A null value fails here, before any structure is begun on the encoder.
        value2.getClass();
        String str = value2.window;
        JsonElement2 jsonElement2 = value2.value;
        String str2 = value2.action;
        String str3 = value2.element;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoderB = encoder.beginStructure(serialDescriptor);
        // Element and action are written only when the encoder asks for defaults or the value
        // differs from an empty string; value and window below are likewise written only when
        // defaults are requested or they are non-null.
        if (compositeEncoderB.shouldEncodeElementDefault(serialDescriptor) || !StringUtils3.areEqual(str3, "")) {
            compositeEncoderB.encodeStringElement(serialDescriptor, 0, str3);
        }
        if (compositeEncoderB.shouldEncodeElementDefault(serialDescriptor) || !StringUtils3.areEqual(str2, "")) {
            compositeEncoderB.encodeStringElement(serialDescriptor, 1, str2);
        }
        if (compositeEncoderB.shouldEncodeElementDefault(serialDescriptor) || jsonElement2 != null) {
            compositeEncoderB.encodeNullableSerializableElement(serialDescriptor, 2, JsonElementSerializer.INSTANCE, jsonElement2);
        }
        if (compositeEncoderB.shouldEncodeElementDefault(serialDescriptor) || str != null) {
            compositeEncoderB.encodeNullableSerializableElement(serialDescriptor, 3, NullSerializer.INSTANCE, str);
        }
        compositeEncoderB.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order matches the descriptor: plain serializers for indices 0 and 1, nullable wrappers
        // for value and window.
        NullSerializer stringSerializer = NullSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer,
                PreferenceAccess.nullable(JsonElementSerializer.INSTANCE), PreferenceAccess.nullable(stringSerializer)};
    }
}
