/*
 * Answers open-URL requests for the dashboard activity by reporting what that activity and its
 * view model have loaded, and by routing requests to open a component. For a same-window or
 * parent-window target, a component of the loaded app is shown in place through the activity when
 * its layout type allows it. A component of another app gets a fresh dashboard activity that
 * carries new session ids, and the current activity is finished. Every other case returns false.
 * The view model must hold a loaded app before handleComponentOpening or isNavigable is called.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.a.viewmodel.ApplicationDashboardViewModel;
import com.zoho.creator.framework.helpermodels.appmenu.AppMenuComponentInfoModel;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent;
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCOpenUrl;
import com.zoho.creator.ui.base.openurl.AbstractOpenURLInterceptor;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;
import com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo;

import java.util.Objects;

public final class DashboardUrlInterceptor extends AbstractOpenURLInterceptor {
    /**
     * Used for in-place navigation, as the context of the launch intent, and finished when another
     * app is opened.
     */
    public final ApplicationDashboardActivityKt activity;
    /**
     * Supplies the loaded app and component; getZcApp may return null, which
     * handleComponentOpening and isNavigable turn into an exception.
     */
    public final ApplicationDashboardViewModel viewModel;

    /**
     * The activity is also handed to the base class, with null as its second argument.
     */
    public DashboardUrlInterceptor(ApplicationDashboardActivityKt applicationDashboardActivityKt, ApplicationDashboardViewModel componentsViewModel) {
        super(applicationDashboardActivityKt, null);
        this.activity = applicationDashboardActivityKt;
        this.viewModel = componentsViewModel;
    }

    @Override
    public final ZCApplication getCurrentLoadedApplication() {
        return this.viewModel.getZcApp();
    }

    @Override
    public final String getCurrentLoadedAppSessionId() {
        return this.activity.getAppSessionId();
    }

    @Override
    public final ZCComponent getCurrentLoadedComponent() {
        // Yields null when nothing is loaded, or when the loaded item is navigable but is not a
        // ZCComponent.
        NavigableComponent loaded = this.viewModel.getLoadedComponentReference();
        return loaded instanceof ZCComponent ? (ZCComponent) loaded : null;
    }

    @Override
    public final boolean handleComponentOpening(AppMenuComponentInfoModel componentInfoModel, ZCOpenUrl.WindowType windowType, Bundle bundle) {
        boolean isSameApp;
        // A null window type throws here, before any app lookup.
        Objects.requireNonNull(windowType);
        AppMenuComponent component = componentInfoModel.getAppComponent();
        // Throws NullPointerException if no app has been loaded yet.
        ZCApplication zcApp = Objects.requireNonNull(this.viewModel.getZcApp());
        int platform = zcApp.getSectionListLayoutType();
        ApplicationDashboardActivityKt applicationDashboardActivityKt = this.activity;
        ZCApplication componentInfo = component.getZcApp();
        String appOwner = zcApp.getAppOwner();
        // The target counts as the same app only when both the owner and the link name are
        // non-empty and equal to the target's.
        if (appOwner == null || appOwner.length() == 0) {
            isSameApp = false;
        } else {
            String appLinkName = zcApp.getAppLinkName();
            isSameApp = appLinkName != null && appLinkName.length() != 0 && Objects.equals(appOwner, componentInfo.getAppOwner()) && Objects.equals(appLinkName, componentInfo.getAppLinkName());
        }
        if (windowType == ZCOpenUrl.WindowType.SAME_WINDOW || windowType == ZCOpenUrl.WindowType.PARENT_WINDOW) {
            // In-place navigation is limited to the layouts that show components inside the
            // dashboard (bottom bars 3 and 7, hamburger 5, and 100). Note that isNavigable accepts
            // only 3, 5 and 7.
            if (isSameApp && (platform == 3 || platform == 5 || platform == 100 || platform == 7)) {
                // A same-app target that is not a NavigableComponent is left unhandled and returns
                // false.
                if (!(component instanceof NavigableComponent)) {
                    return false;
                }
                applicationDashboardActivityKt.navigateToComponent((NavigableComponent) component);
                return true;
            } else if (!isSameApp) {
                // Holds the new session ids; it is added to the intent after the caller's bundle,
                // so these keys override any same-named keys from that bundle.
                Bundle bundle2 = new Bundle();
                if (component instanceof ZCComponent) {
                    ZCComponentSessionInfo sessionInfo = ZCAppSessionManagement.Companion.createComponentSession((ZCComponent) component);
                    // The app session id is added only when the component session has app session
                    // info, while the component session id is added for every ZCComponent target.
                    if (sessionInfo.getAppSessionInfo() != null) {
                        bundle2.putString("ZC_APP_SESSION_ID", sessionInfo.getAppSessionInfo().getSessionId());
                    }
                    bundle2.putString("LOAD_COMPONENT_SESSION_ID", sessionInfo.getSessionId());
                }
                // zc_NextUrl is kept out of the new activity's extras.
                bundle.remove("zc_NextUrl");
                Intent intent = new Intent(applicationDashboardActivityKt, ApplicationDashboardActivityKt.class);
                // ISCACHED is copied from the current intent and defaults to false when absent.
                intent.putExtra("ISCACHED", applicationDashboardActivityKt.getIntent().getBooleanExtra("ISCACHED", false));
                intent.putExtra("IS_SECTION_LIST_LOADED_IN_OFFLINE_MODE", false);
                intent.putExtra("LOAD_SECTIONLIST_FROM_CACHE", true);
                intent.putExtra("OpenUrl window type", windowType);
                intent.putExtras(bundle);
                intent.putExtras(bundle2);
                applicationDashboardActivityKt.startActivity(intent);
                // Finishing after startActivity makes the new dashboard take this activity's place
                // instead of stacking on top of it.
                applicationDashboardActivityKt.finish();
                return true;
            }
        }
        // Reached for any other window type, or for a same-app target whose layout type is not 3,
        // 5, 7 or 100.
        return false;
    }

    /**
     * Example: layout type 5 gives true and 100 gives false. Throws if no app is loaded.
     */
    public final boolean isNavigable() {
        ZCApplication zcApp = Objects.requireNonNull(this.viewModel.getZcApp());
        int platform = zcApp.getSectionListLayoutType();
        if (platform == 3 || platform == 5 || platform == 7) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the methods above, this returns null instead of throwing when no app is loaded.
     */
    public final String getAppName() {
        ZCApplication zcApp = this.viewModel.getZcApp();
        return zcApp != null ? zcApp.getAppName() : null;
    }
}
