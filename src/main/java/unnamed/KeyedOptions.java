/*
 * Holds option values keyed by Option and answers lookups with per-option defaults. Equality and
 * hashing use the stored map alone, and each entry is fed into a disk cache key digest.
 */
package unnamed;

import java.security.MessageDigest;

public final class KeyedOptions implements ResourceKey {

    public final HashCachingArrayMap values = new HashCachingArrayMap(0);

    public final Object getOption(Option option) {

        IndexedArrayMap map = values;
        // containsKey is used rather than a null test, so a stored null is returned instead of the
        // default.
        if (map.containsKey(option)) {
            return map.get(option);
        } else {
            return option.defaultValue;
        }
    }

    @Override
    public final boolean equals(Object oj) {
        if (oj instanceof KeyedOptions) {
            KeyedOptions kt = (KeyedOptions) oj;
            return values.equals(kt.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    public final String toString() {

        StringBuilder v = new StringBuilder("Options{values=");
        v.append(values);
        v.append("}");

        return v.toString();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        for(int i = 0 ; i < values.size ; i++){
            Option option = (Option)this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            String keyName = option.key;
            DigestUpdater digestUpdater = option.updater;
            // Key bytes are encoded once and cached on the Option itself, so later digests and
            // every instance sharing that Option reuse them; entries are digested in the map's
            // index order.
            if (option.keyBytes == null) {
                option.keyBytes = keyName.getBytes(ResourceKey.CHARSET);
            }
            digestUpdater.updateDigest(option.keyBytes, value, messageDigest);
        }
    }
}
