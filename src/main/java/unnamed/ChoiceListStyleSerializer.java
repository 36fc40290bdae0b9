/*
 * Converts ChoiceListStyle to and from a structured format as seven nullable elements: gap,
 * columns per row, layout, background, border, padding and corner radius. One shared instance owns
 * a descriptor built in the static block, and deserialize, serialize and childSerializers use the
 * same element order, indexes 0 to 6. Decoding accepts elements in whatever order the decoder
 * reports them and passes a bit mask of the elements it saw to the ChoiceListStyle constructor.
 */
package unnamed;

public final class ChoiceListStyleSerializer implements KSerializer2 {
    public static final ChoiceListStyleSerializer INSTANCE;
    /**
     * Built once in the static block from the serial name and the seven element names; the order
     * of the addElement calls fixes each element's index.
     */
    private static final TypeDescriptor descriptor;

    @Override
    public TypeDescriptor descriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(ValueDecoder decoder) {
        TypeDescriptor descriptor = ChoiceListStyleSerializer.descriptor;
        StructureDecoder input = decoder.beginStructure(descriptor);
        boolean running = true;
        // Bit i is set once element i has been read. Reading only gap and layout gives 1 | 4 = 5,
        // and the constructor receives this mask together with the values.
        int field = 0;
        // Each local starts as null and is passed as the last argument each time its element is
        // decoded.
        String gap = null;
        String columnsPerRow = null;
        String layout = null;
        BackgroundStyle background = null;
        BorderStyle4 border = null;
        PaddingValues2 padding = null;
        CornerRadiusStyle cornerRadius = null;

        while (running) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                // An index of -1 from decodeElementIndex ends the loop.
                case -1:
                    running = false;
                    break;
                case 0:
                    gap = (String) input.decodeNullableElement(descriptor, 0, TextSerializer.INSTANCE, gap);
                    field |= 1;
                    break;
                case 1:
                    columnsPerRow = (String) input.decodeNullableElement(descriptor, 1, TextSerializer.INSTANCE, columnsPerRow);
                    field |= 2;
                    break;
                case 2:
                    layout = (String) input.decodeNullableElement(descriptor, 2, StringValueSerializer.INSTANCE, layout);
                    field |= 4;
                    break;
                case 3:
                    background = (BackgroundStyle) input.decodeNullableElement(descriptor, 3, BackgroundStyleSerializer.INSTANCE, background);
                    field |= 8;
                    break;
                case 4:
                    border = (BorderStyle4) input.decodeNullableElement(descriptor, 4, BorderSerializer.INSTANCE, border);
                    field |= 16;
                    break;
                case 5:
                    padding = (PaddingValues2) input.decodeNullableElement(descriptor, 5, PaddingValuesSerializer.INSTANCE, padding);
                    field |= 32;
                    break;
                case 6:
                    cornerRadius = (CornerRadiusStyle) input.decodeNullableElement(descriptor, 6, CornerRadiusSerializer.INSTANCE, cornerRadius);
                    field |= 64;
                    break;
                // Any index outside 0 to 6 goes to throwUnknownField. The return null is reached
                // only if that call returns.
                default:
                    MultiTaskDispatcher.throwUnknownField(index);
                    return null;
            }
        }
        // endStructure runs only after the loop ends on -1 and before the result object is built.
        input.endStructure(descriptor);
        return new ChoiceListStyle(field, gap, columnsPerRow, layout, background, border, padding, cornerRadius);
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        ChoiceListStyle style = (ChoiceListStyle) value;
        // getClass throws NullPointerException for a null value before anything is written.
        style.getClass();
        TypeDescriptor descriptor = ChoiceListStyleSerializer.descriptor;
        StructureEncoder output = encoder.beginStructure(descriptor);
        // An element is written when the encoder asks for defaults or its value is non-null;
        // otherwise a null element is left out. The same test is repeated for every element in
        // index order.
        if (output.shouldEncodeDefaults(descriptor) || style.gap != null) {
            output.encodeNullableElement(descriptor, 0, TextSerializer.INSTANCE, style.gap);
        }
        if (output.shouldEncodeDefaults(descriptor) || style.columnsPerRow != null) {
            output.encodeNullableElement(descriptor, 1, TextSerializer.INSTANCE, style.columnsPerRow);
        }
        if (output.shouldEncodeDefaults(descriptor) || style.layout != null) {
            output.encodeNullableElement(descriptor, 2, StringValueSerializer.INSTANCE, style.layout);
        }
        if (output.shouldEncodeDefaults(descriptor) || style.background != null) {
            output.encodeNullableElement(descriptor, 3, BackgroundStyleSerializer.INSTANCE, style.background);
        }
        if (output.shouldEncodeDefaults(descriptor) || style.border != null) {
            output.encodeNullableElement(descriptor, 4, BorderSerializer.INSTANCE, style.border);
        }
        if (output.shouldEncodeDefaults(descriptor) || style.padding != null) {
            output.encodeNullableElement(descriptor, 5, PaddingValuesSerializer.INSTANCE, style.padding);
        }
        if (output.shouldEncodeDefaults(descriptor) || style.cornerRadius != null) {
            output.encodeNullableElement(descriptor, 6, CornerRadiusSerializer.INSTANCE, style.cornerRadius);
        }
        output.endStructure(descriptor);
    }

    @Override
    public ValueSerializer[] childSerializers() {
        // Gives one nullable serializer per element in descriptor order. gap and columns per row
        // share TextSerializer, while layout uses StringValueSerializer.
        TextSerializer strSer = TextSerializer.INSTANCE;
        return new ValueSerializer[]{
                CropMath.nullable(strSer),
                CropMath.nullable(strSer),
                CropMath.nullable(StringValueSerializer.INSTANCE),
                CropMath.nullable(BackgroundStyleSerializer.INSTANCE),
                CropMath.nullable(BorderSerializer.INSTANCE),
                CropMath.nullable(PaddingValuesSerializer.INSTANCE),
                CropMath.nullable(CornerRadiusSerializer.INSTANCE)
        };
    }

    static {
        // The instance must exist first because the descriptor is built with it. The element count
        // 7 matches the seven addElement calls that follow.
        ChoiceListStyleSerializer instance = new ChoiceListStyleSerializer();
        INSTANCE = instance;
        GeneratedTypeDescriptor desc = new GeneratedTypeDescriptor("com.zoho.designstudio.model.ChoiceListStyle", instance, 7);
        desc.addElement("gap", true);
        desc.addElement("columns_per_row", true);
        desc.addElement("layout", true);
        desc.addElement("background", true);
        desc.addElement("border", true);
        desc.addElement("padding", true);
        desc.addElement("corner_radius", true);
        descriptor = desc;
    }
}
