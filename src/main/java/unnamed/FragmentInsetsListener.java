/*
 * Connects a ZMLPageFragment to two callbacks: an insets change flips its isInBackground flag and
 * calls onInsetsShown or onInsetsHidden, and completion turns on the swipe-refresh spinner and
 * reloads the page.
 */
package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.creator.ui.page.ZMLPageFragment;

public final class FragmentInsetsListener
        implements ViewInsetsListener,
        CompletionCallback {

    public final ZMLPageFragment fragment;

    public FragmentInsetsListener(ZMLPageFragment zMLPageFragment) {
        this.fragment = zMLPageFragment;
    }

    @Override // ViewInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        view.getClass();
        boolean visible =
                insets.a.u(8);
        ZMLPageFragment zMLPageFragment = this.fragment;
        // The hooks run only when the flag changes, so repeated insets in the same state call
        // nothing.
        if (zMLPageFragment.isInBackground != visible) {
            zMLPageFragment.isInBackground = visible;
            if (visible) {
                zMLPageFragment.onInsetsShown();
            } else {
                zMLPageFragment.onInsetsHidden(false);
            }
        }
        // The insets are passed on unchanged.
        return insets;
    }

    @Override // CompletionCallback
    public void onComplete2() {
        ZMLPageFragment zMLPageFragment = this.fragment;
        SwipeRefreshLayout swipeRefreshLayout = zMLPageFragment.swipeRefreshLayout;
        // Before swipeRefreshLayout is set, throwUninitializedProperty is called with its name
        // instead of refreshing.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
            zMLPageFragment.refreshPage(true);
            return;
        }
        MediaUtils2.throwUninitializedProperty("swipeRefreshLayout");
        throw null;
    }
}
