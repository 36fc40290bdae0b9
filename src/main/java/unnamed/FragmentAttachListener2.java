/*
 * Defers a fragment transaction until an anchor view is attached to a window. Each instance runs
 * this at most once, because it unregisters itself first. The kind field chooses between two
 * setups. Kind 0 takes a SnippetHost and an HtmlPageFragment and picks the tag from the host. Kind
 * 1 takes any Fragment with a caller-supplied tag. In both, a BackStackRecord on the given manager
 * receives the container's id, the fragment and the tag, then k(true, true) is called. Nothing
 * happens if the manager's K flag is set.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.creator.ui.page.HtmlPageFragment;

public final class FragmentAttachListener2 implements View.OnAttachStateChangeListener {
    public final int kind;
    public final FrameLayout anchorView;
    public final FragmentManager fragmentManager;
    /**
     * payload and fragment hold different types per kind. In kind 0, payload is the
     * HtmlPageFragment and fragment is the SnippetHost. In kind 1, payload is the String tag and
     * fragment is the Fragment.
     */
    public final Object payload;
    public final FrameLayout containerView;
    public final Object fragment;

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                FrameLayout anchorView = this.anchorView;
                FragmentManager fragmentManager = this.fragmentManager;
                FrameLayout containerView = this.containerView;
                SnippetHost snippetHost = (SnippetHost) this.fragment;
                HtmlPageFragment htmlFragment = (HtmlPageFragment) this.payload;
                // The listener is removed before the K check, so even a skipped attach never fires
                // this listener a second time.
                anchorView.removeOnAttachStateChangeListener(this);
                // If K is set, the transaction is abandoned for good, because the listener is
                // already gone.
                if (fragmentManager.K) {
                    return;
                }
                // The tag is the fixed string only when the host's E flag is true; otherwise the
                // fragment gets a null tag.
                String key = snippetHost.E ? "SINGLE_HTML_SNIPPET_FRAGMENT" : null;
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.f(containerView.getId(), htmlFragment, key);
                transaction.k(true, true);
                return;
            default:
                FrameLayout anchorView2 = this.anchorView;
                FragmentManager fragmentManager2 = this.fragmentManager;
                FrameLayout containerView2 = this.containerView;
                Fragment fragment2 = (Fragment) this.fragment;
                String tag = (String) this.payload;
                anchorView2.removeOnAttachStateChangeListener(this);
                if (fragmentManager2.K) {
                    return;
                }
                BackStackRecord transaction2 = new BackStackRecord(fragmentManager2);
                transaction2.f(containerView2.getId(), fragment2, tag);
                transaction2.k(true, true);
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    public FragmentAttachListener2(FrameLayout frameLayout, FragmentManager fragmentManager, SnippetHost snippetHost, FrameLayout frameLayout2, HtmlPageFragment htmlPageFragment) {
        this.kind = 0;
        this.anchorView = frameLayout;
        this.fragmentManager = fragmentManager;
        this.fragment = snippetHost;
        this.containerView = frameLayout2;
        this.payload = htmlPageFragment;
    }

    public FragmentAttachListener2(FrameLayout frameLayout, FragmentManager fragmentManager, FrameLayout frameLayout2, Fragment fragment, String tag) {
        this.kind = 1;
        this.anchorView = frameLayout;
        this.fragmentManager = fragmentManager;
        this.containerView = frameLayout2;
        this.fragment = fragment;
        this.payload = tag;
    }
}
