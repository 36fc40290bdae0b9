/*
 * Routes auth callbacks to one of several behaviours, picked by the integer type fixed at
 * construction, with payload holding the object that behaviour acts on. bindKey handles a success
 * token, bindParams an AuthError and clearState a reset. Each switch casts payload to the class
 * its type expects, so a type paired with the wrong payload fails with a ClassCastException. Type
 * 1 forwards to a wrapped AbstractKeyTypeManager, type 2 calls the inactive-token endpoint for the
 * current SSO user, type 3 reports to an ActionCallback2 and type 4 returns an added account to
 * ManageActivity. Any other type, including 5, drives the privacy-settings close-account screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.zoho.accounts.zohoaccounts.ManageActivity;
import com.zoho.creator.app.LogoutHelper;
import com.zoho.creator.app.OAuthLoginProvider;
import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.SignOutUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;

import java.util.HashMap;

public final class AccountActionTask extends AbstractKeyTypeManager {

    public final int type;
    public final Object payload;

    /**
     * This constructor always sets type 5, so payload is the PrivacySettingsHost and every call
     * lands in the default branches; provider is not kept.
     */
    public AccountActionTask(PrivacySettingsHost host, OAuthLoginProvider provider) {
        super(2);
        this.type = 5;
        this.payload = host;
    }

    private final void onAttach(AuthToken authToken) {}

    private final void onDetach() {}

    private final void onPause() {}

    private final void onResume() {}

    private final void onStart() {}

    private final void onStop() {}

    @Override
    public final void bindKey(AuthToken authToken) {
        int type = this.type;
        Object target = this.payload;
        switch (type) {
            case 0:
                return;
            case 1:
                AbstractKeyTypeManager target2 = (AbstractKeyTypeManager) target;
                // The type 1 target may be null, which makes the call a no-op. clearState allows
                // for null the same way.
                if (target2 != null) {
                    target2.bindKey(authToken);
                }
                break;
            case 2:
                // Type 2 expects a WrapperAdapter whose wrapped object is the SsoLoginManager, and
                // the request headers start from the token's own headers.
                WrapperAdapter wrapper = (WrapperAdapter) target;
                HashMap headers = authToken.toHeaders();
                SsoLoginManager manager = (SsoLoginManager) wrapper.mWrapped;
                HashMap params = ToastUtil.hashMapOf("new_verify", "true");
                com.zoho.accounts.zohoaccounts.p user = SsoLoginManager.currentUser;
                // The client id header is added only when a current user exists and its b flag is
                // true.
                if (user != null && user.b) {
                    headers.put("X-Client-Id", AuthConfig.DEFAULT.clientId);
                }
                // Unlike the check above, this read assumes a current user exists; a null here
                // throws when k is read.
                com.zoho.accounts.zohoaccounts.p currentUser = SsoLoginManager.currentUser;
                String accountsBaseUrl = currentUser.k;
                HashMap queryParams = new HashMap();
                queryParams.put("handshakeId", null);
                // The request URL is the user's accounts base URL plus the inactive-token path,
                // passed through n.a together with queryParams.
                String url = com.zoho.accounts.zohoaccounts.n.a(Uri.parse(accountsBaseUrl + "/oauth/v2/internal/inactive/token"), queryParams).toString();
                // When q.k() is true the request is launched as an ActionCoroutine on the main
                // context. Otherwise it runs directly on the Volley client, and its result, or
                // null when no client is available, goes to handleLoginResult.
                if (com.zoho.accounts.zohoaccounts.q.k()) {
                    CoroutineDispatcherType dispatcher = Dispatchers2.defaultDispatcher;
                    DefaultContext context = DefaultContext.Main;
                    ActionCoroutine action = new ActionCoroutine(manager, url, params, headers, null, 18);
                    CoroutineLauncher.launch(GlobalCoroutineScope.INSTANCE, context, null, action, 2);
                } else {
                    HttpClient client = PlatformCompat.getVolleyClient(manager.appContext);
                    SsoLoginManager.handleLoginResult(client != null ? client.request(url, params, headers) : null);
                }
                return;
            case 3:
                ((ActionCallback2) target).onSuccess(authToken);
                return;
            // Type 4 refreshes device data, returns the current user with SWITCHED set to true as
            // result -1 (Activity.RESULT_OK), then finishes the activity.
            case 4:
                Intent intent = new Intent();
                ManageActivity activity = (ManageActivity) ((ManageAccountsHost) target).host;
                DeviceStore.update(activity.getApplicationContext());
                intent.putExtra("USER", SsoLoginManager.currentUser);
                intent.putExtra("SWITCHED", true);
                activity.setResult(-1, intent);
                activity.finish();
                return;
            default:
                // Default: signs out through a LogoutHelper and then shows the close-account
                // success toast. If the fragment's mActivity is null at either read, an
                // uninitialized-property error is raised instead of continuing.
                PrivacySettingsFragment fragment = ((PrivacySettingsHost) target).fragment;
                ZCBaseActivity activity2 = fragment.mActivity;
                if (activity2 != null) {
                    SignOutUtil.signOut(new LogoutHelper(activity2, null));
                    ZCBaseActivity activity3 = fragment.mActivity;
                    if (activity3 != null) {
                        Toast.makeText(activity3, fragment.getResources().getString(R.string.closeaccount_successfull_message), 0).show();
                    } else {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                } else {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                }
        }
    }

    @Override
    public final void bindParams(AuthError authError) {
        int type = this.type;
        Object target = this.payload;
        switch (type) {
            case 0:
                // Type 0 expects a c whose s delegate is an a dialog. The error goes to the
                // dialog's E1 listener when one is set, and the dialog is dismissed either way;
                // dismissAllowingStateLoss also works after state has been saved.
                MultiRoleDelegate helper = ((com.zoho.accounts.zohoaccounts.c) target).s;
                com.zoho.accounts.zohoaccounts.a dialog = (com.zoho.accounts.zohoaccounts.a) helper.delegate;
                AbstractKeyTypeManager listener = dialog.E1;
                if (listener != null) {
                    listener.bindParams(authError);
                }
                dialog.dismissAllowingStateLoss();
                return;
            case 1:
                AbstractKeyTypeManager target2 = (AbstractKeyTypeManager) target;
                if (target2 != null) {
                    target2.bindParams(authError);
                }
                return;
            case 2:
                // Type 2 errors go to the static pendingCallback on SsoLoginManager, not to
                // payload.
                AbstractKeyTypeManager pendingCallback = SsoLoginManager.pendingCallback;
                if (pendingCallback != null) {
                    pendingCallback.bindParams(authError);
                }
                return;
            case 3:
                ActionCallback2 callback = (ActionCallback2) target;
                // scope_already_enhanced additionally runs handleScopeEnhanced. Every error is
                // then posted to the callback's handler as a TaskRunnable6, so the LoadCallback is
                // run through that handler.
                if (authError == AuthError.scope_already_enhanced) {
                    FormUtils.handleScopeEnhanced((Context) callback.context, callback.getRequestData());
                }
                ((Handler) callback.handler).post(new TaskRunnable6((LoadCallback) callback.loadCallback, (OAuthLoginProvider) callback.provider, authError, 2));
                return;
            case 4:
                // Type 4 shows a short toast that includes the error constant's name.
                Toast.makeText((ManageActivity) ((ManageAccountsHost) target).host, "Could not add new Account " + authError.name(), 0).show();
                return;
            default:
                PrivacySettingsHost host = (PrivacySettingsHost) target;
                // Default maps the AuthError to an ErrorInfo and shows its message as a long toast
                // (1 is Toast.LENGTH_LONG).
                ErrorInfo mapped = OAuthLoginProvider.mapAuthError(authError);
                Toast.makeText(host.fragment.requireContext(), mapped.getMessage(), 1).show();
                return;
        }
    }

    @Override
    public final void clearState() {
        // Only type 1 forwards clearState, and only when payload is non-null. Every other type
        // does nothing.
        switch (this.type) {
            case 0:
                break;
            case 1:
                if (this.payload != null) {
                    ((AbstractKeyTypeManager) this.payload).clearState();
                }
                break;
            default:
                return;
        }
    }

    /**
     * General constructor: the caller picks the type and must pass a payload of the class that
     * type casts to.
     */
    public AccountActionTask(Object target, int i) {
        super(2);
        this.type = i;
        this.payload = target;
    }
}
