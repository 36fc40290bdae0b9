/*
 * Pairs an object reference with an int index as a hash key; equals compares the target by
 * reference, so keys match only for the same object and index.
 */
package unnamed;

public final class IdentityKey {
    public final Object target;
    public final int index;

    public IdentityKey(int index, IdentityTarget target) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IdentityKey)) {
            return false;
        }
        IdentityKey key = (IdentityKey)other;
        return this.target == key.target && this.index == key.index;
    }

    @Override
    public final int hashCode() {
        // identityHashCode agrees with the == test in equals.
        return System.identityHashCode(this.target) * 65535 + this.index;
    }
}
