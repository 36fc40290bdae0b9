/*
 * Value-type key combining a context, settings object, timeout and policy; equals and hashCode
 * cover all four fields, so two keys built from the same inputs match in hash-based collections.
 */
package unnamed;

import android.content.Context;

public final class CacheKey {
    public final Context context;
    public final MeasureProvider policy;
    public final DensityConverter settings;
    public final long timeoutMillis;

    public CacheKey(Context context, DensityConverter settings, long timeoutMillis, MeasureProvider policy) {
        this.context = context;
        this.settings = settings;
        this.timeoutMillis = timeoutMillis;
        this.policy = policy;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class otherClass = obj != null ? obj.getClass() : null;
        // Requires the exact CacheKey class; a null obj yields a null class and returns false.
        if (!CacheKey.class.equals(otherClass)) {
            return false;
        }
        obj.getClass();
        CacheKey other = (CacheKey) obj;
        if (!MediaUtils2.areEqual(this.context, other.context)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.settings, other.settings)) {
            return false;
        }
        if (!Color2.equalsValue(this.timeoutMillis, other.timeoutMillis)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.policy, other.policy)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Each field's hash is folded in with a factor of 31; context, settings and policy must be
        // non-null here, since these calls are unguarded.
        int contextHash = this.context.hashCode() * 31;
        int settingsHash = (this.settings.hashCode() + contextHash) * 31;
        int stability = Color2.STABILITY;
        return this.policy.hashCode() + ToastUtil.mixLongHash(settingsHash, 31, this.timeoutMillis);
    }
}
