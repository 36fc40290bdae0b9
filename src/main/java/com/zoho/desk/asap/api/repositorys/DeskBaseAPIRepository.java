/*
 * Builds Retrofit clients for the portal API and moves each RepositoryTask through a desk-key
 * check and an authentication step before the task runs. sendAPI asks getASAPConfigData for the
 * key. A stored key goes straight to dispatchRequest, a pending init Call is enqueued with
 * DeskKeyRefreshTask, and an offline ZDPortalException is set on the task before it runs.
 * dispatchRequest records the key as the task's portalId and, for signed-in users, fetches an
 * OAuth token first. The getter methods wrap caller callbacks in task objects and pick one of
 * three send modes: authenticated, default or guest.
 */
package com.zoho.desk.asap.api.repositorys;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.EncryptionInterceptor;
import com.zoho.desk.asap.api.HttpLogAdapter;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskInitNetworkInterface;
import com.zoho.desk.asap.api.ZohoDeskNetworkInterface;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.ZohoNetworkProvider;
import com.zoho.desk.asap.api.util.APIProviderUtil;
import com.zoho.desk.asap.api.util.IAMSignInRequest;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.api.util.ZohoDeskUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DeskBaseAPIRepository {

    public final Context context;
    public final ZohoDeskPrefUtil prefUtil;
    /**
     * Filled lazily by getInstance; the subclasses declare their own static instance fields, which
     * are separate from this one.
     */
    public static DeskBaseAPIRepository instance = null;

    /**
     * Static and shared by every task's run; each constructor call replaces it, so the most
     * recently built repository, including a subclass, decides the client and base URL used by all
     * later requests.
     */
    protected static ZohoDeskNetworkInterface networkInterface = null;

    public DeskBaseAPIRepository(Context context) {
        this.context = context;
        prefUtil = ZohoDeskPrefUtil.getInstance(context);

        // Interceptors run in the order they are added, so the encryption interceptor sees each
        // request before the logging interceptor does.
        final OkHttpClient.Builder builder = ZohoNetworkProvider.getClientBuilder().addInterceptor(new EncryptionInterceptor(context));
        builder.addInterceptor(new HttpLoggingInterceptor(new HttpLogAdapter()));
        OkHttpClient client = builder.build();

        String deskDomain = ZohoDeskAPIImpl.getDomainFromResponse(context);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		// Retrofit rejects base URLs that do not end in a slash, and the path is appended
		// directly, so the domain must end with a slash itself; for example, a domain of host/
		// gives host/portal/api/.
		retrofitBuilder.baseUrl(deskDomain + "portal/api/");
        Gson gson = new Gson();
        GsonConverterFactory gsonConverterFactory1 = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(gsonConverterFactory1);
		Objects.requireNonNull(client, "client == null");
		retrofitBuilder.client(client);
        networkInterface = retrofitBuilder.build().create(ZohoDeskNetworkInterface.class);
    }

    /**
     * Both branches set portalId from key first. A guest skips every sign-in check. A non-guest
     * with neither a portal sign-in nor an IAM login runs the task at once. Otherwise
     * TokenRequestCallback carries the task, the flag and the key through the OAuth token fetch.
     */
    public final void dispatchRequest(final RepositoryTask apiTask, String key, boolean notifyAuthFailure, boolean isGuest) {
        if (!isGuest) {
            apiTask.portalId = key;

            if (!prefUtil.isUserSignedIn() && !ZohoDeskAPIImpl.getInstance(context).isIAMLoggedIn()) {
                if (notifyAuthFailure) {
                    apiTask.error = new ZDPortalException(403, "Un Authenticated");
                }
                // Without notifyAuthFailure the task runs with no error set, which is why
                // default-mode requests still reach the network while the user is signed out.
                apiTask.run();
            } else {
                ZohoDeskAPIImpl.getInstance(context).startOAuthToken(new TokenRequestCallback(apiTask, notifyAuthFailure, key));
            }
        } else {
            apiTask.portalId = key;
            apiTask.run();
        }
    }

    /**
     * Saves the app credentials, then starts a background init only when no init fetch has been
     * recorded. Its reply goes to SilentContextTask rather than to any caller. A stored key or an
     * offline error from getASAPConfigData means nothing is enqueued.
     */
    public void checkAndInit(long orgId, String appId) {
        prefUtil.checkAndSaveAppCredentials(orgId, appId);
        if (!prefUtil.isInitFetchDone()) { //if sdk not initialised earlier -> send an init request
            Object initDataObject = getASAPConfigData();
            if (initDataObject instanceof Call) {
                ((Call) initDataObject).enqueue(new SilentContextTask(context));
            }
        }
    }


    //fetches current deskkey stored in ZohoDeskPrefUtil or initiates an init API request
    //can return 3 possible types: Call: caller should enqueue the call, String deskKey: deskKey is already present
    //ZDPortalException: gives error message
    public Object getASAPConfigData() {
        // This client has no encryption interceptor and uses ZohoDeskAPIImpl.getDomain() rather
        // than the response-derived domain from the constructor, because it is the client that
        // fetches the desk key in the first place.
        final OkHttpClient.Builder builder = ZohoNetworkProvider.getClientBuilder();
        builder.addInterceptor(new HttpLoggingInterceptor(new HttpLogAdapter()));
        OkHttpClient client = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		retrofitBuilder.baseUrl(ZohoDeskAPIImpl.getDomain() + "portal/api/");

        Gson gson = new Gson();
        GsonConverterFactory gsonConverterFactory1 = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(gsonConverterFactory1);

		Objects.requireNonNull(client, "client == null");
		retrofitBuilder.client(client);

        ZohoDeskInitNetworkInterface initNetworkInterface = retrofitBuilder.build().create(ZohoDeskInitNetworkInterface.class);

        String deskKey = prefUtil.getDeskKey();

        // With no stored key an init Call is built and returned unsent; with a stored key no
        // network use occurs. The orgId header is sent as text, so 12345 becomes "12345".
        if (TextUtils.isEmpty(deskKey)) {
            String appId = prefUtil.getAppId();
            long orgId = prefUtil.getOrgId();

            HashMap<String, String> headers = new HashMap<>();
            headers.put("orgId", orgId + "");
            headers.put("ostype", "android");
            headers.put("bundleName", context.getPackageName());

            // When offline, code 101 is returned as a value rather than thrown, so callers must
            // branch on the returned type.
            if (ZohoDeskUtil.isConnectedToNetwork(context)) {
                return initNetworkInterface.syncNewASAPAddOn(appId, headers, 2);
            } else {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("No Network connection");
                return new ZDPortalException(101, "No Network connection");
            }
        } else {
            return deskKey;
        }
    }

    /**
     * Branches on the runtime type returned by getASAPConfigData. DeskKeyRefreshTask receives the
     * repository, the task and both flags so that dispatch can continue once the key arrives.
     */
    public void sendAPI(RepositoryTask apiTask, boolean notifyAuthFailure, boolean isGuest) {
        Object initDataObject = getASAPConfigData();
        if (initDataObject instanceof String) {
            dispatchRequest(apiTask, (String) initDataObject, notifyAuthFailure, isGuest);
        } else if (initDataObject instanceof Call) {
            ((Call) initDataObject).enqueue(new DeskKeyRefreshTask(this, context, apiTask, notifyAuthFailure, isGuest));
        } else if (initDataObject instanceof ZDPortalException) {
            // The offline error is attached before run, so the task's own error check stops it
            // from enqueuing a request.
            apiTask.error = (ZDPortalException) initDataObject;
            apiTask.run();
        }
    }

    /**
     * Authenticated mode: a signed-out user makes the task run with a 403 error instead of making
     * a request.
     */
    public void sendAuthenticatedAPI(RepositoryTask apiTask) {
        sendAPI(apiTask, true, false);
    }

    /**
     * Default mode: a signed-out user still gets a request, with no auth error set.
     */
    public void sendAPI(RepositoryTask apiTask) {
        sendAPI(apiTask, false, false);
    }

    /**
     * Guest mode: no sign-in check and no token fetch happen; only the desk key is needed.
     */
    public void sendGuestAPI(RepositoryTask apiTask) {
        sendAPI(apiTask, false, true);
    }

    /**
     * Only the first context is stored; later calls return the same object whatever context they
     * pass.
     */
    public static DeskBaseAPIRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DeskBaseAPIRepository(context);
        }
        return instance;
    }

    /**
     * Merges params into query in place and returns that same map, so query must not be null. On a
     * duplicate key the value from params wins. A null or empty params leaves query unchanged.
     */
    public HashMap<String, String> checkAndAddParams(HashMap<String, String> query, HashMap<String, String> params) {
        if (params != null && !params.isEmpty()) {
            query.putAll(params);
        }
        return query;
    }

    /**
     * Reports code 105 through the callback instead of throwing, then returns normally, so the
     * caller has to stop on a missing file itself.
     */
    public void checkFileExistanceAndThrowError(ZDPortalCallback.UploadAttachmentCallback errorCallback, File file) {
        if (file == null || !file.exists()) {
            errorCallback.onException(new ZDPortalException(105, "File doesn't exist"));
        }
    }

	//fetches the portal's config/constant.json
    public void fetchIamServiceName(String deskURL, RepositoryMarker callback) {
        // HttpUrl.parse gives null for a malformed deskURL, and the resulting exception falls back
        // to the default scope. For example, host/ becomes host/config/constant.json. Failures
        // after enqueue are left to IAMServiceNameCallback.
        try {
            OkHttpClient client = new OkHttpClient();
            HttpUrl httpUrl = HttpUrl.parse(deskURL).newBuilder().addPathSegment("config").addPathSegment("constant.json").build();
            Request.Builder builder = new Request.Builder().url(httpUrl);

            APIProviderUtil.getHeaderParams(builder);
            Request request = builder.build();

            client.newCall(request).enqueue(new IAMServiceNameCallback(callback));
        } catch (Exception exception) {
            callback.initializeWithDefaultScope();
        }
    }

    public void getInsId(ZDPortalCallback.InstallationIdCallback insIdCallback) {
		// Each getter passes the caller's callback twice, once as the error callback and once as
		// the result callback. The installation id, accounts, profile and push calls use
		// authenticated mode.
		sendAuthenticatedAPI(new InstallationIdRequest(this, insIdCallback, insIdCallback));
    }

    public void getLayouts(ZDPortalCallback.LayoutsCallback layoutsCallback, HashMap<String, String> params) {
        // Layouts, help center preferences, departments and global search use default mode, so
        // they run even while the user is signed out.
        sendAPI(new LayoutsTask(this, params, layoutsCallback, layoutsCallback));
    }

    public void getAccounts(ZDPortalCallback.AccountsCallback accountsCallback, HashMap<String, String> params) {
		sendAuthenticatedAPI(new AccountsFetchTask(this, params, accountsCallback, accountsCallback));
    }

    public void getHCPref(ZDPortalCallback.HCPrefCallback callback, HashMap<String, String> params) {
        sendAPI(new HCPrefTask(this, params, callback, callback));
    }

    public void getProfileInfo(final ZDPortalCallback.SetUserCallback callback) {
        sendAuthenticatedAPI(new SetUserProfileTask(this, callback, callback));
    }

    public void getProfileDetails(final ZDPortalCallback.UserDetailsCallback userDetailsCallback) {
		sendAuthenticatedAPI(new ProfileDetailsTask(this, userDetailsCallback, userDetailsCallback));
    }

    public void updateProfileDetails(final ZDPortalCallback.UserDetailsCallback userDetailsCallback, HashMap<String, String> profileParams) {
		sendAuthenticatedAPI(new UpdateProfileRequest(this, userDetailsCallback, profileParams, userDetailsCallback));
    }

    public void getWidgetsList(ZDPortalCallback.WidgetsListCallback callback, HashMap<String, String> queryMap) {
        // Widgets are fetched in guest mode, so they need only the desk key and no sign-in.
        sendGuestAPI(new WidgetsListTask(this, queryMap, callback, callback));
    }

    public void getDepartments(ZDPortalCallback.DepartmensCallback callback, HashMap<String, String> queryMap) {
        sendAPI(new GetDepartmentsTask(this, queryMap, callback, callback));
    }

    public void globalSearch(ZDPortalCallback.GlobalSearchCallback callback, HashMap<String, String> queryMap) {
        sendAPI(new GlobalSearchTask(this, queryMap, callback, callback));
    }

    public JsonObject mapToJson(HashMap<String, String> hashMap) {
        Gson gson = new Gson();
        // Round-trips through a JSON string, so each map entry becomes a string property of the
        // returned JsonObject.
        String json = gson.toJson(hashMap);
        return gson.fromJson(json, JsonObject.class);
    }

    public void registerForPush(final ZDPortalCallback.PushRegisterCallback pushRegisterCallback, boolean isUpdate, HashMap<String, String> params) {
		// isUpdate is handed to PushRegisterTask unchanged; this method does not branch on it.
		sendAuthenticatedAPI(new PushRegisterTask(this, params, pushRegisterCallback, isUpdate, pushRegisterCallback));
    }
}
