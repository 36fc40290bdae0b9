/*
 * Adapts a Function0 to ZCFragment's close-intercept callback and runs the function on each
 * onComponentClose.
 */
package unnamed;

import com.zoho.creator.ui.base.ZCFragment;

public final class CloseInterceptCallback implements ZCFragment.OnCloseComponentInterceptCallback {
    public final Function0 action;

    public CloseInterceptCallback(Function0 onClick) {
        this.action = onClick;
    }

    @Override
    public final void onComponentClose() {
        this.action.invoke();
    }
}
