/*
 * Turns a URI that reached the splash screen into navigation. handleShortcutOrDeepLink logs
 * shortcut launches, resolves the URI, and passes login targets to handleLoginLink and workspace
 * targets to handleWorkspaceLink. Resolver and handler failures become an error dialog whose
 * button closes the splash. The handlers look at network state and the stored auth token. With
 * neither, they relaunch the app with the link kept in launch-intent extras; otherwise they check
 * the link's portal and open it through the default URL handler or the dashboard. Each relaunch
 * here also finishes the held splash activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import com.zoho.creator.framework.model.ZCApplication;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.zoho.creator.app.AppSessionHelper;
import com.zoho.creator.app.LogoutHelper;
import com.zoho.creator.app.R;
import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.app.ZohoCreatorDashBoardActivity;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.DefaultOpenUrlHandler;
import com.zoho.creator.ui.base.LoadWebViewActivity;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptorDelegate;
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class DeepLinkHandler {

    /**
     * Starts every follow-up intent, and is finished on relaunch or when an error dialog closes.
     */
    public final SplashScreen activity;
    /**
     * Passed to the URI resolver and to the default URL handler.
     */
    public final ZCApplication appContext;
    /**
     * Gets the open-URL callback installed by openInWebHandler.
     */
    public final AsyncProperties pageHandler;

    public DeepLinkHandler(SplashScreen activity, ZCApplication appContext, AsyncProperties pageHandler) {
        this.activity = activity;
        this.appContext = appContext;
        this.pageHandler = pageHandler;
    }

    /**
     * Throws UnauthorizedPortalException, carrying the link host and the client scheme, when the
     * link's portal is neither the current host nor an allowed origin for it. The check is skipped
     * when there is no network and no stored auth token, including when there is no login session.
     */
    public final void validateUrlPortal(OpenUrlUtil.BaseUrlInfo baseUrlInfo) throws UnauthorizedPortalException {
        TokenProvider apiClient = CreatorApiClient.apiClient3;
        if (apiClient != null && apiClient.isNetworkAvailable()) {
            // signed in and online: go on with the portal check
        } else {
            MobileUserStorage currentLogin = LoginSession.creatorApp;
            if (currentLogin != null) {
                String authToken = currentLogin.getAuthToken();
                if (authToken == null) {
                    return;
                }
            } else {
                return;
            }
        }

        String linkAppPortalName = null;
        if (baseUrlInfo instanceof OpenUrlUtil.OpenUrlInfo) {
            linkAppPortalName = ((OpenUrlUtil.OpenUrlInfo) baseUrlInfo).displayName;
        } else {
            Uri uriData = Uri.parse(baseUrlInfo.url);
            linkAppPortalName = uriData.getAuthority();
            String linkWorkspaceName = CollectionsKt.getOrNull(uriData.getPathSegments(), 1);
        }

        // A null portal name, as for a URI without an authority, skips the check.
        if (linkAppPortalName != null) {
            CreatorApiClient apiClient2 = CreatorApiClient.instance;
            String currentHost = AppHelper.getHostNoScheme();

            // Equal hosts pass without consulting the domain resolver.
            if (!Objects.equals(currentHost, linkAppPortalName)) {
                if (!CreatorApiClient.domainResolver.isAllowedOrigin(currentHost, linkAppPortalName)) {
                    throw new UnauthorizedPortalException(linkAppPortalName, CreatorApiClient.getScheme());
                }
            }
        }
    }

    /**
     * Entry point for an incoming URI. A shortcut launch first sends an event; this covers the
     * shortcut scheme and either shortcut extra on the activity's intent. The URI is then
     * resolved, and a null result ends the call with no UI. A resolver exception shows a dialog:
     * InvalidLinkException gets the unable-to-open-URL text, and any other exception gets the
     * unable-to-open-screen text.
     */
    public final void handleShortcutOrDeepLink(Uri uri) {
        Intent intent = activity.getIntent();
        boolean isAppShortcut = false;
        if (intent != null) {
            isAppShortcut = intent.getBooleanExtra("Is_App_Shortcut_Intent", false);
        }
        boolean isPinnedShortcut = false;
        if (intent != null) {
            isPinnedShortcut = intent.getBooleanExtra("Is_Pinned_Shortcut_Intent", false);
        }

        String scheme = uri.getScheme();
        String fragment = uri.getFragment();

        // A shortcut with a fragment sends event 6000 with a Type taken from the case-sensitive
        // prefix; for example, "Report:Sales" gives Type=Report. A fragment with none of the four
        // prefixes sends an empty map. Without a fragment, a pinned shortcut sends 6001 and any
        // other shortcut sends 6000.
        if ((scheme != null && scheme.equals("zohocreatorappshortcuts")) || isAppShortcut || isPinnedShortcut) {
            if (fragment != null) {
                HashMap eventData = new HashMap(1);
                if (StringsKt.startsWith(fragment, "Form:", false)) {
                    eventData.put("Type", "Form");
                } else if (StringsKt.startsWith(fragment, "Report:", false)) {
                    eventData.put("Type", "Report");
                } else if (StringsKt.startsWith(fragment, "Page:", false)) {
                    eventData.put("Type", "Page");
                } else if (StringsKt.startsWith(fragment, "Chat:", false)) {
                    eventData.put("Type", "Chat");
                }
                CreatorApiClient apiClient = CreatorApiClient.instance;
                CreatorApiClient.sendEventWithData(6000, eventData);
            } else if (isPinnedShortcut) {
                CreatorApiClient apiClient2 = CreatorApiClient.instance;
                CreatorApiClient.sendEvent(6001);
            } else {
                CreatorApiClient apiClient3 = CreatorApiClient.instance;
                CreatorApiClient.sendEvent(6000);
            }
        }

        DeepLinkTarget deepLinkTarget = null;
        try {
            UriResolver resolver = new UriResolver(appContext);
            DeepLinkTarget result = resolver.resolve(uri);
            if (result == null) {
                return;
            }
            deepLinkTarget = result;
        } catch (Exception mh) {
            String errorMessage = null;
            int listenerAction;
            if (mh instanceof InvalidLinkException) {
                errorMessage = activity.getResources().getString(R.string.commonerror_message_deeplinking_unabletoopentheurl);
                listenerAction = 3;
            } else {
                errorMessage = activity.getResources().getString(R.string.commonerror_message_unabletoopenthespecifiedscreen);
                listenerAction = 4;
            }

            // The dialog's neutral button dismisses it and finishes the splash, so the user leaves
            // this screen.
            AlertDialog errorDialog = AlertDialogUtil.createSimpleDialog(activity, errorMessage, "", false);
            AlertDialogUtil.findButton(errorDialog, DialogInterface.BUTTON_NEUTRAL)
                    .setOnClickListener(v -> closeErrorDialog(errorDialog));
            return;
        }

        // Each handler may throw a DeepLinkException whose subtype picks the dialog text and the
        // action of the dialog's neutral button.
        try {
            // A resolved target of any other type falls through, and the method ends with nothing
            // opened.
            if (deepLinkTarget instanceof LoginLinkInfo) {
                handleLoginLink((LoginLinkInfo) deepLinkTarget);
                return;
            } else if (deepLinkTarget instanceof WorkspaceLink) {
                handleWorkspaceLink((WorkspaceLink) deepLinkTarget);
                return;
            }
        } catch (DeepLinkException gj) {
            String errorMessage = null;
            if (gj instanceof DifferentPortalException) {
                errorMessage = activity.getResources().getString(R.string.sectionlist_errormessage_differentportalindeeplinking, null, null);
                AlertDialog errorDialog = AlertDialogUtil.createSimpleDialog(activity, errorMessage, "", false);
                AlertDialogUtil.findButton(errorDialog, DialogInterface.BUTTON_NEUTRAL)
                        .setOnClickListener(v -> closeErrorDialog(errorDialog));
            } else if (gj instanceof UnauthorizedPortalException) {
                // The message names the scheme and host only when isAllowedHost accepts that host;
                // otherwise the generic screen error is shown.
                UnauthorizedPortalException unauthorizedEx = (UnauthorizedPortalException) gj;
                CreatorApiClient apiClient4 = CreatorApiClient.instance;
                String host = unauthorizedEx.host;
                boolean isAllowed = CreatorApiClient.isAllowedHost(host, true);
                if (isAllowed) {
                    errorMessage = activity.getResources().getString(R.string.sectionlist_errormessage_differentportalindeeplinking, unauthorizedEx.appScheme, host);
                } else {
                    errorMessage = activity.getResources().getString(R.string.commonerror_message_unabletoopenthespecifiedscreen);
                }
                AlertDialog errorDialog = AlertDialogUtil.createSimpleDialog(activity, errorMessage, "", false);
                AlertDialogUtil.findButton(errorDialog, DialogInterface.BUTTON_NEUTRAL)
                        .setOnClickListener(v -> closeErrorDialog(errorDialog));
            } else if (gj instanceof ExternalUrlException) {
                // ExternalUrlException carries a URL that is opened in the same window instead of showing
                // an error.
                ZCBaseUtil.openUrl(activity, ((ExternalUrlException) gj).url, 0, null, WindowType.SAME_WINDOW);
            } else if (gj instanceof UnsupportedUrlException) {
                errorMessage = activity.getResources().getString(R.string.commonerror_message_deeplinking_unabletoopentheurl);
                AlertDialog errorDialog = AlertDialogUtil.createSimpleDialog(activity, errorMessage, "", false);
                AlertDialogUtil.findButton(errorDialog, DialogInterface.BUTTON_NEUTRAL)
                        .setOnClickListener(v -> closeErrorDialog(errorDialog));
            }
        }
    }

    /**
     * Runs only when tertiary holds automation credentials. Both hosts of the secondary pair must
     * pass isAllowedHost. Automation is then set up over https with those hosts, the credentials
     * are saved, provider 3 is selected and initialised, and the app relaunches with the link URL,
     * if any, in DEEP_LINKING_URL. Returns false when there are no credentials or either host is
     * rejected, so the caller can relaunch another way.
     */
    public final boolean launchRestartedApp(DeepLinkOptions multiTypeHolder, OpenUrlUtil.BaseUrlInfo urlInfo) {
        StringPair automationCreds = (StringPair) multiTypeHolder.tertiary;
        if (automationCreds != null) {
            // Precondition: when credentials are set, secondary holds a HostPair.
            HostPair domainPair = (HostPair) multiTypeHolder.secondary;
            CreatorApiClient apiClient = CreatorApiClient.instance;
            String accountsHost = CreatorApiClient.extractHost(domainPair.first);
            CreatorApiClient apiClient2 = CreatorApiClient.instance;
            String appHost = CreatorApiClient.extractHost(domainPair.second);
            if (!CreatorApiClient.isAllowedHost(accountsHost, true) || !CreatorApiClient.isAllowedHost(appHost, true)) {
                return false;
            }

            SplashScreen sourceActivity = activity;
            AutomationLauncher.launchAutomation(sourceActivity, "https", accountsHost, appHost);
            AutomationLauncher.saveAutomationCredentials(sourceActivity, automationCreds.first, automationCreds.second);

            FormUtils.selectProvider(3);
            CrmRequestBuilder sessionProvider = FormUtils.getProvider();
            sessionProvider.initializeDefaults(sourceActivity);

            PackageManager pm = activity.getPackageManager();
            Bundle bundleExtras = new Bundle();
            if (urlInfo != null) {
                bundleExtras.putString("DEEP_LINKING_URL", urlInfo.url);
            }

            // getClass() on the result throws NullPointerException if the package has no launch
            // intent. The same null-check idiom is used on the other getClass() calls in this
            // class.
            Intent intent = pm.getLaunchIntentForPackage(activity.getApplicationContext().getPackageName());
            intent.getClass();
            intent.putExtras(bundleExtras);
            // CLEAR_TASK with NEW_TASK replaces the current task, so the relaunched activity
            // starts fresh with these extras.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            SplashScreen sa = activity;
            sa.startActivity(intent);
            sa.overridePendingTransition(0, 0);
            sa.finish();
            return true;
        }
        return false;
    }

    /**
     * With no network and no auth token, a portal URL opens LoadWebViewActivity as a
     * confirm-password page, an external URL is thrown as ExternalUrlException, and anything else
     * relaunches through openLinkedPortal. Otherwise the portal is validated first. A
     * NewWindowUrlInfo then opens the dashboard for its workspace, portal and external URLs are
     * thrown as ExternalUrlException, and the rest go to openInWebHandler.
     */
    public final void handleWorkspaceLink(WorkspaceLink n) throws ExternalUrlException, UnauthorizedPortalException {
        OpenUrlUtil.BaseUrlInfo urlInfo = n.urlInfo;
        TokenProvider apiClient = CreatorApiClient.apiClient3;
        boolean networkAvailable = false;
        if (apiClient != null) {
            networkAvailable = apiClient.isNetworkAvailable();
        }

        SplashScreen sa = activity;
        if (!networkAvailable) {
            MobileUserStorage currentUser = LoginSession.creatorApp;
            boolean hasToken = false;
            if (currentUser != null) {
                hasToken = currentUser.getAuthToken() != null;
            }
            if (!hasToken) {
                if (urlInfo instanceof PortalUrlInfo) {
                    PortalUrlInfo portalInfo = (PortalUrlInfo) urlInfo;

                    Intent intent = new Intent(sa, LoadWebViewActivity.class);
                    intent.putExtra("URL_STRING", portalInfo.url);
                    intent.putExtra("IS_FROM_PORTAL_CONFIRM_PASSWORD", true);

                    if (portalInfo instanceof PortalUrlWithPathInfo) {
                        PortalUrlWithPathInfo pathInfo = (PortalUrlWithPathInfo) portalInfo;
                        String path = pathInfo.path;
                        String hostPart = portalInfo.host;
                        hostPart.getClass();

                        boolean isHttps = StringsKt.startsWith(hostPart, "https", false);
                        String fullHost = hostPart;
                        if (!isHttps) {
                            boolean isHttp = StringsKt.startsWith(hostPart, "http", false);
                            if (!isHttp) {
                                fullHost = "https://".concat(hostPart);
                            }
                        }

                        boolean containsZohoCreator = StringsKt.contains(fullHost, ".zohocreator.", false);
                        if (!containsZohoCreator) {
                            boolean containsLocalZoho = StringsKt.contains(fullHost, ".localzohocreator.", false);
                            if (!containsLocalZoho) {
                                intent.putExtra("CUSTOMERPORTALMOBILEAPPID", fullHost);
                            } else {
                                String customerUrl = fullHost + "/portal/" + path;
                                intent.putExtra("CUSTOMERPORTALMOBILEAPPID", customerUrl);
                            }
                        } else {
                            String customerUrl = fullHost + "/portal/" + path;
                            intent.putExtra("CUSTOMERPORTALMOBILEAPPID", customerUrl);
                        }
                    } else if (portalInfo instanceof CustomerPortalUrlInfo) {
                        String fullHost = portalInfo.host;
                        boolean containsZohoCreator = StringsKt.contains(fullHost, ".zohocreator.", false);
                        if (!containsZohoCreator) {
                            boolean containsLocalZoho = StringsKt.contains(fullHost, ".localzohocreator.", false);
                            if (!containsLocalZoho) {
                                intent.putExtra("CUSTOMERPORTALMOBILEAPPID", fullHost);
                            }
                        }
                    }
                    sa.startActivity(intent);
                    sa.finish();
                    return;
                }
                boolean isExternal = urlInfo instanceof ExternalUrlInfo;

                if (isExternal) {
                    throw new ExternalUrlException(urlInfo.url);
                }
                openLinkedPortal(n);
                return;
            }
        }

        // Reached when online or holding a token; a rejected portal throws here before anything
        // opens.
        validateUrlPortal(urlInfo);

        boolean isNewWindow = urlInfo instanceof NewWindowUrlInfo;

        if (isNewWindow) {
            // The workspace name comes from url2, and the dashboard replaces the whole task.
            String workspaceName = ((NewWindowUrlInfo) urlInfo).url2;
            Intent intent2 = new Intent(sa, ZohoCreatorDashBoardActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra("WORKSPACE_NAME", workspaceName);
            sa.startActivity(intent2);
            sa.finish();
        } else if (urlInfo instanceof PortalUrlInfo) {
            throw new ExternalUrlException(urlInfo.url);
        } else if (urlInfo instanceof ExternalUrlInfo) {
            throw new ExternalUrlException(urlInfo.url);
        } else {
            openInWebHandler(urlInfo);
        }
    }

    /**
     * External URLs are thrown back as ExternalUrlException; every other URL is forced to SAME_WINDOW and
     * opened through the default handler, with completion reported to pageHandler.
     */
    public final void openInWebHandler(OpenUrlUtil.BaseUrlInfo baseUrlInfo) throws ExternalUrlException {
        boolean isExternal = baseUrlInfo instanceof ExternalUrlInfo;
        if (isExternal) {
            String url = baseUrlInfo.url;
            throw new ExternalUrlException(url);
        }

        FontConfig.resetDefaults();

        SplashScreen sa = activity;
        OpenUrlUtil.OpenUrlClientHelper urlClientHelper = new OpenUrlUtil.OpenUrlClientHelper(sa);

        DeepLinkOpenUrlCallback taskCallbacks = new DeepLinkOpenUrlCallback(sa);
        AsyncProperties pageHandler = this.pageHandler;
        // One callback, built on the splash activity, is shared by pageHandler and by the client
        // helper.
        pageHandler.callback = taskCallbacks;
        urlClientHelper.callback = taskCallbacks;

        WindowType target = WindowType.SAME_WINDOW;
        baseUrlInfo.getClass();
        target.getClass();
        // The target is written onto the caller's own object, so it stays SAME_WINDOW after the
        // call.
        baseUrlInfo.target = target;

        OpenUrlInterceptorDelegate interceptor = new OpenUrlInterceptorDelegate(sa, null);
        ZCApplication context = appContext;
        DefaultOpenUrlHandler urlHandler = new DefaultOpenUrlHandler(context, urlClientHelper, interceptor, null);
        urlHandler.openUrl(baseUrlInfo);
    }

    /**
     * Checks run in a fixed order. First, a toggle in primary.secondary stores the offline-mode
     * flag, re-initialises app state when the flag is off, and restarts. Next, a toggle in
     * primary.extra stores the new-theme flag and restarts. Next, with no network and no token,
     * the allowed hosts from secondary are applied, the provider is configured, and the app
     * relaunches through launchRestartedApp or else openLinkedPortal. Finally, a TRUE
     * primary.primary logs out first; otherwise the URL, if any, is validated and opened.
     */
    public final void handleLoginLink(LoginLinkInfo o) throws ExternalUrlException, UnauthorizedPortalException {
        DeepLinkOptions multiTypeHolder = o.holder;
        OpenUrlUtil.BaseUrlInfo urlInfo = o.urlInfo;

        DevToggle credentials = null;
        DevOptions parsedResult = (DevOptions) multiTypeHolder.primary;
        if (parsedResult != null) {
            credentials = (DevToggle) parsedResult.secondary;
        }

        SplashScreen sa = activity;

        if (credentials != null) {
            DevOptions result3 = (DevOptions) multiTypeHolder.primary;
            boolean isOfflineEnabled = ((DevToggle) result3.secondary).enabled;
            CreatorApiClient apiClient = CreatorApiClient.instance;
            // Both dev flags live in the private "Login" preferences. apply() updates memory at
            // once and writes to disk in the background before the restart.
            SharedPreferences prefs = sa.getSharedPreferences("Login", Context.MODE_PRIVATE);
            prefs.getClass();
            SharedPreferences.Editor editor = prefs.edit();
            editor.getClass();
            editor.putBoolean("Dev_EnableOfflineMode", isOfflineEnabled);
            editor.apply();
            ZCBaseUtil.INSTANCE.setOfflineModeCache(isOfflineEnabled);
            if (!isOfflineEnabled) {
                AppSessionHelper.initAppState(sa);
            }
            restartApp();
            return;
        }

        DevOptions result4 = (DevOptions) multiTypeHolder.primary;
        if (result4 != null) {
            credentials = (DevToggle) result4.extra;
        }

        if (credentials != null) {
            DevOptions result5 = (DevOptions) multiTypeHolder.primary;
            boolean enableTheme = ((DevToggle) result5.extra).enabled;
            CreatorApiClient apiClient2 = CreatorApiClient.instance;
            SharedPreferences prefs2 = sa.getSharedPreferences("Login", Context.MODE_PRIVATE);
            prefs2.getClass();
            SharedPreferences.Editor editor2 = prefs2.edit();
            editor2.getClass();
            editor2.putBoolean("Dev_EnableNewTheme", enableTheme);
            editor2.apply();
            restartApp();
            return;
        }

        boolean isNetworkAvailable = false;
        TokenProvider apiClient3 = CreatorApiClient.apiClient3;
        if (apiClient3 != null) {
            isNetworkAvailable = apiClient3.isNetworkAvailable();
        }

        if (!isNetworkAvailable) {
            MobileUserStorage currentUser2 = LoginSession.creatorApp;
            boolean hasToken2 = false;
            if (currentUser2 != null) {
                hasToken2 = currentUser2.getAuthToken() != null;
            }
            if (!hasToken2) {
                HostInfo domainInfo = (HostInfo) multiTypeHolder.secondary;

                if (domainInfo != null) {
                    // A pair needs both hosts allowed before either is set, so a half-valid pair
                    // changes nothing.
                    boolean isPair = domainInfo instanceof HostPair;
                    if (isPair) {
                        HostPair pairInfo = (HostPair) domainInfo;
                        CreatorApiClient apiClient4 = CreatorApiClient.instance;
                        String accountsHost = CreatorApiClient.extractHost(pairInfo.first);
                        CreatorApiClient apiClient5 = CreatorApiClient.instance;
                        String appHost = CreatorApiClient.extractHost(pairInfo.second);
                        if (CreatorApiClient.isAllowedHost(accountsHost, true) && CreatorApiClient.isAllowedHost(appHost, true)) {
                            CreatorApiClient.setAccountsDomain(accountsHost);
                            CreatorApiClient.setCreatorDomain(appHost);
                        }
                    } else if (domainInfo instanceof HostKeyValue) {
                        String key = ((HostKeyValue) domainInfo).key;
                        String value = ((HostKeyValue) domainInfo).value;
                        String accountsHost2 = null;
                        if (key != null) {
                            CreatorApiClient apiClient6 = CreatorApiClient.instance;
                            accountsHost2 = CreatorApiClient.extractHost(key);
                        }
                        CreatorApiClient apiClient7 = CreatorApiClient.instance;
                        String appHost2 = CreatorApiClient.extractHost(value);
                        boolean accountsAllowed = key == null || CreatorApiClient.isAllowedHost(accountsHost2, true);
                        if (accountsAllowed && CreatorApiClient.isAllowedHost(appHost2, true)) {
                            if (key != null) {
                                CreatorApiClient.setAccountsDomain(accountsHost2);
                            }
                            CreatorApiClient.setCreatorDomain(appHost2);
                        }
                    }

                    // The provider is configured whenever secondary is present, even if no host
                    // was accepted.
                    CrmRequestBuilder provider = FormUtils.getProvider();
                    provider.configure(sa);
                }

                boolean launched = launchRestartedApp(multiTypeHolder, urlInfo);
                if (launched) {
                    return;
                }
                openLinkedPortal(o);
                return;
            }
        }

        DevOptions result6 = (DevOptions) multiTypeHolder.primary;
        boolean needsRestart = false;
        if (result6 != null) {
            // Only Boolean.TRUE forces a logout; null or false goes on to the normal open.
            needsRestart = Objects.equals(result6.primary, Boolean.TRUE);
        }

        if (needsRestart) {
            new LogoutHelper(sa, new LogoutRedirectListener(this, multiTypeHolder, urlInfo)).logout(null);
            return;
        } else if (urlInfo != null) {
            validateUrlPortal(urlInfo);
            openInWebHandler(urlInfo);
        }
    }

    /**
     * Relaunches the launch activity with the link held in a bundle. DEEPLINKING_SERVER_URL gets
     * the URL's scheme and authority. DEEP_LINKING_URL gets the URL, and CUSTOMERPORTALMOBILEAPPID
     * gets a portal id for open and unhandled URLs. Only open, new-window and unhandled URLs
     * attach the bundle. A target with no URL or another URL type relaunches with no extras, and
     * an ExternalUrlInfo is thrown as ExternalUrlException instead.
     */
    public final void openLinkedPortal(DeepLinkTarget deepLinkTarget) throws ExternalUrlException {
        Bundle bundle = null;

        boolean isLoginLink = deepLinkTarget instanceof LoginLinkInfo;
        OpenUrlUtil.BaseUrlInfo baseUrlInfo = null;

        if (isLoginLink) {
            baseUrlInfo = ((LoginLinkInfo) deepLinkTarget).urlInfo;
        } else {
            boolean isNewWindow = deepLinkTarget instanceof WorkspaceLink;
            if (isNewWindow) {
                baseUrlInfo = ((WorkspaceLink) deepLinkTarget).urlInfo;
            }
        }

        Bundle b = new Bundle();

        if (baseUrlInfo != null) {
            String url = baseUrlInfo.url;
            url.getClass();
            Uri parsedUri = Uri.parse(url);

            String scheme = parsedUri.getScheme();
            boolean isHttpsLocal = StringsKt.equals(scheme, "https", true);
            boolean isHttpLocal = false;
            if (!isHttpsLocal) {
                String scheme2 = parsedUri.getScheme();
                isHttpLocal = StringsKt.equals(scheme2, "http", true);
            }

            if (!isHttpsLocal && !isHttpLocal) {
                String authority = parsedUri.getAuthority();
                String serverUrl = "https://" + authority;
                b.putString("DEEPLINKING_SERVER_URL", serverUrl);
            } else {
                String scheme3 = parsedUri.getScheme();
                String authority2 = parsedUri.getAuthority();
                String serverUrl2 = scheme3 + "://" + authority2;
                b.putString("DEEPLINKING_SERVER_URL", serverUrl2);
            }
        }

        boolean isOpenUrl = baseUrlInfo instanceof OpenUrlUtil.OpenUrlInfo;
        if (isOpenUrl) {
            OpenUrlUtil.OpenUrlInfo openUrlInfo = (OpenUrlUtil.OpenUrlInfo) baseUrlInfo;
            b.putString("DEEP_LINKING_URL", openUrlInfo.url);

            String displayName = openUrlInfo.displayName;
            displayName.getClass();
            String linkName = openUrlInfo.linkName;

            boolean startsWithHttps = StringsKt.startsWith(displayName, "https", false);
            String fullHost = displayName;

            if (!startsWithHttps) {
                boolean startsWithHttpLocal = StringsKt.startsWith(displayName, "http", false);
                if (!startsWithHttpLocal) {
                    fullHost = "https://".concat(displayName);
                }
            }

            if (!StringsKt.contains(fullHost, ".zohocreator.", false)) {
                boolean containsLocalZoho = StringsKt.contains(fullHost, ".localzohocreator.", false);
                if (!containsLocalZoho) {
                    b.putString("CUSTOMERPORTALMOBILEAPPID", fullHost);
                } else {
                    String fullUrl = fullHost + "/portal/" + linkName;
                    b.putString("CUSTOMERPORTALMOBILEAPPID", fullUrl);
                }
            } else {
                String fullUrl = fullHost + "/portal/" + linkName;
                b.putString("CUSTOMERPORTALMOBILEAPPID", fullUrl);
            }
            bundle = b;
        } else {
            boolean isNewWindow2 = baseUrlInfo instanceof NewWindowUrlInfo;
            if (isNewWindow2) {
                b.putString("DEEP_LINKING_URL", ((NewWindowUrlInfo) baseUrlInfo).url);
                bundle = b;
            } else {
                boolean isExternal = baseUrlInfo instanceof ExternalUrlInfo;
                if (isExternal) {
                    throw new ExternalUrlException(((ExternalUrlInfo) baseUrlInfo).url);
                }
                boolean isUnhandled = baseUrlInfo instanceof OpenUrlUtil.UnHandledUrl;
                if (isUnhandled) {
                    String urlStr = ((OpenUrlUtil.UnHandledUrl) baseUrlInfo).url;
                    b.putString("DEEP_LINKING_URL", urlStr);

                    Uri portalUrl = Uri.parse(urlStr);
                    String portalUrlName = "";
                    if (portalUrl.getPathSegments().size() >= 2) {
                        Object portalSegment = portalUrl.getPathSegments().get(1);
                        portalSegment.getClass();
                        portalUrlName = (String) portalSegment;
                    }
                    String portalUrlHost = portalUrl.getHost();
                    portalUrlHost.getClass();

                    boolean startsWithHttps2 = StringsKt.startsWith(portalUrlHost, "https", false);
                    String localPortalUrl = portalUrlHost;
                    if (!startsWithHttps2) {
                        boolean startsWithHttpLocal2 = StringsKt.startsWith(portalUrlHost, "http", false);
                        if (!startsWithHttpLocal2) {
                            localPortalUrl = "https://".concat(portalUrlHost);
                        }
                    }

                    if (!StringsKt.contains(localPortalUrl, ".zohocreator.", false)) {
                        boolean containsLocalZoho2 = StringsKt.contains(localPortalUrl, ".localzohocreator.", false);
                        if (!containsLocalZoho2) {
                            b.putString("CUSTOMERPORTALMOBILEAPPID", localPortalUrl);
                            bundle = b;
                        } else {
                            String fullUrl = localPortalUrl + "/portal/" + portalUrlName;
                            b.putString("CUSTOMERPORTALMOBILEAPPID", fullUrl);
                            bundle = b;
                        }
                    } else {
                        String fullUrl = localPortalUrl + "/portal/" + portalUrlName;
                        b.putString("CUSTOMERPORTALMOBILEAPPID", fullUrl);
                        bundle = b;
                    }
                }
            }
        }

        SplashScreen sa = activity;
        PackageManager activityPackageManager = sa.getPackageManager();
        Intent intent2 = activityPackageManager.getLaunchIntentForPackage(sa.getApplicationContext().getPackageName());
        intent2.getClass();
        if (bundle != null) {
            intent2.putExtras(bundle);
        }
        // Together with NEW_TASK, CLEAR_TASK replaces the whole task.
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        sa.finish();
        sa.startActivity(intent2);
        sa.overridePendingTransition(0, 0);
    }

    /**
     * The error dialog's button: the link cannot be opened, so the dialog and the splash close.
     */
    private void closeErrorDialog(AlertDialog errorDialog) {
        errorDialog.dismiss();
        activity.finish();
    }

    /**
     * Relaunches the launch activity in a new task, with no extras and no transition animation,
     * finishing the splash first.
     */
    public final void restartApp() {
        PackageManager pm = activity.getPackageManager();
        SplashScreen sa = activity;
        Intent intent = pm.getLaunchIntentForPackage(sa.getApplicationContext().getPackageName());
        intent.getClass();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        sa.finish();
        sa.startActivity(intent);
        sa.overridePendingTransition(0, 0);
    }
}
