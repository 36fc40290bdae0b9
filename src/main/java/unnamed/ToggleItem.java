/*
 * Holds one toggle row: title, description, checked, visible and enabled flags and a change
 * callback. Equality compares all six fields, the hash combines them, and toString lists them. The
 * constructor with a mask fills in defaults and then delegates to the full constructor.
 */
package unnamed;

public final class ToggleItem {
    public final String title;
    public final String description;
    public final boolean isChecked;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final UnaryFunction onCheckedChange;

    /**
     * Bit 8 of defaultMask forces isVisible to true whatever was passed, and isEnabled is always
     * true here. With mask 8 and isVisible false, the item is visible; with mask 0, the passed
     * value is kept.
     */
    public ToggleItem(String title, String description, boolean isChecked, boolean isVisible, UnaryFunction onCheckedChange, int defaultMask) {
        this(title, description, isChecked, (defaultMask & 8) != 0 ? true : isVisible, true, onCheckedChange);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToggleItem)) return false;
        ToggleItem item = (ToggleItem) other;
        if (!MediaUtils2.areEqual(this.title, item.title)) return false;
        if (!MediaUtils2.areEqual(this.description, item.description)) return false;
        if (this.isChecked != item.isChecked) return false;
        if (this.isVisible != item.isVisible) return false;
        if (this.isEnabled != item.isEnabled) return false;
        if (!MediaUtils2.areEqual(this.onCheckedChange, item.onCheckedChange)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from title's hash times 31, then folds in description and the three flags with
        // factor 31 and adds the callback's hash. title and onCheckedChange are dereferenced
        // directly, so both must be non-null.
        int result = ViewAndMathUtils.mixHashBoolean(ViewAndMathUtils.mixHashBoolean(ViewAndMathUtils.mixHashBoolean(ViewAndMathUtils.mixHash(this.title.hashCode() * 31, 31, this.description), 31, this.isChecked), 31, this.isVisible), 31, this.isEnabled);
        return this.onCheckedChange.hashCode() + result;
    }

    @Override
    public String toString() {
        return "ToggleItem(title=" + this.title + ", description=" + this.description + ", isChecked=" + this.isChecked + ", isVisible=" + this.isVisible + ", isEnabled=" + this.isEnabled + ", onCheckedChange=" + this.onCheckedChange + ")";
    }

    /**
     * Stores every value as given, with no defaults or checks.
     */
    public ToggleItem(String title, String description, boolean isChecked, boolean isVisible, boolean isEnabled, UnaryFunction onCheckedChange) {
        this.title = title;
        this.description = description;
        this.isChecked = isChecked;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.onCheckedChange = onCheckedChange;
    }
}
