/*
 * Lazily creates a value from provider on the first zza_3 call and returns that same value on
 * every later call.
 */
package unnamed;

public final class ScopedProvider implements jmi {
    public static final Object UNSET = new Object();
    public volatile Object instance = ScopedProvider.UNSET;
    public volatile jmi provider;

    public ScopedProvider(jmi provider) {
        this.provider = provider;
    }

    public static jmi ensureScoped(jmi provider) {
        // Avoids wrapping an already scoped provider a second time.
        return provider instanceof ScopedProvider ? provider : new ScopedProvider(provider);
    }

    public static ScopedProvider of(jmi provider) {
        return provider instanceof ScopedProvider ? (ScopedProvider) provider : new ScopedProvider(provider);
    }

    @Override
    public final Object zza_3() {
        Object result = this.instance;
        Object sentinel = UNSET;
        // Double-checked read: the volatile field is read without locking, and the lock is taken
        // only while it still holds UNSET.
        if (result == sentinel) {
            synchronized (this) {
                result = this.instance;
                if (result == sentinel) {
                    result = this.provider.zza_3();
                    // Because the lock is reentrant, a recursive zza_3 from provider can set
                    // instance first; the same value is accepted, a different one throws.
                    Object value = this.instance;
                    if (value != sentinel && value != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + value + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // Dropping provider lets it be collected; it is never called again.
                    this.provider = null;
                }
            }
        }
        return result;
    }
}
