/*
 * Holds a clickable entry: label text, a visibility flag and the NullaryFunction to call. It is
 * compared and hashed field by field.
 */
package unnamed;

public final class ClickableItem {

    public final String label;
    public final boolean isVisible;
    public final NullaryFunction onClick;

    public ClickableItem(String label, boolean isVisible, NullaryFunction onClick) {
        this.label = label;
        this.isVisible = isVisible;
        this.onClick = onClick;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ClickableItem)) {
            return false;
        }

        ClickableItem otherClickableItem = (ClickableItem) other;
        // onClick is compared with its own equals. For a type that keeps Object's identity
        // equality, only the same instance matches.
        return label.equals(otherClickableItem.label)
                && isVisible == otherClickableItem.isVisible
                && onClick.equals(otherClickableItem.onClick);
    }

    @Override
    public final int hashCode() {
        // The label hash times 31 is combined with isVisible by HashUtils.mixBoolean, and then
        // onClick's hash is added.
        int result = HashUtils.mixBoolean(label.hashCode() * 31, 31, isVisible);
        return onClick.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ClickableItem(label=" + label + ", isVisible=" + isVisible + ", onClick=" + onClick + ")";
    }
}
