/*
 * Acts as a fragment container for a nested component fragment by forwarding to that fragment's
 * own parent container where one is set. Activity results go first to the parent container, then,
 * if handlesIntents is true, to the fragment itself. Crouton handlers come only from the parent,
 * while the screen tracking holder comes from the fragment when handlesIntents is true and
 * otherwise from the parent. Title and toolbar requests do nothing beyond a null check on the
 * title.
 */
package unnamed;

import android.content.Intent;

import com.zoho.creator.ui.base.CroutonHandler;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.analytics.constants.AnalyticsConstants;
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer;

public final class DelegatingFragmentContainer implements ZCFragmentContainer {
    public final NestedComponentFragment fragment;
    public final boolean handlesIntents;

    public DelegatingFragmentContainer(ZCBaseActivity activity, NestedComponentFragment fragment, boolean handlesIntents) {
        this.fragment = fragment;
        this.handlesIntents = handlesIntents;
        Producer producer = new Producer(24);

        new LazyValue(producer);
    }

    @Override
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        NestedComponentFragment nestedComponentFragment = this.fragment;
        
        ZCFragmentContainer zCFragmentContainer = nestedComponentFragment.fragmentContainer;
        // A parent returning true ends handling here; a false result or no parent falls through to
        // the fragment check.
        if (zCFragmentContainer != null && zCFragmentContainer.handleActivityResult(requestCode, resultCode, data)) {
            return true;
        }

        boolean z = this.handlesIntents;
        if (z) {
            return nestedComponentFragment.handlesIntent(data);
        }
        return false;
    }

    @Override
    public final void setTitle(String title) {
        // Only throws on a null title; nothing is displayed.
        title.getClass();
    }

    @Override
    public final CroutonHandler getCroutonHandler(ZCBaseActivity activity) {
        CroutonHandler croutonHandler;
        ZCFragmentContainer zCFragmentContainer = this.fragment.fragmentContainer;
        // Without a parent container no crouton handler is available and null is returned.
        if (zCFragmentContainer != null) {
            croutonHandler = zCFragmentContainer.getCroutonHandler(activity);
        } else {
            croutonHandler = null;
        }
        return croutonHandler;
    }

    @Override
    public final void setToolbarVisible(boolean value) {

    }

    @Override
    public final AnalyticsConstants.ZCScreenTrackingIDHolder getScreenTrackingIdHolder() {
        boolean z = this.handlesIntents;
        ZCFragment nestedComponentFragment = this.fragment;

        // handlesIntents also decides whose tracking holder is used, not only who handles activity
        // results.
        if (z) {
            return nestedComponentFragment.screenTrackingIdHolder;
        }

        ZCFragmentContainer zCFragmentContainer = nestedComponentFragment.fragmentContainer;
        if (zCFragmentContainer != null) {
            return zCFragmentContainer.getScreenTrackingIdHolder();
        }
        return null;
    }
}
