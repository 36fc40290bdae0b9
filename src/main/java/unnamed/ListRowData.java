/*
 * Immutable title and subtitle pair with field-based equality, hashing and a readable string form.
 */
package unnamed;

public final class ListRowData {

    public final String title;
    public final String subtitle;

    public ListRowData(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ListRowData)) {
                return false;
            }
            ListRowData other = (ListRowData) obj;
            // Both fields are compared with equals, so a null title or subtitle throws instead of
            // comparing.
            if (!title.equals(other.title) || !subtitle.equals(other.subtitle)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = title.hashCode();
        // Uses the usual 31-multiplier combination. For example, title hash 1 and subtitle hash 2
        // give 2 + 1 * 31 = 33.
        return subtitle.hashCode() + result * 31;
    }

    @Override
    public final String toString() {
        return StringFormatter.concat("ListRowData(title=", title, ", subtitle=", subtitle, ")");
    }
}
