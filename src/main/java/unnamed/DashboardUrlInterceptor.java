package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CoroutineTaskInvoker;
import com.zoho.creator.ui.base.openurl.AbstractOpenURLInterceptor;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;
import com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo;

import java.util.Iterator;

/**
 * Handles open-URL requests raised from the application dashboard, staying in the current screen
 * when possible.
 */
public final class DashboardUrlInterceptor extends AbstractOpenURLInterceptor {
    public final ApplicationDashboardActivityKt activity;
    public final ComponentsViewModel viewModel;

    static {
        // This read only forces ApplicationDashboardActivityKt to be class-initialised before this
        // class is used.
        DefaultContextExtensionDeclaration defaultContextExtensionDeclaration = ApplicationDashboardActivityKt.logTag;
    }

    public DashboardUrlInterceptor(ApplicationDashboardActivityKt applicationDashboardActivityKt, ComponentsViewModel componentsViewModel) {
        super(applicationDashboardActivityKt, null);
        this.activity = applicationDashboardActivityKt;
        this.viewModel = componentsViewModel;
    }

    @Override
    public final FetchRequest getSessionInfo() {
        return this.viewModel.getSelectedSection();
    }

    @Override
    public final AppInfo getComponentInfo() {
        return this.viewModel.zcApp;
    }

    @Override
    public final boolean handleOpenUrl(CacheEntry2 cacheEntry2, WindowType windowType, Bundle bundle) {
        boolean isSameApp;
        CacheEntry2 rl = cacheEntry2;
        boolean isLoadFromFavourite = rl.isLoadFromFavourite;
        String spaceID = rl.spaceID;
        WindowType windowType2 = windowType;
        // A null window type fails here, before any navigation work begins.
        windowType2.getClass();
        FetchRequest componentSessionInfo = rl.componentSessionInfo;
        AppInfo zcApp = this.viewModel.zcApp;
        // The view model must already hold an app, otherwise a NullPointerException is thrown
        // here.
        zcApp.getClass();
        int platform = zcApp.platform;
        ApplicationDashboardActivityKt applicationDashboardActivityKt = this.activity;
        AppInfo zcApp2 = applicationDashboardActivityKt.getViewModel().zcApp;
        if (zcApp2 != null) {
            AppInfo componentInfo = componentSessionInfo.appInfo;
            String appId = zcApp2.appId;
            // The target counts as the same app only when both the app id and the description text
            // are non-empty and equal to the target's.
            if (appId == null || appId.length() == 0) {
                isSameApp = false;
            } else {
                String appDescription = zcApp2.appDescriptionText;
                isSameApp = (appDescription == null || appDescription.length() == 0 || !StringUtils3.areEqual(zcApp2.appId, componentInfo.appId) || !StringUtils3.areEqual(zcApp2.appDescriptionText, componentInfo.appDescriptionText)) ? false : true;
            }
        } else {
            isSameApp = false;
        }
        // Only same-window and parent-window requests are handled. Every other type returns false
        // so the caller can fall back.
        if (windowType2 == WindowType.SAME_WINDOW || windowType2 == WindowType.PARENT_WINDOW) {
            // In-place navigation is limited to platforms 3, 5, 7 and 100. Note that isNavigable
            // accepts only 3, 5 and 7.
            if (isSameApp && (platform == 3 || platform == 5 || platform == 100 || platform == 7)) {
                boolean isRecordLink = false;
                if (componentSessionInfo instanceof AppDataManager) {
                    AppDataManager appDataManager = (AppDataManager) componentSessionInfo;
                    String string = bundle.getString("zc_NextUrl");
                    if (string == null) {
                        // A missing zc_NextUrl is stored as an empty string, never as null.
                        string = "";
                    }
                    appDataManager.nextUrl = string;
                    String linkParams = appDataManager.linkParams;
                    // A link counts as a record link only when linkParams contains both recLinkID=
                    // and viewLinkName=.
                    isRecordLink = (linkParams == null || !StringUtils.contains(linkParams, "recLinkID=", false) || !StringUtils.contains(linkParams, "viewLinkName=", false)) ? false : true;
                }
                ComponentsSource componentsSource = applicationDashboardActivityKt.getViewModel().componentsSource;
                if (!(componentsSource instanceof ComponentsSourceImpl)) {
                    applicationDashboardActivityKt.navigateToComponent(componentSessionInfo);
                } else if (isRecordLink || StringUtils3.areEqual(((ComponentsSourceImpl) componentsSource).getCurrentKey(), spaceID) || isLoadFromFavourite) {
                    applicationDashboardActivityKt.navigateToComponent(componentSessionInfo);
                } else {
                    AsyncProperties asyncProperties = new AsyncProperties((CoroutineTaskInvoker) null);
                    // Request type 999 marks this as an open-URL section switch for whoever
                    // consumes the AsyncProperties.
                    asyncProperties.requestType = 999;
                    // This searches for the section with the target space id. If none is found,
                    // sections are reloaded with that id so the target can still open afterwards.
                    Iterable iterable = ((ComponentsSourceImpl) componentsSource).sectionStore.data.sections;
                    Iterator it = iterable.iterator();
                    Object obj;
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                        if (StringUtils3.areEqual(((ComponentsSourceInfo) obj).id, spaceID)) {
                            break;
                        }
                    }
                    ComponentsSourceInfo componentsSourceInfo = (ComponentsSourceInfo) obj;
                    if (componentsSourceInfo != null) {
                        applicationDashboardActivityKt.getViewModel().selectSection(componentsSourceInfo, asyncProperties, componentSessionInfo);
                    } else {
                        applicationDashboardActivityKt.getViewModel().reloadSections(false, asyncProperties, applicationDashboardActivityKt.getViewModel().sectionsLiveData, rl.spaceID, componentSessionInfo);
                    }
                }
                return true;
            } else if (!isSameApp) {
                Bundle bundle2 = new Bundle();
                if (componentSessionInfo instanceof AppDataManager) {
                    AppDataManager appDataManager2 = (AppDataManager) componentSessionInfo;
                    String string2 = bundle.getString("zc_NextUrl");
                    if (string2 == null) {
                        string2 = "";
                    }
                    appDataManager2.nextUrl = string2;
                    ZCComponentSessionInfo sessionInfo = ZCAppSessionManagement.instance.getComponentSessionInfo(appDataManager2);
                    bundle2.putString("ZC_APP_SESSION_ID", sessionInfo.appSessionInfo.sessionId);
                    bundle2.putString("LOAD_COMPONENT_SESSION_ID", sessionInfo.sessionId);
                }
                // zc_NextUrl has already been copied into the session info, so it is removed to
                // keep it out of the new activity's extras.
                bundle.remove("zc_NextUrl");
                Intent intent = new Intent(applicationDashboardActivityKt, ApplicationDashboardActivityKt.class);
                intent.putExtra("ISCACHED", applicationDashboardActivityKt.getIntent().getBooleanExtra("ISCACHED", false));
                intent.putExtra("LOAD_FROM_FAVOURITE", isLoadFromFavourite);
                intent.putExtra("SPACE_ID", spaceID);
                intent.putExtra("IS_SECTION_LIST_LOADED_IN_OFFLINE_MODE", false);
                intent.putExtra("LOAD_SECTIONLIST_FROM_CACHE", true);
                intent.putExtra("OpenUrl window type", windowType2);
                // bundle2 is applied after the caller's bundle, so the session ids it carries
                // override any keys of the same name.
                intent.putExtras(bundle);
                intent.putExtras(bundle2);
                applicationDashboardActivityKt.startActivity(intent);
                // The current dashboard is finished, so the new activity replaces it instead of
                // stacking on top.
                applicationDashboardActivityKt.finish();
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isNavigable() {
        AppInfo zcApp = this.viewModel.zcApp;
        zcApp.getClass();
        int platform = zcApp.platform;
        if (platform == 3 || platform == 5 || platform == 7) {
            return true;
        }
        return false;
    }

    @Override
    public final String getAppName() {
        return this.activity.appContainer.appName;
    }
}
