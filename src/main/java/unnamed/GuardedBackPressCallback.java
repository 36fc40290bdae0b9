/*
 * Wraps a back-press intercept callback behind a drawer controller. On intercept the controller
 * first tries selectDefaultComponent, and the wrapped callback runs only when that returns false
 * and the callback is non-null.
 */
package unnamed;

import com.zoho.creator.ui.base.ZCFragment;

public final class GuardedBackPressCallback implements ZCFragment.OnBackPressedInterceptCallback {
    public final ZCFragment.OnBackPressedInterceptCallback callback;
    public final HamburgerDrawerController guard;

    public GuardedBackPressCallback(HamburgerDrawerController guard, ZCFragment.OnBackPressedInterceptCallback callback) {
        super();
        this.guard = guard;
        this.callback = callback;
    }

    @Override
    public void onIntercept() {
        if (!this.guard.selectDefaultComponent()) {
            ZCFragment.OnBackPressedInterceptCallback callback = GuardedBackPressCallback.this.callback;
            if (callback != null) {
                callback.onIntercept();
            }
        }
    }
}
