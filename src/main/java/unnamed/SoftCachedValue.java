/*
 * Creates, once per class, a cache entry whose soft reference starts empty; a null class throws
 * NullPointerException.
 */
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftCachedValue extends ClassValue
{
    @Override
    public final Object computeValue(final Class clazz) {
        clazz.getClass();
        final SoftCacheEntry entry = new SoftCacheEntry();
        entry.reference = new SoftReference<>(null);
        return entry;
    }
}
