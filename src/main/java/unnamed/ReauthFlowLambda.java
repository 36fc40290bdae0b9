/*
 * Suspend lambda whose two constructors pick the variant and store values of different types in
 * the same Object fields. create builds a fresh instance of the same variant around a new
 * continuation, and invoke runs that instance's body at once on the calling thread. Variant 0
 * derives four boolean UI states from the session's account list, a force flag, a stored flag and
 * the selection size. Variant 1 turns an error JSON into an AuthError for the callback or starts
 * an asynchronous reauth request. Any throwable from either body leaves unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.content.Context;

import com.zoho.accounts.zohoaccounts.UserProfile;

import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

// Variant 0 updates the account list states; variant 1 handles a failed reauthentication response.
public final class ReauthFlowLambda extends ArityContinuation implements TwoArgFunction {
    public final int variant;
    /**
     * Every Object field holds one type in variant 0 and another in variant 1; each name joins the
     * two meanings with "Or", and create casts them back by variant.
     */
    public final Object expiredStateOrErrorJson;
    public final Object addStateOrCallback;
    /**
     * Variant 0 uses it as the force-refresh flag; variant 1 uses it as a guard against starting
     * another reauth.
     */
    public final boolean flag;
    public final Object exceptCurrentStateOrContext;
    public final Object otherExpiredStateOrUser;
    public final Object sessionOrTokenManager;
    public final Object expiredFlagOrAuthToken;
    public final Object selectedAccountsOrText;

    public ReauthFlowLambda(MutableState mutableState, AccountSession accountSession, boolean z, ValueHolder3 valueHolder3, MutableState mutableState2, ChoiceList choiceList, MutableState mutableState3, MutableState mutableState4, Continuation continuation) {
        // Arity 2 matches the scope-and-continuation shape of invoke.
        super(2, continuation);
        this.variant = 0;
        this.expiredStateOrErrorJson = mutableState;
        this.sessionOrTokenManager = accountSession;
        this.flag = z;
        this.expiredFlagOrAuthToken = valueHolder3;
        this.addStateOrCallback = mutableState2;
        this.selectedAccountsOrText = choiceList;
        this.exceptCurrentStateOrContext = mutableState3;
        this.otherExpiredStateOrUser = mutableState4;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new ReauthFlowLambda((MutableState) this.expiredStateOrErrorJson, (AccountSession) this.sessionOrTokenManager, this.flag, (ValueHolder3) this.expiredFlagOrAuthToken, (MutableState) this.addStateOrCallback, (ChoiceList) this.selectedAccountsOrText, (MutableState) this.exceptCurrentStateOrContext, (MutableState) this.otherExpiredStateOrUser, continuation);
            default:
                return new ReauthFlowLambda((JSONObject) this.expiredStateOrErrorJson, (ReauthCallback) this.addStateOrCallback, this.flag, (Context) this.exceptCurrentStateOrContext, (UserProfile) this.otherExpiredStateOrUser, (TokenManager) this.sessionOrTokenManager, (AuthToken) this.expiredFlagOrAuthToken, (String) this.selectedAccountsOrText, continuation);
        }
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        switch (this.variant) {
            case 0:
                ((ReauthFlowLambda) this.create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                ((ReauthFlowLambda) this.create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }

    @Override
    public Object invokeSuspend(Object $result) {
        try {
            switch (this.variant) {
                case 0:
                    {
                        MutableState hasExpiredAccounts$delegate2 = (MutableState) this.addStateOrCallback;
                        // The incoming result is checked before any state is written.
                        FormUtils.throwIfFailed($result);
                        MutableState hasExpiredAccounts$delegate = (MutableState) this.expiredStateOrErrorJson;
                        AccountSession currentSessionWrapper = (AccountSession) this.sessionOrTokenManager;
                        boolean forceRefresh = this.flag;
                        boolean z = false;
                        boolean hasExpired;
                        // A null session means nothing has expired and nothing is empty; all four
                        // states then become false.
                        if (currentSessionWrapper != null) {
                            Collection accounts = (List) currentSessionWrapper.data.items;
                            // Expired means the session has no accounts (null or empty list) while
                            // neither the force flag nor the stored flag is set.
                            hasExpired = (accounts == null || accounts.isEmpty()) && !forceRefresh
                                    && !(Boolean) ((ValueHolder3) this.expiredFlagOrAuthToken).getValue();
                        } else {
                            hasExpired = false;
                        }
                        hasExpiredAccounts$delegate.setValue(Boolean.valueOf(hasExpired));
                        // Reads back the value just stored, so the write above must come first.
                        // With expired true, 3 selected accounts give true here; 5 or more give
                        // false.
                        hasExpiredAccounts$delegate2.setValue(Boolean.valueOf((Boolean) hasExpiredAccounts$delegate.getValue() && ((ChoiceList) this.selectedAccountsOrText).size() < 5));
                        ((MutableState) this.exceptCurrentStateOrContext).setValue(Boolean.valueOf((Boolean) hasExpiredAccounts$delegate.getValue() && !(Boolean) hasExpiredAccounts$delegate2.getValue()));
                        MutableState mutableState = (MutableState) this.otherExpiredStateOrUser;
                        if (currentSessionWrapper != null) {
                            Collection accounts = (List) currentSessionWrapper.data.items;
                            // This last state depends only on the session's list being null or
                            // empty, not on either flag.
                            if (accounts == null || accounts.isEmpty()) {
                                z = true;
                            }
                        }
                        mutableState.setValue(Boolean.valueOf(z));
                        return UnitValue.INSTANCE;
                    }
                default:
                    {
                        Context context = (Context) this.exceptCurrentStateOrContext;
                        ReauthCallback reauthCallback2 = (ReauthCallback) this.addStateOrCallback;
                        FormUtils.throwIfFailed($result);
                        JSONObject errorJson = (JSONObject) this.expiredStateOrErrorJson;
                        // optString returns an empty string for a missing key, so an absent code
                        // or error never matches either value.
                        if (MediaUtils2.areEqual(errorJson.optString("code"), "RA102") || MediaUtils2.areEqual(errorJson.optString("error"), "invalid_password_token")) {
                            // Test mode reports seamless_enhance_failed without trying again.
                            if (AuthConfig.DEFAULT.isTestMode) {
                                reauthCallback2.onError(AuthError.seamless_enhance_failed);
                            } else if (this.flag) {
                                AuthError e = AuthError.device_verification_failed;
                                e.setMessage("Stopped process to prevent infinite looping");
                                reauthCallback2.onError(e);
                            } else {
                                // The store instance must be the SsoLoginManager, or the cast
                                // below throws ClassCastException.
                                DeviceStore currentInstance = DeviceStore.Companion.getInstance(context);
                                UserProfile userProfile = (UserProfile) this.otherExpiredStateOrUser;
                                // The new listener wraps the original callback together with the
                                // token manager, user, token, context and text, so the
                                // asynchronous request can report through it.
                                ScopeEnhancementListener scopeEnhancementListener = new ScopeEnhancementListener((TokenManager) this.sessionOrTokenManager, userProfile, (AuthToken) this.expiredFlagOrAuthToken, context, (String) this.selectedAccountsOrText, reauthCallback2);
                                SsoLoginManager ssoLoginManager = (SsoLoginManager) currentInstance;
                                userProfile.getClass();
                                // Both values are static and are set before the launch, so they
                                // are in place when the background request runs.
                                SsoLoginManager.pendingCallback = scopeEnhancementListener;
                                SsoLoginManager.setCurrentUser(userProfile);
                                // SsoApiHelper is created lazily on first use and reused after
                                // that.
                                if (SsoApiHelper.current == null) {
                                    SsoApiHelper.current = new SsoApiHelper(25);
                                }
                                SsoApiHelper currentInstance2 = SsoApiHelper.current;
                                currentInstance2.getClass();
                                Context appContext = ssoLoginManager.appContext;
                                JSONObject params = new JSONObject();
                                // The request body asks for a reauth action and carries the
                                // redirect URI derived from the app context.
                                params.put("action", "reauth");
                                params.put("redirect_uri", SsoApiHelper.getRedirectUri(appContext));
                                WorkerScheduler defaultScheduler = SchedulerProvider.defaultScheduler;
                                IoScheduler ioScheduler = IoScheduler.INSTANCE;
                                SwitchSuspendLambda request = new SwitchSuspendLambda(currentInstance2, appContext, userProfile, params, scopeEnhancementListener, null, 19);
                                // The request runs on the IO scheduler in the background scope;
                                // this method returns unit before the request finishes, and its
                                // outcome reaches the callback through the listener.
                                CoroutineLauncher.launch(BackgroundScope.INSTANCE, ioScheduler, null, request, 2);
                            }
                        } else if (MediaUtils2.areEqual(errorJson.optString("cause"), "INVALID_OAUTHTOKEN")) {
                            reauthCallback2.onError(AuthError.INVALID_OAUTHTOKEN);
                        } else {
                            AuthError genericError = AuthError.device_verification_failed;
                            // Any other failure reports device_verification_failed, with the
                            // message taken from cause, then error, then the whole JSON text; for
                            // example {"error":"x"} gives the message "x".
                            if (errorJson.has("cause")) {
                                genericError.setMessage(errorJson.getString("cause"));
                            } else if (errorJson.has("error")) {
                                genericError.setMessage(errorJson.getString("error"));
                            } else {
                                genericError.setMessage(errorJson.toString());
                            }
                            reauthCallback2.onError(genericError);
                        }
                        return UnitValue.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException from put or getString leave this method
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    public ReauthFlowLambda(JSONObject jSONObject, ReauthCallback reauthCallback, boolean z, Context context, UserProfile userProfile, TokenManager tokenManager, AuthToken authToken, String str, Continuation continuation) {
        super(2, continuation);
        // Variant 1 stores the error JSON, callback, loop-guard flag and the data needed to build
        // a retry request.
        this.variant = 1;
        this.expiredStateOrErrorJson = jSONObject;
        this.addStateOrCallback = reauthCallback;
        this.flag = z;
        this.exceptCurrentStateOrContext = context;
        this.otherExpiredStateOrUser = userProfile;
        this.sessionOrTokenManager = tokenManager;
        this.expiredFlagOrAuthToken = authToken;
        this.selectedAccountsOrText = str;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
