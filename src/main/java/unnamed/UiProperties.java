/*
 * Value object holding three colors: icons, count text and count background. Equality, hashing and
 * text output use all three ints in that order.
 */
package unnamed;

public final class UiProperties {
    public final int colorToSetForIcons;
    public final int colorToSetForCountView;
    public final int colorToSetForCountViewBg;

    public UiProperties(int colorToSetForIcons, int colorToSetForCountView, int colorToSetForCountViewBg) {
        this.colorToSetForIcons = colorToSetForIcons;
        this.colorToSetForCountView = colorToSetForCountView;
        this.colorToSetForCountViewBg = colorToSetForCountViewBg;
    }


    /**
     * Equal only when all three ints match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UiProperties)) {
            return false;
        } else {
            UiProperties that = (UiProperties)other;
            if (this.colorToSetForIcons != that.colorToSetForIcons) {
                return false;
            } else if (this.colorToSetForCountView != that.colorToSetForCountView) {
                return false;
            } else {
                return this.colorToSetForCountViewBg == that.colorToSetForCountViewBg;
            }
        }
    }

    /**
     * Integer.hashCode returns the int itself. Example: (1, 2, 3) gives (1×31 + 2)×31 + 3 = 1026.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.colorToSetForIcons);
        result = result * 31 + Integer.hashCode(this.colorToSetForCountView);
        return result * 31 + Integer.hashCode(this.colorToSetForCountViewBg);
    }

    public String toString() {
        // Text output uses the prefix UIProperties(, which does not match the class name.
        StringBuilder builder = new StringBuilder("UIProperties(colorToSetForIcons=");
        builder.append(this.colorToSetForIcons);
        builder.append(", colorToSetForCountView=");
        builder.append(this.colorToSetForCountView);
        builder.append(", colorToSetForCountViewBg=");
        builder.append(this.colorToSetForCountViewBg);
        builder.append(")");
        return builder.toString();
    }
}
