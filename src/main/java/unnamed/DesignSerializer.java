/*
 * Serializes a Design as a structure with one required element, page_content, encoded by
 * PageContentSerializer. deserialize reads element indexes until -1, decodes index 0 into a
 * PageContent, then builds a Design from the seen-mask and content. serialize writes that single
 * element. The descriptor is built once in the static initializer and shared by both directions.
 */
package unnamed;

public final class DesignSerializer implements KSerializer {
    public static final DesignSerializer INSTANCE = new DesignSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = DesignSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        int reading = 1;
        // Bit 0 set means page_content was read; a missing element passes mask 0 and a null
        // pageContent to Design.
        int seenMask = 0;
        PageContent pageContent = null;
        while (reading != 0) {
            int index = input.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index == 0) {
                    pageContent = (PageContent) input.decodeSerializableElement(descriptor, 0, PageContentSerializer.INSTANCE, pageContent);
                    seenMask = 1;
                    continue;
                }
                // Any index other than 0 goes to SerialErrors.unknownField, and null is returned
                // only if that call returns.
                SerialErrors.unknownField(index);
                return null;
            }
            reading = 0;
        }
        input.endStructure(descriptor);
        return new Design(seenMask, pageContent);
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        Design design = (Design) o;
        // Throws NullPointerException when o is null.
        design.getClass();
        SerialDescriptor descriptor = DesignSerializer.descriptor;
        CompositeEncoder output = encoder.openField(descriptor);
        output.encodeSerializableElement(descriptor, 0, PageContentSerializer.INSTANCE, design.pageContent);
        output.endStructure(descriptor);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        return new ValueSerializer[]{PageContentSerializer.INSTANCE};
    }

    static {
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.Design", INSTANCE, 1);
        generated.addElement("page_content", false);
        descriptor = generated;
    }
}
