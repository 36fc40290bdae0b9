/*
 * Declares the Binder interface for auth-tab callbacks: navigation events, warmup completion,
 * named extra callbacks with or without a returned Bundle, and the interface version.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface IAuthTabCallback extends IInterface {
    /**
     * Replacing '$' with '.' yields the dotted descriptor
     * "android.support.customtabs.IAuthTabCallback".
     */
    String DESCRIPTOR = "android$support$customtabs$IAuthTabCallback".replace('$', '.');

    void onExtraCallback(String callbackName, Bundle args);

    Bundle onExtraCallbackWithResult(String callbackName, Bundle args);

    void onNavigationEvent(int navigationEvent, Bundle extras);

    void onWarmupCompleted(Bundle extras);

    int getInterfaceVersion();
}
