/*
 * Immutable value record holding a component's ids, display name, type and optional subtype,
 * hidden flag and icon details. equals compares all nine fields, and hashCode folds them in the
 * same order with multipliers of 31. toString prints them with snake_case labels.
 */
package unnamed;

public final class CreatorComponentTable {
    public final String compId;
    public final String displayName;
    public final String iconClass;
    public final int iconType;
    public final String iconUnicodeValue;
    public final boolean isHidden;
    public final String linkName;
    public final Integer subType;
    public final int type;

    public CreatorComponentTable(String compId, String linkName, String displayName, int type, Integer subType, boolean isHidden, int iconType, String iconClass, String iconUnicodeValue) {
        // compId, linkName and displayName must be non-null, while subType, iconClass and
        // iconUnicodeValue may be null.
        KotlinUtils.checkNotNull(compId, linkName, displayName);
        this.compId = compId;
        this.linkName = linkName;
        this.displayName = displayName;
        this.type = type;
        this.subType = subType;
        this.isHidden = isHidden;
        this.iconType = iconType;
        this.iconClass = iconClass;
        this.iconUnicodeValue = iconUnicodeValue;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreatorComponentTable)) {
            return false;
        }
        CreatorComponentTable creatorComponentTable = (CreatorComponentTable) other;
        // Nullable fields go through areEqual, so two nulls count as equal; the primitive fields
        // use ==.
        return ObjectUtils.areEqual(this.compId, creatorComponentTable.compId) && ObjectUtils.areEqual(this.linkName, creatorComponentTable.linkName) && ObjectUtils.areEqual(this.displayName, creatorComponentTable.displayName) && this.type == creatorComponentTable.type && ObjectUtils.areEqual(this.subType, creatorComponentTable.subType) && this.isHidden == creatorComponentTable.isHidden && this.iconType == creatorComponentTable.iconType && ObjectUtils.areEqual(this.iconClass, creatorComponentTable.iconClass) && ObjectUtils.areEqual(this.iconUnicodeValue, creatorComponentTable.iconUnicodeValue);
    }

    @Override
    public final int hashCode() {
        // Chains compId, linkName, displayName and then type. compId is dereferenced directly
        // because the constructor rejects null.
        int result = ListUtil.hashWithInt(this.type, ViewAndMathUtils.hashWith(ViewAndMathUtils.hashWith(this.compId.hashCode() * 31, 31, this.linkName), 31, this.displayName), 31);
        Integer subType = this.subType;
        // A null subType adds 0, which matches equals treating two null subTypes as equal.
        int withHidden = ViewAndMathUtils.hashWithBoolean((result + (subType == null ? 0 : subType.hashCode())) * 31, 31, this.isHidden);
        int withIconType = ListUtil.hashWithInt(this.iconType, withHidden, 31);
        String iconClass = this.iconClass;
        // Each null icon string also adds 0 before the next multiply by 31.
        int hashCode = (withIconType + (iconClass == null ? 0 : iconClass.hashCode())) * 31;
        String iconUnicodeValue = this.iconUnicodeValue;
        return hashCode + (iconUnicodeValue != null ? iconUnicodeValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The output uses a ZCCreatorComponentTable prefix and snake_case labels rather than the
        // Java field names.
        StringBuilder sb = KotlinUtils.builderOf("ZCCreatorComponentTable(comp_id=", this.compId, ", link_name=", this.linkName, ", display_name=");
        sb.append(this.displayName);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", sub_type=");
        sb.append(this.subType);
        sb.append(", is_hidden=");
        sb.append(this.isHidden);
        sb.append(", icon_type=");
        sb.append(this.iconType);
        sb.append(", icon_class=");
        sb.append(this.iconClass);
        sb.append(", icon_unicode_value=");
        return ViewAndMathUtils.finishString(sb, this.iconUnicodeValue, ")");
    }
}
