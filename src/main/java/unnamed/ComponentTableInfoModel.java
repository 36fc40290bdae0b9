/*
 * Value holder for up to four nullable descriptions of one component (general, creator table,
 * design and form), compared field by field. A mutable cachedInfo rides along but takes no part in
 * equality, hashing or the string form.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class ComponentTableInfoModel {
    public final ComponentInfo component;
    public final CreatorComponentTable creatorComponent;
    public final DesignComponentInfo designComponent;
    public final FormComponentInfo formComponentInfo;
    /**
     * Excluded from equals and hashCode, so changing it never alters how the model compares or
     * hashes.
     */
    public CachedComponentInfo cachedInfo;
    
    public ComponentTableInfoModel(@Nullable ComponentInfo componentInfo, @Nullable CreatorComponentTable creatorComponentTable, @Nullable DesignComponentInfo designComponentInfo, @Nullable FormComponentInfo formComponentInfo) {
        super();
        this.component = componentInfo;
        this.creatorComponent = creatorComponentTable;
        this.designComponent = designComponentInfo;
        this.formComponentInfo = formComponentInfo;
    }
    
    /**
     * Compares the four fields in order with a null-aware check; two nulls count as equal.
     */
    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof ComponentTableInfoModel)) {
            return false;
        }
        if(!MediaUtils2.areEqual(this.component, ((ComponentTableInfoModel)object).component)) {
            return false;
        }
        if(!MediaUtils2.areEqual(this.creatorComponent, ((ComponentTableInfoModel)object).creatorComponent)) {
            return false;
        }
        if(!MediaUtils2.areEqual(this.designComponent, ((ComponentTableInfoModel)object).designComponent)) {
            return false;
        }
        return MediaUtils2.areEqual(this.formComponentInfo, ((ComponentTableInfoModel)object).formComponentInfo);
    }
    
    /**
     * Uses the usual 31 multiplier with 0 for null; four null fields hash to 0, and equal models
     * always hash the same because the same fields are used.
     */
    @Override
    public final int hashCode() {
        return (((this.component == null ? 0 : this.component.hashCode()) * 0x1F + (this.creatorComponent == null ? 0 : this.creatorComponent.hashCode())) * 0x1F + (this.designComponent == null ? 0 : this.designComponent.hashCode())) * 0x1F + (this.formComponentInfo == null ? 0 : this.formComponentInfo.hashCode());
    }
    
    /**
     * cachedInfo is left out of the text.
     */
    @Override
    public final String toString() {
        return "ComponentTableInfoModel(component=" + this.component + ", creatorComponent=" + this.creatorComponent + ", designComponent=" + this.designComponent + ", formComponentInfo=" + this.formComponentInfo + ")";
    }
}
