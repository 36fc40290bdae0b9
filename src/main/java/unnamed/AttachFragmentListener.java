package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Adds a fragment to a container once the watched view is attached to a window, for containers
 * built before they are part of the view tree. It fires once: the listener removes itself from
 * the watched view on the first attach. A destroyed manager adds nothing.
 */
public final class AttachFragmentListener implements View.OnAttachStateChangeListener {
    private final View watchedView;
    private final FragmentManager fragmentManager;
    private final ViewGroup container;
    private final Fragment fragment;
    private final String tag;

    public AttachFragmentListener(View watchedView, FragmentManager fragmentManager, ViewGroup container, Fragment fragment, String tag) {
        this.watchedView = watchedView;
        this.fragmentManager = fragmentManager;
        this.container = container;
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        watchedView.removeOnAttachStateChangeListener(this);
        if (fragmentManager.isDestroyed()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(container.getId(), fragment, tag);
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
