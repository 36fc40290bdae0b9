/*
 * Key that pairs another JobFactory with an integer index, so one factory can be split into
 * distinct, comparable slots.
 */
package unnamed;

public final class IndexedKey extends JobFactory {
    public final JobFactory key;
    public final int index;

    public IndexedKey(JobFactory key, int index) {
        this.key = key;
        this.index = index;
    }

    /**
     * The other key is compared by equality, so it must not be null.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof IndexedKey
                && (((IndexedKey) other).key.equals(this.key))
                && (((IndexedKey) other).index == this.index);
    }

    @Override
    public final int hashCode() {
        // For example, index 2 with a key hash of 5 gives 67. A null key throws
        // NullPointerException here.
        return this.index * 31 + this.key.hashCode();
    }
}
