/*
 * Acts as two callbacks in one, picking its role by `kind` and by the types its four Object fields
 * hold. In one role it is a track-batch factory that builds one candidate per track in a group. In
 * the other it is a Task completion listener. With kind 1, a finished token task drives scope
 * enhancement for a user: it reads the stored scope level, then either reports
 * scope_already_enhanced through the pending action's handler or enhances the scope through an
 * async coroutine or a synchronous TokenManager path. With any other kind, it passes the task's
 * string result, or null on failure, to startSignIn.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.tasks.Task;
import com.zoho.accounts.zohoaccounts.AccountsHelper;
import com.zoho.accounts.zohoaccounts.UserProfile;
import com.zoho.creator.app.OAuthLoginProvider;

import java.util.HashMap;

public final class AccountAuthListener implements TrackInfoFactory, TaskCompletionListener {
    /**
     * Selects the onComplete branch: 1 runs scope enhancement, and every other value runs sign-in.
     */
    public final int kind;
    public final Object context;
    public final Object activity;
    public final Object callback;
    public final boolean enabled;

    /**
     * Fixes kind at 2, so onComplete takes the sign-in branch and casts these three objects back
     * to the same types.
     */
    public AccountAuthListener(OAuthLoginProvider loginProvider, Activity activity, MultiRoleHolder holder, boolean loading) {
        this.kind = 2;
        this.context = loginProvider;
        this.activity = activity;
        this.callback = holder;
        this.enabled = loading;
    }

    @Override
    public ImmutableObjectArrayList createBatch(int batchIndex, MediaTrackGroup id2, int[] batchStartIndexes) {
        TrackSelectionEngine selector = (TrackSelectionEngine) this.context;
        SelectionParameters batcherMetadata = (SelectionParameters) this.activity;
        int[] myBackupTid = (int[]) this.callback;

        // getClass() here only forces a NullPointerException if the engine is null.
        selector.getClass();
        TrackSupportCheck supportCheck = new TrackSupportCheck(selector, batcherMetadata);

        int id = myBackupTid[batchIndex];

        ImmutableListBuilder builder = ImmutableLists.builder();
        for (int i = 0; i < id2.length; i++) {
            builder.add(new TrackCandidate(batchIndex, id2, i, batcherMetadata, batchStartIndexes[i], this.enabled, supportCheck, id));
        }
        return builder.build();
    }

    /**
     * General constructor: the caller must pass objects whose types match the casts in the branch
     * that kind selects.
     */
    public AccountAuthListener(Object context, Object activity, Object callback, boolean loading, int kind) {
        this.kind = kind;
        this.context = context;
        this.activity = activity;
        this.enabled = loading;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task cancellationTokenSource) {
        switch (this.kind) {
            case 1:
                cancellationTokenSource.getClass();
                // A failed task still goes on, with a TokenResult holding a null string.
                TokenResult tokenCallback = cancellationTokenSource.isSuccessful() ? new TokenResult((String) cancellationTokenSource.getResult()) : new TokenResult((String) null);

                UserProfile userProfile = (UserProfile) this.activity;
                userProfile.getClass();

                DeviceStore deviceStore = (DeviceStore) this.context;

                ActionCallback2 action2 = (ActionCallback2) this.callback;

                SsoLoginManager ssoLoginManager = (SsoLoginManager) deviceStore;
                Context appContext = ssoLoginManager.appContext;
                AppDatabase2 appDatabase = AppDatabase2.getInstance(appContext);
                String zuid = userProfile.zuid;
                appDatabase.getClass();

                UserRecord current_user = AppDatabase2.database.userDao().findUser(zuid);
                // -111 marks a missing user record, and the check below treats that case like an
                // already enhanced scope.
                int currentMaxScopes = current_user == null ? -111 : current_user.scopeLevel;
                int scopeVersion = AccountsHelper.getScopeVersion(appContext);

                // Skips enhancement when no record exists, or when the stored level is nonzero and
                // the app's scope version is not above it. For example, stored 3 with version 3 is
                // skipped, stored 3 with version 4 proceeds, and stored 0 always proceeds.
                if (currentMaxScopes == -111 || (currentMaxScopes != 0 && scopeVersion <= currentMaxScopes)) {
                    AuthError error = AuthError.scope_already_enhanced;

                    // Applies the request state before posting the error, so the callback runs on
                    // the action's handler after the state is set.
                    FormUtils.applyState((Context) action2.context, action2.requestParams());

                    ((Handler) action2.handler).post(new TaskRunnable6((AuthCallback) action2.callback, (OAuthLoginProvider) action2.loginProvider, error, 2));
                } else {
                    AuthConfig authConfig = AuthConfig.DEFAULT;
                    String string = authConfig.redirectUri;
                    string.getClass();
                    // Publishes the action statically before either path starts, so later steps of
                    // the flow can reach the pending request.
                    SsoLoginManager.pendingRequest = action2;
                    if (AccountsHelper.useAsyncFlow()) {
                        TaskDispatcher appScopeDispatcher = DispatcherRegistry.defaultDispatcher;
                        // The async flow hands the whole enhancement, with the token result and
                        // enabled flag, to a coroutine, and nothing else runs here.
                        CoroutineLaunchers.launch(AdapterFactory.createScope(DefaultContext.instance), null, null, new CaseSuspendLambda(ssoLoginManager, userProfile, string, tokenCallback, this.enabled, action2, null, 4), 3);
                    } else {
                        // The synchronous flow enhances only when the existing token reports OK.
                        AuthToken authToken = ssoLoginManager.checkTokenStatus(userProfile);
                        if (authToken.status == AuthError.OK) {
                            // Creates the TokenManager singleton and its cache lazily, but
                            // reassigns the database on every call.
                            if (TokenManager.instance == null) {
                                TokenManager.instance = new TokenManager(appContext);
                            }
                            TokenManager.tokenDatabase = AppDatabase2.getInstance(appContext);
                            if (TokenManager.tokenCache == null) {
                                TokenManager.tokenCache = new HashMap<>();
                            }
                            TokenManager tokenManagerInstance = TokenManager.instance;
                            tokenManagerInstance.getClass();
                            AuthToken enhancedToken = tokenManagerInstance.enhanceScope(appContext, userProfile, authToken, string);

                            // If seamless enhancement fails, requests a fresh access token with an
                            // ActionColorSet continuation, then returns so that the store task
                            // below never launches for this token.
                            if (enhancedToken.status == AuthError.seamless_enhance_failed) {
                                ssoLoginManager.requestAccessToken(userProfile, tokenCallback, new ActionColorSet(ssoLoginManager, userProfile, authToken, string, action2, 9), this.enabled);
                                return;
                            }

                            TaskDispatcher coroutineDispatcher = DispatcherRegistry.defaultDispatcher;
                            // Stores the enhanced token on a coroutine scope built from
                            // DispatcherHolder2.
                            CoroutineLaunchers.launch(AdapterFactory.createScope(DispatcherHolder2.instance), null, null, new TokenStoreTask(ssoLoginManager, enhancedToken, action2, null, 1), 3);
                        } else {
                            // Reports the token's own status through the same state-then-post
                            // sequence used for the already-enhanced case.
                            FormUtils.applyState((Context) action2.context, action2.requestParams());

                            ((Handler) action2.handler).post(new TaskRunnable6((AuthCallback) action2.callback, (OAuthLoginProvider) action2.loginProvider, authToken.status, 2));
                        }
                    }
                }

                return;
            default:
                OAuthLoginProvider oAuthLoginProvider = (OAuthLoginProvider) this.context;
                Activity activity = (Activity) this.activity;
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.callback;
                cancellationTokenSource.getClass();
                // Sign-in always runs, with the task's string on success or null otherwise.
                if (cancellationTokenSource.isSuccessful()) {
                    oAuthLoginProvider.startSignIn(activity, (String) cancellationTokenSource.getResult(), multiRoleHolder, this.enabled);
                } else {
                    oAuthLoginProvider.startSignIn(activity, null, multiRoleHolder, this.enabled);
                }
        }
    }
}
