/*
 * Immutable font description of color, size, weight, family and icon style, with value equality.
 * One constructor takes a presence mask and fills each absent property with a default; the other
 * takes values directly, rejects null strings through getClass and fixes the icon style to
 * Outline.
 */
package unnamed;

@SerializedAnnotation
public final class FontSpec {
    public static final FontSpecCompanion Companion = new FontSpecCompanion();
    /**
     * Five serializer slots, one per property; only the last is non-null, and it is made lazily
     * through a factory.
     */
    public static final OnDemandValue[] childSerializers = {null, null, null, null, DragCallback.lazy(LazyMode.PUBLICATION, new ValueFactory(9))};
    public final String color;
    public final SerializerRegistry iconStyle;
    public final String family;
    public final float size;
    public final String weight;

    /**
     * Bits of i mark which arguments are present: 1 color, 2 size, 4 weight, 8 family, 16 icon
     * style; a clear bit selects the default. Example: i = 3 keeps color and size and yields
     * weight "normal", family "" and icon style Outline. fontSize is read only when bit 2 is set.
     */
    public FontSpec(int i, String str, FontSize fontSize, String str2, String str3, SerializerRegistry serializerRegistry) {
        if ((i & 1) == 0) {
            this.color = "";
        } else {
            this.color = str;
        }
        this.size = (i & 2) == 0 ? 16.0f : fontSize.value;
        if ((i & 4) == 0) {
            this.weight = "normal";
        } else {
            this.weight = str2;
        }
        if ((i & 8) == 0) {
            this.family = "";
        } else {
            this.family = str3;
        }
        if ((i & 16) == 0) {
            this.iconStyle = SerializerRegistry.Outline;
        } else {
            this.iconStyle = serializerRegistry;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FontSpec) {
                FontSpec fontSpec = (FontSpec) obj;
                // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0; icon
                // styles are compared by identity.
                return MediaUtils2.areEqual(this.color, fontSpec.color) && Float.compare(this.size, fontSpec.size) == 0 && MediaUtils2.areEqual(this.weight, fontSpec.weight) && MediaUtils2.areEqual(this.family, fontSpec.family) && this.iconStyle == fontSpec.iconStyle;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.iconStyle.hashCode() + ViewAndMathUtils.hashMixString(ViewAndMathUtils.hashMixString(ViewAndMathUtils.hashMixFloat(this.color.hashCode() * 31, this.size, 31), 31, this.weight), 31, this.family);
    }

    @Override
    public final String toString() {
        String runtimeValue = ToastUtil.concatFloat("FontSize(value=", this.size, ")");
        StringBuilder sbBuildStringQuint = ObjectUtils.buildStringQuint("Font(color=", this.color, ", size=", runtimeValue, ", weight=");
        ListUtil.appendParts(sbBuildStringQuint, this.weight, ", family=", this.family, ", iconStyle=");
        sbBuildStringQuint.append(this.iconStyle);
        sbBuildStringQuint.append(")");
        return sbBuildStringQuint.toString();
    }

    public FontSpec(String color, float size, String weight, String family, int i) {
        // Only bit 8 of i is read: when set, the family argument is replaced by an empty string.
        if ((i & 8) != 0) {
            family = "";
        }
        SerializerRegistry iconStyle = SerializerRegistry.Outline;
        color.getClass();
        weight.getClass();
        family.getClass();
        iconStyle.getClass();
        this.color = color;
        this.size = size;
        this.weight = weight;
        this.family = family;
        this.iconStyle = iconStyle;
    }
}
