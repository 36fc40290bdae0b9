/*
 * Reads and writes ViewerRenderDetails as a structure with one optional, nullable element,
 * camera_position, and passes the position itself to ViewerPositionSerializer. Both directions
 * open a structure on the shared descriptor, handle element 0 and then close it. childSerializers
 * reports that one child serializer, passed through CropMath.ensureLocalized.
 */
package unnamed;

public final class ViewerRenderDetailsSerializer implements GeneratedSerializer {
    public static final ViewerRenderDetailsSerializer INSTANCE = new ViewerRenderDetailsSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        boolean running = true;
        // Bit 0 records that camera_position was present, and the constructor receives this mask
        // with the decoded value.
        int seenMask = 0;
        ViewerPosition cameraPosition = null;
        while (running) {
            int index = dec.decodeElementIndex(desc);
            // An index of -1 means there are no more elements.
            if (index != -1) {
                if (index == 0) {
                    // The previous value is passed in, so a repeated element is decoded with the
                    // last value as its prior one.
                    cameraPosition = (ViewerPosition) dec.decodeNullableSerializableElement(desc, 0, ViewerPositionSerializer.INSTANCE, cameraPosition);
                    seenMask = 1;
                    continue;
                }

                // Any index other than 0 is reported as an unknown field.
                MultiTaskDispatcher.throwUnknownField(index);
                return null;
            }

            running = false;
        }

        dec.endStructure(desc);
        return new ViewerRenderDetails(seenMask, cameraPosition);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ViewerRenderDetails details = (ViewerRenderDetails) value;
        ViewerPosition cameraPosition = details.cameraPosition;
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = encoder.beginStructure(desc);
        // A null position is left out unless the format asks for defaults to be encoded.
        if (enc.shouldEncodeElementDefault(desc) || cameraPosition != null) {
            enc.encodeNullableSerializableElement(desc, 0, ViewerPositionSerializer.INSTANCE, cameraPosition);
        }

        enc.endStructure(desc);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        return new ValueSerializer[]{CropMath.ensureLocalized(ViewerPositionSerializer.INSTANCE)};
    }

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.ViewerRenderDetails", INSTANCE, 1);
        // true marks the element optional, so input without it still decodes, leaving the position
        // null.
        serialDescriptor.addElement("camera_position", true);
        descriptor = serialDescriptor;
    }
}
