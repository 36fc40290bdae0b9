/*
 * Immutable annotation that pairs a non-null tag with an optional QuadKey style, returned as the
 * secondary value; equality and hashing use both fields.
 */
package unnamed;

public final class ClickableAnnotation extends ActionHolder {
    public final QuadKey linkStyle;
    public final String tag;

    public ClickableAnnotation(String str, QuadKey quadKey) {
        this.tag = str;
        this.linkStyle = quadKey;
    }

    /**
     * Builds a new annotation with the existing tag and a different style; the source annotation
     * is left unchanged.
     */
    public static ClickableAnnotation withStyle(ClickableAnnotation clickableAnnotation, QuadKey quadKey) {
        String str = clickableAnnotation.tag;
        clickableAnnotation.getClass();
        return new ClickableAnnotation(str, quadKey);
    }

    @Override
    public final ActionListener getPrimary() {
        return null;
    }

    @Override
    public final QuadKey getSecondary() {
        return this.linkStyle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ClickableAnnotation) {
                ClickableAnnotation clickableAnnotation = (ClickableAnnotation) obj;
                String str = clickableAnnotation.tag;
                if (this.tag.equals(str) && MediaUtils2.areEqual(this.linkStyle, clickableAnnotation.linkStyle)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // tag must be non-null here and in equals. For example, a tag hash of 1 with a null style
        // gives (31 + 0) * 31 = 961.
        int hashCode = this.tag.hashCode() * 31;
        QuadKey quadKey = this.linkStyle;
        return ((quadKey != null ? quadKey.hashCode() : 0) + hashCode) * 31;
    }

    @Override
    public final String toString() {
        // The style is left out, so two unequal annotations with the same tag print alike.
        return StringFormatter.concatThree("LinkAnnotation.Clickable(tag=", this.tag, ")");
    }
}
