/*
 * Immutable settings for a form text input: keyboard type, line and length limits, prefix and
 * suffix, an optional suffix icon, a read-only flag and a placeholder. A bitmask constructor fills
 * defaults before delegating to the full constructor. equals, hashCode and toString cover all nine
 * fields.
 */
package unnamed;

public final class FormFieldConfig {
    public final int keyboardType;
    public final boolean singleLine;
    public final int maxChars;

    public final int minLines;

    public final String prefix;

    public final String suffix;

    public final NamedFlagSet suffixIcon;

    public final boolean readOnly;
    public final String placeholder;

    /**
     * Bits of i3 pick defaults. Bit 4 sets maxChars to 256. Bit 8 sets minLines to 1, else 4. Bit
     * 64 drops the icon. Bit 128 clears readOnly, which is true otherwise. Bit 256 blanks the
     * placeholder. Prefix and suffix are always empty. For example, i3 = 12 (4 | 8) gives maxChars
     * 256, minLines 1 and readOnly true.
     */
    public FormFieldConfig(int i, boolean z, int i2, NamedFlagSet namedFlagSet, String str, int i3) {
        this(i, z, (i3 & 4) != 0 ? 256 : i2, (i3 & 8) != 0 ? 1 : 4, "", "", (i3 & 64) != 0 ? null : namedFlagSet, (i3 & 128) == 0, (i3 & 256) != 0 ? "" : str);
    }

    public FormFieldConfig(int i, boolean z, int i2, int i3, String str, String str2, NamedFlagSet namedFlagSet, boolean z2, String str3) {
        this.keyboardType = i;
        this.singleLine = z;
        this.maxChars = i2;
        this.minLines = i3;
        this.prefix = str;
        this.suffix = str2;
        this.suffixIcon = namedFlagSet;
        this.readOnly = z2;
        this.placeholder = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FormFieldConfig)) return false;
        FormFieldConfig that = (FormFieldConfig) obj;
        // The string fields and the icon are compared through MediaUtils2.areEqual rather than
        // with ==, so two distinct but equal values match.
        return this.keyboardType == that.keyboardType
                && this.singleLine == that.singleLine
                && this.maxChars == that.maxChars
                && this.minLines == that.minLines
                && MediaUtils2.areEqual(this.prefix, that.prefix)
                && MediaUtils2.areEqual(this.suffix, that.suffix)
                && MediaUtils2.areEqual(this.suffixIcon, that.suffixIcon)
                && this.readOnly == that.readOnly
                && MediaUtils2.areEqual(this.placeholder, that.placeholder);
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in order with a multiplier of 31. The icon adds its value's hash, or
        // 0 when it is null.
        int result = 31 * Integer.hashCode(this.keyboardType);
        result = ViewAndMathUtils.hashMixBoolean(result, 31, this.singleLine);
        result = ListUtil.hashMixInt(this.maxChars, result, 31);
        result = ListUtil.hashMixInt(this.minLines, result, 31);
        result = ViewAndMathUtils.hashMixString(result, 31, this.prefix);
        result = ViewAndMathUtils.hashMixString(result, 31, this.suffix);
        result = (result + (this.suffixIcon == null ? 0 : this.suffixIcon.value.hashCode())) * 31;
        result = ViewAndMathUtils.hashMixBoolean(result, 31, this.readOnly);
        // The placeholder is added last without a multiply, and its hashCode is called directly,
        // so it must not be null.
        return this.placeholder.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The keyboard type is printed by its name from KeyboardTypeNames, not by its number.
        String keyboardLabel = KeyboardTypeNames.nameOf(this.keyboardType);
        return "FormFieldConfig(keyboardType=" + keyboardLabel
                + ", singleLine=" + this.singleLine
                + ", maxChars=" + this.maxChars
                + ", minLines=" + this.minLines
                + ", prefix=" + this.prefix
                + ", suffix=" + this.suffix
                + ", suffixIcon=" + this.suffixIcon
                + ", readOnly=" + this.readOnly
                + ", placeholder=" + this.placeholder + ")";
    }
}
