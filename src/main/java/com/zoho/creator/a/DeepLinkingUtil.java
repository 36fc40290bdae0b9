/*
 * Turns an incoming link into in-app navigation. DeepLinkingURLInfo.parseURL reads the URI's
 * scheme, host, path segments, query and fragment into an application, a component link name, a
 * query string and loading flags, or returns null so loadURL hands the URI to the external-URL
 * handler. doDefaultHandling then branches on login state: signed-out users reach a login,
 * password-page or automation flow, while signed-in users get a portal-mismatch dialog, the
 * dashboard or a background section-list load. That load runs in DeepLinkingDefaultHandlingClass
 * on a ZCAsyncTask, whose onPostExecute calls back into the same DeepLinkingURLInfo to launch the
 * target screen. Subclasses supply the redirect, UI-building and view-id hooks.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCEnvironment;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZCFileUtil;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.LoadWebViewActivity;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.report.base.DetailViewListActivity;
import com.zoho.creator.ui.report.base.ViewActionsHelper;
import com.zoho.creator.zml.android.util.PrintCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.CreatorApiClient;

/**
 * One instance serves one host activity. The constructor captures that activity, the
 * customer-portal flag and any cached user. The abstract hooks let each host screen take over
 * login redirection, take over unsupported links, draw sections in place, and report the progress
 * and reload view ids used while the background lookup runs.
 */
public abstract class DeepLinkingUtil {

    /**
     * Holds at most one lookup. startAsyncTask cancels an unfinished task stored here before it
     * stores the new one, so a newer link replaces a lookup that is still running.
     */
    private ZCAsyncTask asyncTask = null;
    /**
     * Source of the shared preferences read here. The nested classes also use it as the task
     * context, for view lookups and as the launch point for every screen a link opens.
     */
    private Activity activity = null;

    /**
     * Stays null when the constructor's lookup fails. The background task retries the lookup, and
     * allows network use only when a connection is available. If it is still null after the task,
     * the post-network handling sends the user to the login flow.
     */
    private ZOHOUser zohoUser = null;

    /**
     * Read once from the CUSTOMERPORTAL preferences and passed to parseURL. When true, the owner
     * and, for custom domains, the app link name come from the stored portal values instead of
     * from the URL path.
     */
    private boolean isCustomerPortal = false;
    /**
     * Read when choosing between drawing sections in place through buildUI and launching a new
     * screen. With a urlSchema other than 1, it also lets the component screen start for a result,
     * so this screen is kept instead of finished.
     */
    private boolean isSectionListingScreen = false;

    /**
     * Kept on this instance and copied onto each ZCAsyncTask in startAsyncTask, together with the
     * next flag.
     */
    private boolean isShowAlertDialogForErrorOccurredCase;
    private boolean isFinishActivityWhileCancelingErrorRepoting;

    /**
     * The user is read with the flag set to false. ZCException and NetworkOnMainThreadException
     * are both only logged, so either failure leaves zohoUser null instead of stopping
     * construction.
     */
    public DeepLinkingUtil(Activity activity) {
        this.activity = activity;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("CUSTOMERPORTAL", 0);
        isCustomerPortal = sharedPreferences.getBoolean("ISCUSTOMERPORTAL", false);
        SharedPreferences baiHuiSharedPreferences = activity.getSharedPreferences("BAIHUI", 0);
        baiHuiSharedPreferences.getBoolean("ISBAIHUI", false);

        try {
            zohoUser = ZOHOCreator.getZohoUser(false);
        } catch (ZCException e) {
            e.printStackTrace();
        } catch (NetworkOnMainThreadException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set this before a link is loaded. startAsyncTask copies the value onto each task at creation
     * time, so a later change only affects tasks created after it.
     */
    public void setShowAlertDialogForErrorOccurredCase(boolean isShowAlertDialogForErrorOccurredCase){
        this.isShowAlertDialogForErrorOccurredCase = isShowAlertDialogForErrorOccurredCase;
    }

    /**
     * Copied the same way as the alert-dialog flag, when each new task is created in
     * startAsyncTask.
     */
    public void setFinishActivityWhileCancelingErrorRepoting(boolean isFinishActivityWhileCancelingErrorRepoting){
        this.isFinishActivityWhileCancelingErrorRepoting=isFinishActivityWhileCancelingErrorRepoting;
    }
    /**
     * A null parse result means the URI is not an in-app target, so it is opened through
     * ZCBaseUtil.handleExternalURL. Otherwise the parsed info drives navigation, with this
     * instance supplying the hooks. Both calls use the activity argument, not the stored field.
     */
    public void loadURL(AppCompatActivity activity, Uri uri, Intent intent) {
        DeepLinkingURLInfo deepLinkingURLInfo = DeepLinkingURLInfo.parseURL(uri, isCustomerPortal,intent);
        if (deepLinkingURLInfo == null) {
            ZCBaseUtil.handleExternalURL(activity, uri.toString(), -1, null, "Same window");
        } else {
            deepLinkingURLInfo.doDefaultHandling(activity, this);
        }
    }

    /**
     * On a successful sign-out, the automation flow continues when the link asked for automation
     * login. Otherwise the app is relaunched from its launcher intent on a cleared task, with no
     * transition. A failed sign-out only shows an alert, and the current screen stays in place.
     */
    private static void signOutWithoutConsentAndOpenPortalURL(final Activity activity, final DeepLinkingUtil deepLinkingUtil, final DeepLinkingURLInfo deepLinkingURLInfo) {
        MobileUtil.signOut(activity, false, true, new CreatorOAuthProvider.OAuthLogoutListener() {
            @Override
            public void onLogoutSuccess() {
                if (deepLinkingURLInfo.isAutomationLogin) {
                    deepLinkingURLInfo.fetchAndLoadPortalForAutomation(deepLinkingUtil);
                } else {
                    PackageManager pm = activity.getPackageManager();
                    Intent intent = pm.getLaunchIntentForPackage(activity.getApplicationContext().getPackageName());
                    // CLEAR_TASK only takes effect together with NEW_TASK, so both flags are added
                    // to drop the old back stack before the fresh launch.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onLogoutFailed() {
                ZCBaseUtil.showAlertDialog(activity, "Logout Failed", "");
            }
        });
    }

    /**
     * Starts the launcher intent on a new, cleared task with an empty extras bundle, then finishes
     * the current activity. The automation caller stores its preferences and OAuth provider before
     * calling this, so those settings are already saved when the relaunch happens.
     */
    private static void doAutomationLogin(Activity activity, DeepLinkingUtil deepLinkingUtil, DeepLinkingURLInfo deepLinkingURLInfo) {
        // Relaunch the app from its launcher entry so the automation login starts fresh
        PackageManager pm = activity.getPackageManager();
        Bundle bundle = new Bundle();
        Intent intent = pm.getLaunchIntentForPackage(activity.getApplicationContext().getPackageName());
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    /**
     * Receives the deep-link bundle before the default login redirect. Returning true means the
     * subclass handled the redirect, and no login activity is started.
     */
    public abstract boolean handleReDirectionToLoginScreen(Bundle bundle);

    /**
     * Asked only when a user exists and the link is unsupported. Returning false falls back to
     * launching the dashboard on a cleared task.
     */
    public abstract boolean handleReDirectionForUnsupportedLink();

    /**
     * Passed straight through as the background task's getShowCrouton value.
     */
    public abstract boolean isShowCrouton();

    /**
     * Called with the loaded application and its sections to draw them in place on a section
     * listing screen, instead of launching a new activity.
     */
    public abstract void buildUI(ZCApplication zcApplication, List<ZCSection> list);

    /**
     * Used only when the value is greater than zero and the link opens from a section listing
     * screen with a urlSchema other than 1. The component screen then starts for a result with
     * this code.
     */
    public abstract int getRequestCodeToLoadSection();

    /**
     * The view with this id is hidden when a work-app link cannot be opened. The id is also handed
     * to the task and to the print helper.
     */
    public abstract int getProgressBarId();

    /**
     * Handed to the background task and to the print helper, alongside the progress bar id.
     */
    public abstract int getReloadPageId();

    /**
     * Holds one parsed link and the navigation logic that acts on it. Instances come only from
     * parseURL. The background task writes zcSectionList, or the automation portal id, back into
     * the same object, and the post-execute handlers then read those values.
     */
    public static class DeepLinkingURLInfo {

        private String urlString;
        /**
         * Kept for the login bundle, which sends the authority as DEEPLINKING_SERVER_URL, and for
         * the host shown in the on-premise mismatch message.
         */
        private Uri uri;
        /**
         * Text that follows the component name. It can be the part after '?', a record id, or a
         * viewLinkName/recLinkID pair. parseURL decodes HTML entities in it.
         */
        private String queryString;

        /**
         * A form, view, page or report link name with its type prefix removed, or zc_pending or
         * zc_completed for approval links. It stays null when the link names no component.
         */
        private String componentLinkName;

        /**
         * Built from the owner and app link name found in the URL. When a signed-in link names a
         * component but no app, doDefaultHandling fills it with the current application.
         */
        private ZCApplication zcApplication;
        /**
         * Filled by the background task after its offline processing, and read by the post-network
         * handler.
         */
        private List<ZCSection> zcSectionList;

        /**
         * Set only for a signed-in portal user whose link targets another portal; parseURL returns
         * right after setting it. doDefaultHandling then shows a mismatch dialog instead of
         * navigating.
         */
        private boolean isDifferentPortalApplication;
        private boolean isDifferentOnPremiseServer;
        private boolean isPortalConfirmPasswordOrResetPasswordURL;
        /**
         * Marks links whose host was recognised but which carry no usable app target, such as a
         * confirmuser.do link without a creator redirect, or a short unmatched path. Such links
         * end on the dashboard or in the subclass hook.
         */
        private boolean unsupportedURLHandling;
        /**
         * Set when the sections loaded but the named component was not among them. On a section
         * listing screen, a later unsupported-link pass then draws those sections in place, and
         * the post-network branch clears the flag once it uses it.
         */
        private boolean doesSectionExistsCompNotObtained;

        /**
         * Set for pre-release hosts. The background task then deletes the cached section-list meta
         * file for the app before the sections load.
         */
        private boolean isDebuggingMode = false;

        /**
         * Value 1 launches the component screen and finishes a section listing screen. Value 2
         * also draws the sections in place first. Any other value keeps the listing screen open.
         */
        private int urlSchema = 1;

        /**
         * Portal identity passed to the login and password screens. It holds the link host, with
         * /portal/ and the app segment added for creator-domain portals, or the zc_portal_url
         * parameter, or the value the automation task fetches.
         */
        private String customerPortalMobileAppId;

        /**
         * When true, the app dashboard shortcut is skipped and the component screen opens
         * directly. It is set for record summary, record edit, print and PDF links, and for
         * queries that carry both viewLinkName= and recLinkID=.
         */
        private boolean isLoadInSeperateScreenIntentionally = false;

        /**
         * Set by parseURL: 1 for a plain component, 2 for a record summary, 3 for a record print
         * and 4 for a record PDF. The values 3 and 4 send navigation to the print helper instead
         * of a component screen.
         */
        private short loadingTypeForReport = 1;

        /**
         * The optional fourth slash-separated part of a print or PDF fragment, passed to the print
         * helper.
         */
        private String fileName = null;

        /**
         * Set from the automationLogin query flag of a host-less link. The three strings that
         * follow come from the serverUrl, user and appLinkName parameters and may be null.
         */
        private boolean isAutomationLogin;
        private String automationServerUrl;
        private String automationUserName;
        private String automationAppLinkName;

        /**
         * Both stay null unless the host-less branch stores them; it stores them as a pair or not
         * at all. fetchAndLoadPortalForAutomation saves their domains as the creator domain
         * preference.
         */
        private String accountsUrl = null;
        private String creatorUrl = null;

        /**
         * Set from zc_force_logout on a host-less link. For a signed-in user it takes priority
         * over every other action in doDefaultHandling.
         */
        private boolean isForceLogoutForAutomation = false;

        /**
         * Private, so parseURL is the only way to build an instance.
         */
        private DeepLinkingURLInfo() {
        }

        /**
         * Returns null for URIs that should open outside the app: unknown host-less links, empty
         * paths, non-app paths and bare app URLs. It can also return early with only the portal
         * flags set. A null uri yields an empty info rather than null.
         */
        public static DeepLinkingURLInfo parseURL(Uri uri, boolean isCustomerPortal, Intent intent) {
            DeepLinkingURLInfo deepLinkingURLInfo = new DeepLinkingURLInfo();
            if (uri != null) {
                deepLinkingURLInfo.uri = uri;
                deepLinkingURLInfo.urlString = uri.toString();
                String schema = uri.getScheme();
                String host = uri.getHost();
                String urlPath = uri.getPath();
                String fragment = uri.getFragment();
                // These segments are already decoded and exclude empty parts, so a leading slash
                // does not produce an empty first segment.
                List<String> pathSegmentList = uri.getPathSegments();

                boolean isApplicationShortCutIntent = false;
                boolean isPinnedShortCutIntent = false;
                // Shortcut launches are recognised by either intent extra, as well as by the
                // shortcut scheme checked below.
                if (intent != null && intent.getBooleanExtra("Is_App_Shortcut_Intent", false)) {
                    isApplicationShortCutIntent = true;
                }
                if (intent != null && intent.getBooleanExtra("Is_Pinned_Shortcut_Intent", false)) {
                    isPinnedShortCutIntent = true;
                }

                // Shortcut launches log an analytics event. When a fragment exists, the event
                // carries a Type dimension for Form:, Report: or Page: prefixes, and the map stays
                // empty for any other prefix. Pinned launches without a fragment log a separate
                // event id.
                if ((schema != null && schema.equals("zohocreatorappshortcuts")) || isApplicationShortCutIntent || isPinnedShortCutIntent) {
                    if (fragment != null) {
                        HashMap<String, String> dimensionMap = new HashMap<>(1);
                        if (fragment.startsWith("Form:")) {
                            dimensionMap.put("Type", "Form");
                        } else if (fragment.startsWith("Report:")) {
                            dimensionMap.put("Type", "Report");
                        } else if (fragment.startsWith("Page:")) {
                            dimensionMap.put("Type", "Page");
                        }
                        ZOHOCreator.INSTANCE.addJAnalyticsEvent(6000, dimensionMap);
                    } else if (isPinnedShortCutIntent){
                        ZOHOCreator.INSTANCE.addJAnalyticsEvent(6001);
                    } else {
                        ZOHOCreator.INSTANCE.addJAnalyticsEvent(6000);
                    }
                }

                if (host == null || host.isEmpty()) {
                    // Host-less links are only handled when they carry at least one known parameter
                    boolean hasDeepLinkParameters = false;
                    // getBooleanQueryParameter treats any present value other than false or 0 as
                    // true, so zc_force_logout=1, or the name given with no value, enables a
                    // forced logout.
                    if (uri.getBooleanQueryParameter("zc_force_logout", false)) {
                        deepLinkingURLInfo.isForceLogoutForAutomation = true;
                        hasDeepLinkParameters = true;
                    }
                    // An automation link also seeds default accounts and creator base URLs. The
                    // zc_accounts_url and zc_creator_url checks below may replace those defaults
                    // with allowed values.
                    if (uri.getBooleanQueryParameter("automationLogin", false)) {
                        deepLinkingURLInfo.isAutomationLogin = true;
                        deepLinkingURLInfo.automationServerUrl = uri.getQueryParameter("serverUrl");
                        deepLinkingURLInfo.automationUserName = uri.getQueryParameter("user");
                        deepLinkingURLInfo.automationAppLinkName = uri.getQueryParameter("appLinkName");
                        deepLinkingURLInfo.accountsUrl = "https://accounts.localzoho.com";
                        deepLinkingURLInfo.creatorUrl = "https://creator.localzoho.com";
                        hasDeepLinkParameters = true;
                    }
                    // The value becomes the fragment, with a leading '#' removed, so it goes
                    // through the same prefix and query splitting at the end as a real URL
                    // fragment.
                    if (uri.getQueryParameter("componentLinkName") != null) {
                        fragment = uri.getQueryParameter("componentLinkName");
                        if (fragment.startsWith("#")) {
                            fragment = fragment.substring(1);
                        }
                        hasDeepLinkParameters = true;
                    }
                    if (uri.getQueryParameter("zc_portal_url") != null) {
                        deepLinkingURLInfo.customerPortalMobileAppId = uri.getQueryParameter("zc_portal_url");
                        hasDeepLinkParameters = true;
                    }
                    String accountsUrlParam = uri.getQueryParameter("zc_accounts_url");
                    String creatorUrlParam = uri.getQueryParameter("zc_creator_url");
                    // A query accounts URL is used only when it is non-empty and its host passes
                    // CreatorApiClient.isAllowedHost. A value without :// gets
                    // ZOHOCreator.getPrefix() and :// put in front of it. Otherwise the default
                    // from the automation branch, which may be null, is kept.
                    if (accountsUrlParam != null && !accountsUrlParam.isEmpty() && CreatorApiClient.isAllowedHost(CreatorApiClient.extractHost(accountsUrlParam), true)) {
                        if (!accountsUrlParam.contains("://")) {
                            accountsUrlParam = ZOHOCreator.getPrefix() + "://" + accountsUrlParam;
                        }
                    } else {
                        accountsUrlParam = deepLinkingURLInfo.accountsUrl;
                    }
                    // The creator URL follows the same rule as the accounts URL above: allowed
                    // host, scheme added when it is missing, otherwise the automation default.
                    if (creatorUrlParam != null && !creatorUrlParam.isEmpty() && CreatorApiClient.isAllowedHost(CreatorApiClient.extractHost(creatorUrlParam), true)) {
                        if (!creatorUrlParam.contains("://")) {
                            creatorUrlParam = ZOHOCreator.getPrefix() + "://" + creatorUrlParam;
                        }
                    } else {
                        creatorUrlParam = deepLinkingURLInfo.creatorUrl;
                    }
                    // Both base URLs must be non-null to be stored. So without automationLogin,
                    // one valid parameter on its own is ignored and does not count as a deep-link
                    // parameter.
                    if (accountsUrlParam != null && creatorUrlParam != null) {
                        deepLinkingURLInfo.accountsUrl = accountsUrlParam;
                        deepLinkingURLInfo.creatorUrl = creatorUrlParam;
                        hasDeepLinkParameters = true;
                    }
                    if (!hasDeepLinkParameters) {
                        return null;
                    }
                } else {
                    // This host is replaced by the URI's full authority, so any port or user info
                    // it carries is kept for the comparisons and the portal id below.
                    if (host.equals("zohocreator_local")) {
                        host = uri.getAuthority();
                    }
                    // Pre-release hosts switch on the debugging configuration right away, during
                    // parsing, before any navigation happens.
                    if (host.contains("preapp.zohocreator.com") || host.contains("precreator.zoho.com") || host.contains("precreatorapp.zoho.com"))
                     {
                        deepLinkingURLInfo.isDebuggingMode = true;
                        ZCAppConfiguration.setAppConfigurationForDebugging();
                    }
                    // Set for customer portals whose host is not a creator domain
                    boolean isCustomDomainPortalURL = false;
                    if (isCustomerPortal) {
                        boolean isDifferentURL;
                        // A host outside the creator domains is a custom portal domain. It counts
                        // as a different portal whenever it does not equal the stored portal URL
                        // exactly.
                        if (!host.contains(".zohocreator.") && !host.contains(".localzohocreator.")) {
                            isDifferentURL = !host.equals(ZOHOCreator.getPortalUrl());
                            isCustomDomainPortalURL = true;
                        } else {
                            // Example: on host H with path segments portal and A, portalHost
                            // becomes H/portal/A. The link counts as a different portal only when
                            // a stored portal app link name exists and H differs from the stored
                            // portal URL, or there are fewer than two segments, or A differs from
                            // that name.
                            String portalHost = host;
                            if (pathSegmentList.size() > 1) {
                                portalHost = host + "/portal/" + pathSegmentList.get(1);
                            }
                            if (ZOHOCreator.getPortalAppLinkName() != null && ZOHOCreator.getPortalAppLinkName().length() > 0
                                    && (!host.equals(ZOHOCreator.getPortalUrl()) || pathSegmentList.size() < 2 || !ZOHOCreator.getPortalAppLinkName().equals(pathSegmentList.get(1)))) {
                                isDifferentURL = true;
                            } else {
                                isDifferentURL = false;
                            }
                            host = portalHost;
                        }
                        // Set even when the portal matches, so the later login bundle can carry
                        // the portal id.
                        deepLinkingURLInfo.customerPortalMobileAppId = host;
                        // Only signed-in users stop here. A signed-out user continues parsing, and
                        // the portal id travels on to the login flow.
                        if (ZOHOUser.isUserLoggedIn() && isDifferentURL) {
                            deepLinkingURLInfo.isDifferentPortalApplication = true;
                            return deepLinkingURLInfo;
                        }
                    }

                    if (!ZOHOUser.isUserLoggedIn() && isCustomerPortal) {
                        // && binds before ||, so a path ending in accounts/password/reset matches
                        // without an emailid. A confirmPassword path needs emailid= somewhere in
                        // the URL.
                        if ((urlPath.endsWith("/confirmPassword")) && deepLinkingURLInfo.urlString.contains("emailid=") || urlPath.endsWith("accounts/password/reset")) {
                            deepLinkingURLInfo.isPortalConfirmPasswordOrResetPasswordURL = true;
                            return deepLinkingURLInfo;
                        }
                    }
                    // An empty path ends parsing unless the host is a custom portal domain, whose
                    // owner and app come from the stored portal values instead of the path.
                    if (pathSegmentList.size() <= 0 && !isCustomDomainPortalURL) {
                        return null;
                    }
                    int pathSegmentSize = pathSegmentList.size();
                    // Needs two non-empty leading segments, owner then app, or a custom portal
                    // domain. As above, && binds before ||.
                    if (pathSegmentSize >= 2 && pathSegmentList.get(0) != null && pathSegmentList.get(1) != null && pathSegmentList.get(1).length() > 0 && pathSegmentList.get(0).length() > 0 || isCustomDomainPortalURL) {

                        String appOwnerInUrl;

                        if (isCustomerPortal) {
                            // For portals, the owner always comes from the stored portal value,
                            // even when the path has its own first segment.
                            appOwnerInUrl = ZOHOCreator.getPortalSharedBy();
                        } else {
                            appOwnerInUrl = pathSegmentList.get(0);
                        }

                        String appLinkNameInUrl;

                        if (isCustomDomainPortalURL) {
                            appLinkNameInUrl = ZOHOCreator.getPortalAppLinkName();
                        } else {
                            appLinkNameInUrl = pathSegmentList.get(1);
                        }

                        // These fixed owner and app pairs are not application links. Returning
                        // null makes loadURL open the URI as an external link.
                        if (appOwnerInUrl.equals("signup-thankyou") && (appLinkNameInUrl.equals("plan=27") || appLinkNameInUrl.equals("plan=0"))) {
                            return null;
                        } else if (appOwnerInUrl.equals("userhome") || (appOwnerInUrl.equals("jsp") && appLinkNameInUrl.equals(("showappaftersignup.jsp")))) {
                            return null;
                        } else if (appOwnerInUrl.equals("jsp") && appLinkNameInUrl.equals("showapp.jsp")) {
                            // The real owner and app come from an appurl query value. For
                            // appurl=/own/app, splitting on '/' gives an empty string, own and
                            // app, so indexes 1 and 2 are read. For appurl=own/app, indexes 0 and
                            // 1 are read. Only the first appurl pair is used.
                            String query = uri.getQuery();
                            if (query != null) {
                                String[] splittedPath = query.split("&");
                                for (int i = 0; i < splittedPath.length; i++) {
                                    String queryString[] = splittedPath[i].split("=");
                                    if (queryString.length != 0 && queryString[0].equals("appurl") && queryString.length > 1) {
                                        String appInfo[] = queryString[1].split("/");
                                        if (queryString[1].startsWith("/") && queryString[1].length() >= 2) {
                                            appOwnerInUrl = appInfo[1];
                                            appLinkNameInUrl = appInfo[2];
                                        } else if (queryString[1].length() >= 1) {
                                            appOwnerInUrl = appInfo[0];
                                            appLinkNameInUrl = appInfo[1];
                                        }
                                        break;
                                    }
                                }
                            }
                            // With no usable appurl, the placeholders are still in place, so the
                            // link is not treated as an app.
                            if (appOwnerInUrl.equals("jsp") && appLinkNameInUrl.equals("showapp.jsp")) {
                                return null;
                            }
                            deepLinkingURLInfo.zcApplication = new ZCApplication(appOwnerInUrl, appLinkNameInUrl, appLinkNameInUrl, false, null);
                        } else if (appOwnerInUrl.equals("appbuilder") || appOwnerInUrl.equals("downloadiosfiles")) {
                            return null;
                        } else {
                            // Index of the app link name segment. The type keyword and the
                            // component name follow it.
                            int urlPathStartIndex = 1;

                            ZCEnvironment environment = ZCEnvironment.PRODUCTION;
                            // For the segments own, environment, development, app and onward, the
                            // environment comes from the third segment, the app link name from the
                            // fourth, and the start index moves to 3.
                            if (appLinkNameInUrl.equals("environment") && pathSegmentList.size() >= 4) {
                                environment = OpenUrlUtil.INSTANCE.getEnvironmentEnumFromStringInUrl(pathSegmentList.get(2));
                                appLinkNameInUrl = pathSegmentList.get(3);
                                urlPathStartIndex = 3;
                            }


                            // Needs at least a type keyword and a name after the app segment; with
                            // start index 1, that means four or more segments.
                            if (pathSegmentList.size() >= urlPathStartIndex + 3) {
                                String tempString = pathSegmentList.get(urlPathStartIndex + 1);
                                // For perma, embed and mobile links, the component name is the
                                // segment after the keyword. For example, own, app, form-perma, F
                                // with query x=1 gives the fragment F?x=1, which is split at '?'
                                // further down.
                                if (tempString.equalsIgnoreCase("form-perma") || tempString.equalsIgnoreCase("view-perma") || tempString.equalsIgnoreCase("report-perma") || tempString.equalsIgnoreCase("form-embed") || tempString.equalsIgnoreCase("view-embed") || tempString.equalsIgnoreCase("form-mobile") || tempString.equalsIgnoreCase("report-embed") || tempString.equalsIgnoreCase("page-perma")) {
                                    if (uri.getQuery() != null) {
                                        fragment = pathSegmentList.get(urlPathStartIndex + 2) + "?" + uri.getQuery();
                                    } else if (pathSegmentList.size() >= urlPathStartIndex + 4 && pathSegmentList.get(urlPathStartIndex + 3) != null && pathSegmentList.get(urlPathStartIndex + 3).contains("=")) {
                                        fragment = pathSegmentList.get(urlPathStartIndex + 2) + "?" + pathSegmentList.get(urlPathStartIndex + 3);
                                    } else {
                                        fragment = pathSegmentList.get(urlPathStartIndex + 2);
                                    }
                                } else if (pathSegmentList.size() >= urlPathStartIndex + 4 && tempString.equalsIgnoreCase("record-summary")) {
                                    fragment = pathSegmentList.get(urlPathStartIndex + 1) + "/" + pathSegmentList.get(urlPathStartIndex + 2) + "/" + pathSegmentList.get(urlPathStartIndex + 3);
                                } else if (pathSegmentList.size() >= urlPathStartIndex + 5 && pathSegmentList.get(urlPathStartIndex + 2).equalsIgnoreCase("record-edit")) {
                                    fragment = pathSegmentList.get(urlPathStartIndex + 2) + "/" + pathSegmentList.get(urlPathStartIndex + 1) + "/" + "viewLinkName=" + pathSegmentList.get(urlPathStartIndex + 3) + "&" + "recLinkID=" + pathSegmentList.get(urlPathStartIndex + 4);
                                } else if (pathSegmentList.size() >= urlPathStartIndex + 4 && (tempString.contains("record-pdf") || tempString.contains("record-print"))) {
                                    fragment = pathSegmentList.get(urlPathStartIndex + 1) + "/" + pathSegmentList.get(urlPathStartIndex + 2) + "/" + pathSegmentList.get(urlPathStartIndex + 3);
                                    if (pathSegmentList.size() >= urlPathStartIndex + 5) {
                                        String loadInBrowserWhileLoadingRecordPDF = pathSegmentList.get(urlPathStartIndex + 4);
                                        fragment += "/" + loadInBrowserWhileLoadingRecordPDF;
                                    }
                                }

                            }
                            // Every owner and app path outside the special cases above becomes the
                            // target application, with the environment chosen above; the default
                            // is production.
                            deepLinkingURLInfo.zcApplication = new ZCApplication(appOwnerInUrl, appLinkNameInUrl, appLinkNameInUrl, false, null);
                            deepLinkingURLInfo.zcApplication.setCurrentEnvironment(environment);
                        }
                    } else if (pathSegmentSize == 1 && pathSegmentList.get(0).equalsIgnoreCase("confirmuser.do")) {
                        // A confirmuser.do link is followed through its redirectUrl. Only a
                        // redirect that ZOHOCreator recognises as a creator URL yields an app; any
                        // other case is marked unsupported.
                        if (uri.getQueryParameter("redirectUrl") != null) {
                            String redirectUrl = null;
                            String redirectURLString = uri.getQueryParameter("redirectUrl");
                            String serverDomain = ZOHOCreator.INSTANCE.getDomainNameIfUrlIsCreatorUrl(redirectURLString);
                            if (serverDomain != null) {
                                int index = redirectURLString.indexOf(serverDomain) + serverDomain.length();
                                if (redirectURLString.length() > index) {
                                    redirectUrl = redirectURLString.substring(index + 1);
                                }
                            }
                            if (redirectUrl != null && redirectUrl.length() > 0) {
                                if (redirectUrl.contains("/")) {
                                    String redirectURLStringArray[] = redirectUrl.split("/");
                                    // The first two slash-separated parts become the owner and the
                                    // app link name.
                                    deepLinkingURLInfo.zcApplication = new ZCApplication(redirectURLStringArray[0], redirectURLStringArray[1], redirectURLStringArray[1], false, null);
                                } else {
                                    deepLinkingURLInfo.unsupportedURLHandling = true;
                                }
                            } else {
                                deepLinkingURLInfo.unsupportedURLHandling = true;
                            }
                        } else {
                            deepLinkingURLInfo.unsupportedURLHandling = true;
                        }
                    } else {
                        // The bare app URLs /m, /mobile and /shared on the zohocreator scheme
                        // return null. Any other unmatched path is marked unsupported.
                        if (pathSegmentSize > 0 && !deepLinkingURLInfo.urlString.equals("zohocreator://" + ZOHOCreator.getCreatorServerDomain() + "/m") && !deepLinkingURLInfo.urlString.equals("zohocreator://" + ZOHOCreator.getCreatorServerDomain() + "/mobile") &&
                                !deepLinkingURLInfo.urlString.equals("zohocreator://" + ZOHOCreator.getCreatorServerDomain() + "/shared")) {
                            deepLinkingURLInfo.unsupportedURLHandling = true;
                        } else {
                            return null;
                        }
                    }
                }

                // The fragment comes from the URL, from a componentLinkName parameter, or from one
                // built above. Here it is split into the component name, the query string and the
                // loading flags.
                if (fragment != null) {
                    if (fragment.contains("?")) {
                        // Only the text between the first and second '?' is kept as the query
                        // string.
                        String componentLinkNameArray[] = fragment.split("\\?");
                        fragment = componentLinkNameArray[0];
                        if (componentLinkNameArray.length > 1) {
                            deepLinkingURLInfo.queryString = componentLinkNameArray[1];
                        }
                    } else if (fragment.startsWith("record-summary")) {
                        // Needs at least three parts: the keyword, the component and the record
                        // id. A shorter fragment falls through and is used whole as the component
                        // name.
                        String componentLinkNameArray[] = fragment.split(Pattern.quote("/"));
                        if (componentLinkNameArray.length >= 3) {
                            deepLinkingURLInfo.loadingTypeForReport = 2;
                            deepLinkingURLInfo.isLoadInSeperateScreenIntentionally = true;
                            fragment = componentLinkNameArray[1];
                            deepLinkingURLInfo.queryString = componentLinkNameArray[2];
                        }
                    } else if (fragment.startsWith("record-edit")) {
                        String componentLinkNameArray[] = fragment.split(Pattern.quote("/"));
                        if (componentLinkNameArray.length >= 3) {
                            deepLinkingURLInfo.isLoadInSeperateScreenIntentionally = true;
                            fragment = componentLinkNameArray[1];
                            deepLinkingURLInfo.queryString = componentLinkNameArray[2];
                        }
                    } else if (fragment.startsWith("record-pdf") || fragment.contains("record-print")) {
                        String componentLinkNameArray[] = fragment.split(Pattern.quote("/"));
                        if (componentLinkNameArray.length >= 3) {
                            deepLinkingURLInfo.isLoadInSeperateScreenIntentionally = true;
                            deepLinkingURLInfo.loadingTypeForReport = 3;
                            if (fragment.startsWith("record-pdf")) {
                                deepLinkingURLInfo.loadingTypeForReport = 4;
                            }
                            fragment = componentLinkNameArray[1];
                            deepLinkingURLInfo.queryString = componentLinkNameArray[2];
                            int fileterPrintOrPDFLength = 4;
                            if (componentLinkNameArray.length >= fileterPrintOrPDFLength) {
                                deepLinkingURLInfo.fileName = componentLinkNameArray[3];
                            }
                        }
                    }

                    // Angle brackets are swapped for placeholder tokens before Html.fromHtml runs,
                    // so fromHtml cannot read them as markup and drop them.
                    if (deepLinkingURLInfo.queryString != null && (deepLinkingURLInfo.queryString.contains("<") || deepLinkingURLInfo.queryString.contains(">"))) {
                        deepLinkingURLInfo.queryString = deepLinkingURLInfo.queryString.replace("<", ":zoho-ampersand:lt;");
                        deepLinkingURLInfo.queryString = deepLinkingURLInfo.queryString.replace(">", ":zoho-ampersand:gt;");
                    }
                    if (deepLinkingURLInfo.queryString != null && !deepLinkingURLInfo.queryString.isEmpty()) {
                        // fromHtml turns HTML entities such as &amp; into plain characters.
                        deepLinkingURLInfo.queryString = Html.fromHtml(deepLinkingURLInfo.queryString).toString();
                    }
                    // A query that names both a view and a record opens its own screen, whatever
                    // prefix the fragment had.
                    if (deepLinkingURLInfo.queryString != null && deepLinkingURLInfo.queryString.contains("recLinkID=") && deepLinkingURLInfo.queryString.contains("viewLinkName=")) {
                        deepLinkingURLInfo.isLoadInSeperateScreenIntentionally = true;
                    }
                    // Form:, View: and Page: are each five characters long, the same as Form:, so
                    // one substring length strips any of the six spellings. For example,
                    // Form:Orders gives Orders.
                    if (fragment.startsWith("Form:") || fragment.startsWith("View:") || fragment.startsWith("Page:") || fragment.startsWith("form:") || fragment.startsWith("view:") || fragment.startsWith("page:")) {
                        String formLinkName = fragment.substring("Form:".length(), fragment.length());
                        deepLinkingURLInfo.componentLinkName = formLinkName;
                    } else if (fragment.startsWith("Report:") || fragment.startsWith("report:")) {
                        // Report: is seven characters, so Report:Sales gives Sales.
                        String reportLinkName = fragment.substring("Report:".length(), fragment.length());
                        deepLinkingURLInfo.componentLinkName = reportLinkName;
                    } else if (fragment.startsWith("Approvals:") || fragment.startsWith("approvals:")) {
                        if (fragment.endsWith("Pending") || fragment.endsWith("pending")) {
                            deepLinkingURLInfo.componentLinkName = "zc_pending";
                        } else if (fragment.endsWith("Completed") || fragment.endsWith("completed")) {
                            deepLinkingURLInfo.componentLinkName = "zc_completed";
                        }
                    } else {
                        deepLinkingURLInfo.componentLinkName = fragment;
                    }
                }
            }
            return deepLinkingURLInfo;
        }
        /**
         * Acts only for automation links. It saves the domains of accountsUrl and creatorUrl,
         * saves the server and user preferences, and switches the OAuth provider. Then it
         * initialises the provider against the activity and relaunches the app.
         */
        public void fetchAndLoadPortalForAutomation(DeepLinkingUtil deepLinkingUtil) {
            if (isAutomationLogin) {
                AutomationUtil.INSTANCE.setCreatorDomainPref(deepLinkingUtil.activity, ZOHOCreator.INSTANCE.getDomainFromUrl(accountsUrl), ZOHOCreator.INSTANCE.getDomainFromUrl(creatorUrl));
                AutomationUtil.INSTANCE.setAutomationPref(deepLinkingUtil.activity, automationServerUrl, automationUserName);
                CreatorOAuthUtil.setDefaultOAuthProvider(3);
                CreatorOAuthUtil.getOAuthProvider().init(deepLinkingUtil.activity);
                doAutomationLogin(deepLinkingUtil.activity, deepLinkingUtil, this);
            }
        }

        /**
         * Collects every parsed value into one bundle, so the login screen can resume the deep
         * link after sign-in. The subclass hook gets the first chance to handle it. The default
         * starts ZohoCreatorLogin on a cleared task.
         */
        private void doHandlingIfZohoUserIsNull(Activity activity, DeepLinkingUtil deepLinkingUtil) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("DEEPLINKING_ZC_APPLICATION", zcApplication);
            bundle.putString("DEEPLINKING_COMPONENT_LINK_NAME", componentLinkName);
            bundle.putString("DEEPLINKING_QUERY_STRING", queryString);
            bundle.putBoolean("DEEPLINKING_LOAD_SCREEN_SEPERATELY", isLoadInSeperateScreenIntentionally);
            bundle.putShort("DEEPLINKING_REPORT_LOAD_TYPE", loadingTypeForReport);
            bundle.putBoolean("IS_OPEN_DASHBOARD_ON_BACK_PRESS", true);
            bundle.putBoolean("FROM_LINK_URL", true);
            if (customerPortalMobileAppId != null) {
                bundle.putString("CUSTOMERPORTALMOBILEAPPID", customerPortalMobileAppId);
            }
            bundle.putBoolean("GETAUTHTOKENFROMSECTIONLIST", true);
            // The server comes from the original URI's authority, so it includes any port.
            bundle.putString("DEEPLINKING_SERVER_URL", uri.getAuthority());
            if (!deepLinkingUtil.handleReDirectionToLoginScreen(bundle)) {
                Intent deepLinkingIntent = new Intent(activity, ZohoCreatorLogin.class);
                deepLinkingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                deepLinkingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                deepLinkingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                deepLinkingIntent.putExtras(bundle);
                // The current activity is finished before the login screen starts, and the
                // transition is suppressed, so the cleared task shows only the login screen.
                activity.finish();
                activity.startActivity(deepLinkingIntent);
                activity.overridePendingTransition(0, 0);
            }
        }

        /**
         * For signed-in users, the order of checks is: forced logout, then portal mismatch, then
         * on-premise mismatch, then app link, then the dashboard fallback. Signed-out users go to
         * a portal password page, the automation flow, or the login flow, in that order.
         */
        public void doDefaultHandling(final Activity activity, final DeepLinkingUtil deepLinkingUtil) {
            if (ZOHOUser.isUserLoggedIn()) {
                if (isForceLogoutForAutomation) {
                    signOutWithoutConsentAndOpenPortalURL(activity, deepLinkingUtil, this);
                    return;
                }

                // A link that names only a component is resolved against the application that is
                // currently open.
                if (componentLinkName != null && !componentLinkName.isEmpty() && zcApplication == null) {
                    zcApplication = ZOHOCreator.INSTANCE.getCurrentApplication();
                }

                // Code-signed builds go to SplashScreen instead of the dashboard.
                Class<?> dashboardClass = ZohoCreatorDashBoardActivity.class;
                if (ZCreatorApplication.isCodeSignedApp) {
                    dashboardClass = SplashScreen.class;
                }
                if (isDifferentPortalApplication) {
                    // For creator-domain portals, the message shows the stored portal as its URL
                    // plus /portal/ plus the stored app link name, next to the portal id the link
                    // asked for.
                    String portalUrl = ZOHOCreator.getPortalUrl();
                    if (portalUrl.contains(".zohocreator.")) {
                        portalUrl += "/portal/" + ZOHOCreator.getPortalAppLinkName();
                    }
                    final AlertDialog portalMismatchDialog = ZCBaseUtil.showAlertDialog(activity, activity.getResources().getString(R.string.sectionlist_errormessage_differentportalindeeplinking, portalUrl, customerPortalMobileAppId), "");
                    Button pickerActionButton = ZCBaseUtil.getAlertDialogButton(portalMismatchDialog, DialogInterface.BUTTON_NEUTRAL);
                    // The neutral button closes the dialog and finishes the activity, so a
                    // mismatched link is dropped instead of opened.
                    pickerActionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            portalMismatchDialog.dismiss();
                            activity.finish();
                        }
                    });
                } else if (isDifferentOnPremiseServer) {
                    Uri onPremiseUri = Uri.parse(ZCBaseUtil.getCreatorServerDomainWithPrefix());
                    final AlertDialog onPremiseDialog = ZCBaseUtil.showAlertDialog(activity, activity.getResources().getString(R.string.sectionlist_errormessage_differentportalindeeplinking, onPremiseUri.getHost(), uri.getHost()), "");
                    Button onPremiseDismissButton = ZCBaseUtil.getAlertDialogButton(onPremiseDialog, DialogInterface.BUTTON_NEUTRAL);
                    onPremiseDismissButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onPremiseDialog.dismiss();
                            activity.finish();
                        }
                    });
                } else {
                    // An owner and an app link name must both be non-empty before any network load
                    // starts. Otherwise the user lands on the dashboard.
                    if (zcApplication != null && zcApplication.getAppOwner() != null && !zcApplication.getAppOwner().isEmpty() && zcApplication.getAppLinkName() != null && !zcApplication.getAppLinkName().isEmpty()) {
                        if (unsupportedURLHandling) {
                            doHandlingAfterUnSupportedLinkSubmit(activity, deepLinkingUtil);
                        } else {
                            // State 1 loads the app's section list in the background; navigation
                            // continues in onPostExecute.
                            startAsyncTask(deepLinkingUtil, (short) 1);
                        }

                    } else {
                        // The dashboard receives the current user, which may be null if the
                        // constructor's lookup failed.
                        Intent intent = new Intent(activity, dashboardClass);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("ZOHOUSER", deepLinkingUtil.zohoUser);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            } else {
                if (isPortalConfirmPasswordOrResetPasswordURL) {
                    // Signed-out portal users open the password page in a web view, with the full
                    // original URL and the portal id.
                    Intent intent = new Intent(activity, LoadWebViewActivity.class);
                    intent.putExtra("URL_STRING", urlString);
                    intent.putExtra("IS_FROM_PORTAL_CONFIRM_PASSWORD", true);
                    intent.putExtra("CUSTOMERPORTALMOBILEAPPID", customerPortalMobileAppId);
                    activity.startActivity(intent);
                    activity.finish();
                } else if (isAutomationLogin) {
                    fetchAndLoadPortalForAutomation(deepLinkingUtil);
                } else {
                    doHandlingIfZohoUserIsNull(activity, deepLinkingUtil);
                }
            }
        }


        /**
         * An unfinished earlier task is cancelled first. The new invoker shares this info object
         * and the util, so its results land where the post-execute handlers read them.
         */
        private void startAsyncTask(DeepLinkingUtil deepLinkingUtil, short taskIdentifier) {
            if (deepLinkingUtil.asyncTask != null && deepLinkingUtil.asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                deepLinkingUtil.asyncTask.cancel(true);
            }
            DeepLinkingDefaultHandlingClass deepLinkingDefaultHandlingClass = new DeepLinkingDefaultHandlingClass(deepLinkingUtil, this);
            deepLinkingDefaultHandlingClass.setAsyncTaskState(taskIdentifier);
            deepLinkingUtil.asyncTask = new ZCAsyncTask(deepLinkingDefaultHandlingClass);
            deepLinkingUtil.asyncTask.setShowAlertDialogForErrorOccurredCase(deepLinkingUtil.isShowAlertDialogForErrorOccurredCase);
            deepLinkingUtil.asyncTask.setFinishActivityWhileCancelingErrorRepoting(deepLinkingUtil.isFinishActivityWhileCancelingErrorRepoting);
            deepLinkingUtil.asyncTask.executeOnCustomSerialExecutor();
        }

        /**
         * Without a user, the link goes to the login flow. With sections already loaded and a
         * missing component, it draws in place on a listing screen. Otherwise the subclass hook
         * decides, and the dashboard is the fallback.
         */
        private void doHandlingAfterUnSupportedLinkSubmit(Activity activity, DeepLinkingUtil deepLinkingUtil) {
            if (deepLinkingUtil.zohoUser == null) {
                doHandlingIfZohoUserIsNull(activity, deepLinkingUtil);
            } else {
                Class<?> dashboardClass = ZohoCreatorDashBoardActivity.class;
                if (ZCreatorApplication.isCodeSignedApp) {
                    dashboardClass = SplashScreen.class;
                }
                if (doesSectionExistsCompNotObtained && deepLinkingUtil.isSectionListingScreen) {
                    deepLinkingUtil.buildUI(zcApplication, zcSectionList);
                } else {
                    if (!deepLinkingUtil.handleReDirectionForUnsupportedLink()) {
                        Intent intent = new Intent(activity, dashboardClass);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("ZOHOUSER", deepLinkingUtil.zohoUser);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            }
        }

        /**
         * Runs on the main thread after the lookup. A work app that has no user, or whose link
         * names an app outside its list, gets an error dialog. Otherwise the link resolves to a
         * login redirect, the dashboard, a section list, or the component screen.
         */
        private void doDefaultHandlingAfterNetworkCall(final Activity activity, DeepLinkingUtil deepLinkingUtil, List<ZCSection> zcSectionList, boolean isUnsupportedCreatorWorkApp) {
            if (MobileUtil.isWorkApp() && (deepLinkingUtil.zohoUser == null || isUnsupportedCreatorWorkApp)) {
                // The progress view is hidden before the dialog. Its button finishes the activity.
                View progressBar = activity.findViewById(deepLinkingUtil.getProgressBarId());
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                final AlertDialog unableToOpenDialog = ZCBaseUtil.showAlertDialog(activity, activity.getResources().getString(R.string.commonerror_message_unabletoopenthespecifiedscreen), "");
                Button dismissButton = ZCBaseUtil.getAlertDialogButton(unableToOpenDialog, DialogInterface.BUTTON_NEUTRAL);
                dismissButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unableToOpenDialog.dismiss();
                        activity.finish();
                    }
                });
            } else {
                if (deepLinkingUtil.zohoUser == null) {
                    doHandlingIfZohoUserIsNull(activity, deepLinkingUtil);
                } else {

                    Class<?> dashboardClass = ZohoCreatorDashBoardActivity.class;
                    if (ZCreatorApplication.isCodeSignedApp) {
                        dashboardClass = SplashScreen.class;
                    }
                    // Unsupported links never open a component. They either draw the sections in
                    // place or go to the dashboard.
                    if (unsupportedURLHandling) {
                        if (doesSectionExistsCompNotObtained && deepLinkingUtil.isSectionListingScreen) {
                            // The flag is cleared before buildUI, so a later pass does not draw
                            // the same sections again.
                            doesSectionExistsCompNotObtained = false;
                            deepLinkingUtil.buildUI(zcApplication, zcSectionList);
                        } else {
                            Intent intent = new Intent(activity, dashboardClass);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("ZOHOUSER", deepLinkingUtil.zohoUser);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    } else {
                        if (componentLinkName != null && !componentLinkName.isEmpty()) {
                            if (zcSectionList != null && zcSectionList.size() > 0) {
                                // The lookup uses the query string as well as the link name, so a
                                // query can affect which component is returned.
                                ZCComponent zcComponent = ApplicationDashboardUtil.INSTANCE.getComponentFromLinkName(zcSectionList, componentLinkName,queryString, false);
                                if (zcComponent != null) {
                                    // The layout type, the current application and the current
                                    // section list are set before any screen starts, so the
                                    // launched screen starts with this app's state in place.
                                    ZCTheme.INSTANCE.setLayoutType(1);
                                    ZOHOCreator.INSTANCE.setCurrentApplication(zcApplication);
                                    ZOHOCreator.INSTANCE.setCurrentSectionList(zcSectionList);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("ZOHOUSER", deepLinkingUtil.zohoUser);
                                    bundle.putParcelable("ZCAPPLICATION", zcApplication);

                                    Bundle deeplinkingBundle = new Bundle();
                                    // Print and PDF links are flagged separately from the main
                                    // bundle; this flag goes under the DEEPLINKING_BUNDLE extra on
                                    // the dashboard path.
                                    deeplinkingBundle.putBoolean("IS_RECORD_PDF_OR_PRINT",(loadingTypeForReport == 3 || loadingTypeForReport == 4));
                                    deeplinkingBundle.putBoolean("FROM_LINK_URL", true);

                                    int sectionLayoutType = zcApplication.getSectionListLayoutType();

                                    if (!isLoadInSeperateScreenIntentionally) {
                                        // Opens the app dashboard with the component name and
                                        // query attached when this activity is the root of its
                                        // task, or when the app uses one of the listed section
                                        // layout types. The component screen is not opened
                                        // directly in these cases.
                                        if (activity.isTaskRoot() || (sectionLayoutType == 5) || (sectionLayoutType == 3) || (sectionLayoutType == 100) || (sectionLayoutType == 4)) {
                                            Intent intent = new Intent(activity, ApplicationDashboardActivityKt.class);
                                            bundle.putString("DEEPLINKING_COMPONENT_LINK_NAME", zcComponent.getComponentLinkName());
                                            bundle.putString("DEEPLINKING_QUERY_STRING", queryString);
                                            bundle.putBoolean("IS_OPEN_DASHBOARD_ON_BACK_PRESS", false);
                                            intent.putExtra("com.zoho.creator.a.DEEPLINKING_BUNDLE", deeplinkingBundle);
                                            intent.putExtras(bundle);
                                            activity.startActivity(intent);
                                            activity.finish();
                                            return;
                                        }
                                    }

                                    // Print and PDF links run the print helper on the current
                                    // screen. A non-AppCompat activity takes no action here.
                                    if (loadingTypeForReport == 3 || loadingTypeForReport == 4) {
                                        if (activity instanceof AppCompatActivity) {

                                            ViewActionsHelper viewActionsHelper = new ViewActionsHelper((AppCompatActivity) activity, null) {
                                                @Override
                                                public int getLoaderTypeForPrint() {
                                                    return 998; //Custom Loader for Printing on Deep Linking
                                                }
                                            };
                                            viewActionsHelper.setProgressBarId(deepLinkingUtil.getProgressBarId());
                                            viewActionsHelper.setReloadPageId(deepLinkingUtil.getReloadPageId());
                                            viewActionsHelper.doPrintorPdfActionForRecord(zcComponent, fileName, loadingTypeForReport == 4,
                                                    new PrintCallback() {
                                                        @Override
                                                        public void onPrintStart() {

                                                        }

                                                        @Override
                                                        public void onPrintFinish() {
                                                            // The activity is finished once printing completes,
                                                            // so the deep-link screen does not stay behind.
                                                            if (activity != null) {
                                                                activity.finish();
                                                            }
                                                        }
                                                    });
                                        }

                                    } else {
                                        // The component type picks the screen. Record summaries
                                        // override it with DetailViewListActivity and also pass
                                        // the component as an extra.
                                        Class<?> compActivity = ZCBaseUtil.chooseActivity(zcComponent.getType());
                                        // With urlSchema 2 on a listing screen, the sections are
                                        // drawn first, so they are present when the user returns
                                        // from the component screen.
                                        if (urlSchema == 2 && deepLinkingUtil.isSectionListingScreen) {
                                            deepLinkingUtil.buildUI(zcApplication, zcSectionList);
                                        }
                                        if (loadingTypeForReport == 2) {
                                            compActivity = DetailViewListActivity.class;
                                            ZOHOCreator.INSTANCE.setCurrentComponent(zcComponent);
                                        }else{
                                            ZOHOCreator.INSTANCE.setCurrentComponent(zcComponent);
                                        }
                                        Intent intent = new Intent(activity, compActivity);
                                        if (loadingTypeForReport == 2) {
                                            intent.putExtra("ZCComponentForRecordSummary", zcComponent);
                                        }
                                        intent.putExtras(deeplinkingBundle);
                                        intent.putExtras(bundle);
                                        // A listing screen with urlSchema 1, or any other screen,
                                        // finishes after launching. A listing screen with another
                                        // schema stays open, and uses a result code when one is
                                        // greater than zero.
                                        if (deepLinkingUtil.isSectionListingScreen) {
                                            if (urlSchema == 1) {
                                                activity.startActivity(intent);
                                                activity.finish();
                                            } else {
                                                if (deepLinkingUtil.getRequestCodeToLoadSection() > 0) {
                                                    activity.startActivityForResult(intent, deepLinkingUtil.getRequestCodeToLoadSection());
                                                } else {
                                                    activity.startActivity(intent);
                                                }
                                            }
                                        } else {
                                            activity.startActivity(intent);
                                            activity.finish();
                                        }
                                    }
                                } else {
                                    // The flag lets a later unsupported-link pass draw these
                                    // sections in place, instead of opening the dashboard.
                                    doesSectionExistsCompNotObtained = true;
                                    openSectionListActivity(activity, zcApplication, zcSectionList);
                                }
                            } else {
                                // With no sections loaded, the section list screen still opens for
                                // the app.
                                openSectionListActivity(activity, zcApplication, zcSectionList);
                            }
                        } else {
                            // A link to an app with no component shows its sections, drawn in
                            // place on a listing screen or opened as a new screen.
                            if (deepLinkingUtil.isSectionListingScreen) {
                                deepLinkingUtil.buildUI(zcApplication, zcSectionList);
                            } else {
                                openSectionListActivity(activity, zcApplication, zcSectionList);
                            }

                        }

                    }
                }
            }
        }

        /**
         * Runs after state 3 of the task. An empty portal id only shows an alert; otherwise the
         * app relaunches for the automation login.
         */
        private void doHandlingForPortalAutomationAfterNetworkCall(Activity activity, DeepLinkingUtil deepLinkingUtil) {
            if (customerPortalMobileAppId.isEmpty()) {
                ZCBaseUtil.showAlertDialog(activity, "Portal Url is empty", "");
            } else {
                doAutomationLogin(activity, deepLinkingUtil, this);
            }
        }

        /**
         * Sets the current application and section list before the app dashboard starts with the
         * FROM_LINK_URL marker, then finishes the current activity.
         */
        private static void openSectionListActivity(Activity activity, ZCApplication zcApplication, List<ZCSection> zcSectionList) {
            ZCTheme.INSTANCE.setLayoutType(1);
            ZOHOCreator.INSTANCE.setCurrentApplication(zcApplication);
            ZOHOCreator.INSTANCE.setCurrentSectionList(zcSectionList);
            Intent intent = new Intent(activity, ApplicationDashboardActivityKt.class);
            intent.putExtra("ZCAPPLICATION", zcApplication);
            intent.putExtra("FROM_LINK_URL", true);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Background work for one link, run by ZCAsyncTask. doInBackground fills shared fields on the
     * util and the info object, and onPostExecute reads them and continues the flow on the main
     * thread.
     */
    private static class DeepLinkingDefaultHandlingClass implements ZCTaskInvoker {

        private DeepLinkingUtil deeplinkingUtil = null;
        private DeepLinkingURLInfo deepLinkingURLInfo = null;
        // 1: load the section list, 3: fetch the portal url for automation
        private int asyncTaskState = 1;
        /**
         * Set when a work app's application list lacks the linked app. doInBackground then returns
         * early, and the post-execute handler shows the error dialog.
         */
        private boolean isUnsupportedCreatorWorkApp = false;

        public DeepLinkingDefaultHandlingClass(DeepLinkingUtil deeplinkingUtil, DeepLinkingURLInfo deepLinkingURLInfo){
            this.deeplinkingUtil = deeplinkingUtil;
            this.deepLinkingURLInfo = deepLinkingURLInfo;
        }

        @Override
        public Context getContext() {
            return deeplinkingUtil.activity;
        }

        @Override
        public void doInBackground() throws ZCException, CloneNotSupportedException {

            // The user is fetched again only when the constructor's lookup failed. Network use is
            // allowed only when a connection is available.
            if (deeplinkingUtil.zohoUser == null && asyncTaskState == 1) {
                deeplinkingUtil.zohoUser = ZOHOCreator.getZohoUser(ZCBaseUtil.isNetworkAvailable(deeplinkingUtil.activity));
            }

            if (asyncTaskState == 1) {
                ZCApplication zcApplication = deepLinkingURLInfo.zcApplication;
                // An app without an owner or an app link name skips loading, leaving zcSectionList
                // unset.
                if (zcApplication.getAppOwner() != null && zcApplication.getAppLinkName()!= null && zcApplication.getAppOwner() != null && zcApplication.getAppOwner().length() > 0 && zcApplication.getAppLinkName().length() > 0) {
                    if (MobileUtil.isWorkApp()) {
                        // Work apps only open apps present in their own application list, matched
                        // on both owner and app link name.
                        List<ZCApplication> applicationList = ZOHOCreator.getApplicationList(true);
                        boolean isValidApplication = false;
                        for (ZCApplication zcApplicationFromCache : applicationList) {
                            if (zcApplicationFromCache.getAppOwner() != null && zcApplicationFromCache.getAppOwner().equals(zcApplication.getAppOwner()) && zcApplicationFromCache.getAppLinkName() != null && zcApplicationFromCache.getAppLinkName().equals(zcApplication.getAppLinkName())) {
                                isValidApplication = true;
                                break;
                            }
                        }

                        if (!isValidApplication) {
                            isUnsupportedCreatorWorkApp = true;
                            return;
                        }
                    }
                    if (deepLinkingURLInfo.isDebuggingMode) {
                        ZCFileUtil.INSTANCE.deleteSectionListMetaFile(zcApplication.getAppOwner(), zcApplication.getAppLinkName());
                    }

                    // Application-specific properties are read from the local app table before the
                    // sections load.
                    ZOHOCreator.INSTANCE.getRecordDBHelper().setApplicationSpecificPropertiesFromZCAppTable(zcApplication);
                    // The current section list and the current app's theme are captured here, so
                    // they can be put back after this app's details load.
                    List<ZCSection> previouSectionList = ZOHOCreator.INSTANCE.getCurrentSectionList();
                    int currentTheme = -1;
                    if (ZOHOCreator.INSTANCE.getCurrentApplication() != null) {
                        currentTheme = ZOHOCreator.INSTANCE.getCurrentApplication().getThemeColor();
                    }
                    List<ZCSection> zcSectionList = ZOHOCreator.getSelectedApplicationDetails(zcApplication, ZCBaseUtil.isNetworkAvailable(deeplinkingUtil.activity));
                    // Under the V2 API, a component missing from the loaded sections is fetched on
                    // its own. It is appended to the last section, or to a new placeholder section
                    // with id -1 when no section exists.
                    if (ZOHOCreator.INSTANCE.isV2API()) {
                        ZCComponent zcComponent = ApplicationDashboardUtil.INSTANCE.getComponentFromLinkName(zcSectionList, deepLinkingURLInfo.componentLinkName, null, true);
                        if (zcComponent == null) {
                            List<ZCComponent> listOfComponents = ZOHOCreator.INSTANCE.getComponentDetails(zcApplication, Collections.singletonList(deepLinkingURLInfo.componentLinkName));
                            if (listOfComponents.size() > 0) {
                                if (zcSectionList.size() > 0) {
                                    ZCSection zcSection = zcSectionList.get(zcSectionList.size()-1);
                                    zcSection.getComponentsWithSameInstance().addAll(listOfComponents);
                                } else {
                                    ZCSection tempZCSection = new ZCSection(zcApplication, deepLinkingURLInfo.componentLinkName, deepLinkingURLInfo.componentLinkName, true, "-1", null);
                                    tempZCSection.addComponents(listOfComponents);
                                    zcSectionList.add(tempZCSection);
                                }
                            }
                        }
                    }
                    // The theme is put back only when an application was current before the load.
                    if (currentTheme != -1) {
                        ZCTheme.INSTANCE.setAppTheme(currentTheme);
                    }
                    // The previous current section list is put back. The loaded list reaches
                    // navigation only through zcSectionList.
                    ZOHOCreator.INSTANCE.setCurrentSectionList(previouSectionList);

                    // The list returned after offline processing is what navigation uses.
                    List<ZCSection> zcSections = MobileUtil.doWorkOnComponentsForOfflineAndReturnSectionList(ZCBaseUtil.isNetworkAvailable(deeplinkingUtil.activity), zcApplication, zcSectionList);
                    deepLinkingURLInfo.zcSectionList = zcSections;
                }
            } else if (asyncTaskState == 3) {
                // State 3 fetches the automation portal id, which the post-execute step checks
                // before relaunching.
                deepLinkingURLInfo.customerPortalMobileAppId = ZOHOCreator.INSTANCE.getPortalUrlForAutomation(deepLinkingURLInfo.automationServerUrl, deepLinkingURLInfo.automationUserName, deepLinkingURLInfo.automationAppLinkName);
            }
        }

        @Override
        public void onPostExecute() {
            // Dispatches on the same state as doInBackground. State 1 resumes navigation with the
            // loaded sections, and state 3 continues the automation login.
            if (asyncTaskState == 1) {
                deepLinkingURLInfo.doDefaultHandlingAfterNetworkCall(deeplinkingUtil.activity, deeplinkingUtil, deepLinkingURLInfo.zcSectionList, isUnsupportedCreatorWorkApp);
            } else if (asyncTaskState == 3) {
                deepLinkingURLInfo.doHandlingForPortalAutomationAfterNetworkCall(deeplinkingUtil.activity, deeplinkingUtil);
            }
        }

        /**
         * The view ids and the crouton setting come from the host subclass, through the util.
         */
        @Override
        public int getProgressBarId() {
            return deeplinkingUtil.getProgressBarId();
        }

        @Override
        public int getReloadPageId() {
            return deeplinkingUtil.getReloadPageId();
        }

        @Override
        public boolean getShowCrouton() {
            return deeplinkingUtil.isShowCrouton();
        }

        @Override
        public void setShowCrouton(boolean isShowCrouton) {

        }

        /**
         * Must be called before the task executes, because both doInBackground and onPostExecute
         * branch on this value.
         */
        public void setAsyncTaskState(int asyncTaskState) {
            this.asyncTaskState = asyncTaskState;
        }
    }
}
