/*
 * Immutable value describing a settings row. It holds an icon id, a label, an optional sub-label
 * function, an optional toggle row, a click action and two boolean flags. The constructor uses a
 * bitmask to choose defaults. equals, hashCode and toString all cover the same seven fields.
 */
package unnamed;

public final class SettingsItem {
    public final int iconResId;
    public final boolean isDestructive;
    public final String label;
    public final NullaryFunction onClick;
    public final NullaryFunction subLabel;
    public final boolean showTrailingArrow;
    public final FeatureToggleRow toggleItem;

    /**
     * Bit 0x40 replaces onClick with a new IndexedAction(5), bit 4 nulls subLabel and bit 0x20
     * nulls toggleItem. showTrailingArrow and isDestructive have no parameters and come only from
     * bits 8 and 0x10, which are true when their bit is clear. For example, mask 0x24 keeps
     * onClick, nulls subLabel and toggleItem, and leaves both flags true.
     */
    public SettingsItem(int iconResId, String label, NullaryFunction subLabel, FeatureToggleRow toggleItem, NullaryFunction onClick, int defaultsMask) {
        // Each set bit in defaultsMask selects the default value of the matching argument
        NullaryFunction resolvedOnClick = (defaultsMask & 0x40) != 0 ? new IndexedAction(5) : onClick;
        NullaryFunction resolvedSubLabel = (defaultsMask & 4) != 0 ? null : subLabel;
        boolean showTrailingArrow = (defaultsMask & 8) == 0;
        boolean isDestructive = (defaultsMask & 0x10) == 0;
        FeatureToggleRow resolvedToggleItem = (defaultsMask & 0x20) != 0 ? null : toggleItem;
        this.iconResId = iconResId;
        this.label = label;
        this.subLabel = resolvedSubLabel;
        this.showTrailingArrow = showTrailingArrow;
        this.isDestructive = isDestructive;
        this.toggleItem = resolvedToggleItem;
        this.onClick = resolvedOnClick;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsItem)) {
            return false;
        }
        SettingsItem settingsItem = (SettingsItem) obj;
        // label and onClick are dereferenced directly, so a null in either on this object throws
        // NullPointerException. The other object's nullable fields go through
        // MediaUtils2.areEqual.
        return this.iconResId == settingsItem.iconResId && this.label.equals(settingsItem.label) && MediaUtils2.areEqual(this.subLabel, settingsItem.subLabel) && this.showTrailingArrow == settingsItem.showTrailingArrow && this.isDestructive == settingsItem.isDestructive && MediaUtils2.areEqual(this.toggleItem, settingsItem.toggleItem) && this.onClick.equals(settingsItem.onClick);
    }

    public int hashCode() {
        // Folds the fields in the same order equals checks them, starting from iconResId's hash
        // times 31. A null subLabel or toggleItem adds 0.
        int iHashCode = HashCodeHelper.mixString(Integer.hashCode(this.iconResId) * 31, 31, this.label);
        NullaryFunction function0 = this.subLabel;
        int iX = HashCodeHelper.mixBoolean(HashCodeHelper.mixBoolean((iHashCode + (function0 == null ? 0 : function0.hashCode())) * 31, 31, this.showTrailingArrow), 31, this.isDestructive);
        iHashCode = (iX + (this.toggleItem != null ? this.toggleItem.hashCode() : 0)) * 31;
        return this.onClick.hashCode() + iHashCode;
    }

    public String toString() {
        // Lists all seven fields in declaration order. subLabel and onClick show their function
        // objects' own toString output.
        return "SettingsItem(iconResId=" + this.iconResId + ", label=" + this.label + ", subLabel=" + this.subLabel + ", showTrailingArrow=" + this.showTrailingArrow + ", isDestructive=" + this.isDestructive + ", toggleItem=" + this.toggleItem + ", onClick=" + this.onClick + ")";
    }
}
