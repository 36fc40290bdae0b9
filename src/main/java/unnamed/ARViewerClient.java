/*
 * Holds the host activity, its optional page fragment and a resolved Context, and builds AR viewer
 * configurations with the header and actions hidden. The constructor uses the fragment's context
 * when a fragment is given and already returns one, and otherwise falls back to the activity.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.ar.interfaces.ARViewerWidgetClientHelper;
import com.zoho.creator.ui.base.ar.interfaces.ARViewerWidgetStateListener;
import com.zoho.creator.ui.base.ar.model.ARViewerConfig;
import com.zoho.creator.ui.base.ar.model.ARViewerType;
import com.zoho.creator.ui.page.PageDefaults;
import com.zoho.creator.ui.page.ZMLPageFragment;

import java.util.List;

public final class ARViewerClient implements ARViewerWidgetClientHelper, ARViewerWidgetStateListener {
    public final HostActivity activity;
    public final ZMLPageFragment parentFragment;
    public final Context context;

    public ARViewerClient(HostActivity activity, ZMLPageFragment parentFragment, int n, PlainContainer plain, ViewComponent viewComponent, ReportRow reportRow) {
        // getClass here only forces a NullPointerException when activity or viewComponent is null,
        // before any field is set.
        activity.getClass();
        viewComponent.getClass();
        Context context = activity;
        this.activity = activity;
        this.parentFragment = parentFragment;
        // Prefer the fragment's context when it is attached
        if (parentFragment != null) {
            Context context2 = parentFragment.getContext();
            // A fragment that returns no context leaves the activity as the stored context.
            if (context2 != null) {
                context = context2;
            }
        }
        this.context = context;
    }

    /**
     * Returns a new config for the given viewer type with the header and action controls switched
     * off; a null type throws on getClass.
     */
    public final ARViewerConfig createViewerConfig(ARViewerType aRViewerType) {
        aRViewerType.getClass();
        List pageEntries = PageDefaults.entries;
        ARViewerConfig aRViewerConfig = new ARViewerConfig(aRViewerType);
        aRViewerConfig.showHeader = false;
        aRViewerConfig.showActions = false;
        return aRViewerConfig;
    }
}
