/*
 * Keeps a static database slot and a fresh MutexLock per instance; the constructor only
 * null-checks scope and ignores context.
 */
package unnamed;

import android.content.Context;

import com.zoho.apptics.core.AppticsDB;

public final class AppticsDbProvider {
    public static AppticsDB database;
    public final MutexLock store;

    public AppticsDbProvider(CoroutineScopeHandle scope, Context context) {
        scope.getClass();
        this.store = new MutexLock();
    }
}
