/*
 * Finds views by asking the wrapped ViewProvider while it is attached and otherwise the fragment's
 * onFindViewById. isAttached is true when the provider is attached or the fragment has a view.
 */
package unnamed;

import android.view.View;

public final class FragmentViewFinder extends ViewProvider {
    public final androidx.fragment.app.i $fragment;
    public final ViewProvider viewProvider;

    public FragmentViewFinder(androidx.fragment.app.i fragment, ViewProvider viewProvider) {
        this.$fragment = fragment;
        this.viewProvider = viewProvider;
    }

    /**
     * An attached provider's answer is returned even when it is null; the fragment is asked only
     * when the provider is not attached.
     */
    @Override
    public final View findViewById(int id) {
        ViewProvider viewProvider = this.viewProvider;
        if (viewProvider.isAttached()) {
            return viewProvider.findViewById(id);
        }
        return this.$fragment.onFindViewById(id);
    }

    @Override
    public final boolean isAttached() {
        return this.viewProvider.isAttached() || this.$fragment.onHasView();
    }
}
