/*
 * Reads and writes ImageElement2 as a structure of six optional elements: src, web_url,
 * image_source, size, percentage and position. Decoding loops over element indices until the end
 * marker, records which ones appeared in a bitmask and hands the values and the mask to the
 * ImageElement2 constructor. Encoding skips any element that still holds its default, unless the
 * encoder asks for defaults. The shared INSTANCE and the static descriptor keep element indices
 * 0–5 the same in both directions.
 */
package unnamed;

public final class ImageSerializer implements GeneratedSerializer {
    public static final ImageSerializer INSTANCE = new ImageSerializer();
    /**
     * The order of the addElement calls fixes indices 0–5 used by deserialize, serialize and
     * childSerializers. The true argument marks each element optional, so input may leave any of
     * them out.
     */
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.Image", INSTANCE, 6);
        pluginGeneratedSerialDescriptor.addElement("src", true);
        pluginGeneratedSerialDescriptor.addElement("web_url", true);
        pluginGeneratedSerialDescriptor.addElement("image_source", true);
        pluginGeneratedSerialDescriptor.addElement("size", true);
        pluginGeneratedSerialDescriptor.addElement("percentage", true);
        pluginGeneratedSerialDescriptor.addElement("position", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // The serializers for elements 2 and 3 are read lazily from
        // ImageElement2.$childSerializers and resolved with getValue() at the point of use.
        OnDemandValue[] lazySerializers = ImageElement2.$childSerializers;
        // Bit n is set when element n is decoded. For example, input holding only src and position
        // gives mask = 1 | 32 = 33, and the constructor receives 33.
        int mask = 0;
        String src = null;
        String webUrl = null;
        MediaSourceKind mediaSourceKind = null;
        ScaleType scaleType = null;
        String percentage = null;
        ImagePosition imagePosition = null;
        boolean decoding = true;
        while (decoding) {
            // decodeElementIndex returns -1 when the structure ends. An index outside 0–5 is
            // passed to throwUnknownField.
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // Each decode receives the current value as its old value, so if a key appears
                    // twice, the later occurrence is decoded last.
                    src = (String) input.decodeNullableSerializableElement(desc, 0, TextSerializer.INSTANCE, src);
                    mask |= 1;
                    break;
                case 1:
                    webUrl = (String) input.decodeNullableSerializableElement(desc, 1, TextSerializer.INSTANCE, webUrl);
                    mask |= 2;
                    break;
                case 2:
                    mediaSourceKind = (MediaSourceKind) input.decodeSerializableElement(desc, 2, (ValueSerializer) lazySerializers[2].getValue(), mediaSourceKind);
                    mask |= 4;
                    break;
                case 3:
                    scaleType = (ScaleType) input.decodeSerializableElement(desc, 3, (ValueSerializer) lazySerializers[3].getValue(), scaleType);
                    mask |= 8;
                    break;
                case 4:
                    percentage = (String) input.decodeNullableSerializableElement(desc, 4, PercentageSerializer.INSTANCE, percentage);
                    mask |= 16;
                    break;
                case 5:
                    imagePosition = (ImagePosition) input.decodeSerializableElement(desc, 5, ImagePositionSerializer.INSTANCE, imagePosition);
                    mask |= 32;
                    break;
                default:
                    MultiTaskDispatcher.throwUnknownField(index);
                    return null;
            }
        }
        // endStructure is called only after the loop, once every element has been read, to close
        // the structure opened by beginStructure.
        input.endStructure(desc);
        return new ImageElement2(mask, src, webUrl, mediaSourceKind, scaleType, percentage, imagePosition);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ImageElement2 imageElement2 = (ImageElement2) value;
        imageElement2.getClass();
        ImagePosition imagePosition = imageElement2.position;
        String percentage = imageElement2.percentage;
        ScaleType scaleType = imageElement2.size;
        MediaSourceKind mediaSourceKind = imageElement2.imageSource;
        String webUrl = imageElement2.webUrl;
        String src = imageElement2.source;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        OnDemandValue[] lazySerializers = ImageElement2.$childSerializers;
        // Each element is written when the encoder asks for defaults or when the value differs
        // from its default. The defaults are null for src, webUrl and percentage, Url for the
        // source kind, Fit for size and Center for position. An image with only src set therefore
        // writes element 0 alone.
        if (output.shouldEncodeDefaults(desc) || src != null) {
            output.encodeNullableSerializableElement(desc, 0, TextSerializer.INSTANCE, src);
        }
        if (output.shouldEncodeDefaults(desc) || webUrl != null) {
            output.encodeNullableSerializableElement(desc, 1, TextSerializer.INSTANCE, webUrl);
        }
        if (output.shouldEncodeDefaults(desc) || mediaSourceKind != MediaSourceKind.Url) {
            output.encodeSerializableElement(desc, 2, (ValueSerializer) lazySerializers[2].getValue(), mediaSourceKind);
        }
        if (output.shouldEncodeDefaults(desc) || scaleType != ScaleType.Fit) {
            output.encodeSerializableElement(desc, 3, (ValueSerializer) lazySerializers[3].getValue(), scaleType);
        }
        if (output.shouldEncodeDefaults(desc) || percentage != null) {
            output.encodeNullableSerializableElement(desc, 4, PercentageSerializer.INSTANCE, percentage);
        }
        if (output.shouldEncodeDefaults(desc) || imagePosition != ImagePosition.Center) {
            output.encodeSerializableElement(desc, 5, ImagePositionSerializer.INSTANCE, imagePosition);
        }
        output.endStructure(desc);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        OnDemandValue[] lazySerializers = ImageElement2.$childSerializers;
        return new ValueSerializer[]{CropMath.nullable(TextSerializer.INSTANCE), CropMath.nullable(TextSerializer.INSTANCE), (ValueSerializer) lazySerializers[2].getValue(), (ValueSerializer) lazySerializers[3].getValue(), CropMath.nullable(PercentageSerializer.INSTANCE), ImagePositionSerializer.INSTANCE};
    }
}
