/*
 * Connects the shared UI layer to this app's screens and services. It starts the offline sync
 * service for a single component and adds or removes offline-service callbacks through a shared
 * registry. It also maps approval component types and launcher contexts to concrete activities.
 * The state-restoration helper, sign-out callback and module name all come back as null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.app.DashboardOptionsActivity;
import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.app.ZohoCreatorDashBoardActivity;
import com.zoho.creator.a.approval.ApprovalSummaryActivity;
import com.zoho.creator.a.approval.ApprovalTasksActivity;
import com.zoho.creator.a.offlinecomponents.OfflineComponentSyncingService;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.OfflineServiceClientCallback;
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper;
import com.zoho.creator.ui.base.interfaces.SignOutCallbackForModule;
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper;

public final class ApplicationUiHelperImpl implements ApplicationUIHelper {

    @Override
    public final void startOfflineComponentSync(Context context, AppDetails appDetails, ViewComponent viewComponent) {
        ViewComponent viewComponent2;
        // Subclasses are copied into a plain ViewComponent before being handed to the service
        if (viewComponent.getClass() != ViewComponent.class) {
            // The copy keeps only the id, name and type and binds them to the given appDetails, so
            // any extra subclass state is not sent to the service.
            viewComponent2 = new ViewComponent(appDetails, viewComponent.componentId, viewComponent.componentName, viewComponent.componentType);
        } else {
            viewComponent2 = viewComponent;
        }
        Intent intent = new Intent(context, (Class<?>) OfflineComponentSyncingService.class);
        intent.putExtra("ZC_APPLICATION", appDetails);
        intent.putExtra("ZC_COMPONENT", viewComponent2);
        // On API 26 and up the service is started as a foreground service, so it must call
        // startForeground soon after starting or the system stops it.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public final void addOfflineServiceCallback(OfflineServiceClientCallback callback) {
        OfflineCallbacks.register(callback);
    }

    @Override
    public final StateRestorationModuleHelper getStateRestorationModuleHelper() {
        return null;
    }

    @Override
    public final Class getApprovalTasksActivityClass(ComponentType componentType) {
        // Only the completed and pending approval types map to the tasks screen; any other type
        // yields null, and callers must handle that.
        if (componentType.equals(ComponentType.APPROVALS_COMPLETED) || componentType.equals(ComponentType.APPROVALS_PENDING)) {
            return ApprovalTasksActivity.class;
        }
        return null;
    }

    @Override
    public final SignOutCallbackForModule getSignOutCallback() {
        return null;
    }

    @Override
    public final void removeOfflineServiceCallback(OfflineServiceClientCallback callback) {
        OfflineCallbacks.unregister(callback);
    }

    @Override
    public final Intent getApplicationDashboardIntent(Activity activity) {
        return new Intent(activity, ApplicationDashboardActivityKt.class);
    }

    @Override
    public final Intent getApprovalSummaryIntent(Activity activity) {
        return new Intent(activity, ApprovalSummaryActivity.class);
    }

    @Override
    public final String getModuleName() {
        return null;
    }

    @Override
    public final boolean isLauncherContext(Context context) {
        // The splash and main dashboard screens always count as launchers, and instanceof also
        // accepts their subclasses.
        if ((context instanceof SplashScreen) || (context instanceof ZohoCreatorDashBoardActivity)) {
            return true;
        }
        // The options screen counts as a launcher only while the API client has no app session
        // set.
        return (context instanceof DashboardOptionsActivity) && CreatorApiClient.appSession == null;
    }

    @Override
    public final boolean isLauncherActivity(FragmentActivity activity) {
        // Unlike isLauncherContext, this compares exact classes, so subclasses and the options
        // screen are never treated as launchers here.
        return activity.getClass() == SplashScreen.class || activity.getClass() == ZohoCreatorDashBoardActivity.class;
    }
}
