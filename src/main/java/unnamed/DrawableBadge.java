/*
 * Immutable holder for a drawable with its image request, source type, optional tint, name and
 * selected and enabled flags, exposing the request through getDataSource and comparing by every
 * field.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableBadge extends DataSourceHolder {
    public final ImageRequest dataSource;
    public final Drawable drawable;
    public final boolean enabled;
    public final String name;
    public final boolean selected;
    public final ImageTransition tint;
    public final SourceType type;

    public DrawableBadge(Drawable drawable, ImageRequest dataSource, SourceType type, ImageTransition tint, String name, boolean selected, boolean enabled) {
        this.drawable = drawable;
        this.dataSource = dataSource;
        this.type = type;
        this.tint = tint;
        this.name = name;
        this.selected = selected;
        this.enabled = enabled;
    }

    @Override // unnamed.DataSourceHolder
    public ImageRequest getDataSource() {
        return this.dataSource;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawableBadge)) {
            return false;
        }
        DrawableBadge drawableBadge = (DrawableBadge) other;
        // Two badges are equal only when all seven fields match; object fields go through
        // MediaUtils2.areEqual, type is compared by reference.
        return MediaUtils2.areEqual(this.drawable, drawableBadge.drawable) && MediaUtils2.areEqual(this.dataSource, drawableBadge.dataSource) && this.type == drawableBadge.type && MediaUtils2.areEqual(this.tint, drawableBadge.tint) && MediaUtils2.areEqual(this.name, drawableBadge.name) && this.selected == drawableBadge.selected && this.enabled == drawableBadge.enabled;
    }

    @Override
    public int hashCode() {
        // drawable, dataSource and type are hashed directly, so they must be non-null; a null tint
        // or name contributes 0.
        int hash = ((((((this.drawable.hashCode() * 31) + this.dataSource.hashCode()) * 31) + this.type.hashCode()) * 31) + (this.tint != null ? this.tint.hashCode() : 0)) * 31;
        String currentName = this.name;
        // The selected flag is mixed in through ViewAndMathUtils and enabled is added last.
        return Boolean.hashCode(this.enabled) + ViewAndMathUtils.hashMixBoolean((hash + (currentName != null ? currentName.hashCode() : 0)) * 31, 31, this.selected);
    }
}
