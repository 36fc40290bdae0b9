/*
 * Immutable pair of a name and a URI, compared, hashed and printed by both fields. Both must be
 * non-null because equals and hashCode dereference them.
 */
package unnamed;

public final class MediaResult {
    public final String name;
    public final String uri;

    public MediaResult(String name, String uri) {
        this.name = name;
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MediaResult) {
                MediaResult that = (MediaResult) other;
                if (this.name.equals(that.name) && this.uri.equals(that.uri)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes name.hashCode() * 31 + uri.hashCode(), following the same two fields that
        // equals compares.
        return this.uri.hashCode() + ((this.name.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return StringFormatter.concatFive("MediaResult(name=", this.name, ", uri=", this.uri, ")");
    }
}
