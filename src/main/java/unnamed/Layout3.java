/*
 * Serializable layout value made of a width, a height and optional constraints, with
 * DefaultDimension for missing sizes and null for missing constraints. Equality, hashing and
 * toString cover all three fields, and copyWithHeight builds a copy that differs only in height.
 */
package unnamed;

@Serializable
public final class Layout3 {
    public static final LayoutCompanion Companion = new LayoutCompanion();
    public static final int FIELD_COUNT;
    public final ThemeConstants width;
    public final ThemeConstants height;
    public final LayoutConstraints constraints;

    static {
        ThemeConstantsCompanion themeConstantsCompanion = ThemeConstants.Companion;
        FIELD_COUNT = 8;
    }

    // bits of i tell which values were present; missing ones take the defaults
    public Layout3(int i, ThemeConstants themeConstants, ThemeConstants themeConstants2, LayoutConstraints layoutConstraints) {
        // For example, i = 3 keeps the given width and height and leaves constraints null, while i
        // = 0 ignores every argument and uses the defaults.
        this.width = (i & 1) == 0 ? DefaultDimension.INSTANCE : themeConstants;
        if ((i & 2) == 0) {
            this.height = DefaultDimension.INSTANCE;
        } else {
            this.height = themeConstants2;
        }
        if ((i & 4) == 0) {
            this.constraints = null;
        } else {
            this.constraints = layoutConstraints;
        }
    }

    /**
     * Width and constraints carry over unchanged; only height is replaced.
     */
    public static Layout3 copyWithHeight(Layout3 layout3, ThemeConstants height) {
        ThemeConstants width = layout3.width;
        LayoutConstraints constraints = layout3.constraints;
        return new Layout3(width, height, constraints);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Layout3)) {
            return false;
        }
        Layout3 layout3 = (Layout3) obj;
        if (!Intrinsics.areEqual(this.width, layout3.width)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.height, layout3.height)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.constraints, layout3.constraints)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (height + width·31)·31 plus the constraints' hash, where null constraints
        // add 0, so two layouts that differ only in null versus missing constraints hash alike.
        int iHashCode = (this.height.hashCode() + (this.width.hashCode() * 31)) * 31;
        LayoutConstraints layoutConstraints = this.constraints;
        return iHashCode + (layoutConstraints == null ? 0 : layoutConstraints.hashCode());
    }

    @Override
    public final String toString() {
        return "Layout(width=" + this.width + ", height=" + this.height + ", constraints=" + this.constraints + ")";
    }

    public Layout3(ThemeConstants themeConstants, ThemeConstants themeConstants2, LayoutConstraints layoutConstraints) {
        this.width = themeConstants;
        this.height = themeConstants2;
        this.constraints = layoutConstraints;
    }

    public Layout3() {
        this(DefaultDimension.INSTANCE, DefaultDimension.INSTANCE, null);
    }
}
