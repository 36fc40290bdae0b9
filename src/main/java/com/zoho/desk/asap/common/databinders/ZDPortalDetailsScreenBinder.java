/*
 * Drives a details screen that forwards to another screen. After base initialisation it reports
 * content as loaded. On a fresh start it then navigates to the screen named by the asapScreenKey
 * parameter, passing every parameter along. The resumedFromBackStack flag, set when the screen
 * returns from the back stack, keeps that navigation from repeating. On resume it also publishes a
 * resumeFromBackStack result under three keys, and it relays ticketsWidgetRefresh results to its
 * own navigation handler.
 */
package com.zoho.desk.asap.common.databinders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.os.Bundle;

import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;

import unnamed.BinderJob;

public final class ZDPortalDetailsScreenBinder extends ZDPortalDetailsBinder {

    public boolean resumedFromBackStack;

    @Override
    public final void getZPlatformHeaderData(Function1 onHeaderDataFetched, Function1 onHeaderFetchError) {
    }

    @Override
    public final void initialize(Bundle params, Function0 onContentLoadCompleted, Function1 callback, ZPlatformOnDetailUIHandler onDetailUIHandler, ZPlatformOnNavigationHandler onNavigationHandler) {
        super.initialize(params, onContentLoadCompleted, callback, onDetailUIHandler, onNavigationHandler);
        // Completion is reported at once because this binder's header data method fetches nothing
        // that completion would have to wait for.
        onContentLoadCompleted.invoke();
        ZPlatformOnUIHandler uiHandler = this.getUiHandler();
        // A saved instance state marks a rebuilt screen, such as one recreated after a
        // configuration change, and the forward navigation is then skipped.
        boolean existingScreenRebuild = uiHandler != null && uiHandler.getSavedInstanceState() != null;

        if (!existingScreenRebuild && params != null && !this.resumedFromBackStack) {
            this.resumedFromBackStack = false;
            String portalSrc = params.getString("asapScreenKey");
            // Without asapScreenKey there is no target to forward to, so no navigation starts.
            if (portalSrc != null) {
                onNavigationHandler.startNavigation(ZPlatformNavigationData.Companion.invoke().setNavigationKey(portalSrc).passOn().passData(params).build());
            }
        }

        ZPlatformOnUIHandler drawerUiHandler = this.getUiHandler();
        if (drawerUiHandler != null) {
            // The lock mode is 1 when the side menu is disabled and 0 when it is enabled.
            drawerUiHandler.setDrawerLockMode(!this.getDeskCommonUtil().isSideMenuEnabled() ? 1 : 0);
        }

    }

    @Override
    public final void onResultData(String key, Bundle bundle) {
        super.onResultData(key, bundle);


        // Every key reaches the base class first. Only ticketsWidgetRefresh with a non-null bundle
        // is then passed on through setResult.
        if (bundle != null) {
            switch (key) {
                case "ticketsWidgetRefresh":
                    ZPlatformOnNavigationHandler navHandler = this.getNavHandler();
                    if (navHandler != null) {
                        navHandler.setResult(key, bundle);
                    }
                    break;
                default:
            }
        }
    }

    @Override
    public final void resumeFromBackStack() {
        // Nothing on this instance sets the flag back to false once it is true, so any later
        // initialize call skips the forward navigation.
        this.resumedFromBackStack = true;
        super.resumeFromBackStack();
        ZPlatformOnNavigationHandler navHandler = this.getNavHandler();
        if (navHandler != null) {

            // Each result key gets its own bundle carrying resumeFromBackStack set to true, and
            // the navigation handler is fetched again before each call.
            Bundle resultBundle = new Bundle();
            Bundle bundle = resultBundle;
            bundle.putBoolean("resumeFromBackStack", true);
            navHandler.setResult("resumeFromBackStackLayout", bundle);
        }

        navHandler = this.getNavHandler();
        if (navHandler != null) {

            Bundle resultBundle = new Bundle();
            Bundle bundle = resultBundle;
            bundle.putBoolean("resumeFromBackStack", true);
            navHandler.setResult("resumeFromBackStackDepartment", bundle);
        }

        navHandler = this.getNavHandler();
        if (navHandler != null) {

            Bundle resultBundle = new Bundle();
            Bundle bundle = resultBundle;
            bundle.putBoolean("resumeFromBackStack", true);
            navHandler.setResult("regKeySubCategories", bundle);
        }

    }

    public ZDPortalDetailsScreenBinder(Context context, String platformKey, int theme, BinderJob binderJobCancellation) {
        super(context, platformKey, theme, binderJobCancellation);
    }

}
