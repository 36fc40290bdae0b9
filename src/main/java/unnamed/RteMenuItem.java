/*
 * Value type pairing an integer id and an integer title, compared and hashed on both.
 */
package unnamed;

public final class RteMenuItem {

    public final int id;
    public final int title;

    public RteMenuItem(int id, int title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RteMenuItem)) return false;
        RteMenuItem other = (RteMenuItem) o;
        if (this.id != other.id) return false;
        return this.title == other.title;
    }

    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.id);
        // The constant 18 added here, and printed as groupId in toString, is not a field, so it
        // never affects equality.
        return Integer.hashCode(18) + MediaUtil.combine(this.title, hashCode * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append("RTEMenuItem(id=").append(this.id).append(", title=");
        return append.append(this.title).append(", groupId=18)").toString();
    }
}
