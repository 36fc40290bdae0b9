/*
 * Maps an app component to the screen that shows it, in three ways: createFragment builds an
 * embeddable fragment, launchComponent starts a separate activity with the extras that activity
 * reads, and showDialog opens a dialog for components shown that way. Each method branches first
 * on whether the component is a BuiltInComponent or a ViewComponent, then on its ComponentType.
 * Session identity travels with each activity launch, either through the host activity's
 * addSessionExtras or through ZCAppSessionManagement. A deep-linking bundle on the host's own
 * intent is forwarded to the started component.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zoho.creator.app.ApplicationSettingsActivity;
import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.SettingsFragment;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.chatagent.ChatAgentFragment;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.connection.ConnectionUtil;
import com.zoho.creator.ui.base.connection.IntegrationActivity;
import com.zoho.creator.ui.base.connection.IntegrationFragment;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.page.HtmlPageFragment;
import com.zoho.creator.ui.page.ZMLPageFragment;
import com.zoho.creator.ui.report.base.ReportFragment;

import java.util.ArrayList;

public abstract class ComponentNavigator {

    /**
     * Returns a fresh fragment for the component, or null when the component is neither subclass
     * or its type has no case here, so callers must handle null. Only the connections fragment
     * receives appDetails; the others are returned without arguments.
     */
    public static ZCFragment createFragment(ApplicationDashboardActivityKt applicationDashboardActivityKt, AccountInfo2 accountInfo2, AppDetails appDetails) {
        // These getClass calls act only as null checks: a null argument throws
        // NullPointerException before any fragment is built.
        applicationDashboardActivityKt.getClass();
        accountInfo2.getClass();
        appDetails.getClass();
        if (accountInfo2 instanceof BuiltInComponent) {
            ComponentType componentType = accountInfo2.type;
            if (componentType == ComponentType.APPROVALS_COMPLETED || componentType == ComponentType.APPROVALS_PENDING) {
                return new ApprovalTasksListFragment();
            }
            if (componentType == ComponentType.LANGUAGES) {
                return new LanguageListFragment();
            }
            if (componentType == ComponentType.CONNECTIONS) {
                return IntegrationFragment.Companion.newInstance(appDetails, null);
            }
        } else if (accountInfo2 instanceof ViewComponent) {
            // The report check runs before the type checks, so a report view gets ReportFragment
            // whatever its type field holds.
            if (((ViewComponent) accountInfo2).isReport()) {
                return new ReportFragment();
            }
            ComponentType componentType2 = accountInfo2.type;
            if (componentType2 == ComponentType.FORM) {
                return new FormFragment();
            }
            if (componentType2 == ComponentType.ZML_PAGE) {
                return new ZMLPageFragment();
            }
            if (componentType2 == ComponentType.PAGE) {
                return new HtmlPageFragment();
            }
            if (componentType2 == ComponentType.SETTINGS) {
                return new SettingsFragment();
            }
            if (componentType2 == ComponentType.CHAT_AGENT) {
                return new ChatAgentFragment();
            }
        }
        return null;
    }

    /**
     * Languages open a selection UI instead of an activity, and connections and settings start for
     * a result. Any other type launches the class that ZCBaseUtil.getComponentClass maps it to,
     * and nothing happens when that class is null.
     */
    public static void launchComponent(Activity activity, AccountInfo2 accountInfo2, LoginSession session, boolean skipAnimation) {
        String str;
        activity.getClass();
        accountInfo2.getClass();
        AppDetails appDetails = accountInfo2.appDetails;
        Intent intent = null;
        if (accountInfo2 instanceof BuiltInComponent) {
            ComponentType componentType = accountInfo2.type;
            ArrayList<String> languageCodeList = null;
            if (componentType == ComponentType.LANGUAGES) {
                appDetails.getClass();
                ItemListParcelable itemListParcelable = appDetails.itemList;
                if (itemListParcelable != null) {
                    languageCodeList = itemListParcelable.list;
                }
                // The list is copied before "def" is put at index 0, so the list held by
                // appDetails.itemList is never changed. For example, ["en","fr"] becomes a new
                // list ["def","en","fr"], while a list already holding "def" is used as is.
                if (languageCodeList != null && !languageCodeList.isEmpty() && !languageCodeList.contains("def")) {
                    languageCodeList = new ArrayList<>(languageCodeList);
                    languageCodeList.add(0, "def");
                }
                // A missing or empty language list returns silently without showing anything.
                if (languageCodeList == null || languageCodeList.isEmpty()) {
                    return;
                }
                CreatorOfflineManager.showLanguageSelection(activity, appDetails, languageCodeList);
                return;
            }
            if (componentType == ComponentType.CONNECTIONS) {
                String title = accountInfo2.displayName;
                appDetails.getClass();
                title.getClass();
                Intent connectionIntent = new Intent(activity, IntegrationActivity.class);
                connectionIntent.putExtra("ZC_APPLICATION", appDetails);
                connectionIntent.putExtra("TITLE", title);
                ConnectionUtil.startActivityWithSession(activity, connectionIntent, appDetails);
                // Request code 41 identifies this launch when the result comes back to the host's
                // onActivityResult.
                activity.startActivityForResult(connectionIntent, 41);
                return;
            }
            Class<?> componentClass = ZCBaseUtil.getComponentClass(componentType);
            if (componentClass != null) {
                Intent componentIntent = new Intent(activity, componentClass);
                // Deep-link extras from the host's own intent are copied onto the new intent so
                // the launched component receives them.
                if (activity.getIntent().hasExtra("com.zoho.creator.a.DEEPLINKING_BUNDLE")) {
                    Bundle bundleExtra = activity.getIntent().getBundleExtra("com.zoho.creator.a.DEEPLINKING_BUNDLE");
                    bundleExtra.getClass();
                    componentIntent.putExtras(bundleExtra);
                }
                // A container activity adds its own session extras; otherwise the app-level
                // session id for appDetails is attached under ZC_APP_SESSION_ID.
                if (activity instanceof ZCAppBasedContainerHelper) {
                    ((ZCAppBasedContainerHelper) activity).addSessionExtras(componentIntent);
                } else {
                    componentIntent.putExtra("ZC_APP_SESSION_ID", ZCAppSessionManagement.INSTANCE.getAppSession(appDetails).id).getClass();
                }
                componentIntent.putExtra("COMPONENT", accountInfo2);
                intent = componentIntent;
            }
        } else if (accountInfo2 instanceof ViewComponent) {
            ComponentType componentType2 = accountInfo2.type;
            if (componentType2 == ComponentType.SETTINGS) {
                // Settings get the login session under ZOHOUSER, inherit the host's
                // ISFROMDASHBOARD flag (false when absent) and start with request code 998.
                Intent settingsIntent = new Intent(activity, ApplicationSettingsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("ZOHOUSER", session);
                settingsIntent.putExtras(bundle);
                if (activity instanceof ZCAppBasedContainerHelper) {
                    ((ZCAppBasedContainerHelper) activity).addSessionExtras(settingsIntent);
                }
                settingsIntent.putExtra("ISFROMDASHBOARD", activity.getIntent().getBooleanExtra("ISFROMDASHBOARD", false));
                activity.startActivityForResult(settingsIntent, 998);
                return;
            }
            Class<?> componentClass2 = ZCBaseUtil.getComponentClass(componentType2);
            if (componentClass2 != null) {
                Intent componentIntent2 = new Intent(activity, componentClass2);
                // Inside a container, the component session is scoped to the container's app
                // session id, which must be non-null; outside one, a standalone component session
                // is used. Either way its id goes under ZC_COMPONENT_SESSION_ID.
                if (activity instanceof ZCAppBasedContainerHelper) {
                    ZCAppBasedContainerHelper containerHelper = (ZCAppBasedContainerHelper) activity;
                    containerHelper.addSessionExtras(componentIntent2);
                    ZCAppSessionManagement sessionManagement = ZCAppSessionManagement.INSTANCE;
                    String appSessionId = containerHelper.getAppSessionId();
                    appSessionId.getClass();
                    str = sessionManagement.getComponentSessionForContainer((ViewComponent) accountInfo2, appSessionId).id;
                } else {
                    str = ZCAppSessionManagement.INSTANCE.getComponentSession((ViewComponent) accountInfo2).id;
                }
                componentIntent2.putExtra("ZC_COMPONENT_SESSION_ID", str);
                ViewComponent viewComponent = (ViewComponent) accountInfo2;
                // The link and display names are passed only when the component supports offline
                // use and the app is not in online mode.
                if (viewComponent.isOfflineEnabled() && !ZCBaseUtil.isOnlineMode(activity)) {
                    componentIntent2.putExtra("APP_LINK_NAME", viewComponent.getAppLinkName());
                    componentIntent2.putExtra("APP_OWNER", viewComponent.getAppOwner());
                    componentIntent2.putExtra("COMP_LINK_NAME", viewComponent.linkName);
                    componentIntent2.putExtra("COMP_DISP_NAME", viewComponent.displayName);
                }
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("ZOHOUSER", session);
                componentIntent2.putExtras(bundle2);
                // ISCACHED is set to true for every view component started here.
                componentIntent2.putExtra("ISCACHED", true);
                // Deep-link extras are added last, so on a key clash a deep-link value replaces
                // the one set above.
                if (activity.getIntent().hasExtra("com.zoho.creator.a.DEEPLINKING_BUNDLE")) {
                    Bundle bundleExtra2 = activity.getIntent().getBundleExtra("com.zoho.creator.a.DEEPLINKING_BUNDLE");
                    bundleExtra2.getClass();
                    componentIntent2.putExtras(bundleExtra2);
                }
                intent = componentIntent2;
            }
        }
        if (intent != null) {
            if (skipAnimation) {
                // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION. The later
                // overridePendingTransition(0, 0) must come after startActivity to take effect, so
                // together they leave no transition playing.
                intent.addFlags(65536);
            }
            if (activity instanceof ZCBaseActivity) {
                // Hosts that are ZCBaseActivity pass their state-restoration setting, which the
                // launched screen can read under IS_SUPPORT_STATE_RESTORATION.
                intent.putExtra("IS_SUPPORT_STATE_RESTORATION", ((ZCBaseActivity) activity).isSupportStateRestoration());
            }
            activity.startActivity(intent);
            if (skipAnimation) {
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Returns true only when a dialog was shown, which happens only for the built-in languages
     * component; for any other component nothing is shown and false is returned.
     */
    public static boolean showDialog(ApplicationDashboardActivityKt host, ApplicationDashboardActivityKt dialogHost, AccountInfo2 accountInfo2, AppDetails appDetails) {
        dialogHost.getClass();
        accountInfo2.getClass();
        appDetails.getClass();
        LanguageChooserDialog dialog = null;
        if (accountInfo2 instanceof BuiltInComponent) {
            if (accountInfo2.type == ComponentType.LANGUAGES) {
                dialog = new LanguageChooserDialog();
            }
        }
        if (dialog != null) {
            Bundle bundle = new Bundle();
            // The dialog's arguments carry the session state saved by dialogHost, while the dialog
            // is shown on host's fragment manager; the two may be different activities.
            dialogHost.saveSessionState(bundle);
            dialog.setArguments(bundle);
            host.getSupportFragmentManager().getClass();
            // The component key serves as the fragment tag, so the shown dialog can be looked up
            // by it later.
            dialog.show(host.getSupportFragmentManager(), accountInfo2.key);
            return true;
        }
        return false;
    }
}
