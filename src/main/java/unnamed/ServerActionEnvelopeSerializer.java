/*
 * kotlinx.serialization serializer for ServerActionEnvelope, whose single optional element "data"
 * is handled by ServerActionResponseSerializer. deserialize loops over element indexes and records
 * in a mask whether data arrived. serialize writes data only when the encoder asks for defaults or
 * data differs from a fresh ServerActionResponse.
 */
package unnamed;

public final class ServerActionEnvelopeSerializer implements KSerializer {
    public static final ServerActionEnvelopeSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ServerActionEnvelopeSerializer serverActionEnvelopeSerializer = new ServerActionEnvelopeSerializer();
        INSTANCE = serverActionEnvelopeSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.ui.state.ServerActionEnvelope", serverActionEnvelopeSerializer, 1);
        // true marks "data" as optional, so input may leave it out.
        pluginGeneratedSerialDescriptor.addElement("data", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final SerialDescriptor descriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        ServerActionResponse serverActionResponse = null;
        boolean decoding = true;
        // Bit 0 records that data was present; the mask is passed to the envelope constructor
        // along with the possibly null response.
        int seenMask = 0;
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            // -1 is CompositeDecoder.DECODE_DONE, meaning no elements remain.
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex == 0) {
                // Passes the previously decoded value as the previous value in case the key
                // appears more than once.
                serverActionResponse = (ServerActionResponse) beginStructure.decodeSerializableElement(serialDescriptor, 0, ServerActionResponseSerializer.INSTANCE, serverActionResponse);
                seenMask = 1;
            } else {
                // Any index other than 0 is reported as an unknown field.
                MultiTaskDispatcher.throwUnknownField(decodeElementIndex);
                return null;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        return new ServerActionEnvelope(seenMask, serverActionResponse);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ServerActionEnvelope serverActionEnvelope = (ServerActionEnvelope) obj;
        serverActionEnvelope.getClass();
        ServerActionResponse serverActionResponse = serverActionEnvelope.data;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // For example, data equal to new ServerActionResponse() is left out unless the encoder
        // requests defaults, which produces a structure with no elements.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || !MediaUtils2.areEqual(serverActionResponse, new ServerActionResponse())) {
            beginStructure.encodeSerializableElement(serialDescriptor, 0, ServerActionResponseSerializer.INSTANCE, serverActionResponse);
        }
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        return new ValueSerializer[]{ServerActionResponseSerializer.INSTANCE};
    }
}
