/*
 * Holds the optional decoration settings of an affix (corner radius, border, padding, margin,
 * shadow and background), any of which may be null. The constructor keeps or drops each value
 * according to a presence bitmask, and equals, hashCode and toString all cover the same six fields
 * in the same order, so two styles with equal fields behave as the same key.
 */
package unnamed;

@SerializedAnnotation
public final class AffixStyle
{
    /**
     * Shared companion instance, created once in the static initializer.
     */
    public static final SerializableHolder Companion;
    public final CornerRadiusStyle cornerRadius;
    public final BorderStyle4 border;
    public final PaddingValues2 padding;
    public final PaddingValues2 margin;
    public final ShadowStyle shadow;
    public final BackgroundStyle background;
    
    static {
        Companion = new SerializableHolder();
        // Reading ThemeConstants.Companion here makes ThemeConstants get initialized together with
        // this class; the local itself is never read.
        final ThemeConstantsCompanion companion = ThemeConstants.Companion;
    }
    
    // Each bit of n tells whether the matching property was present
    public AffixStyle(final int n, final CornerRadiusStyle cornerRadius, final BorderStyle4 border, final PaddingValues2 padding, final PaddingValues2 margin, final ShadowStyle shadow, final BackgroundStyle background) {
        // The bits go in field order: 0x1 cornerRadius, 0x2 border, 0x4 padding, 0x8 margin, 0x10
        // shadow, 0x20 background. For example, n = 0x05 keeps cornerRadius and padding and stores
        // null in the other four fields, whatever arguments were passed for them.
        if ((n & 0x1) == 0x0) {
            this.cornerRadius = null;
        }
        else {
            this.cornerRadius = cornerRadius;
        }
        if ((n & 0x2) == 0x0) {
            this.border = null;
        }
        else {
            this.border = border;
        }
        if ((n & 0x4) == 0x0) {
            this.padding = null;
        }
        else {
            this.padding = padding;
        }
        if ((n & 0x8) == 0x0) {
            this.margin = null;
        }
        else {
            this.margin = margin;
        }
        if ((n & 0x10) == 0x0) {
            this.shadow = null;
        }
        else {
            this.shadow = shadow;
        }
        if ((n & 0x20) == 0x0) {
            this.background = null;
        }
        else {
            this.background = background;
        }
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AffixStyle)) {
            return false;
        }
        final AffixStyle affixStyle = (AffixStyle)o;
        // All six fields must match, each pair compared through MediaUtils2.areEqual, and checking
        // stops at the first pair that differs.
        return MediaUtils2.areEqual(this.cornerRadius, affixStyle.cornerRadius) && MediaUtils2.areEqual(this.border, affixStyle.border) && MediaUtils2.areEqual(this.padding, affixStyle.padding) && MediaUtils2.areEqual(this.margin, affixStyle.margin) && MediaUtils2.areEqual(this.shadow, affixStyle.shadow) && MediaUtils2.areEqual(this.background, affixStyle.background);
    }
    
    @Override
    public final int hashCode() {
        final CornerRadiusStyle cornerRadius = this.cornerRadius;
        // Folds the fields as ((((c*31+b)*31+p)*31+m)*31+s)*31+bg, with a null field counting as
        // 0, so a style with every field null hashes to 0.
        int hashCode = 0;
        int hashCode2;
        if (cornerRadius == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = cornerRadius.hashCode();
        }
        final int n = hashCode2 * 31;
        final BorderStyle4 border = this.border;
        int hashCode3;
        if (border == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = border.hashCode();
        }
        final int n2 = (n + hashCode3) * 31;
        final PaddingValues2 padding = this.padding;
        int hashCode4;
        if (padding == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = padding.hashCode();
        }
        final int n3 = (n2 + hashCode4) * 31;
        final PaddingValues2 margin = this.margin;
        int hashCode5;
        if (margin == null) {
            hashCode5 = 0;
        }
        else {
            hashCode5 = margin.hashCode();
        }
        final int n4 = (n3 + hashCode5) * 31;
        final ShadowStyle shadow = this.shadow;
        int hashCode6;
        if (shadow == null) {
            hashCode6 = 0;
        }
        else {
            hashCode6 = shadow.hashCode();
        }
        final int n5 = (n4 + hashCode6) * 31;
        final BackgroundStyle background = this.background;
        // Unlike the other fields, background's 0 default comes from initializing hashCode to 0,
        // so only the non-null case needs a branch.
        if (background != null) {
            hashCode = background.hashCode();
        }
        return n5 + hashCode;
    }
    
    @Override
    public final String toString() {
        // Null fields print as "null", for example "AffixStyle(cornerRadius=null, border=null,
        // ...)".
        final StringBuilder sb = new StringBuilder("AffixStyle(cornerRadius=");
        sb.append(this.cornerRadius);
        sb.append(", border=");
        sb.append(this.border);
        sb.append(", padding=");
        sb.append(this.padding);
        sb.append(", margin=");
        sb.append(this.margin);
        sb.append(", shadow=");
        sb.append(this.shadow);
        sb.append(", background=");
        sb.append(this.background);
        sb.append(")");
        return sb.toString();
    }
}
