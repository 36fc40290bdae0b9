/*
 * Creates platform OnBackInvokedCallback objects by wrapping this factory and the given
 * BackCallbackWrapper in a BackInvokedCallbackAdapter.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class OnBackInvokedCallbackFactory extends BackCallbackFactory {
    @Override
    public OnBackInvokedCallback create(final BackCallbackWrapper backCallbackWrapper) {
        return new BackInvokedCallbackAdapter(this, backCallbackWrapper);
    }
}
