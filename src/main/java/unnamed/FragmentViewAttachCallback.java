/*
 * Waits for the view of one specific fragment to be created. When the manager reports that
 * fragment's view, it calls p0 on the manager with itself and hands the view to the host, which
 * adds it to the frame layout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public final class FragmentViewAttachCallback extends CursorUtil {
    public final FrameLayout container;
    public final FormFragment host;
    public final androidx.fragment.app.o targetFragment;

    public FragmentViewAttachCallback(FormFragment host, androidx.fragment.app.o fragment, FrameLayout frameLayout) {
        this.host = host;
        this.targetFragment = fragment;
        this.container = frameLayout;
    }

    @Override // unnamed.CursorUtil
    public final void onFragmentViewCreated(androidx.fragment.app.y fm, androidx.fragment.app.o fragment, View v) {
        // Compared by identity, so callbacks for any other fragment do nothing.
        if (fragment == this.targetFragment) {
            // Called before the view is added, so the p0 call on the manager happens first.
            fm.p0(this);
            FormFragment formFragment = this.host;
            FrameLayout frameLayout = this.container;
            formFragment.addViewToContainer(v, frameLayout);
        }
    }
}
