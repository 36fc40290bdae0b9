/*
 * Immutable style value made of four optional parts: border, corner radius, shadow and background.
 * The constructor's int is a presence mask: each bit that is clear stores null for its part,
 * whatever argument was passed. equals, hashCode and toString cover all four parts and treat null
 * parts as equal to each other.
 */
package unnamed;

@SerializedAnnotation
public final class CanvasStyle {
    public final BorderStyle4 border;
    public final CornerRadiusStyle cornerRadius;
    public final BackgroundStyle background;
    public final ShadowStyle shadow;
    /**
     * Serializer provider exposed for the serialization annotation on this class.
     */
    public static final SerializerProvider10 Companion = new SerializerProvider10();

    /**
     * Bit 1 is border, 2 is cornerRadius, 4 is shadow and 8 is background. For example, a mask of
     * 5 keeps border and shadow and stores null for the other two.
     */
    public CanvasStyle(int i, BorderStyle4 border, CornerRadiusStyle cornerRadius, ShadowStyle shadow, BackgroundStyle background) {
        if ((i & 1) == 0) {
            this.border = null;
        } else {
            this.border = border;
        }
        if ((i & 2) == 0) {
            this.cornerRadius = null;
        } else {
            this.cornerRadius = cornerRadius;
        }
        if ((i & 4) == 0) {
            this.shadow = null;
        } else {
            this.shadow = shadow;
        }
        if ((i & 8) == 0) {
            this.background = null;
        } else {
            this.background = background;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CanvasStyle)) {
            return false;
        }
        CanvasStyle other = (CanvasStyle) obj;
        // MediaUtils2.areEqual compares each part, so two styles with the same parts set to null
        // are equal.
        return MediaUtils2.areEqual(this.border, other.border) && MediaUtils2.areEqual(this.cornerRadius, other.cornerRadius) && MediaUtils2.areEqual(this.shadow, other.shadow) && MediaUtils2.areEqual(this.background, other.background);
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier chain with 0 for null parts. For example, with only background
        // set to hash 7, the result is ((0*31+0)*31+0)*31+7 = 7.
        BorderStyle4 border = this.border;
        int hashCode = border == null ? 0 : border.hashCode();
        int i = hashCode * 31;
        CornerRadiusStyle cornerRadius = this.cornerRadius;
        int hashCode2 = i + (cornerRadius == null ? 0 : cornerRadius.hashCode());
        int i2 = hashCode2 * 31;
        ShadowStyle shadow = this.shadow;
        int hashCode3 = i2 + (shadow == null ? 0 : shadow.hashCode());
        int i3 = hashCode3 * 31;
        BackgroundStyle background = this.background;
        return i3 + (background != null ? background.hashCode() : 0);
    }

    @Override
    public final String toString() {

        return "CanvasStyle(border=" + this.border + ", cornerRadius=" + this.cornerRadius + ", shadow=" + this.shadow + ", background=" + this.background + ")";
    }
}
