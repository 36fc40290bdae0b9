/*
 * Converts a Style object to and from a kotlinx.serialization structure described by one shared
 * descriptor of 47 optional elements. The static block fixes the element order, and that order
 * assigns the index that deserialize, serialize and childSerializers all use for the same field.
 * deserialize reads elements in whatever order the decoder reports them, records each index it saw
 * as a bit in one of two int masks, and passes the masks with the values to the Style constructor.
 * serialize writes the elements back in index order and skips default values unless the encoder
 * asks for them. Adding, removing or reordering an element means changing all four places
 * together, and element 41 nests another Style, so both directions are recursive.
 */
package unnamed;

public final class StyleSerializer implements GeneratedSerializer {

    /**
     * Single shared instance. It is created before the descriptor because the descriptor
     * constructor takes this serializer as an argument, and the active element and
     * childSerializers refer back to it.
     */
    public static final StyleSerializer INSTANCE;
    /**
     * Shared by serialize, deserialize and getDescriptor. Element i here must match case i in
     * deserialize, the i-th encode call in serialize and entry i in childSerializers; a mismatch
     * silently routes a value to the wrong field or serializer.
     */
    private static final SerialDescriptor descriptor;

    static {
        StyleSerializer styleSerializer = new StyleSerializer();
        INSTANCE = styleSerializer;
        // The last argument, 47, is the element count and must equal the number of addElement
        // calls that follow (indexes 0 through 46). The first argument is the serial name under
        // which formats identify this structure.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zoho.designstudio.model.Style", styleSerializer, 47);
        // Each element is added with its serial name and true, which marks it optional, so input
        // may leave it out. Call order assigns indexes: corner_radius is 0, border 1, padding 2,
        // and so on up to tab_header at 46.
        pluginGeneratedSerialDescriptor.addElement("corner_radius", true);
        pluginGeneratedSerialDescriptor.addElement("border", true);
        pluginGeneratedSerialDescriptor.addElement("padding", true);
        pluginGeneratedSerialDescriptor.addElement("margin", true);
        pluginGeneratedSerialDescriptor.addElement("shadow", true);
        pluginGeneratedSerialDescriptor.addElement("background", true);
        pluginGeneratedSerialDescriptor.addElement("flex", true);
        pluginGeneratedSerialDescriptor.addElement("align", true);
        pluginGeneratedSerialDescriptor.addElement("image", true);
        // gap, index 9, is read and written as a plain string through StringSerializer, unlike the
        // nested style objects around it.
        pluginGeneratedSerialDescriptor.addElement("gap", true);
        pluginGeneratedSerialDescriptor.addElement("opacity", true);
        pluginGeneratedSerialDescriptor.addElement("font", true);
        pluginGeneratedSerialDescriptor.addElement("button", true);
        pluginGeneratedSerialDescriptor.addElement("input", true);
        pluginGeneratedSerialDescriptor.addElement("label", true);
        pluginGeneratedSerialDescriptor.addElement("choice", true);
        pluginGeneratedSerialDescriptor.addElement("choice_list", true);
        pluginGeneratedSerialDescriptor.addElement("selected", true);
        pluginGeneratedSerialDescriptor.addElement("help_text", true);
        pluginGeneratedSerialDescriptor.addElement("sub_label", true);
        pluginGeneratedSerialDescriptor.addElement("header", true);
        pluginGeneratedSerialDescriptor.addElement("add_button", true);
        pluginGeneratedSerialDescriptor.addElement("prefix", true);
        pluginGeneratedSerialDescriptor.addElement("suffix", true);
        pluginGeneratedSerialDescriptor.addElement("step_button", true);
        pluginGeneratedSerialDescriptor.addElement("track", true);
        pluginGeneratedSerialDescriptor.addElement("thumb", true);
        pluginGeneratedSerialDescriptor.addElement("canvas", true);
        // min_max (index 28) and minmax (index 34) are two separate elements with different serial
        // names. Both use GaugeTextStyleSerializer, but they fill different Style fields and set
        // different mask bits, so input may carry either one or both.
        pluginGeneratedSerialDescriptor.addElement("min_max", true);
        pluginGeneratedSerialDescriptor.addElement("icon", true);
        pluginGeneratedSerialDescriptor.addElement("image_box_style", true);
        pluginGeneratedSerialDescriptor.addElement("file_attachment_style", true);
        pluginGeneratedSerialDescriptor.addElement("svg", true);
        // value (index 33) begins the run of three gauge text elements, value, minmax and target,
        // at 33 to 35, all decoded into TextStyle2.
        pluginGeneratedSerialDescriptor.addElement("value", true);
        pluginGeneratedSerialDescriptor.addElement("minmax", true);
        pluginGeneratedSerialDescriptor.addElement("target", true);
        pluginGeneratedSerialDescriptor.addElement("rangeColors", true);
        pluginGeneratedSerialDescriptor.addElement("xAxis", true);
        pluginGeneratedSerialDescriptor.addElement("yAxis", true);
        pluginGeneratedSerialDescriptor.addElement("legend", true);
        // is_active (index 40) is the only element with a primitive boolean value; all other
        // elements are nullable objects, strings or a Float.
        pluginGeneratedSerialDescriptor.addElement("is_active", true);
        // active (index 41) holds a nested Style and is handled by this same serializer.
        pluginGeneratedSerialDescriptor.addElement("active", true);
        pluginGeneratedSerialDescriptor.addElement("align_horizontal", true);
        pluginGeneratedSerialDescriptor.addElement("nav_overflow", true);
        pluginGeneratedSerialDescriptor.addElement("tab_type", true);
        pluginGeneratedSerialDescriptor.addElement("tab_item", true);
        pluginGeneratedSerialDescriptor.addElement("tab_header", true);
        // Assigned only after all 47 elements are added, so the field never refers to a partly
        // built descriptor once class initialization has finished.
        descriptor = pluginGeneratedSerialDescriptor;
    }

    /**
     * Opens the structure, asks the decoder for element indexes one at a time until it returns -1,
     * decodes each element into its local, then closes the structure and builds a Style from the
     * locals and two presence masks. Each decode call receives the local's current value as the
     * previous value and its result replaces the local, so an index seen twice leaves the later
     * result.
     */
    @Override
    public final Object deserialize(Decoder decoder) {
        // Every element decode goes through this composite decoder with the same descriptor; it is
        // closed by endStructure after the loop.
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // All object locals start as null, so an element missing from the input reaches the Style
        // constructor as null with its mask bit clear.
        CornerRadiusStyle cornerRadiusStyle = null;
        BorderStyle4 borderStyle4 = null;
        PaddingValues2 padding = null;
        PaddingValues2 margin = null;
        ShadowStyle shadowStyle = null;
        BackgroundStyle backgroundStyle = null;
        Flex flex = null;
        AlignStyle alignStyle = null;
        ImageStyle imageStyle = null;
        String gap = null;
        Float opacity = null;
        FontSpec fontSpec = null;
        ButtonStyle buttonStyle = null;
        InputBoxConfig inputBoxConfig = null;
        LabelConfig labelConfig = null;
        ChoiceStyle choiceStyle = null;
        ChoiceListStyle choiceListStyle = null;
        SelectedStyle selectedStyle = null;
        HelpTextStyle helpTextStyle = null;
        SubLabelStyle subLabelStyle = null;
        HeaderStyle headerStyle = null;
        AddButtonStyle addButtonStyle = null;
        AffixStyle prefix = null;
        AffixStyle suffix = null;
        StepButtonStyle stepButtonStyle = null;
        TrackStyle trackStyle = null;
        ThumbStyle thumbStyle = null;
        CanvasStyle canvasStyle = null;
        TextStyle2 minMax = null;
        IconStyle iconStyle = null;
        ImageBoxConfig imageBoxConfig = null;
        FileAttachmentStyle fileAttachmentStyle = null;
        SvgStyle svgStyle = null;
        TextStyle2 valueText = null;
        TextStyle2 minmax = null;
        TextStyle2 target = null;
        RangeColors rangeColors = null;
        AxisStyle xAxis = null;
        AxisStyle yAxis = null;
        LegendStyle legendStyle = null;
        Style active = null;
        String alignHorizontal = null;
        String navOverflow = null;
        String tabType = null;
        TabItemStyle tabItemStyle = null;
        TabHeaderStyle tabHeaderStyle = null;
        // Starts false, so input without is_active yields false with bit 256 of mask1 left clear.
        boolean isActive = false;
        boolean running = true;
        // mask0 holds one bit per index 0 to 31 and mask1 one bit per index 32 to 46: index i sets
        // 1 << i in mask0 when i is below 32, otherwise 1 << (i - 32) in mask1. For example
        // opacity, index 10, sets 1 << 10 = 1024 in mask0, and legend, index 39, sets 1 << 7 = 128
        // in mask1.
        int mask0 = 0;
        int mask1 = 0;
        // The loop keeps asking for indexes; the decoder, not this code, decides the order in
        // which elements arrive.
        while (running) {
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                // -1 means no more elements. The loop flag is cleared instead of returning so that
                // endStructure still runs after the loop.
                case -1:
                    running = false;
                    break;
                case 0:
                    // The result may be null when the input has an explicit null for this element;
                    // the mask bit is set either way, so a bit marks an element that was read, not
                    // one that is non-null.
                    cornerRadiusStyle = (CornerRadiusStyle) composite.decodeNullableSerializableElement(descriptor, 0, CornerRadiusStyleSerializer.INSTANCE, cornerRadiusStyle);
                    mask0 |= 1;
                    break;
                case 1:
                    borderStyle4 = (BorderStyle4) composite.decodeNullableSerializableElement(descriptor, 1, BorderSerializer.INSTANCE, borderStyle4);
                    mask0 |= 2;
                    break;
                case 2:
                    // padding and margin share the PaddingValues2 type and serializer but keep
                    // separate locals and separate bits, 4 for padding and 8 for margin.
                    padding = (PaddingValues2) composite.decodeNullableSerializableElement(descriptor, 2, PaddingValues2Serializer.INSTANCE, padding);
                    mask0 |= 4;
                    break;
                case 3:
                    margin = (PaddingValues2) composite.decodeNullableSerializableElement(descriptor, 3, PaddingValues2Serializer.INSTANCE, margin);
                    mask0 |= 8;
                    break;
                case 4:
                    shadowStyle = (ShadowStyle) composite.decodeNullableSerializableElement(descriptor, 4, ShadowSerializer.INSTANCE, shadowStyle);
                    mask0 |= 16;
                    break;
                case 5:
                    backgroundStyle = (BackgroundStyle) composite.decodeNullableSerializableElement(descriptor, 5, BackgroundStyleSerializer.INSTANCE, backgroundStyle);
                    mask0 |= 32;
                    break;
                case 6:
                    flex = (Flex) composite.decodeNullableSerializableElement(descriptor, 6, FlexSerializer.INSTANCE, flex);
                    mask0 |= 64;
                    break;
                case 7:
                    alignStyle = (AlignStyle) composite.decodeNullableSerializableElement(descriptor, 7, AlignSerializer.INSTANCE, alignStyle);
                    mask0 |= 128;
                    break;
                case 8:
                    imageStyle = (ImageStyle) composite.decodeNullableSerializableElement(descriptor, 8, ImageStyleSerializer.INSTANCE, imageStyle);
                    mask0 |= 256;
                    break;
                case 9:
                    // The nullable string path yields either a String or null for gap.
                    gap = (String) composite.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, gap);
                    mask0 |= 512;
                    break;
                case 10:
                    // opacity is kept as a boxed Float so that absence or an explicit null can
                    // stay null instead of becoming 0.
                    opacity = (Float) composite.decodeNullableSerializableElement(descriptor, 10, FloatSerializer.INSTANCE, opacity);
                    mask0 |= 1024;
                    break;
                case 11:
                    fontSpec = (FontSpec) composite.decodeNullableSerializableElement(descriptor, 11, FontSpecSerializer.INSTANCE, fontSpec);
                    mask0 |= 2048;
                    break;
                case 12:
                    buttonStyle = (ButtonStyle) composite.decodeNullableSerializableElement(descriptor, 12, ButtonStyleSerializer.INSTANCE, buttonStyle);
                    mask0 |= 4096;
                    break;
                case 13:
                    inputBoxConfig = (InputBoxConfig) composite.decodeNullableSerializableElement(descriptor, 13, InputBoxConfigSerializer.INSTANCE, inputBoxConfig);
                    mask0 |= 8192;
                    break;
                case 14:
                    labelConfig = (LabelConfig) composite.decodeNullableSerializableElement(descriptor, 14, LabelConfigSerializer.INSTANCE, labelConfig);
                    mask0 |= 16384;
                    break;
                case 15:
                    choiceStyle = (ChoiceStyle) composite.decodeNullableSerializableElement(descriptor, 15, ChoiceStyleSerializer.INSTANCE, choiceStyle);
                    mask0 |= 32768;
                    break;
                case 16:
                    choiceListStyle = (ChoiceListStyle) composite.decodeNullableSerializableElement(descriptor, 16, ChoiceListStyleSerializer.INSTANCE, choiceListStyle);
                    mask0 |= 65536;
                    break;
                case 17:
                    selectedStyle = (SelectedStyle) composite.decodeNullableSerializableElement(descriptor, 17, SelectedStyleSerializer.INSTANCE, selectedStyle);
                    mask0 |= 131072;
                    break;
                case 18:
                    helpTextStyle = (HelpTextStyle) composite.decodeNullableSerializableElement(descriptor, 18, HelpTextStyleSerializer.INSTANCE, helpTextStyle);
                    mask0 |= 262144;
                    break;
                case 19:
                    subLabelStyle = (SubLabelStyle) composite.decodeNullableSerializableElement(descriptor, 19, SubLabelStyleSerializer.INSTANCE, subLabelStyle);
                    mask0 |= 524288;
                    break;
                case 20:
                    headerStyle = (HeaderStyle) composite.decodeNullableSerializableElement(descriptor, 20, HeaderStyleSerializer.INSTANCE, headerStyle);
                    mask0 |= 1048576;
                    break;
                case 21:
                    addButtonStyle = (AddButtonStyle) composite.decodeNullableSerializableElement(descriptor, 21, AddButtonStyleSerializer.INSTANCE, addButtonStyle);
                    mask0 |= 2097152;
                    break;
                case 22:
                    // prefix and suffix both use AffixStyleSerializer; they differ only in index
                    // and bit, 1 << 22 = 4194304 for prefix and 1 << 23 = 8388608 for suffix.
                    prefix = (AffixStyle) composite.decodeNullableSerializableElement(descriptor, 22, AffixStyleSerializer.INSTANCE, prefix);
                    mask0 |= 4194304;
                    break;
                case 23:
                    suffix = (AffixStyle) composite.decodeNullableSerializableElement(descriptor, 23, AffixStyleSerializer.INSTANCE, suffix);
                    mask0 |= 8388608;
                    break;
                case 24:
                    stepButtonStyle = (StepButtonStyle) composite.decodeNullableSerializableElement(descriptor, 24, StepButtonStyleSerializer.INSTANCE, stepButtonStyle);
                    mask0 |= 16777216;
                    break;
                case 25:
                    trackStyle = (TrackStyle) composite.decodeNullableSerializableElement(descriptor, 25, TrackStyleSerializer.INSTANCE, trackStyle);
                    mask0 |= 33554432;
                    break;
                case 26:
                    thumbStyle = (ThumbStyle) composite.decodeNullableSerializableElement(descriptor, 26, ThumbStyleSerializer.INSTANCE, thumbStyle);
                    mask0 |= 67108864;
                    break;
                case 27:
                    canvasStyle = (CanvasStyle) composite.decodeNullableSerializableElement(descriptor, 27, CanvasStyleSerializer.INSTANCE, canvasStyle);
                    mask0 |= 134217728;
                    break;
                case 28:
                    // minMax is decoded by GaugeTextStyleSerializer into TextStyle2, the same type
                    // as valueText, minmax and target at indexes 33 to 35.
                    minMax = (TextStyle2) composite.decodeNullableSerializableElement(descriptor, 28, GaugeTextStyleSerializer.INSTANCE, minMax);
                    mask0 |= 268435456;
                    break;
                case 29:
                    iconStyle = (IconStyle) composite.decodeNullableSerializableElement(descriptor, 29, IconStyleSerializer.INSTANCE, iconStyle);
                    mask0 |= 536870912;
                    break;
                case 30:
                    imageBoxConfig = (ImageBoxConfig) composite.decodeNullableSerializableElement(descriptor, 30, ImageBoxConfigSerializer.INSTANCE, imageBoxConfig);
                    // 1073741824 is 1 << 30, the highest positive bit of mask0.
                    mask0 |= 1073741824;
                    break;
                case 31:
                    fileAttachmentStyle = (FileAttachmentStyle) composite.decodeNullableSerializableElement(descriptor, 31, FileAttachmentStyleSerializer.INSTANCE, fileAttachmentStyle);
                    // Index 31 needs 1 << 31, which in a 32-bit int is the sign bit,
                    // Integer.MIN_VALUE; mask0 therefore becomes negative whenever
                    // file_attachment_style was read.
                    mask0 |= Integer.MIN_VALUE;
                    break;
                case 32:
                    svgStyle = (SvgStyle) composite.decodeNullableSerializableElement(descriptor, 32, SvgStyleSerializer.INSTANCE, svgStyle);
                    // mask0 is full after index 31, so index 32 starts again at bit 0 of mask1.
                    mask1 |= 1;
                    break;
                case 33:
                    valueText = (TextStyle2) composite.decodeNullableSerializableElement(descriptor, 33, GaugeTextStyleSerializer.INSTANCE, valueText);
                    mask1 |= 2;
                    break;
                case 34:
                    minmax = (TextStyle2) composite.decodeNullableSerializableElement(descriptor, 34, GaugeTextStyleSerializer.INSTANCE, minmax);
                    mask1 |= 4;
                    break;
                case 35:
                    target = (TextStyle2) composite.decodeNullableSerializableElement(descriptor, 35, GaugeTextStyleSerializer.INSTANCE, target);
                    mask1 |= 8;
                    break;
                case 36:
                    rangeColors = (RangeColors) composite.decodeNullableSerializableElement(descriptor, 36, RangeColorsSerializer.INSTANCE, rangeColors);
                    mask1 |= 16;
                    break;
                case 37:
                    xAxis = (AxisStyle) composite.decodeNullableSerializableElement(descriptor, 37, AxisStyleSerializer.INSTANCE, xAxis);
                    mask1 |= 32;
                    break;
                case 38:
                    yAxis = (AxisStyle) composite.decodeNullableSerializableElement(descriptor, 38, AxisStyleSerializer.INSTANCE, yAxis);
                    mask1 |= 64;
                    break;
                case 39:
                    legendStyle = (LegendStyle) composite.decodeNullableSerializableElement(descriptor, 39, LegendStyleSerializer.INSTANCE, legendStyle);
                    mask1 |= 128;
                    break;
                case 40:
                    // is_active goes through the non-nullable decode call, unlike every other
                    // element; the boxed Boolean result is unboxed into the primitive local, and
                    // 256 is 1 << (40 - 32).
                    isActive = (Boolean) composite.decodeSerializableElement(descriptor, 40, BooleanSerializer.INSTANCE, isActive);
                    mask1 |= 256;
                    break;
                case 41:
                    // active decodes a nested Style by recursing into this same serializer, so
                    // nesting depth follows the input.
                    active = (Style) composite.decodeNullableSerializableElement(descriptor, 41, StyleSerializer.INSTANCE, active);
                    mask1 |= 512;
                    break;
                case 42:
                    // alignHorizontal, navOverflow and tabType use StringValueSerializer, not the
                    // StringSerializer used for gap, so their form on the wire is whatever that
                    // serializer reads and writes.
                    alignHorizontal = (String) composite.decodeNullableSerializableElement(descriptor, 42, StringValueSerializer.INSTANCE, alignHorizontal);
                    mask1 |= 1024;
                    break;
                case 43:
                    navOverflow = (String) composite.decodeNullableSerializableElement(descriptor, 43, StringValueSerializer.INSTANCE, navOverflow);
                    mask1 |= 2048;
                    break;
                case 44:
                    tabType = (String) composite.decodeNullableSerializableElement(descriptor, 44, StringValueSerializer.INSTANCE, tabType);
                    mask1 |= 4096;
                    break;
                case 45:
                    tabItemStyle = (TabItemStyle) composite.decodeNullableSerializableElement(descriptor, 45, TabItemStyleSerializer.INSTANCE, tabItemStyle);
                    mask1 |= 8192;
                    break;
                case 46:
                    tabHeaderStyle = (TabHeaderStyle) composite.decodeNullableSerializableElement(descriptor, 46, TabHeaderStyleSerializer.INSTANCE, tabHeaderStyle);
                    mask1 |= 16384;
                    break;
                // An index other than -1 and 0 to 46 goes to
                // SerializationErrors.throwUnknownField; if control comes back from it, the method
                // returns null without reaching endStructure.
                default:
                    // unknown element index
                    SerializationErrors.throwUnknownField(index);
                    return null;
            }
        }
        // Runs only after -1 was received, so the decoder has reported every element before the
        // structure is finished.
        composite.endStructure(descriptor);
        // The two masks come first, followed by the 47 values in descriptor index order, with the
        // primitive isActive at value position 40 and the nested active Style right after it.
        return new Style(mask0, mask1, cornerRadiusStyle, borderStyle4, padding, margin, shadowStyle, backgroundStyle, flex, alignStyle, imageStyle, gap, opacity, fontSpec, buttonStyle, inputBoxConfig, labelConfig, choiceStyle, choiceListStyle, selectedStyle, helpTextStyle, subLabelStyle, headerStyle, addButtonStyle, prefix, suffix, stepButtonStyle, trackStyle, thumbStyle, canvasStyle, minMax, iconStyle, imageBoxConfig, fileAttachmentStyle, svgStyle, valueText, minmax, target, rangeColors, xAxis, yAxis, legendStyle, isActive, active, alignHorizontal, navOverflow, tabType, tabItemStyle, tabHeaderStyle);
    }

    /**
     * Copies each Style field into a local, opens the structure, writes elements in index order 0
     * to 46 and closes the structure. An element is written when the encoder asks for defaults or
     * when its value is not the default: non-null for object, string and Float fields, true for
     * isActive. With an encoder that skips defaults, a Style with only opacity set writes just
     * element 10.
     */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The value must be a Style; anything else fails at this cast with a ClassCastException
        // before any output is written.
        Style style = (Style) value;
        // Fields are copied in reverse index order, but output order depends only on the encode
        // calls below, which run from index 0 upward.
        TabHeaderStyle tabHeader = style.tabHeader;
        TabItemStyle tabItem = style.tabItem;
        String tabType = style.tabType;
        String navOverflow = style.navOverflow;
        String alignHorizontal = style.alignHorizontal;
        Style active = style.active;
        boolean isActive = style.isActive;
        LegendStyle legend = style.legend;
        AxisStyle yAxis = style.yAxis;
        AxisStyle xAxis = style.xAxis;
        RangeColors rangeColors = style.rangeColors;
        TextStyle2 target = style.target;
        TextStyle2 minmax = style.minmax;
        TextStyle2 valueText = style.value;
        SvgStyle svg = style.svg;
        FileAttachmentStyle fileAttachmentStyle = style.fileAttachmentStyle;
        ImageBoxConfig imageBoxStyle = style.imageBoxStyle;
        IconStyle icon = style.icon;
        TextStyle2 minMax = style.minMax;
        CanvasStyle canvas = style.canvas;
        ThumbStyle thumb = style.thumb;
        TrackStyle track = style.track;
        StepButtonStyle stepButton = style.stepButton;
        AffixStyle suffix = style.suffix;
        AffixStyle prefix = style.prefix;
        AddButtonStyle addButton = style.addButton;
        HeaderStyle header = style.header;
        SubLabelStyle subLabel = style.subLabel;
        HelpTextStyle helpText = style.helpText;
        SelectedStyle selected = style.selected;
        ChoiceListStyle choiceList = style.choiceList;
        ChoiceStyle choice = style.choice;
        LabelConfig label = style.label;
        InputBoxConfig input = style.input;
        ButtonStyle button = style.button;
        FontSpec font = style.font;
        Float opacity = style.opacity;
        String gap = style.gap;
        ImageStyle image = style.image;
        AlignStyle align = style.align;
        Flex flex = style.flex;
        BackgroundStyle background = style.background;
        ShadowStyle shadow = style.shadow;
        PaddingValues2 margin = style.margin;
        PaddingValues2 padding = style.padding;
        BorderStyle4 border = style.border;
        CornerRadiusStyle cornerRadius = style.cornerRadius;
        // Refers to the same static descriptor the decode side uses, so indexes written here are
        // the indexes read there.
        SerialDescriptor descriptor = StyleSerializer.descriptor;
        // Every encode call below goes through this composite encoder and must come before
        // endStructure.
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        // The default check is evaluated before the null test; when it is true, a null field is
        // still written as an explicit null, and otherwise a null field is left out entirely.
        if (composite.shouldEncodeElementDefault(descriptor) || cornerRadius != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, CornerRadiusStyleSerializer.INSTANCE, cornerRadius);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || border != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, BorderSerializer.INSTANCE, border);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || padding != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, PaddingValues2Serializer.INSTANCE, padding);
        }
        // margin uses the same serializer as padding, at index 3 instead of 2.
        if (composite.shouldEncodeElementDefault(descriptor) || margin != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, PaddingValues2Serializer.INSTANCE, margin);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || shadow != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, ShadowSerializer.INSTANCE, shadow);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || background != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, BackgroundStyleSerializer.INSTANCE, background);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || flex != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, FlexSerializer.INSTANCE, flex);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || align != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, AlignSerializer.INSTANCE, align);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || image != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, ImageStyleSerializer.INSTANCE, image);
        }
        // gap is written with StringSerializer, matching the decode side at index 9.
        if (composite.shouldEncodeElementDefault(descriptor) || gap != null) {
            composite.encodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, gap);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || opacity != null) {
            // A null opacity is skipped, so the decode side leaves it null and bit 1024 of mask0
            // clear.
            composite.encodeNullableSerializableElement(descriptor, 10, FloatSerializer.INSTANCE, opacity);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || font != null) {
            composite.encodeNullableSerializableElement(descriptor, 11, FontSpecSerializer.INSTANCE, font);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || button != null) {
            composite.encodeNullableSerializableElement(descriptor, 12, ButtonStyleSerializer.INSTANCE, button);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || input != null) {
            composite.encodeNullableSerializableElement(descriptor, 13, InputBoxConfigSerializer.INSTANCE, input);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || label != null) {
            composite.encodeNullableSerializableElement(descriptor, 14, LabelConfigSerializer.INSTANCE, label);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || choice != null) {
            composite.encodeNullableSerializableElement(descriptor, 15, ChoiceStyleSerializer.INSTANCE, choice);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || choiceList != null) {
            composite.encodeNullableSerializableElement(descriptor, 16, ChoiceListStyleSerializer.INSTANCE, choiceList);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || selected != null) {
            composite.encodeNullableSerializableElement(descriptor, 17, SelectedStyleSerializer.INSTANCE, selected);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || helpText != null) {
            composite.encodeNullableSerializableElement(descriptor, 18, HelpTextStyleSerializer.INSTANCE, helpText);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || subLabel != null) {
            composite.encodeNullableSerializableElement(descriptor, 19, SubLabelStyleSerializer.INSTANCE, subLabel);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || header != null) {
            composite.encodeNullableSerializableElement(descriptor, 20, HeaderStyleSerializer.INSTANCE, header);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || addButton != null) {
            composite.encodeNullableSerializableElement(descriptor, 21, AddButtonStyleSerializer.INSTANCE, addButton);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || prefix != null) {
            composite.encodeNullableSerializableElement(descriptor, 22, AffixStyleSerializer.INSTANCE, prefix);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || suffix != null) {
            composite.encodeNullableSerializableElement(descriptor, 23, AffixStyleSerializer.INSTANCE, suffix);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || stepButton != null) {
            composite.encodeNullableSerializableElement(descriptor, 24, StepButtonStyleSerializer.INSTANCE, stepButton);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || track != null) {
            composite.encodeNullableSerializableElement(descriptor, 25, TrackStyleSerializer.INSTANCE, track);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || thumb != null) {
            composite.encodeNullableSerializableElement(descriptor, 26, ThumbStyleSerializer.INSTANCE, thumb);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || canvas != null) {
            composite.encodeNullableSerializableElement(descriptor, 27, CanvasStyleSerializer.INSTANCE, canvas);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || minMax != null) {
            // minMax (28) and the later minmax (34) are written separately with the same
            // GaugeTextStyleSerializer, each under its own index.
            composite.encodeNullableSerializableElement(descriptor, 28, GaugeTextStyleSerializer.INSTANCE, minMax);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || icon != null) {
            composite.encodeNullableSerializableElement(descriptor, 29, IconStyleSerializer.INSTANCE, icon);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || imageBoxStyle != null) {
            composite.encodeNullableSerializableElement(descriptor, 30, ImageBoxConfigSerializer.INSTANCE, imageBoxStyle);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || fileAttachmentStyle != null) {
            // Index 31 is the last one covered by mask0 on the decode side; writing does not use
            // masks, only the index.
            composite.encodeNullableSerializableElement(descriptor, 31, FileAttachmentStyleSerializer.INSTANCE, fileAttachmentStyle);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || svg != null) {
            // svg is index 32, where the decode side moves on to mask1.
            composite.encodeNullableSerializableElement(descriptor, 32, SvgStyleSerializer.INSTANCE, svg);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || valueText != null) {
            composite.encodeNullableSerializableElement(descriptor, 33, GaugeTextStyleSerializer.INSTANCE, valueText);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || minmax != null) {
            composite.encodeNullableSerializableElement(descriptor, 34, GaugeTextStyleSerializer.INSTANCE, minmax);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || target != null) {
            composite.encodeNullableSerializableElement(descriptor, 35, GaugeTextStyleSerializer.INSTANCE, target);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || rangeColors != null) {
            composite.encodeNullableSerializableElement(descriptor, 36, RangeColorsSerializer.INSTANCE, rangeColors);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || xAxis != null) {
            composite.encodeNullableSerializableElement(descriptor, 37, AxisStyleSerializer.INSTANCE, xAxis);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || yAxis != null) {
            composite.encodeNullableSerializableElement(descriptor, 38, AxisStyleSerializer.INSTANCE, yAxis);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || legend != null) {
            composite.encodeNullableSerializableElement(descriptor, 39, LegendStyleSerializer.INSTANCE, legend);
        }
        // isActive is primitive, so its default test is whether it is true: a false value is left
        // out unless the encoder asks for defaults, and the decode side then produces false again.
        if (composite.shouldEncodeElementDefault(descriptor) || isActive) {
            // Uses the non-nullable encode call, matching the non-nullable decode call and the
            // unwrapped BooleanSerializer entry in childSerializers.
            composite.encodeSerializableElement(descriptor, 40, BooleanSerializer.INSTANCE, isActive);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || active != null) {
            // A non-null active Style is written by recursing into this same serializer, nesting
            // one structure inside this one.
            composite.encodeNullableSerializableElement(descriptor, 41, StyleSerializer.INSTANCE, active);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || alignHorizontal != null) {
            // StringValueSerializer is used for indexes 42 to 44 on both sides; changing it on one
            // side only would change the wire form of these three strings.
            composite.encodeNullableSerializableElement(descriptor, 42, StringValueSerializer.INSTANCE, alignHorizontal);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || navOverflow != null) {
            composite.encodeNullableSerializableElement(descriptor, 43, StringValueSerializer.INSTANCE, navOverflow);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || tabType != null) {
            composite.encodeNullableSerializableElement(descriptor, 44, StringValueSerializer.INSTANCE, tabType);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || tabItem != null) {
            composite.encodeNullableSerializableElement(descriptor, 45, TabItemStyleSerializer.INSTANCE, tabItem);
        }
        if (composite.shouldEncodeElementDefault(descriptor) || tabHeader != null) {
            composite.encodeNullableSerializableElement(descriptor, 46, TabHeaderStyleSerializer.INSTANCE, tabHeader);
        }
        // Closes the structure opened by beginStructure once all 47 indexes have been considered.
        composite.endStructure(descriptor);
    }

    /**
     * Returns the static descriptor, the same object serialize and deserialize use, so callers see
     * the exact element list and order this class reads and writes.
     */
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Returns one serializer per descriptor index, 47 entries in order 0 to 46. Each entry is
     * passed through CropMath.getNullable except BooleanSerializer at index 40, matching the split
     * between nullable and non-nullable decode and encode calls in the two methods above.
     */
    @Override
    public final KSerializer[] childSerializers() {
        KSerializer cornerRadius = CropMath.getNullable(CornerRadiusStyleSerializer.INSTANCE);
        KSerializer border = CropMath.getNullable(BorderSerializer.INSTANCE);
        // Serializers that several elements share are fetched once and reused: the padding
        // serializer for indexes 2 and 3, the affix one for 22 and 23, the gauge text one for 28
        // and 33 to 35, the axis one for 37 and 38, and the string value one for 42 to 44.
        PaddingValues2Serializer paddingValues2Serializer = PaddingValues2Serializer.INSTANCE;
        KSerializer padding = CropMath.getNullable(paddingValues2Serializer);
        KSerializer margin = CropMath.getNullable(paddingValues2Serializer);
        KSerializer shadow = CropMath.getNullable(ShadowSerializer.INSTANCE);
        KSerializer background = CropMath.getNullable(BackgroundStyleSerializer.INSTANCE);
        KSerializer flex = CropMath.getNullable(FlexSerializer.INSTANCE);
        KSerializer align = CropMath.getNullable(AlignSerializer.INSTANCE);
        KSerializer image = CropMath.getNullable(ImageStyleSerializer.INSTANCE);
        // gap again uses StringSerializer, the same as in serialize and deserialize at index 9.
        KSerializer gap = CropMath.getNullable(StringSerializer.INSTANCE);
        KSerializer opacity = CropMath.getNullable(FloatSerializer.INSTANCE);
        KSerializer font = CropMath.getNullable(FontSpecSerializer.INSTANCE);
        KSerializer button = CropMath.getNullable(ButtonStyleSerializer.INSTANCE);
        KSerializer input = CropMath.getNullable(InputBoxConfigSerializer.INSTANCE);
        KSerializer label = CropMath.getNullable(LabelConfigSerializer.INSTANCE);
        KSerializer choice = CropMath.getNullable(ChoiceStyleSerializer.INSTANCE);
        KSerializer choiceList = CropMath.getNullable(ChoiceListStyleSerializer.INSTANCE);
        KSerializer selected = CropMath.getNullable(SelectedStyleSerializer.INSTANCE);
        KSerializer helpText = CropMath.getNullable(HelpTextStyleSerializer.INSTANCE);
        KSerializer subLabel = CropMath.getNullable(SubLabelStyleSerializer.INSTANCE);
        KSerializer header = CropMath.getNullable(HeaderStyleSerializer.INSTANCE);
        KSerializer addButton = CropMath.getNullable(AddButtonStyleSerializer.INSTANCE);
        AffixStyleSerializer affixStyleSerializer = AffixStyleSerializer.INSTANCE;
        KSerializer prefix = CropMath.getNullable(affixStyleSerializer);
        KSerializer suffix = CropMath.getNullable(affixStyleSerializer);
        KSerializer stepButton = CropMath.getNullable(StepButtonStyleSerializer.INSTANCE);
        KSerializer track = CropMath.getNullable(TrackStyleSerializer.INSTANCE);
        KSerializer thumb = CropMath.getNullable(ThumbStyleSerializer.INSTANCE);
        KSerializer canvas = CropMath.getNullable(CanvasStyleSerializer.INSTANCE);
        // Reused for four entries, indexes 28, 33, 34 and 35, which all decode into TextStyle2.
        GaugeTextStyleSerializer gaugeTextStyleSerializer = GaugeTextStyleSerializer.INSTANCE;
        KSerializer minMax = CropMath.getNullable(gaugeTextStyleSerializer);
        KSerializer icon = CropMath.getNullable(IconStyleSerializer.INSTANCE);
        KSerializer imageBoxStyle = CropMath.getNullable(ImageBoxConfigSerializer.INSTANCE);
        KSerializer fileAttachmentStyle = CropMath.getNullable(FileAttachmentStyleSerializer.INSTANCE);
        KSerializer svg = CropMath.getNullable(SvgStyleSerializer.INSTANCE);
        KSerializer valueText = CropMath.getNullable(gaugeTextStyleSerializer);
        KSerializer minmax = CropMath.getNullable(gaugeTextStyleSerializer);
        KSerializer target = CropMath.getNullable(gaugeTextStyleSerializer);
        KSerializer rangeColors = CropMath.getNullable(RangeColorsSerializer.INSTANCE);
        AxisStyleSerializer axisStyleSerializer = AxisStyleSerializer.INSTANCE;
        KSerializer xAxis = CropMath.getNullable(axisStyleSerializer);
        KSerializer yAxis = CropMath.getNullable(axisStyleSerializer);
        KSerializer legend = CropMath.getNullable(LegendStyleSerializer.INSTANCE);
        // The active entry refers back to this serializer's INSTANCE, the same recursion
        // deserialize and serialize use for index 41.
        KSerializer active = CropMath.getNullable(StyleSerializer.INSTANCE);
        StringValueSerializer stringValueSerializer = StringValueSerializer.INSTANCE;
        KSerializer alignHorizontal = CropMath.getNullable(stringValueSerializer);
        KSerializer navOverflow = CropMath.getNullable(stringValueSerializer);
        KSerializer tabType = CropMath.getNullable(stringValueSerializer);
        // Array order must follow descriptor indexes exactly: BooleanSerializer sits unwrapped at
        // position 40, and the entries for tab_item (45) and tab_header (46) are built inline at
        // the end.
        return new KSerializer[]{cornerRadius, border, padding, margin, shadow, background, flex, align, image, gap, opacity, font, button, input, label, choice, choiceList, selected, helpText, subLabel, header, addButton, prefix, suffix, stepButton, track, thumb, canvas, minMax, icon, imageBoxStyle, fileAttachmentStyle, svg, valueText, minmax, target, rangeColors, xAxis, yAxis, legend, BooleanSerializer.INSTANCE, active, alignHorizontal, navOverflow, tabType, CropMath.getNullable(TabItemStyleSerializer.INSTANCE), CropMath.getNullable(TabHeaderStyleSerializer.INSTANCE)};
    }
}
