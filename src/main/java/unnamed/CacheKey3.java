/*
 * Holds a source and its options as a cache key, plus a mutable state flow seeded with an initial
 * value. Only source and options take part in equals and hashCode, so two keys whose flows hold
 * different values still match.
 */
package unnamed;

public final class CacheKey3 {
    public final Type2 source;
    public final Config3 options;
    public final MutableStateFlow provider;

    public CacheKey3(Type2 source, Config3 options, AnimationValue initialValue) {
        // Fails fast on null options, which hashCode later dereferences.
        options.getClass();
        this.source = source;
        this.options = options;

        MutableStateFlow holder = StateFlowKt.MutableStateFlow(initialValue);
        this.provider = holder;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        Class<?> someClass = o.getClass();
        if (CacheKey3.class != someClass) {
            return false;
        }

        CacheKey3 holder = (CacheKey3) o;
        if (this.source.equals(holder.source)) {
            Config3 decodeConfig = holder.options;
            boolean n = MediaUtils2.areEqual(this.options, decodeConfig);
            if (n) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int result = this.source.hashCode();
        // Combines the hashes as source times 31 plus options; for source hash 2 and options hash
        // 5 the result is 67.
        int i2 = result * 31;

        Config3 another = this.options;
        int hashCode = another.hashCode();

        return i2 + hashCode;
    }
}
