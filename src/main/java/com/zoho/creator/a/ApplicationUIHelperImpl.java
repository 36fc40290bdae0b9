/*
 * Connects the shared UI layer to this module's screens and offline service. Requests for the app
 * dashboard, the creator dashboard, approval task screens and the approval summary are mapped to
 * this module's activity classes. Progress bar colouring and font-scale handling are decided from
 * which activity a context is. Saving a component offline starts the syncing service, and
 * registering offline callbacks is passed to the single binding helper instance.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zoho.creator.a.approval.ApprovalTasksActivity;
import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.app.ZohoCreatorDashBoardActivity;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.framework.configuration.app.PortalAppConfig;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.OfflineServiceClientCallback;
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper;
import com.zoho.creator.ui.base.interfaces.SignOutCallbackForModule;
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper;

/**
 * Binds the base UI module to this app's activities and offline service; the null-returning
 * methods mean this module provides no sign-out helper or state restoration helper.
 */
public class ApplicationUIHelperImpl implements ApplicationUIHelper {

    @Override
    public SignOutCallbackForModule getModuleSignOutHelper() {
        return null;
    }

    @Override
    public String getModuleUniqueCode() {
        // ZCBaseDelegate.register keys the module by this code, so it cannot be null.
        return "Application";
    }

    @Override
    public Intent getIntent(Activity activity, ZCApplication zcApp) {
        return new Intent(activity, ApplicationDashboardActivityKt.class);
    }

    @Override
    public Class getIntentClass(ZCComponentType componentType) {
        // Only the two approval types map to an activity; every other type returns null, and a
        // null componentType throws on the equals call.
        if (componentType.equals(ZCComponentType.APPROVALS_COMPLETED) || componentType.equals(ZCComponentType.APPROVALS_PENDING)){
            return ApprovalTasksActivity.class;
        }
        return null;
    }

    @Override
    public Intent getIntentForApprovalSummary(Activity activity) {
        return new Intent(activity, ApprovalSummaryActivity.class);
    }

    @Override
    public Class getAppDashboardClass() {
        return ApplicationDashboardActivityKt.class;
    }

    @Override
    public Class getCreatorDashboardClass() {
        return ZohoCreatorDashBoardActivity.class;
    }

    @Override
    public boolean isDefaultColorForProgressbar(Context context) {

        // Code-signed builds never use the default progress bar colour. Otherwise the splash
        // screen and the creator dashboard always do, and the options activity does unless the app
        // config is a portal config.
        if (!ZOHOCreator.INSTANCE.isCodeSignedApp()) {
            return context instanceof SplashScreen || context instanceof ZohoCreatorDashBoardActivity || ((context instanceof DashboardOptionsActivity) && !(ZOHOCreator.INSTANCE.getAppConfig() instanceof PortalAppConfig));
        }

        return false;
    }

    @Override
    public boolean shouldIgnoreFontScaleForAppConfigDifferentFromSystemConfig(Context context) {

        boolean mShouldIgnoreFontScale = false;

        // Exact class comparison means subclasses of these two activities still apply the font
        // scale, unlike the instanceof checks used for the progress bar.
        if (context.getClass() == SplashScreen.class || context.getClass() == ZohoCreatorDashBoardActivity.class) {
            mShouldIgnoreFontScale = true;
        }

        return mShouldIgnoreFontScale;
    }

    @Override
    public StateRestorationModuleHelper getStateRestorationModuleHelperImpl() {
        return null;
    }


    @Override
    public void saveComponentOfflineInNewOfflineFlow(Context context, ZCApplication app, ZCComponent component) {
        // Any subclass of ZCComponent is replaced by a plain ZCComponent built from its app, type,
        // name and link name before it goes into the intent, so the service receives only the base
        // type's fields.
        ZCComponent componentToBeSaved = component;
        if (component.getClass() != ZCComponent.class) {
            componentToBeSaved = new ZCComponent(app, component.getType(), component.getComponentName(), component.getComponentLinkName());
        }
        Intent serviceIntent = new Intent(context, OfflineComponentSyncingService.class);
        serviceIntent.putExtra("ZC_APPLICATION", app);
        serviceIntent.putExtra("ZC_COMPONENT", componentToBeSaved);
        // On Android O and later the service is started with startForegroundService, so it can run
        // as a foreground service; earlier versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    @Override
    public boolean isSetCurrentApplicationFromNotification(Activity activity) {
        // A code-signed build always has its one application as the current one, so a
        // notification never replaces it.
        return !ZOHOCreator.INSTANCE.isCodeSignedApp();
    }

    @Override
    public void registerOfflineServiceCallback(OfflineServiceClientCallback offlineServiceClientCallback) {
        OfflineComponentSyncingServiceApplicationBindingHelper.INSTANCE.registerCallback(offlineServiceClientCallback);
    }

    @Override
    public void unRegisterOfflineServiceCallback(OfflineServiceClientCallback offlineServiceClientCallback) {
        OfflineComponentSyncingServiceApplicationBindingHelper.INSTANCE.unRegisterCallback(offlineServiceClientCallback);
    }

}
