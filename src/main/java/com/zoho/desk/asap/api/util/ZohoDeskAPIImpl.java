/*
 * Wires the portal SDK's API repositories, the IAM client and the stored preferences into one
 * shared object, and drives sign-in, sign-out, token fetch, push registration and the start-up of
 * optional feature modules. Static fields hold the account credentials, data center and referer
 * header, and getInstance(Context) builds the single instance that most static helpers read. Many
 * flows first read the ASAP config from the base repository: a String means it is already synced
 * and the action runs at once, while a Call is enqueued with a task object that resumes the flow
 * after the fetch. User state is shared through iamUserId, iamAccountsKey and userToken, which
 * clearDeskPortalData and checkAndClearIAM reset in part. Optional modules are located by class
 * name through reflection, and a module that is absent is skipped without error.
 */
package com.zoho.desk.asap.api.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zoho.accounts.externalportal.DBHelper;
import com.zoho.accounts.externalportal.IAMClientSDK;
import com.zoho.accounts.externalportal.IAMErrorCodes;
import com.zoho.accounts.externalportal.database.UserWithToken;
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;
import com.zoho.desk.asap.api.ZDPortalAPI;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.repositorys.AsapRepository;
import com.zoho.desk.asap.api.repositorys.DeskBaseAPIRepository;
import com.zoho.desk.asap.api.repositorys.PortalRepository;
import com.zoho.desk.asap.api.repositorys.ContactsAPIRepository;
import com.zoho.desk.asap.api.repositorys.SecondaryAPIRepository;
import com.zoho.desk.asap.api.repositorys.TertiaryAPIRepository;
import com.zoho.desk.asap.api.response.DepartmentsList;
import com.zoho.desk.asap.api.response.DeskUserProfile;

import java.io.File;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;

public class ZohoDeskAPIImpl {


    /**
     * Set only by getInstance(Context). getInstance() and the static helpers read it and see null
     * until that first call.
     */
    public static ZohoDeskAPIImpl instance;
    /**
     * Set by setAccountDetails. initIAMSDK uses these only when the client id, secret and portal
     * key are all non-empty.
     */
    public static String accountsClientId;
    public static String accountsClientSecret;
    public static String accountsPortalKey;
    public static String accountsServiceId;
    /**
     * Stays US until setDC replaces it, which init does. getDomain maps it to a host, and chat
     * init receives it.
     */
    public static ZohoDeskPortalSDK.DataCenter dataCenter = ZohoDeskPortalSDK.DataCenter.US;
    /**
     * setRefererHeader appends to this value, so each call lengthens it: the base value followed
     * by " A" after setRefererHeader("A"), and then " B" is added after that.
     */
    public static String refererHeader = "ZohoDeskPortalSDKAndroid";


    /**
     * Context from the first constructor call. It is used for preferences, network checks, the
     * cache directory and the reflective module init calls.
     */
    public Context context = null;

    /**
     * Each repository field points at its class's shared static instance, which the constructor
     * creates if absent, so every path through this class uses the same repository objects.
     */
    public DeskBaseAPIRepository baseAPIRepository;
    public TertiaryAPIRepository kbAPIRepository;

    public AsapRepository communityAPIRepository;
    public SecondaryAPIRepository ticketsAPIRepository;
    public ContactsAPIRepository contactsAPIRepository;

    public PortalRepository usersAPIRepository;

    public final IAMClientSDK iamClientSDK;
    public final ZohoDeskPrefUtil prefUtil;

    /**
     * Portal key used as the IAM user id. It is set by initIAMSDK and cleared by
     * clearDeskPortalData and checkAndClearIAM. startOAuthToken fails with general_error while it
     * is empty.
     */
    public String iamUserId;
    /**
     * Client id from initIAMSDK. When it is empty, setUserToken and getCurrentToken must fetch the
     * ASAP config before any token work.
     */
    public String iamAccountsKey;
    /**
     * External user token stored by setUserToken. startOAuthToken passes it to refreshTokenAsync
     * when the IAM client has no logged-in user.
     */
    public String userToken;

    /**
     * Contracts to clear on sign-out. The copy-on-write list lets iteration in
     * triggerCleardataContract run while registrations happen.
     */
    public CopyOnWriteArrayList<APIProviderContract.ClearDataContract> clearDataContracts = new CopyOnWriteArrayList<>();
    /**
     * Records a clear requested while no contract was registered, so a contract registered later
     * is cleared as it registers.
     */
    public boolean clearDataRequested;


    /**
     * Contracts are only appended here, and nothing in this class reads the list.
     */
    public CopyOnWriteArrayList<APIProviderContract.AuthenticationContract> authenticationContractList = new CopyOnWriteArrayList<>();

    public DepartmentsList departmentList = null;


    /**
     * Set by setChatInterface. Other methods check it for null before use.
     */
    public ZDPortalChatInterface chatInterface;

    /**
     * Repositories are built lazily: each static instance is created only if still null. prefUtil
     * is resolved last because the fields above do not depend on it.
     */
    public ZohoDeskAPIImpl(Context context) {
        this.context = context;
        iamClientSDK = IAMClientSDK.getInstance(context);
        baseAPIRepository = DeskBaseAPIRepository.getInstance(context);
        if (TertiaryAPIRepository.instance == null) {
            TertiaryAPIRepository.instance = new TertiaryAPIRepository(context);
        }
        kbAPIRepository = TertiaryAPIRepository.instance;
        if (AsapRepository.instance == null) {
            AsapRepository.instance = new AsapRepository(context);
        }
        communityAPIRepository = AsapRepository.instance;
        if (SecondaryAPIRepository.instance == null) {
            SecondaryAPIRepository.instance = new SecondaryAPIRepository(context);
        }
        ticketsAPIRepository = SecondaryAPIRepository.instance;
        if (ContactsAPIRepository.instance == null) {
            ContactsAPIRepository.instance = new ContactsAPIRepository(context);
        }
        contactsAPIRepository = ContactsAPIRepository.instance;
        if (PortalRepository.instance == null) {
            PortalRepository.instance = new PortalRepository(context);
        }
        usersAPIRepository = PortalRepository.instance;
        prefUtil = ZohoDeskPrefUtil.getInstance(context);
    }

    /**
     * Passing false means that, with no contracts registered, any pending clear flag is reset. The
     * user fields are then dropped, so token calls fail until initIAMSDK runs again.
     */
    public void clearDeskPortalData() {
        triggerCleardataContract(context, false);
        iamAccountsKey = null;
        userToken = null;
        iamUserId = null;
    }

    /**
     * The system property desk_domain overrides the data center. Otherwise each data center picks
     * its host, and any value not listed falls back to the same host as US.
     */
    public static String getDomain() {

        if (System.getProperty("desk_domain", null) != null) {
            return System.getProperty("desk_domain");
        }

        switch (dataCenter) {
            case US: {
                return "https://desk.zoho.com/";
            }
            case EU: {
                return "https://desk.zoho.eu/";
            }
            case IN: {
                return "https://desk.zoho.in/";
            }
            case SA: {
                return "https://desk.zoho.sa/";
            }
            case INEC: {
                return "https://desk.zohohq.in/";
            }
            case CA: {
                return "https://desk.zohocloud.ca/";
            }
            case AU: {
                return "https://desk.zoho.com.au/";
            }
            case JP: {
                return "https://desk.zoho.jp/";
            }
            case CN: {
                return "https://desk.zoho.com.cn/";
            }
            case UAE: {
                return "https://desk.zoho.ae/";
            }
            case SG: {
                return "https://desk.zoho.sg/";
            }
            default: {
                return "https://desk.zoho.com/";
            }
        }
    }

    /**
     * A desk domain saved in preferences wins. A null or empty saved value falls back to
     * getDomain.
     */
    public static String getDomainFromResponse(Context context) {
        String deskDomain = ZohoDeskPrefUtil.getInstance(context).getDeskDomain();
        if (!TextUtils.isEmpty(deskDomain)) {
            return deskDomain;
        }
        return getDomain();
    }

    public static String getRefererHeader() {
        return refererHeader;
    }

    public static void setRefererHeader(String referer) {
        refererHeader += " " + referer;
    }

    /**
     * Creates the instance on the first call only. Later calls ignore the context argument and
     * return the existing object.
     */
    public static ZohoDeskAPIImpl getInstance(Context context) {
        if (instance == null) {
            instance = new ZohoDeskAPIImpl(context);
        }
        return instance;
    }

    public static void setAccountDetails(String clientId, String clientSecret, String portalKey, String serviceId) {
        accountsClientId = clientId;
        accountsClientSecret = clientSecret;
        accountsPortalKey = portalKey;
        accountsServiceId = serviceId;
    }

    /**
     * The profile reaches chat only when preferences say live chat was initiated and a chat
     * interface is set.
     */
    public void checkAndSetUserDetailsToChat(DeskUserProfile contact) {
        if (prefUtil.isLiveChatInitiated()) {
            if (chatInterface != null) {
                chatInterface.setUserPref(contact);
            }
        }
    }

    public static void setDC(ZohoDeskPortalSDK.DataCenter dc) {
        dataCenter = dc;
    }

    public static ZohoDeskAPIImpl getInstance() {
        return instance;
    }

    /**
     * Returns a "response-cache" folder under the application cache dir, created if missing. It
     * returns null before the instance exists.
     */
    public static File getNetworkCacheDir() {
        if (instance != null) {
            File nCacheDir = new File(instance.context.getApplicationContext().getCacheDir(), "response-cache");
            if (!nCacheDir.exists()) {
                nCacheDir.mkdirs();
            }
            return nCacheDir;
        }
        return null;
    }

    /**
     * Deletes the response cache folder and its contents. It does nothing before an instance
     * exists.
     */
    public static void checkAndClearNetworkCache() {

        if (getNetworkCacheDir() != null && getNetworkCacheDir().exists()) {
            deleteDir(getNetworkCacheDir());
        }

    }

    /**
     * Logs when the instance is not built yet, and returns whether it is.
     */
    public static boolean checkInit() {
        if (instance == null) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk ASAP is not yet initDesk.");
        }
        return instance != null;
    }

    /**
     * The data center is set first so later domain lookups use it. Each optional module is started
     * in its own try block, so a missing class skips only that module. Static init methods are
     * invoked with the Class as receiver, which reflection ignores for static methods. All
     * no-argument inits run before the Context-taking ones.
     */
    public void init(long orgId, String appKey, ZohoDeskPortalSDK.DataCenter dc) {

        setDC(dc);
        baseAPIRepository.checkAndInit(orgId, appKey);

        try {
            Class<?> withchat = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.withchat.ZDPortalHome");
            Method m = withchat.getDeclaredMethod("init");
            m.invoke(withchat);
        } catch (Exception e) {
        }

        try {
            Class<?> portalHome = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.ZDPortalHome");
            Method m = portalHome.getDeclaredMethod("init");
            m.invoke(portalHome);
        } catch (Exception e) {
        }

        try {
            Class<?> siq = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.siq.ZohoDeskPortalSalesIQ");
            Method m = siq.getDeclaredMethod("init");
            m.invoke(siq);
        } catch (Exception e) {
        }

        try {
            Class<?> tickets = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.asap_tickets.ZDPortalTickets");
            Method m = tickets.getDeclaredMethod("init");
            m.invoke(tickets);
        } catch (Exception e) {
        }

        try {
            Class<?> community = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.asap_community.ZDPortalCommunity");
            Method m = community.getDeclaredMethod("init");
            m.invoke(community);
        } catch (Exception e) {
        }

        try {
            Class<?> kb = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.kb.ZDPortalKB");
            Method m = kb.getDeclaredMethod("init");
            m.invoke(kb);
        } catch (Exception e) {
        }

        try {
            Class<?> config = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.common.ZDPortalConfiguration");
            Method m = config.getDeclaredMethod("init");
            m.invoke(config);
        } catch (Exception e) {
        }

        // From here on, modules that expose init(Context) are started with this instance's
        // context.
        try {
            Class<?> cpkit = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.chatkit.ZohoDeskPortalChatKit");
            Method m = cpkit.getDeclaredMethod("init", Context.class);
            m.invoke(cpkit, context);
        } catch (Exception e) {

        }

        try {
            Class<?> portalHome = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.ZDPortalHome");
            Method m = portalHome.getDeclaredMethod("init", Context.class);
            m.invoke(portalHome, context);
        } catch (Exception e) {
        }

        try {
            Class<?> siq = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.siq.ZohoDeskPortalSalesIQ");
            Method m = siq.getDeclaredMethod("init", Context.class);
            m.invoke(siq, context);
        } catch (Exception e) {
        }

        try {
            Class<?> withchat = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.withchat.ZDPortalHome");
            Method m = withchat.getDeclaredMethod("init", Context.class);
            m.invoke(withchat, context);
        } catch (Exception e) {
        }

    }

    /**
     * Reads the static instance, so it needs initialisation first. The second check is made only
     * when IAMClientSDK.currentUser is non-null.
     */
    public boolean isIAMLoggedIn() {
        // The first check asks the IAM client whether any user is logged in. Failing that, it
        // checks whether this portal's user id is stored with the current user's zuid.
        if (instance.iamClientSDK.isUserLoggedIn()) {
            return true;
        }
        if (IAMClientSDK.currentUser != null) {
            if (instance.iamClientSDK.isUserPresent(iamUserId, IAMClientSDK.currentUser.zuid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set by setUserToken. startOAuthToken reads it to choose the last argument of
     * refreshTokenAsync when no user is logged in.
     */
    public boolean forceLoginPrompt = false;

    /**
     * Requires an instance and a non-empty iamUserId, otherwise it reports general_error. A
     * logged-in user gets a valid token for the current zuid. Otherwise the stored userToken is
     * refreshed, with the login prompt forced or not per forceLoginPrompt.
     */
    public void startOAuthToken(final IAMTokenCallback iamTokenCallback) {
        if (instance == null || TextUtils.isEmpty(iamUserId)) {
            iamTokenCallback.onError(IAMErrorCodes.general_error);
            return;
        }
        if (isIAMLoggedIn()) {
            instance.iamClientSDK.getValidToken(iamUserId, IAMClientSDK.currentUser.zuid, iamTokenCallback);
        } else {
            if (forceLoginPrompt) {
                instance.iamClientSDK.refreshTokenAsync(userToken, iamTokenCallback, iamUserId, true);
            } else
                instance.iamClientSDK.refreshTokenAsync(userToken, iamTokenCallback, iamUserId, false);
        }
    }

    /**
     * Runs two independent registrations: one from the static account fields and one from the
     * arguments. When both run, the second overwrites iamUserId. Both hand an IAMSignInRequest to
     * fetchIamServiceName together with serviceName.
     */
    public boolean initIAMSDK(String clientId, String clientSecret, String portalKey, String baseUrl, String serviceName) {
        boolean isClearDataNeeded = false;
        if(!TextUtils.isEmpty(accountsClientId) && !TextUtils.isEmpty(accountsClientSecret) && !TextUtils.isEmpty(accountsPortalKey)) {

            // baseUrl is used unless the help center rule below replaces it.
            String accountsUrl = baseUrl;
            String customUrl = prefUtil.getHelpCenterURL();
            // For this org the accounts URL is taken from the help center host
            if (!TextUtils.isEmpty(customUrl) && prefUtil.getOrgId() == 60006847101L) {
                try {
                    URL url = new URL(customUrl);
                    // Keeps only the protocol and host of the custom URL, dropping its path and
                    // port. A malformed URL leaves baseUrl in place.
                    accountsUrl = url.getProtocol() + "://" + url.getHost();
                } catch (MalformedURLException e) {
                }
            }
            iamUserId = accountsPortalKey;
            String key = accountsClientId;
            String secret = accountsClientSecret;
            String iamService = accountsServiceId;
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Accounts initDesk");
            IAMSignInRequest iamSignInRequest = new IAMSignInRequest(accountsUrl, iamService, key, secret, iamUserId);
            baseAPIRepository.fetchIamServiceName(serviceName, iamSignInRequest);
        }
        // The argument-based setup also stores the client id as iamAccountsKey, which decides
        // later whether set-user and token flows must fetch config first.
        if(!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(clientSecret)) {
            this.iamUserId = portalKey;
            this.iamAccountsKey = clientId;
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Accounts initDesk");
            IAMSignInRequest iamSignInRequest = new IAMSignInRequest(baseUrl, "", clientId, clientSecret, portalKey);

            baseAPIRepository.fetchIamServiceName(serviceName, iamSignInRequest);

            // Brings the stored sign-in flag in line with the IAM client. If IAM has a user but
            // preferences do not, fetching the profile marks the user signed in. If preferences
            // say signed in but IAM has no user, the user is removed and the outcome ignored.
            if (!prefUtil.isUserSignedIn() && instance.iamClientSDK.isUserLoggedIn()) {
                baseAPIRepository.getProfileInfo(new SetUserSignedInCallback(this));
            } else if (prefUtil.isUserSignedIn() && !instance.iamClientSDK.isUserLoggedIn()) {
                removeUser(new NoOpLogoutCallback());
            }

            if (TextUtils.isEmpty(clientId) && TextUtils.isEmpty(accountsClientId) && prefUtil.isUserSignedIn()) {
                isClearDataNeeded = true;
            }

            if (isClearDataNeeded) {
                clearDeskPortalData();
            }
        }
        return isClearDataNeeded;
    }

    /**
     * Checks run in order: empty token, then a desk key without an accounts key, then an accounts
     * key not yet loaded. Only past these is the token stored and used.
     */
    public void setUserToken(String userToken, final ZDPortalCallback.SetUserCallback setUserCallback, boolean forceLoginPrompt) {

        if (TextUtils.isEmpty(userToken)) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("User token cannot be empty");
            setUserCallback.onException(new ZDPortalException("User token cannot be empty"));
            return;
        }

        if (!TextUtils.isEmpty(prefUtil.getDeskKey()) && TextUtils.isEmpty(instance.iamAccountsKey)) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Accounts key is not valid. Authentication is not setup for this app.");
            setUserCallback.onException(new ZDPortalException("Accounts key is not valid. Authentication is not setup for this app."));
            return;
        }
        // With no accounts key, the ASAP config is fetched first and AccountsSetUserTask continues
        // the set-user flow. When the config is not an Call, nothing is enqueued here.
        if (TextUtils.isEmpty(instance.iamAccountsKey)) {

            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Initiating Accounts");
            // The network check applies only to the config-fetch path, since later steps need the
            // fetched config.
            if (!ZohoDeskUtil.isConnectedToNetwork(context)) {
                setUserCallback.onException(new ZDPortalException("No Internet connection"));
                return;
            }

            Object serviceData = baseAPIRepository.getASAPConfigData();

            if (serviceData instanceof Call) {
                // AccountsSetUserTask gets the same token, callback and prompt flag, so the
                // set-user flow resumes after the config arrives.
                AccountsSetUserTask accountsSetUserTask = new AccountsSetUserTask(this, context, setUserCallback, userToken, forceLoginPrompt);
                Call httpCall = (Call) serviceData;
                httpCall.enqueue(accountsSetUserTask);
            }

            return;
        }

        // Stored before the branch so later startOAuthToken calls can refresh from this token.
        this.userToken = userToken;

        // An already signed-in user is logged out first. LogoutThenSetUserCallback carries the
        // token, callback and prompt flag to continue setting the new user.
        if (iamClientSDK != null && prefUtil.isUserSignedIn()) {
            removeUser(new LogoutThenSetUserCallback(this, userToken, setUserCallback, forceLoginPrompt));
            return;
        }
        this.forceLoginPrompt = forceLoginPrompt;
        // UserFetchTokenCallback reports the refresh result to setUserCallback.
        final UserFetchTokenCallback userFetchTokenCallback = new UserFetchTokenCallback(this, setUserCallback);
        if (!forceLoginPrompt) {
            iamClientSDK.refreshTokenAsync(userToken, userFetchTokenCallback, iamUserId, false);
        } else {
            iamClientSDK.refreshTokenAsync(userToken, userFetchTokenCallback, iamUserId, true);
        }
    }

    /**
     * Acts only when this portal's user is stored for the current zuid. If a stored row with a
     * token exists, LogoutTask runs on a new single-thread executor and posts to a main-looper
     * handler. Otherwise the listener is told of success at once.
     */
    public void removeUser() {
        if (instance != null && instance.iamClientSDK != null && IAMClientSDK.currentUser != null
                && instance.iamClientSDK.isUserPresent(iamUserId, IAMClientSDK.currentUser.zuid)) {
            IAMClientSDK client = instance.iamClientSDK;
            String userId = iamUserId;
            String clientId = IAMClientSDK.currentUser.zuid;
            UserRemovalListener logoutCallback = new UserRemovalListener();
            if (client.isUserPresent(userId, clientId)) {
                DBHelper.getInstance(client.context);
                UserWithToken userWithToken = DBHelper.database.getUserDao().findWithToken(userId, clientId);
                if (userWithToken != null) {
                    // Log out the stored IAM user in the background
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());
                    executor.execute(new com.zoho.accounts.externalportal.LogoutTask(client, userWithToken, userId, handler,
                            logoutCallback, clientId, true, executor));
                    return;
                }
            }
            logoutCallback.onLogoutSuccess();
        }
    }

    /**
     * A String config means config is already present, so logout runs now. An Call means the
     * config is fetched first and LogoutTask continues. Any other config value leaves the callback
     * uncalled.
     */
    public void removeUser(final ZDPortalCallback.LogoutCallback logoutCallback) {

        Object serviceData = baseAPIRepository.getASAPConfigData();

        if (serviceData instanceof String) {
            performLogout(logoutCallback);
        } else if (serviceData instanceof Call) {
            // LogoutTask receives this object and the callback so logout can resume once the
            // config fetch completes.
            LogoutTask logoutTask = new LogoutTask(this, context, logoutCallback);
            Call httpCall = (Call) serviceData;
            httpCall.enqueue(logoutTask);
        }


    }


    /**
     * Fails with "User not signed in, yet" unless IAMClientSDK.currentUser is set and the check passes. When
     * push is registered, the push registration is disabled first and the logout task runs as its
     * completion step.
     */
    public final void performLogout(final ZDPortalCallback.LogoutCallback logoutCallback) {
        if (iamClientSDK == null || IAMClientSDK.currentUser == null || !iamClientSDK.isUserPresent(iamUserId, IAMClientSDK.currentUser.zuid)) {
            logoutCallback.onException(new ZDPortalException("User not signed in, yet"));
            return;
        }
        // UserLogoutTask is used as a Runnable: it is run directly, or handed to registerForPush
        // as its end step.
        UserLogoutTask userLogoutTask = new UserLogoutTask(this, logoutCallback);
        if (ZohoDeskPrefUtil.getInstance(context).isPushRegistered()) {
            // Passes isEnable false with the saved FCM token and installation id from preferences.
            registerForPush(ZohoDeskPrefUtil.getInstance(context).getFcmToken(), ZohoDeskPrefUtil.getInstance(context).getInsId(), false, userLogoutTask);
        } else {
            userLogoutTask.run();
        }
    }


    /**
     * True when the stored login count after the scope migration is at least 1: a count of 0 gives
     * false, 2 gives true.
     */
    public boolean isLoggedInAfterScopeEnhanced() {
        return getPrefUtil().getNewLoginAfterScopeMigration() >= 1;
    }

    /**
     * Depth-first delete: children go before their folder. The first child that fails to delete
     * stops the walk and returns false, leaving later entries in place. A plain file is deleted
     * directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * A pending clear is applied to each contract as it registers. The flag is not reset here, so
     * every later registration also clears, until triggerCleardataContract resets it.
     */
    public void registerClearDataContract(APIProviderContract.ClearDataContract clearDataContract) {
        if(clearDataRequested) {
            clearDataContract.clearData(context);
        }
        clearDataContracts.add(clearDataContract);
    }

    /**
     * With contracts registered, each one clears and the flag is left as is. With none, the flag
     * takes isClearDataNeeded. For example, a call with true and no contracts makes the next
     * registered contract clear at once.
     */
    public void triggerCleardataContract(Context context, boolean isClearDataNeeded) {
        if (!clearDataContracts.isEmpty()) {
            for (APIProviderContract.ClearDataContract clearDataContract : clearDataContracts) {
                clearDataContract.clearData(context);
            }
        } else {
            clearDataRequested = isClearDataNeeded;
        }

    }

    public void registerAuthenticationContract(APIProviderContract.AuthenticationContract authenticationContract) {
        this.authenticationContractList.add(authenticationContract);
    }

    /**
     * The accounts key and user id are dropped before logout starts. The old id is kept in a local
     * copy for the logout call. Any exception, such as IAMClientSDK.currentUser being null, is swallowed.
     */
    public void checkAndClearIAM() {
        try {
            String iamUserId = this.iamUserId;
            iamAccountsKey = null;
            this.iamUserId = null;
            if (iamClientSDK != null) {
                String clientId = IAMClientSDK.currentUser.zuid;
                UserRemovalListener logoutCallback = new UserRemovalListener();
                // Same stored-token lookup as removeUser(), but here nothing is reported to the
                // listener when no stored row exists.
                if (iamClientSDK.isUserPresent(iamUserId, clientId)) {
                    DBHelper.getInstance(iamClientSDK.context);
                    UserWithToken userWithToken = DBHelper.database.getUserDao().findWithToken(iamUserId, clientId);
                    if (userWithToken != null) {
                        // Log out the stored IAM user in the background
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(new com.zoho.accounts.externalportal.LogoutTask(iamClientSDK, userWithToken, iamUserId,
                                handler, logoutCallback, clientId, true, executor));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reflection builds two prefill fields, subject and description, for the ticket module.
     * Departments are then fetched with empty params, and DepartmentLayoutsCallback receives the
     * ticket class, the fields, the callback and the activity. If the ticket module is absent, the
     * exception is swallowed and no callback runs.
     */
    public void showSubmitTicket(final Activity activity, String subject, String body, final ZDPortalCallback.CreateTicketCallback createTicketCallback) {
        try {

            Class<?> layoututil = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.asap_tickets.utils.PreFillTicketField");
            Class<?> ticketclass = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.asap_tickets.ZDPortalSubmitTicket");
            Object subjectField = layoututil.getConstructor(String.class, Object.class).newInstance("subject", subject);
            Object bodyField = layoututil.getConstructor(String.class, Object.class).newInstance("description", body);

            final Class<?> ticketClass = ticketclass;
            final ArrayList<Object> dataList = new ArrayList<>();
            dataList.add(subjectField);
            dataList.add(bodyField);

            HashMap<String, String> params = new HashMap<>();

            ZDPortalAPI.getDepartments(new DepartmentLayoutsCallback(this, ticketClass, dataList, createTicketCallback, activity), params);

        } catch (Exception e) {
        }
    }


    public void showKbDetails(Activity activity, String articleUrl) {
        try {
            Uri uri = Uri.parse(articleUrl);
            // Only URLs whose path contains "/articles/" are handled. The last path segment is
            // taken as the permalink, so a path ending "/articles/reset-pin" opens "reset-pin".
            if (uri.getPath().contains("/articles/")) {
                Class<?> projectlist = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.kb.ZDPortalKB");
                Method m = projectlist.getDeclaredMethod("showArticleWithPermalink", Activity.class, String.class);
                m.invoke(projectlist, activity, uri.getPathSegments().get(uri.getPathSegments().size() - 1));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Opens the chat module's screen through reflection. Nothing happens when that module is
     * absent.
     */
    public void showSaleIqChat(Activity activity) {
        try {
            Class<?> siq = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.siq.ZohoDeskPortalSalesIQ");
            Method m = siq.getDeclaredMethod("show", Activity.class);
            m.invoke(siq, activity);
        } catch (Exception e) {
        }
    }

    /**
     * Any config value other than a String, including a Call or an exception, goes through
     * checkAndSyncASAPConfig. AsapSyncLoginCallback holds the same arguments for the retry.
     */
    public void presentLoginScreen(final int requestCode, final String serviceLanguage, final ZDPortalCallback.SetUserCallback setUserCallback) {
        Object serviceData = baseAPIRepository.getASAPConfigData();
        if (serviceData instanceof String) {
            presentLoginScreenAfterCheck(requestCode, serviceLanguage, setUserCallback);
        } else {
            getInstance(context).checkAndSyncASAPConfig(new AsapSyncLoginCallback(this, requestCode, serviceLanguage, setUserCallback));
        }
    }

    public void presentLoginScreenAfterCheck(int requestCode, String serviceLanguage, final ZDPortalCallback.SetUserCallback setUserCallback) {
        HashMap<String, String> params = new HashMap<>();
        // service_language is sent only when non-blank after trimming, so " " adds no parameter.
        if (serviceLanguage != null && !serviceLanguage.trim().isEmpty()) {
            params.put("service_language", serviceLanguage);
        }
        LoginTokenCallback oauthTokenCallback = new LoginTokenCallback(this, setUserCallback);
        iamClientSDK.startSignInForCallback(context, oauthTokenCallback, requestCode, params);

    }


    /**
     * After the initial fetch, a saved help center URL replaces signupUrl. A custom URL "H/" with
     * portal id "p1" gives "H/p1/signup?". Before that fetch, the config is synced and
     * SignupUrlSyncCallback keeps the original arguments.
     */
    public void presentSignUpScreen(final int requestCode, String signupUrl, String defaultPortalId, final ZDPortalCallback.SetUserCallback setUserCallback) {
        if (ZohoDeskPrefUtil.getInstance(context).isInitFetchDone()) {
            String customUrl = prefUtil.getHelpCenterURL();
            if (!TextUtils.isEmpty(customUrl)) {
                signupUrl = customUrl + defaultPortalId + "/signup?";
            }

            final SignupTokenCallback oAuthTokenCallback = new SignupTokenCallback(this, setUserCallback);
            HashMap<String, String> params = new HashMap<>();
            iamClientSDK.startSignIn(context, oAuthTokenCallback, signupUrl, requestCode, params);
        } else {
            getInstance(context).checkAndSyncASAPConfig(new SignupUrlSyncCallback(this, requestCode, signupUrl, defaultPortalId, setUserCallback));
        }
    }

    /**
     * The config value's type tells the state. A String means synced, an Call means a fetch is
     * needed, and a ZDPortalException is passed to the callback as the error. serverHitNeeded is
     * called before the request is queued.
     */
    public void checkAndSyncASAPConfig(final ZDPortalCallback.ASAPSyncCallback asapSyncCallback) {

        Object serviceData = baseAPIRepository.getASAPConfigData();

        if (serviceData instanceof String) {
            // Any config type other than these three leaves the callback uncalled.
            asapSyncCallback.onASAPSyncSuccess();

        } else if (serviceData instanceof Call) {

            asapSyncCallback.serverHitNeeded();

            AsapSyncTask asapSyncTask = new AsapSyncTask(context, asapSyncCallback);
            Call call = (Call) serviceData;
            call.enqueue(asapSyncTask);

        } else if (serviceData instanceof ZDPortalException) {
            asapSyncCallback.onException((ZDPortalException) serviceData);
        }
    }

    /**
     * Starts chat with the stored app and access keys and a final flag of false, unlike
     * checkAndInitLiveChat, which passes true. A null argument fails at initChat.
     */
    public void setChatInterface(ZDPortalChatInterface chatInterface) {
        this.chatInterface = chatInterface;
        this.chatInterface.initChat(context, prefUtil.getChatSDKAppKey(), prefUtil.getChatSDKAccessKey(), dataCenter, false);
    }

    /**
     * Builds the device description sent to the push endpoint. The registration mode and onTaskEnd
     * go to PushRegistrationHandler. performLogout uses this with isEnable false and its logout
     * task.
     */
    public void registerForPush(final String fcmToken, final String insId, final boolean isEnable, final Runnable onTaskEnd) {

        HashMap<String, String> args = new HashMap<>();
        args.put("appId", prefUtil.getAppId());
        args.put("nfChannel", "CNS");
        args.put("bundleId", context.getPackageName());
        args.put("nfId", fcmToken);
        args.put("sInfo", Build.VERSION.RELEASE);
        // The device info joins the manufacturer and model with an underscore, for example
        // "Maker_Model1".
        args.put("dInfo", Build.MANUFACTURER + "_" + Build.MODEL);
        args.put("insId", insId);
        args.put("osCode", "android");
        PushRegistrationHandler pushRegistrationHandler = new PushRegistrationHandler(this, isEnable, onTaskEnd);
        baseAPIRepository.registerForPush(pushRegistrationHandler, isEnable, args);
    }

    /**
     * Passes true as the last initChat argument. It does nothing when no chat interface is set.
     */
    public void checkAndInitLiveChat(String appKey, String accessKey) {
        if (chatInterface != null) {
            chatInterface.initChat(context, appKey, accessKey, dataCenter, true);
        }
    }

    /**
     * Users not marked signed in fail at once. Otherwise the adapter turns the IAM token callback
     * into the portal callback.
     */
    public void checkAndFetchOAuth(final ZDPortalCallback.OAuthTokenCallback oAuthTokenCallback) {

        if (prefUtil.isUserSignedIn()) {
            startOAuthToken(new OAuthTokenCallbackAdapter(oAuthTokenCallback));
        } else {
            oAuthTokenCallback.onTokenFetchFailed();
        }
    }


    /**
     * The two halves are independent: chat push is enabled whenever chat is ready. Portal push
     * registration needs a signed-in user, push allowed and no earlier registration, and
     * InstallationIdHandler continues with the token once the installation id is fetched.
     */
    public void checkAndRegister(String token) {
        if (prefUtil.isLiveChatInitiated() && chatInterface != null) {
            chatInterface.enablePush(token, true);
        } else {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Live chat is not initiated");
        }
        if (prefUtil.isUserSignedIn() && prefUtil.isPushAllowed() && !prefUtil.isPushRegistered()) {

            InstallationIdHandler insIdHandler = new InstallationIdHandler(this, token);
            baseAPIRepository.getInsId(insIdHandler);

        } else if(!prefUtil.isPushAllowed()){
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Push Notifications is not yet configured in your portal");
        }

    }

    /**
     * Before initialisation this only logs, and the callback is never called.
     */
    public void getToken(final ZDPortalCallback.ZDPortalTokenCallback zdPortalTokenCallback) {
        if (ZohoDeskAPIImpl.checkInit()) {
            ZohoDeskAPIImpl.getInstance().getCurrentToken(zdPortalTokenCallback);
        }
    }

    /**
     * Unlike setUserToken, either the loaded accounts key or the static client id is enough to
     * skip the config fetch.
     */
    public void getCurrentToken(final ZDPortalCallback.ZDPortalTokenCallback zdPortalTokenCallback) {
        TokenFetchCallback tokenFetchCallback = new TokenFetchCallback(zdPortalTokenCallback);
        if (!TextUtils.isEmpty(prefUtil.getDeskKey())) {
            if (TextUtils.isEmpty(instance.iamAccountsKey) && TextUtils.isEmpty(ZohoDeskAPIImpl.accountsClientId)) {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("Accounts key is not valid. Authentication is not setup for this app.");
                zdPortalTokenCallback.onException(new ZDPortalException("Accounts key is not valid. Authentication is not setup for this app."));
                return;
            }
        }
        if (TextUtils.isEmpty(instance.iamAccountsKey) && TextUtils.isEmpty(ZohoDeskAPIImpl.accountsClientId)) {

            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Initiating Accounts");
            if (!ZohoDeskUtil.isConnectedToNetwork(context)) {
                zdPortalTokenCallback.onException(new ZDPortalException("No Internet connection"));
                return;
            }

            Object serviceData = baseAPIRepository.getASAPConfigData();

            // The config fetch continues in OAuthTokenTask. When the config is not an Call,
            // the callback is not called.
            if (serviceData instanceof Call) {
                OAuthTokenTask aSAPTokenTask = new OAuthTokenTask(this, context, zdPortalTokenCallback, tokenFetchCallback);
                Call httpCall = (Call) serviceData;
                httpCall.enqueue(aSAPTokenTask);
            }

            return;
        }
        // With accounts configured, the token comes from startOAuthToken, whose errors reach
        // TokenFetchCallback.
        startOAuthToken(tokenFetchCallback);
    }


    public void handleIAMRedirection(Activity activity) {
        iamClientSDK.handleRedirect(activity);
    }

    public ZohoDeskPrefUtil getPrefUtil() {
        return prefUtil;
    }
}
