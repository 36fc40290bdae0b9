/*
 * Converts ViewerDirectInput values, which have six optional fields, to and from a structured
 * encoding through one static descriptor. The descriptor lists the fields in a fixed order, and
 * that order gives the element index used by deserialize, serialize and childSerializers alike.
 * deserialize reads elements in whatever order the decoder returns them and records the ones it
 * sees in a bit mask. serialize writes the fields in index order.
 */
package unnamed;

public final class ViewerDirectInputSerializer implements KSerializer2 {
    /**
     * The static block passes this singleton to the descriptor. It must exist first, which its
     * declaration above the block ensures.
     */
    public static final ViewerDirectInputSerializer INSTANCE = new ViewerDirectInputSerializer();

    private static final tce descriptor;

    static {
        fbc serialDescriptor = new fbc("com.zoho.designstudio.model.ViewerDirectInput", INSTANCE, 6);
        // Each name is registered with the flag true, and the six names here define indices 0 to 5
        // in order.
        serialDescriptor.j("model_name", true);
        serialDescriptor.j("model_id", true);
        serialDescriptor.j("thumbnail_file_key", true);
        serialDescriptor.j("model_file_key", true);
        serialDescriptor.j("model_file_url", true);
        serialDescriptor.j("render_details", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final tce getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ui4 decoder) {
        tce serialDescriptor = descriptor;
        // a is called only after the loop ends normally; the unknown-index path returns without
        // calling it.
        nk3 beginStructure = decoder.b(serialDescriptor);
        boolean decoding = true;
        int mask = 0;
        String modelName = null;
        String modelId = null;
        String thumbnailFileKey = null;
        String modelFileKey = null;
        String modelFileUrl = null;
        RenderDetails renderDetails = null;
        // The loop runs until w returns -1, and each index read sets bit 1 << index in mask.
        // Example: input holding only model_id and render_details leaves the other four fields
        // null and gives mask 2 | 32 = 34.
        while (decoding) {
            int decodeElementIndex = beginStructure.w(serialDescriptor);
            switch (decodeElementIndex) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    modelName = (String) beginStructure.o(serialDescriptor, 0, l6f.a, modelName);
                    mask |= 1;
                    break;
                case 1:
                    modelId = (String) beginStructure.o(serialDescriptor, 1, l6f.a, modelId);
                    mask |= 2;
                    break;
                case 2:
                    thumbnailFileKey = (String) beginStructure.o(serialDescriptor, 2, l6f.a, thumbnailFileKey);
                    mask |= 4;
                    break;
                case 3:
                    modelFileKey = (String) beginStructure.o(serialDescriptor, 3, l6f.a, modelFileKey);
                    mask |= 8;
                    break;
                case 4:
                    modelFileUrl = (String) beginStructure.o(serialDescriptor, 4, l6f.a, modelFileUrl);
                    mask |= 16;
                    break;
                case 5:
                    renderDetails = (RenderDetails) beginStructure.o(serialDescriptor, 5, RenderDetailsSerializer.INSTANCE, renderDetails);
                    mask |= 32;
                    break;
                default:
                    // Indices outside -1 to 5 go to unknownIndex; if that call returns,
                    // deserialize returns null.
                    SerializationErrors.unknownIndex(decodeElementIndex);
                    return null;
            }
        }
        beginStructure.a(serialDescriptor);
        // Because the mask is passed with the values, a field decoded as null and a field never
        // seen reach the constructor with different bits.
        return new ViewerDirectInput(mask, modelName, modelId, thumbnailFileKey, modelFileKey, modelFileUrl, renderDetails);
    }

    @Override
    public final void serialize(km5 encoder, Object value) {
        RenderDetails renderDetails = ((ViewerDirectInput) value).renderDetails;
        String modelFileUrl = ((ViewerDirectInput) value).modelFileUrl;
        String modelFileKey = ((ViewerDirectInput) value).modelFileKey;
        String thumbnailFileKey = ((ViewerDirectInput) value).thumbnailFileKey;
        String modelId = ((ViewerDirectInput) value).modelId;
        String modelName = ((ViewerDirectInput) value).modelName;
        tce serialDescriptor = descriptor;
        pk3 beginStructure = encoder.b(serialDescriptor);
        // A field is written when it is non-null or when e returns true for the descriptor;
        // otherwise it is left out. Example: with e false and only modelId set, only index 1 is
        // written.
        if (beginStructure.e(serialDescriptor) || modelName != null) {
            beginStructure.p(serialDescriptor, 0, l6f.a, modelName);
        }
        if (beginStructure.e(serialDescriptor) || modelId != null) {
            beginStructure.p(serialDescriptor, 1, l6f.a, modelId);
        }
        if (beginStructure.e(serialDescriptor) || thumbnailFileKey != null) {
            beginStructure.p(serialDescriptor, 2, l6f.a, thumbnailFileKey);
        }
        if (beginStructure.e(serialDescriptor) || modelFileKey != null) {
            beginStructure.p(serialDescriptor, 3, l6f.a, modelFileKey);
        }
        if (beginStructure.e(serialDescriptor) || modelFileUrl != null) {
            beginStructure.p(serialDescriptor, 4, l6f.a, modelFileUrl);
        }
        if (beginStructure.e(serialDescriptor) || renderDetails != null) {
            beginStructure.p(serialDescriptor, 5, RenderDetailsSerializer.INSTANCE, renderDetails);
        }
        // Ends the structure after all six fields, matching the call to a in deserialize.
        beginStructure.a(serialDescriptor);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        l6f stringSerializer = l6f.a;
        // One serializer per index, each wrapped by CropMath.nullable, in the same order as the
        // descriptor names.
        return new ValueSerializer[]{CropMath.nullable(stringSerializer), CropMath.nullable(stringSerializer), CropMath.nullable(stringSerializer), CropMath.nullable(stringSerializer), CropMath.nullable(stringSerializer), CropMath.nullable(RenderDetailsSerializer.INSTANCE)};
    }
}
