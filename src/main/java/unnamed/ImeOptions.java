/*
 * Immutable set of text input options with value semantics: equals compares all seven fields,
 * hashCode mixes them, and toString renders the int codes through describe helpers. DEFAULT is
 * multi-line and auto-correcting, with capitalization code 0, keyboard type and action code 1, no
 * platform options and the default locale list.
 */
package unnamed;

public final class ImeOptions {
    public static final ImeOptions DEFAULT = new ImeOptions(false, 0, true, 1, 1, null, TextLocaleList.DEFAULT);
    public final boolean autoCorrect;
    public final int capitalization;
    public final TextLocaleList hintLocales;
    public final int imeAction;
    public final int keyboardType;
    public final PlatformImeOptions platformImeOptions;
    public final boolean singleLine;

    /**
     * Parameter order differs from field order: singleLine comes first and the locale list last,
     * so positional calls must follow this signature.
     */
    public ImeOptions(boolean singleLine, int capitalization, boolean autoCorrect, int keyboardType, int imeAction, PlatformImeOptions platformImeOptions, TextLocaleList localeList) {
        this.singleLine = singleLine;
        this.capitalization = capitalization;
        this.autoCorrect = autoCorrect;
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
        this.platformImeOptions = platformImeOptions;
        this.hintLocales = localeList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImeOptions)) {
            return false;
        }
        ImeOptions imeOptions = (ImeOptions) obj;
        if (this.singleLine != imeOptions.singleLine) {
            return false;
        }
        if (this.capitalization != imeOptions.capitalization || this.autoCorrect != imeOptions.autoCorrect) {
            return false;
        }
        if (this.keyboardType != imeOptions.keyboardType) {
            return false;
        }
        if (this.imeAction != imeOptions.imeAction) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.platformImeOptions, imeOptions.platformImeOptions)) {
            return false;
        }
        return EqualityUtils.areEqual(this.hintLocales, imeOptions.hintLocales);
    }

    @Override
    public final int hashCode() {
        // Starts from singleLine's hash times 31, then folds in capitalization, autoCorrect,
        // keyboardType and imeAction in that order through the mix helpers with factor 31.
        int m = ViewAndMathUtils.hashMixBoolean(HashOutline.mix(this.capitalization, Boolean.hashCode(this.singleLine) * 31, 31), 31, this.autoCorrect);
        int m2 = HashOutline.mix(this.imeAction, HashOutline.mix(this.keyboardType, m, 31), 31);
        PlatformImeOptions platformImeOptions = this.platformImeOptions;
        // Only whether platformImeOptions is null affects the hash, adding a fixed constant when
        // present; hintLocales must be non-null because its locales list is read directly.
        return this.hintLocales.locales.hashCode() + ((m2 + (platformImeOptions != null ? 1816306840 : 0)) * 31);
    }

    @Override
    public final String toString() {
        // Int codes are printed through their describe helpers rather than as raw numbers.
        StringBuilder sb = new StringBuilder("ImeOptions(singleLine=");
        sb.append(this.singleLine);
        sb.append(", capitalization=");
        sb.append(InputGroupKt.describe(this.capitalization));
        sb.append(", autoCorrect=");
        sb.append(this.autoCorrect);
        sb.append(", keyboardType=");
        sb.append(KeyboardTypeNames.describe(this.keyboardType));
        sb.append(", imeAction=");
        sb.append(ItemState.describe(this.imeAction));
        sb.append(", platformImeOptions=");
        sb.append(this.platformImeOptions);
        sb.append(", hintLocales=");
        sb.append(this.hintLocales);
        sb.append(')');
        return sb.toString();
    }
}
