/*
 * Wraps a key with optional extras and derives its related tag from the key.
 */
package unnamed;

public final class RelatedTarget implements TagProvider {
    public final RelatedKey key;
    public final ApiException extras;

    public RelatedTarget(RelatedKey key, ApiException extras) {
        // Throws NullPointerException for a null key.
        key.getClass();
        this.key = key;
        this.extras = extras;
    }

    public RelatedTarget(RelatedKey key) {
        this(key, null);
    }

    @Override
    public final String getRelatedTag() {
        return "related_" + this.key;
    }
}
