/*
 * Immutable value holding a direction, an offset and a selectable id, with equality, hashing and a
 * text form built from all three fields.
 */
package unnamed;

public final class AnchorInfo {
    public final TextLine direction;
    public final int offset;
    public final long selectableId;

    public AnchorInfo(TextLine direction, int offset, long selectableId) {
        this.direction = direction;
        this.offset = offset;
        this.selectableId = selectableId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnchorInfo)) {
            return false;
        }
        AnchorInfo o = (AnchorInfo) other;
        // Direction is compared by reference, so two anchors match only when they hold the same
        // TextLine instance along with equal offset and id.
        return this.direction == o.direction && this.offset == o.offset && this.selectableId == o.selectableId;
    }

    @Override
    public final int hashCode() {
        // A null direction makes hashCode throw a NullPointerException, though equals would still
        // work.
        int result = this.direction.hashCode() * 31;
        result = ListUtil.mixHash(this.offset, result, 31);
        return Long.hashCode(this.selectableId) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AnchorInfo(direction=");
        sb.append(this.direction);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", selectableId=");
        return ChildViews.appendAndClose(sb, this.selectableId, ")");
    }
}
