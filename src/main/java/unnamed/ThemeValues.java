/*
 * Bundles a theme's colour scheme, typography, shapes and motion scheme in final fields. equals,
 * hashCode and toString are built from all four parts.
 */
package unnamed;

public final class ThemeValues {
    public final ThemeColors colorScheme;
    public final SpringSpecs motionScheme;
    public final ThemeShapes shapes;
    public final ThemeTypography typography;

    public ThemeValues(ThemeColors colorScheme, ThemeTypography typography, ThemeShapes shapes, SpringSpecs motionScheme) {
        this.colorScheme = colorScheme;
        this.typography = typography;
        this.shapes = shapes;
        this.motionScheme = motionScheme;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An exact class match is required. Then the four parts are compared through
        // MediaUtils2.areEqual in field order, stopping at the first mismatch.
        if (other == null || ThemeValues.class != other.getClass()) {
            return false;
        }
        ThemeValues themeValues = (ThemeValues) other;
        if (!MediaUtils2.areEqual(this.colorScheme, themeValues.colorScheme) || !MediaUtils2.areEqual(this.typography, themeValues.typography) || !MediaUtils2.areEqual(this.shapes, themeValues.shapes) || !MediaUtils2.areEqual(this.motionScheme, themeValues.motionScheme)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the parts as ((colorScheme*31 + typography)*31 + shapes)*31 + motionScheme, with
        // int overflow wrapping. Example: part hashes 1, 2, 3, 4 give 31810. A null part makes
        // this throw.
        return this.motionScheme.hashCode() + ((this.shapes.hashCode() + ((this.typography.hashCode() + (this.colorScheme.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The text starts with "Values(" rather than the class name.
        return "Values(colorScheme=" + this.colorScheme + ", typography=" + this.typography + ", shapes=" + this.shapes + ", motionScheme=" + this.motionScheme + ")";
    }
}
