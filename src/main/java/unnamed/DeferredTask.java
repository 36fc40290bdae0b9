/*
 * Wraps one deferred action as a no-argument function. The kind code picks the branch that invoke
 * runs, and five untyped slots carry that branch's inputs, which are cast to concrete types only
 * when invoke executes. The branches toggle sheets by list size, copy a chat message to the
 * clipboard, apply a constraint, save analytics-consent state, handle a sign-in result, expand a
 * text view, rebuild a style node and pass errors to UI helpers. The two typed constructors fix
 * kinds 0 and 1.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Trace;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zoho.creator.chatagent.R;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CommonInterfaceForJAnalyticsUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.connection.ConnectionUtil;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

// Each kind runs a different deferred action on the captured slots.
public final class DeferredTask implements NoArgFunction {
    /**
     * Values 0 to 7 each have their own branch in invoke; every other value runs the default
     * integration-error branch.
     */
    public final int kind;
    /**
     * Slots B to F hold plain Objects that each branch casts to its own types, so a wrongly filled
     * slot fails with ClassCastException only when invoke runs.
     */
    public final Object slotB;
    public final Object slotC;
    public final Object slotD;
    public final Object slotE;
    public final Object slotF;

    /**
     * General constructor, with the kind last; nothing is checked here, so each value must sit in
     * the slot its branch casts.
     */
    public DeferredTask(Object slotB, Object slotC, Object slotD, Object slotE, Object slotF, int kind) {
        this.kind = kind;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotD = slotD;
        this.slotE = slotE;
        this.slotF = slotF;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            // Kind 0: a list of exactly one item sets state to true. Otherwise an active session
            // flips the start-session flag, and with no session the export sheet is shown. For
            // example, a three-item list with an active session toggles showStartSessionSheet from
            // false to true.
            case 0: {
                MutableValue state = (MutableValue) this.slotC;
                MutableValue showStartSessionSheet = (MutableValue) this.slotD;
                AiAppCreationViewModel aiAppCreationViewModel = (AiAppCreationViewModel) this.slotF;
                MutableValue showExportSheet = (MutableValue) this.slotE;
                List list = (List) ((MutableValue) this.slotB).getValue();
                if (list != null && list.size() == 1) {
                    state.setValue(Boolean.TRUE);
                } else if (aiAppCreationViewModel.hasActiveSession) {
                    // The flag must already hold a non-null Boolean, because its value is unboxed
                    // before it is negated.
                    showStartSessionSheet.setValue(!(Boolean) showStartSessionSheet.getValue());
                } else {
                    showExportSheet.setValue(Boolean.TRUE);
                }
                return unit;
            }
            // Kind 1: when getMessageText returns null, nothing is recorded, dispatched, copied or
            // shown.
            case 1: {
                MessageItem message = (MessageItem) this.slotD;
                ScopeHolder coroutineScope = (ScopeHolder) this.slotE;
                Context context = (Context) this.slotF;
                ChatScreenContent screen = (ChatScreenContent) this.slotC;
                MutableValue copiedMessageId = (MutableValue) this.slotB;
                String messageText = screen.getMessageText(message);
                if (messageText != null) {
                    // Stores the text in copiedMessageId, then dispatches 0 through the scope
                    // holder, which must also be an ActionDispatcher.
                    copiedMessageId.setValue(messageText);
                    ((ActionDispatcher) coroutineScope).dispatch(0);
                    // Puts a plain-text clip labelled chat_message on the clipboard, then shows a
                    // short toast.
                    Object systemService = context.getSystemService("clipboard");
                    ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("chat_message", messageText));
                    Toast.makeText(context, context.getString(R.string.chat_agent_message_copied), 0).show();
                }
                return unit;
            }
            // Kind 2 passes slots C to F unchanged to the holder's applyConstraint.
            case 2: {
                ConstraintHolder holder = (ConstraintHolder) this.slotB;
                NoArgFunction content = (NoArgFunction) this.slotC;
                WindowFlagsConfig windowFlagsConfig = (WindowFlagsConfig) this.slotD;
                String text = (String) this.slotE;
                DirectionMode direction = (DirectionMode) this.slotF;
                holder.applyConstraint(content, windowFlagsConfig, text, direction);
                return unit;
            }
            // Kind 3: records in the Login preferences which user id the consent prompt was shown
            // for. It then syncs when analytics is unconfigured and dismisses the dialog if one
            // was passed.
            case 3: {
                Activity activity = (Activity) this.slotB;
                String oldUserId = (String) this.slotC;
                AnalyticsManager analyticsManager = (AnalyticsManager) this.slotD;
                LoginSession loginSession = (LoginSession) this.slotE;
                CommonInterfaceForJAnalyticsUtil.AnalyticsUserConsentDialog analyticsUserConsentDialog = (CommonInterfaceForJAnalyticsUtil.AnalyticsUserConsentDialog) this.slotF;
                SharedPreferences sharedPreferences = activity.getSharedPreferences("Login", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // A null oldUserId removes the key instead of storing null.
                if (oldUserId == null) {
                    editor.remove("ANALYTICS_CONSENT_SHOWN_USER_ID");
                } else {
                    editor.putString("ANALYTICS_CONSENT_SHOWN_USER_ID", oldUserId);
                }
                editor.apply();
                if (!analyticsManager.isConfigured()) {
                    // The sync options hold only the session's first email, under email_address;
                    // when the session has no email, null options are passed.
                    String email = (String) CollectionUtils.firstOrNull(loginSession.emails);
                    SyncOptions syncOptions;
                    if (email == null) {
                        syncOptions = null;
                    } else {
                        LinkedHashMap<String, String> map = new LinkedHashMap<>();
                        map.put("email_address", email);
                        syncOptions = new SyncOptions(map);
                    }
                    // The sync coroutine runs on a background-context scope with the old user id
                    // and those options.
                    CoroutineLauncher.launch(AdapterFactory.createScope(DefaultContext.BACKGROUND), null, null, new MultiStepCoroutine(oldUserId, syncOptions, null, 18), 3);
                }
                if (analyticsUserConsentDialog != null) {
                    analyticsUserConsentDialog.dismiss();
                }
                return unit;
            }
            // Kind 4: builds a user object from the JSON user info. It then rejects the login,
            // reports a missing ZUID, or stores the user and tokens.
            case 4: {
                JSONObject userInfo = (JSONObject) this.slotB;
                String zuid = (String) this.slotC;
                String location = (String) this.slotD;
                String baseUrl = (String) this.slotE;
                SlotHolder args = (SlotHolder) this.slotF;
                // optString gives an empty string for an absent key, so none of these four names
                // is null.
                String email = userInfo.optString("Email");
                String displayName = userInfo.optString("Display_Name");
                String firstName = userInfo.optString("First_Name");
                String lastName = userInfo.optString("Last_Name");
                AuthConfig config = AuthConfig.INSTANCE;
                String scopes = config.scopes;
                com.zoho.accounts.zohoaccounts.p userData = new com.zoho.accounts.zohoaccounts.p(zuid, email, displayName, false,
                        location, scopes, baseUrl, true, "0", false, false, firstName, lastName);
                // Slots B to G of the nested holder supply a value set on the user object, the
                // login manager, the refresh and access tokens, the client secret and the callback
                // key.
                userData.p = (String) args.slotB;
                SsoLoginManager ssoLoginManager = (SsoLoginManager) args.slotC;
                String refreshToken = (String) args.slotD;
                AccessToken accessToken = (AccessToken) args.slotE;
                String clientSecret = (String) args.slotF;
                LoginCallback pendingCallback = SsoLoginManager.pendingCallback;
                String callbackKey = (String) args.slotG;
                Context appContext = ssoLoginManager.appContext;
                String allowedEmail = config.allowedEmail;
                // With the restriction on and an allowed email set, a mismatch revokes the refresh
                // token and reports UNAUTHORISED_USER. A difference only in letter case still
                // passes.
                if (config.restrictToEmail && allowedEmail != null && !allowedEmail.equalsIgnoreCase(email)) {
                    // TokenManager's instance, store and cache are prepared lazily; the success
                    // path repeats these steps.
                    if (TokenManager.instance == null) {
                        TokenManager.instance = new TokenManager(appContext);
                    }
                    TokenManager.database = AccountsStore.getInstance(appContext);
                    if (TokenManager.cache == null) {
                        TokenManager.cache = new HashMap<>();
                    }
                    TokenManager.instance.revokeToken(baseUrl, refreshToken, null);
                    SsoLoginManager.reportErrorCode(callbackKey, AuthError.UNAUTHORISED_USER);
                } else if (zuid == null) {
                    SsoLoginManager.reportErrorCode(callbackKey, com.zoho.accounts.zohoaccounts.q.j("ZUID is null from User info - checkAddAndLoginUser"));
                } else {
                    String token = accessToken.token;
                    long expiresAt = accessToken.expiresAt;
                    String tokenExtra = accessToken.extra;
                    // Success path: adds the user, sets state 1 on its stored record if found and
                    // makes it current. The refresh token and client secret are then stored with
                    // expiry -1, and the access token with its own expiry.
                    AccountsStore.addUser(userData);
                    UserRecord userRecord = AccountsStore.database.userDao().findByZuid(zuid);
                    if (userRecord != null) {
                        userRecord.state = 1;
                        AccountsStore.database.userDao().update(userRecord);
                    }
                    UserManager.INSTANCE.forContext(appContext).setCurrentUser(userData);
                    AccountsStore.insertToken(-1L, zuid, scopes, "RT", refreshToken, "");
                    AccountsStore.insertToken(expiresAt, zuid, scopes, "AT", token, tokenExtra);
                    AccountsStore.insertToken(-1L, zuid, "AaaServer.CSec.ALL", "CS", clientSecret, "");
                    AccountsStore.getInstance(appContext);
                    int userFlag = com.zoho.accounts.zohoaccounts.q.e(appContext);
                    AccountsStore.updateUserFlag(userFlag, zuid);
                    if (TokenManager.instance == null) {
                        TokenManager.instance = new TokenManager(appContext);
                    }
                    TokenManager.database = AccountsStore.getInstance(appContext);
                    if (TokenManager.cache == null) {
                        TokenManager.cache = new HashMap<>();
                    }
                    TokenManager.putCachedToken(zuid, accessToken);
                    // A social-login result goes out only when a pending callback exists, using an
                    // auth token that carries the ZUID.
                    if (pendingCallback != null) {
                        AuthToken authToken = new AuthToken(accessToken);
                        authToken.zuid = zuid;
                        SsoLoginManager.dispatchSocialResult(callbackKey, authToken, pendingCallback);
                    }
                }
                // Runs after every path, including a rejected email or a null ZUID.
                ssoLoginManager.syncUserData(userData, new AuthToken(accessToken));
                return unit;
            }
            // Kind 5: sets the layout params, relabels the toggle as show-less and makes the text
            // selectable. It then posts a runnable and returns post's Boolean.
            case 5: {
                LinearLayout stackLayout = (LinearLayout) this.slotB;
                FrameLayout.LayoutParams recyclerParams = (FrameLayout.LayoutParams) this.slotC;
                ZCCustomTextView showLessText = (ZCCustomTextView) this.slotD;
                ReportFieldViewBinder binder = (ReportFieldViewBinder) this.slotE;
                ZCCustomTextView expandText = (ZCCustomTextView) this.slotF;
                stackLayout.setLayoutParams(recyclerParams);
                showLessText.setText(binder.context.getString(com.zoho.creator.ui.report.base.R.string.report_rtf_multiline_showless_label));
                expandText.setTextIsSelectable(true);
                return expandText.post(new IndexedRunnable(20, showLessText, expandText));
            }
            // Kind 6: builds the style inside a trace section, then records both constraints on
            // the node and the result in outSize.element.
            case 6: {
                StyleOuterNode node = (StyleOuterNode) this.slotB;
                DensityConverter density = (DensityConverter) this.slotC;
                StyleState outerConstraints = (StyleState) this.slotD;
                StyleState outerIncomingLayoutConstraints = (StyleState) this.slotE;
                CounterHolder outSize = (CounterHolder) this.slotF;
                StyleBuilder styleBuilder = node.builder;
                StyleBlock styleBlock = node.styleBlock;
                Trace.beginSection("Compose:Styles:build");
                try {
                    styleBuilder.owner = node;
                    styleBuilder.density = density.getDensity();
                    StyleState primary = styleBuilder.primary;
                    StyleState secondary = styleBuilder.secondary;
                    // The two state buffers swap roles: the old secondary, recycled through the
                    // pool or newly created, becomes primary, and the old primary becomes
                    // secondary.
                    if (secondary != null) {
                        StyleCache.pool.recycle(secondary);
                    } else {
                        secondary = new StyleState();
                    }
                    styleBuilder.primary = secondary;
                    styleBuilder.secondary = primary;
                    styleBuilder.pending = null;
                    styleBlock.apply(styleBuilder);
                    styleBuilder.finish();
                } finally {
                    Trace.endSection();
                }
                styleBuilder.setStyle(0, outerConstraints);
                node.outerConstraints = outerConstraints;
                node.incomingConstraints = outerIncomingLayoutConstraints;
                outSize.element = styleBuilder.build();
                return unit;
            }
            // Kind 7 passes the context, the async properties and the API exception to
            // loadAsyncWithCallback.
            case 7: {
                UIProjectHelper helper = (UIProjectHelper) this.slotC;
                Context context = (Context) this.slotD;
                AsyncProperties asyncProperties = (AsyncProperties) this.slotE;
                ApiException apiException = (ApiException) this.slotF;
                helper.loadAsyncWithCallback(context, null, asyncProperties, apiException, null);
                return unit;
            }
            // Every other kind opens the integration activity using the snack-bar argument, the
            // loader type and the error list.
            default: {
                IntegrationErrorData integrationErrorData = (IntegrationErrorData) this.slotC;
                Context context = (Context) this.slotD;
                AsyncProperties asyncProperties = (AsyncProperties) this.slotE;
                ErrorListInfo errorList = (ErrorListInfo) this.slotF;
                Argument snackBarArgumentList = integrationErrorData.snackBarArgument;
                ConnectionUtil.startIntegrationActivity(context, snackBarArgumentList.name, null, null, snackBarArgumentList, false, asyncProperties.loaderType, errorList, true);
                return unit;
            }
        }
    }

    /**
     * Kind 0 constructor: the view model goes to slot F and the sheet flags to slots D and E.
     */
    public DeferredTask(MutableValue items, MutableValue state, AiAppCreationViewModel aiAppCreationViewModel, MutableValue showStartSessionSheet, MutableValue showExportSheet) {
        this.kind = 0;
        this.slotB = items;
        this.slotC = state;
        this.slotF = aiAppCreationViewModel;
        this.slotD = showStartSessionSheet;
        this.slotE = showExportSheet;
    }

    /**
     * Kind 1 constructor: copiedMessageId goes to slot B and the screen to slot C.
     */
    public DeferredTask(ChatScreenContent chatScreenContent, MessageItem messageItem, ScopeHolder scopeHolder, Context context, MutableValue copiedMessageId) {
        this.kind = 1;
        this.slotC = chatScreenContent;
        this.slotD = messageItem;
        this.slotE = scopeHolder;
        this.slotF = context;
        this.slotB = copiedMessageId;
    }
}
