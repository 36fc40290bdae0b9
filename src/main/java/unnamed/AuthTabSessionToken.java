/*
 * Identifies an auth tab session by a callback binder, a PendingIntent, or both, so tokens can be
 * compared and used as hash keys. Equality and hashing prefer the PendingIntent: when this token
 * has one, it alone decides; otherwise the callbacks' binders are compared.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;

public final class AuthTabSessionToken {
    public final IAuthTabCallback session;
    public final PendingIntent callback;

    public AuthTabSessionToken(IAuthTabCallback iAuthTabCallback, PendingIntent pendingIntent) {
        // At least one of the two must be non-null.
        if (iAuthTabCallback == null && pendingIntent == null) {
            Logger8.fail("AuthTabSessionToken must have either a session id or a callback (or both).");
            throw null;
        }
        this.session = iAuthTabCallback;
        this.callback = pendingIntent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AuthTabSessionToken)) {
            return false;
        }
        AuthTabSessionToken authTabSessionToken = (AuthTabSessionToken) obj;
        PendingIntent pendingIntent = authTabSessionToken.callback;
        PendingIntent pendingIntent2 = this.callback;
        // Two tokens where only one has a PendingIntent are never equal.
        if ((pendingIntent2 == null) != (pendingIntent == null)) {
            return false;
        }
        if (pendingIntent2 != null) {
            return pendingIntent2.equals(pendingIntent);
        }
        IAuthTabCallback iAuthTabCallback = this.session;
        if (iAuthTabCallback == null) {
            Logger8.fail("AuthTabSessionToken must have valid binder or pending session");
            return false;
        }
        // The binder, not the callback wrapper object, decides equality, so two wrappers over the
        // same binder match.
        IBinder asBinder = iAuthTabCallback.asBinder();
        IAuthTabCallback iAuthTabCallback2 = authTabSessionToken.session;
        if (iAuthTabCallback2 != null) {
            return asBinder.equals(iAuthTabCallback2.asBinder());
        }
        Logger8.fail("AuthTabSessionToken must have valid binder or pending session");
        return false;
    }

    @Override
    public final int hashCode() {
        PendingIntent pendingIntent = this.callback;
        // Mirrors equals by hashing the PendingIntent when present and the binder otherwise, so
        // equal tokens get equal hashes.
        if (pendingIntent != null) {
            return pendingIntent.hashCode();
        }
        IAuthTabCallback iAuthTabCallback = this.session;
        if (iAuthTabCallback != null) {
            return iAuthTabCallback.asBinder().hashCode();
        }
        Logger8.fail("AuthTabSessionToken must have valid binder or pending session");
        return 0;
    }
}
