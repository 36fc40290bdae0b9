/*
 * Converts ServerActionResponse to and from its serialized form, which has a single optional
 * element, client_actions, at index 0. Both directions fetch the list's serializer lazily from
 * ServerActionResponse.childSerializers and use the shared descriptor built in the static block.
 */
package unnamed;

import java.util.List;

public final class ServerActionResponseSerializer implements GeneratedSerializer {
    public static final ServerActionResponseSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder output = decoder.beginStructure(serialDesc);
        LazyValue[] childSerializers = ServerActionResponse.childSerializers;
        List clientActions = null;
        // The loop reads element indices until -1 marks the end; index 0 decodes the list, passing
        // the previous value along, and any other index fails through throwUnknownField.
        int reading = 1;
        int seenMask = 0;
        while (reading != 0) {
            int index = output.decodeElementIndex(serialDesc);
            if (index == -1) {
                reading = 0;
            } else if (index != 0) {
                MultiTaskDispatcher.throwUnknownField(index);
                return null;
            } else {
                clientActions = (List) output.decodeSerializableElement(serialDesc, 0, (KSerializer) childSerializers[0].getValue(), clientActions);
                // Bit 0 of seenMask records that client_actions was present; the constructor
                // receives the mask with the list.
                seenMask = 1;
            }
        }
        output.endStructure(serialDesc);
        return new ServerActionResponse(seenMask, clientActions);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ServerActionResponse self = (ServerActionResponse) obj;
        self.getClass();
        List clientActions = self.clientActions;
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        LazyValue[] childSerializers = ServerActionResponse.childSerializers;
        // The list is written only when the encoder asks for default values or the list differs
        // from EmptyList, so with defaults off an empty list writes no client_actions key.
        if (output.shouldEncodeElementDefault(serialDesc) || !MediaUtils2.areEqual(clientActions, EmptyList.INSTANCE)) {
            output.encodeSerializableElement(serialDesc, 0, (KSerializer) childSerializers[0].getValue(), clientActions);
        }
        output.endStructure(serialDesc);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{(KSerializer) ServerActionResponse.childSerializers[0].getValue()};
    }

    static {
        ServerActionResponseSerializer obj = new ServerActionResponseSerializer();
        INSTANCE = obj;
        PluginGeneratedSerialDescriptor $$serialDesc = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.ui.state.ServerActionResponse", INSTANCE, 1);
        // true marks client_actions optional, which is why deserialize accepts input without it.
        $$serialDesc.addElement("client_actions", true);
        descriptor = $$serialDesc;
    }
}
