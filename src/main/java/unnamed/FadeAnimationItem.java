/*
 * Pairs a key with a transition lambda as a value object usable in sets and maps.
 */
package unnamed;

public final class FadeAnimationItem {
    public final Object key;
    public final ComposableLambda3 transition;

    public FadeAnimationItem(ContinuationHandle key, ComposableLambda3 transition) {
        this.key = key;
        this.transition = transition;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FadeAnimationItem)) return false;
        FadeAnimationItem that = (FadeAnimationItem)other;
        // Keys are compared by value, transitions by identity. hashCode stays consistent because
        // identical transitions share a hash code, and a null key hashes to 0.
        return MediaUtils2.areEqual(this.key, that.key)
                && this.transition == that.transition;
    }

    public final int hashCode() {
        int result = (this.key == null ? 0 : this.key.hashCode());
        return result * 31 + this.transition.hashCode();
    }

    public final String toString() {
        return "FadeInFadeOutAnimationItem(key=" + this.key + ", transition=" + this.transition + ')';
    }
}
