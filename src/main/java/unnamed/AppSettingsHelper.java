/*
 * A single two-argument coroutine body runs one of twenty-three unrelated background tasks, picked
 * by an integer label. invoke builds a fresh instance through create and then runs invokeSuspend
 * on it, passing the unit value as the resume result. create copies the captured arguments into
 * that instance and casts them to the types the chosen task needs; for some labels it also stores
 * the incoming coroutine scope as the receiver. invokeSuspend switches on the label and runs the
 * matching task body to the end, including UI state updates, a public-key handshake, a location
 * request, image copying, sign-in token handling, font loading, a PDF download and dependent form
 * field refreshes. Any throwable is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;

import com.zoho.accounts.zohoaccounts.AuthUrls;
import com.zoho.accounts.zohoaccounts.ErrorReporter;
import com.zoho.accounts.zohoaccounts.UserProfile;
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity;
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.FileDownloader;
import com.zoho.creator.ui.base.location.LocationProviderInterface;
import com.zoho.creator.ui.base.location.LocationRequest;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResultFileInfo;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

/**
 * Arity 2 matches invoke's two parameters, the scope and the continuation. The three argument
 * fields and the receiver are read as plain Objects and cast per label, so a label paired with
 * wrongly typed arguments fails with a ClassCastException inside create or invokeSuspend.
 */
public final class AppSettingsHelper extends ArityContinuation implements TwoArgFunction {
    /**
     * Picks the task branch in invoke, create and invokeSuspend. Labels 0 to 21 have their own
     * branch; the default branch builds instances with label 22.
     */
    public final int label;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Not final because create assigns it after construction for the labels that use the
     * five-argument constructor. For those labels it holds the coroutine scope passed to create.
     */
    public Object receiver;

    /**
     * Used by labels whose receiver is a captured object, such as a state holder, manager,
     * activity or context, known when the task is built.
     */
    public AppSettingsHelper(Object receiver, Object firstArg, Object secondArg, Object thirdArg, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Leaves receiver null. create fills it with the scope value right after construction for
     * labels 2, 4, 10, 15, 21 and 22.
     */
    public AppSettingsHelper(Object firstArg, Object secondArg, Object thirdArg, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Each branch builds a new instance through create, so the task's arguments are rebound for
     * this run and the original instance stays reusable.
     */
    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        int kind = this.label;
        UnitValue unitValue = UnitValue.INSTANCE;
        CoroutineScope2 coroutineScope2 = (CoroutineScope2) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (kind) {
            case 0:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 1:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 2:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 3:
                // Labels 3, 8, 10 and 15 pass invokeSuspend's result back to the caller (the
                // handshake response, the device-details result, the decoded image or null, and
                // unit or null). The other labels discard it and return unit, except 17.
                return ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
            case 4:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 5:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 6:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 7:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 8:
                return ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
            case 9:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 10:
                return ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
            case 11:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 12:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 13:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 14:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 15:
                return ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
            case 16:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 17:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                // Label 17 returns null instead of unit, because the PDF download reports its
                // outcome through a listener and not through this return value.
                return null;
            case 18:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 19:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 20:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 21:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            default:
                ((AppSettingsHelper) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
        }
    }

    /**
     * value is the coroutine scope from invoke. Only the branches that use the five-argument
     * constructor keep it, as the receiver, because those task bodies launch child coroutines in
     * it or check it for cancellation.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        int kind = this.label;
        Object third = this.thirdArg;
        Object second = this.secondArg;
        Object first = this.firstArg;
        // Each case casts the same three argument fields to a different set of types. Any label
        // outside 0 to 21 falls to default and is rebuilt as label 22, so a later create keeps
        // that branch.
        switch (kind) {
            case 0:
                return new AppSettingsHelper((MutableState) this.receiver, (MutableState) first, (MutableState) second, (MutableState) third, continuation, 0);
            case 1:
                return new AppSettingsHelper((MutableState) this.receiver, (MutableState) first, (AiAppCreationViewModel) second, (ActionRunner) third, continuation, 1);
            case 2: {
                AppSettingsHelper helper = new AppSettingsHelper((ObserverHolder) first, (ObserverCallback) second, (EditorState) third, continuation, 2);
                helper.receiver = value;
                return helper;
            }
            case 3:
                return new AppSettingsHelper((Context) this.receiver, (ContextLauncherHolder) first, (String) second, (Map) third, continuation, 3);
            case 4: {
                AppSettingsHelper helper = new AppSettingsHelper((FormFragment) first, (LocationFixListener) second, (FormLoadOptions) third, continuation, 4);
                helper.receiver = value;
                return helper;
            }
            case 5:
                return new AppSettingsHelper((ResultHolder2) this.receiver, (PhotoResolver) first, (Uri) second, (ResultHolder2) third, continuation, 5);
            case 6:
                return new AppSettingsHelper((AuthToken) this.receiver, (SsoLoginManager) first, (UserProfile) second, (SessionCallback2) third, continuation, 6);
            case 7:
                return new AppSettingsHelper((SsoLoginManager) this.receiver, (UserProfile) first, (AuthToken) second, (AuthResultCallback) third, continuation, 7);
            case 8:
                return new AppSettingsHelper((TokenManager) this.receiver, (Context) first, (AuthToken) second, (UserProfile) third, continuation, 8);
            case 9:
                return new AppSettingsHelper((IZAImageAnnotationActivity) this.receiver, (String) first, (CustomAlertDialog) second, (File) third, continuation, 9);
            case 10: {
                AppSettingsHelper helper = new AppSettingsHelper((ImageCropViewModel) first, (Context) second, (Uri) third, continuation, 10);
                helper.receiver = value;
                return helper;
            }
            case 11:
                return new AppSettingsHelper((String) this.receiver, (ImageFieldHandler) first, (ImageResult2) second, (CameraOptions) third, continuation, 11);
            case 12:
                return new AppSettingsHelper((AccountsResponse) this.receiver, (FeedbackSubmitter) first, (UserProfile) second, (ColumnAdapter) third, continuation, 12);
            case 13:
                return new AppSettingsHelper((ImageRegistry) this.receiver, (String) first, (ProgressEvent) second, (DocumentItem) third, continuation, 13);
            case 14:
                return new AppSettingsHelper((MultiImageFieldView) this.receiver, (String) first, (ProgressEvent) second, (DocumentItem) third, continuation, 14);
            case 15: {
                AppSettingsHelper helper = new AppSettingsHelper((AppListViewModel2) first, (ArrayList) second, (Context) third, continuation, 15);
                helper.receiver = value;
                return helper;
            }
            case 16:
                return new AppSettingsHelper((ImageCacheHolder) this.receiver, (Context) first, (String) second, (String) third, continuation, 16);
            case 17:
                return new AppSettingsHelper((ReportViewModel) this.receiver, (Report) first, (String) second, (AsyncProperties) third, continuation, 17);
            case 18:
                return new AppSettingsHelper((SsoApiHelper) this.receiver, (Context) first, (AuthToken) second, (AuthResultCallback) third, continuation, 18);
            case 19:
                return new AppSettingsHelper((SsoApiHelper) this.receiver, (Context) first, (AccessToken) second, (AuthResultCallback) third, continuation, 19);
            case 20:
                return new AppSettingsHelper((SsoApiHelper) this.receiver, (Context) first, (AuthToken) second, (ScopeEnhancementListener) third, continuation, 20);
            case 21: {
                AppSettingsHelper helper = new AppSettingsHelper((FormTemplate) first, (SharedFlag) second, (FormSubmitter) third, continuation, 21);
                helper.receiver = value;
                return helper;
            }
            default: {
                AppSettingsHelper helper = new AppSettingsHelper((FormField) first, (FormSubmitter) second, (ArrayList) third, continuation, 22);
                helper.receiver = value;
                return helper;
            }
        }
    }

    /**
     * Runs the task selected by label. Most branches first call throwOnFailure, so a failed resume
     * result is rethrown before any work starts.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // The catch-all try lets checked exceptions such as IOException or JSONException escape
        // from a method that declares none, through sneakyThrow.
        try {
            String fallbackText = "";
            boolean enabled = false;
            UnitValue unitValue = UnitValue.INSTANCE;
            Object third = this.thirdArg;
            Object second = this.secondArg;
            Object first = this.firstArg;
            switch (this.label) {
                case 0: {
                    // Rethrows the resume value if it carries a failure. Here it is always the
                    // unit value passed by invoke, so nothing is thrown.
                    ResultKt.throwOnFailure(result);
                    MutableState state = (MutableState) this.receiver;
                    CharSequence text = (CharSequence) ((MutableState) first).getValue();
                    // The flag becomes true only when the third state holds false and either the
                    // text is non-empty or the collection is non-empty. With text "" and an empty
                    // or null list it is false. With text "a" and the third state false it is
                    // true. With text "a" and the third state true it is false.
                    if (text == null || text.length() == 0) {
                        Collection items = (Collection) ((MutableState) second).getValue();
                        if (items == null || items.isEmpty()) {
                            state.setValue(enabled);
                            return unitValue;
                        }
                    }
                    // Unboxing assumes the third state holds a non-null Boolean; a null value
                    // would throw a NullPointerException here.
                    if (!(Boolean) ((MutableState) third).getValue()) {
                        enabled = true;
                    }
                    state.setValue(enabled);
                    return unitValue;
                }
                case 1: {
                    AiAppCreationViewModel aiAppCreationViewModel = (AiAppCreationViewModel) second;
                    ResultKt.throwOnFailure(result);
                    MutableState queryState = (MutableState) this.receiver;
                    Object query = queryState.getValue();
                    MutableState textState = (MutableState) first;
                    // The highlighted text is rebuilt only when the query differs from the text
                    // already shown, so repeated runs with the same query leave the event, and its
                    // cursor, untouched.
                    if (!MediaUtils2.areEqual(query, ((Event) textState.getValue()).annotatedString.text)) {
                        String currentQuery = (String) queryState.getValue();
                        AnnotatedString buildHighlightedText = AiAppCreationComposables.buildHighlightedText(currentQuery != null ? currentQuery : fallbackText, aiAppCreationViewModel.highlightMatch, null, (ActionRunner) third);
                        Event event = (Event) textState.getValue();
                        ThemeWrapper themeWrapper = aiAppCreationViewModel.highlightMatch;
                        int start;
                        long packRange;
                        // A match with start -1 counts as no match. For start 4 and matched text
                        // "abc", end is 4 + 3 = 7 and the selection collapses to 7..7, right after
                        // the match.
                        if (themeWrapper != null && (start = ((AppLinkRecord) themeWrapper.first).start) != -1) {
                            int end = ((String) themeWrapper.second).length() + start;
                            packRange = ComposeUtilsKt.packRange(end, end);
                        } else {
                            // Without a usable match the cursor goes to the end of the rebuilt
                            // text. For a 12-character text the collapsed range is 12..12.
                            int length = buildHighlightedText.text.length();
                            packRange = ComposeUtilsKt.packRange(length, length);
                        }
                        // Replaces the held event with a copy that carries the new annotated text
                        // and the packed selection range.
                        textState.setValue(Event.copy$default(event, buildHighlightedText, packRange, 4));
                    }
                    return unitValue;
                }
                case 2: {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope2 scope = (CoroutineScope2) this.receiver;
                    CoroutineStart start = CoroutineStart.UNDISPATCHED;
                    ObserverHolder observerHolder;
                    // UNDISPATCHED starts each child in the current thread and runs it until its
                    // first suspension, so the first child begins before the second is launched.
                    AdapterFactory.launch(scope, null, start, new ActionRunner2(observerHolder = (ObserverHolder) first, (ObserverCallback) second, null, 0), 1);
                    // The second child shares the same observer holder but works with the editor
                    // state instead of the callback.
                    AdapterFactory.launch(scope, null, start, new CoroutineBody(observerHolder, (EditorState) third, (Continuation) null, 16), 1);
                    return unitValue;
                }
                case 3: {
                    // Sends the stored client public key and keeps the server key the handshake returns
                    try {
                    ResultKt.throwOnFailure(result);
                    Context context = (Context) this.receiver;
                    ContextLauncherHolder contextLauncherHolder = (ContextLauncherHolder) first;
                    HandshakeConfig config = (HandshakeConfig) contextLauncherHolder.config;
                    String clientKeyName = config.clientKeyName;
                    context.getClass();
                    EncryptedSharedPreferences preferences;
                    try {
                        // The master key alias comes from an AES256-GCM spec. The preferences file
                        // encrypts keys with AES256-SIV and values with AES256-GCM, so stored
                        // names and values are unreadable without the keystore key.
                        String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
                        masterKeyAlias.getClass();
                        preferences = EncryptedSharedPreferences.create("encrypted_prefs", masterKeyAlias, context, PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM);
                    } catch (Exception e) {
                        e.printStackTrace();
                        preferences = null;
                    }
                    preferences.getClass();
                    String clientPublicKey = preferences.getString(clientKeyName, null);
                    HandshakeApi api = (HandshakeApi) contextLauncherHolder.api;
                    String path = (String) second;
                    config.getClass();
                    clientPublicKey.getClass();
                    Map map = (Map) third;
                    api.getClass();
                    // The request body carries only the client public key read under the
                    // configured key name.
                    JSONObject request = new JSONObject();
                    request.put("client-public-key", clientPublicKey);
                    HandshakeCall call = new HandshakeCall(api, context, path, request, map, null);
                    // runBlocking on the default dispatcher blocks this coroutine's thread until
                    // the handshake call returns its response.
                    HandshakeResponse handshakeResponse = (HandshakeResponse) AdapterFactory.runBlocking(CoroutineContexts.DEFAULT, call);
                    JSONObject response = handshakeResponse.getResponse();
                    String serverKey;
                    if (response != null) {
                        serverKey = response.optString("server-public-key");
                    } else {
                        serverKey = null;
                    }
                    // Keys are stored only when the call had no error and returned a non-empty
                    // "server-public-key". Otherwise the stored values are left as they were, and
                    // the response is still returned.
                    if (handshakeResponse.error == null && serverKey != null && serverKey.length() > 0) {
                        JSONObject expiryResponse = handshakeResponse.getResponse();
                        String expiry;
                        if (expiryResponse != null) {
                            expiry = expiryResponse.optString("client-id-expiry");
                        } else {
                            expiry = null;
                        }
                        expiry.getClass();
                        // The expiry is stored before the server key. Both go through the secure
                        // preference store under fixed or configured names.
                        SecurePreferenceStore.putString(context, "client-id-expiry", expiry);
                        SecurePreferenceStore.putString(context, config.serverKeyName, serverKey);
                    }
                    // The lock is released on every path, including when an exception is thrown.
                    return handshakeResponse;
                    } finally {
                        HandshakeLock.lock.release();
                    }
                }
                case 4: {
                    ResultKt.throwOnFailure(result);
                    FormFragment formFragment = (FormFragment) first;
                    // With no location provider there is nothing to ask, so the fragment gets a
                    // failure result directly and the listener is never called.
                    LocationProviderInterface locationProviderInterface = formFragment.locationProvider;
                    if (locationProviderInterface != null) {
                        LocationRequest locationRequest = new LocationRequest();
                        FormLoadOptions formLoadOptions = (FormLoadOptions) third;
                        // The request rejects mock locations, requires high accuracy and times out
                        // after the form's configured location timeout. The fix or failure reaches
                        // the listener passed as the second argument.
                        locationRequest.allowMockLocation = false;
                        locationRequest.priority = 2;
                        locationRequest.timeoutSeconds = formLoadOptions.locationTimeout;
                        locationRequest.requireHighAccuracy = true;
                        locationProviderInterface.requestCurrentLocation(locationRequest, (LocationFixListener) second);
                    } else {
                        formFragment.handleLocationResult(new LocationResult2(108));
                    }
                    return unitValue;
                }
                case 5: {
                    // Copies the picked content into a new image file and stores its path
                    Context context = ((PhotoResolver) first).context;
                    ResultHolder2 streamHolder = (ResultHolder2) this.receiver;
                    ResultKt.throwOnFailure(result);
                    try {
                        context.getClass();
                        // The opened stream is kept in the holder, not in a local variable, so the
                        // finally block can close it on every path. If openInputStream returns
                        // null, nothing is copied and the third holder keeps its old value.
                        if ((streamHolder.value = context.getContentResolver().openInputStream((Uri) second)) != null) {
                            context.getClass();
                            File createImageFile = MediaFileUtil.createImageFile(context, "", "");
                            if (createImageFile != null) {
                                try {
                                    // The destination holder gets the absolute path only after the
                                    // copy finishes. A failed copy leaves it unchanged.
                                    MediaFileUtil.copyStreamToFile(createImageFile, (InputStream) streamHolder.value);
                                    ((ResultHolder2) third).value = createImageFile.getAbsolutePath();
                                } catch (Exception e) {
                                    // Only IOExceptions are logged and swallowed here; any other
                                    // exception is rethrown after the stream is closed.
                                    if (!(e instanceof IOException)) {
                                        throw e;
                                    }
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Closing failures are only logged, so a problem during close never hides
                        // the outcome of the copy.
                        try {
                            InputStream inputStream = (InputStream) streamHolder.value;
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return unitValue;
                }
                case 6: {
                    UserProfile userProfile = (UserProfile) second;
                    SsoLoginManager ssoLoginManager = (SsoLoginManager) first;
                    ResultKt.throwOnFailure(result);
                    AuthToken authToken = (AuthToken) this.receiver;
                    // The last access time is recorded under the user's zuid only for an OK token,
                    // using the current time in milliseconds.
                    if (authToken.status == AuthError.OK) {
                        AppDatabase2 database = AppDatabase2.getInstance(ssoLoginManager.appContext);
                        String zuid = userProfile.zuid;
                        long currentTimeMillis = System.currentTimeMillis();
                        database.getClass();
                        AppDatabase2.updateLastAccessTime(currentTimeMillis, zuid);
                    }
                    SessionCallback2 sessionCallback2 = (SessionCallback2) third;
                    // The token result is handled whatever its status; the wrapping callback
                    // receives the token, manager and profile together with the session callback.
                    ssoLoginManager.handleTokenResult(userProfile, authToken, new AuthCallback(authToken, ssoLoginManager, userProfile, sessionCallback2));
                    return unitValue;
                }
                case 7: {
                    ResultKt.throwOnFailure(result);
                    SsoLoginManager ssoLoginManager = (SsoLoginManager) this.receiver;
                    ssoLoginManager.handleTokenResult((UserProfile) first, (AuthToken) second, (AuthResultCallback) third);
                    return unitValue;
                }
                case 8: {
                    ResultKt.throwOnFailure(result);
                    TokenManager tokenManager = (TokenManager) this.receiver;
                    Context context = (Context) first;
                    AuthToken authToken = (AuthToken) second;
                    UserProfile userProfile = (UserProfile) third;
                    tokenManager.getClass();
                    // invoke returns this value to the caller as the result of label 8.
                    return TokenManager.updateDeviceDetails(context, authToken, userProfile);
                }
                case 9: {
                    CustomAlertDialog dialog = (CustomAlertDialog) second;
                    ResultKt.throwOnFailure(result);
                    IZAImageAnnotationActivity iZAImageAnnotationActivity = (IZAImageAnnotationActivity) this.receiver;
                    Intent intent = new Intent(iZAImageAnnotationActivity, (Class<?>) IZAFeedbackActivity.class);
                    File file = (File) third;
                    Uri fromFile = Uri.fromFile(file);
                    fromFile.getClass();
                    intent.setData(fromFile);
                    // An intent without the extra yields -1, which the next check treats as a new
                    // attachment.
                    intent.putExtra("attachmentPosition", iZAImageAnnotationActivity.getIntent().getIntExtra("attachmentPosition", -1));
                    intent.putExtra("fileSize", file.length());
                    // For a new attachment the annotation screen forwards the image to the
                    // feedback screen together with the original metadata extras. For an existing
                    // attachment it returns the intent as a result instead.
                    if (iZAImageAnnotationActivity.getIntent().getIntExtra("attachmentPosition", -1) == -1) {
                        intent.putExtra("orientation", iZAImageAnnotationActivity.getIntent().getStringExtra("orientation"));
                        intent.putExtra("type", iZAImageAnnotationActivity.getIntent().getStringExtra("type"));
                        intent.putExtra("source", iZAImageAnnotationActivity.getIntent().getStringExtra("source"));
                        intent.putExtra("previousScreenName", iZAImageAnnotationActivity.getIntent().getStringExtra("previousScreenName"));
                        intent.putExtra("fileName", (String) first);
                        iZAImageAnnotationActivity.startActivity(intent);
                    } else {
                        // -1 is the value of Activity.RESULT_OK, so the caller receives the
                        // updated file URI and its attachment position as a success.
                        iZAImageAnnotationActivity.setResult(-1, intent);
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The dialog is dismissed first so it is not leaked when the activity closes.
                    iZAImageAnnotationActivity.onBackPressed();
                    return unitValue;
                }
                case 10: {
                    ResultKt.throwOnFailure(result);
                    Context context = (Context) second;
                    Uri uri = (Uri) third;
                    Object decoded;
                    try {
                        // The image is decoded with 2048 as the sampling bound. Any throwable,
                        // including an OutOfMemoryError, is captured as a failure value instead of
                        // propagating.
                        decoded = ImageCropViewModel.decodeSampled(context, uri, 2048);
                    } catch (Throwable th) {
                        decoded = new ResultFailure(th);
                    }
                    // A failed decode becomes null, so the caller gets either the decoded value or
                    // null and never an exception from decoding.
                    return decoded instanceof ResultFailure ? null : decoded;
                }
                case 11: {
                    ImageFieldHandler imageFieldHandler = (ImageFieldHandler) first;
                    ImageResult2 imageResult = (ImageResult2) second;
                    ResultKt.throwOnFailure(result);
                    String filePath = (String) this.receiver;
                    // An empty path means no image was captured, so result code 101 is delivered
                    // in place of the preview. The existing result object is not reused on this
                    // path.
                    if (filePath.length() == 0) {
                        imageFieldHandler.deliverResult(new ImageResult2(101));
                    } else {
                        imageResult.filePath = filePath;
                        // The path is written into the existing result object before the preview
                        // opens, so the preview sees the captured file.
                        imageFieldHandler.openPreview((CameraOptions) third, imageResult);
                    }
                    return unitValue;
                }
                case 12: {
                    ResultKt.throwOnFailure(result);
                    AccountsResponse accountsResponse = (AccountsResponse) this.receiver;
                    // A null response is ignored. An unsuccessful response, or one without
                    // NotificationDetails, stores nothing.
                    if (accountsResponse != null) {
                        FeedbackSubmitter feedbackSubmitter = (FeedbackSubmitter) first;
                        UserProfile userProfile = (UserProfile) second;
                        feedbackSubmitter.getClass();
                        if (accountsResponse.success) {
                            JSONObject data = accountsResponse.data;
                            if (data.has("NotificationDetails")) {
                                try {
                                    String expiresIn = data.optString("AboutToExpireIn");
                                    expiresIn.getClass();
                                    // The expiry is the parsed number added to the current time in
                                    // milliseconds. For "60000" at time T it is T + 60000. A
                                    // non-numeric or out-of-int-range value throws
                                    // NumberFormatException, which the catch below reports.
                                    long expiryTime = Integer.parseInt(expiresIn) + System.currentTimeMillis();
                                    String json = data.toString();
                                    json.getClass();
                                    FeedbackSubmitter.insertEntry(json, expiryTime, userProfile);
                                } catch (Exception e) {
                                    // Any failure while parsing or inserting is reported and
                                    // swallowed, so this task never fails because of notification
                                    // data.
                                    ErrorReporter.from(e).report(new Throwable(e));
                                }
                            } else {
                                AuthError.no_pending_notification.getClass();
                            }
                        } else {
                            AuthError.no_pending_notification.getClass();
                        }
                    }
                    return unitValue;
                }
                case 13:
                    ResultKt.throwOnFailure(result);
                    ImageRegistry.updateFileProgress((ImageRegistry) this.receiver, (String) first, (ProgressEvent) second, (DocumentItem) third);
                    return unitValue;
                case 14:
                    ResultKt.throwOnFailure(result);
                    MultiImageFieldView.updateFileProgress((MultiImageFieldView) this.receiver, (String) first, (ProgressEvent) second, (DocumentItem) third);
                    return unitValue;
                case 15: {
                    CoroutineScope2 scope = (CoroutineScope2) this.receiver;
                    ResultKt.throwOnFailure(result);
                    try {
                        AppListViewModel2 appListViewModel2 = (AppListViewModel2) first;
                        // A null list of pending files ends the task with null, which invoke
                        // returns.
                        Iterable pendingFiles = appListViewModel2.pendingFiles;
                        if (pendingFiles == null) {
                            return null;
                        }
                        ArrayList items = (ArrayList) second;
                        Context context = (Context) third;
                        Iterator iterator = pendingFiles.iterator();
                        while (iterator.hasNext()) {
                            MultiImageResultFileInfo multiImageResultFileInfo = (MultiImageResultFileInfo) iterator.next();
                            // Checked once per file, so cancelling the scope stops the loop with a
                            // CancellationException between files.
                            CoroutineJobs.ensureActive(scope);
                            // With maxCount 3, two items already present and three pending files,
                            // the first file is added (size 3) and the next two only set the limit
                            // flag.
                            if (items.size() >= appListViewModel2.maxCount) {
                                // Remaining files are skipped once the limit is reached
                                appListViewModel2.limitReached = true;
                                continue;
                            }
                            int sourceType = multiImageResultFileInfo.sourceType;
                            String fileName = multiImageResultFileInfo.fileName;
                            MultiImageItem multiImageItem;
                            // Source type 2 entries are resolved from their URI into a path and
                            // size. If resolution fails or returns null, the entry is skipped and
                            // does not count toward the limit. Other types use the file path they
                            // already carry, with no size.
                            if (sourceType == 2) {
                                try {
                                    Uri uri = multiImageResultFileInfo.uri;
                                    uri.getClass();
                                    ResolvedFile resolvedFile = UriFileHelper.resolveFile(context, uri);
                                    if (resolvedFile != null) {
                                        multiImageItem = new MultiImageItem(fileName, resolvedFile.path);
                                        multiImageItem.size = resolvedFile.size;
                                    } else {
                                        multiImageItem = null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    multiImageItem = null;
                                }
                            } else {
                                multiImageItem = new MultiImageItem(fileName, multiImageResultFileInfo.filePath);
                            }
                            // Only entries that resolved are appended to the caller's list, which
                            // is changed in place.
                            if (multiImageItem != null) {
                                items.add(multiImageItem);
                            }
                        }
                        return unitValue;
                    } catch (CancellationException e) {
                        e.printStackTrace();
                        throw e;
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                }
                case 16:
                    ResultKt.throwOnFailure(result);
                    // Every font entry in the holder's map is loaded in turn. A failure for one
                    // entry only skips that entry.
                    for (FontEntry font : (Collection<FontEntry>) ((ImageCacheHolder) this.receiver).fontMap.values()) {
                        Context context = (Context) first;
                        font.getClass();
                        String fileName = font.fileName;
                        String prefix = (String) second;
                        String suffix = (String) third;
                        String styleName = font.styleName;
                        // The asset path joins the prefix, the entry's file name and the suffix.
                        String assetPath = ListUtil.joinPath(prefix, fileName, suffix);
                        Typeface typeface;
                        try {
                            // If the asset cannot be loaded, the entry keeps its previous typeface
                            // and the loop moves on to the next font.
                            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                        } catch (Exception e) {
                            ScopeRegistry.sharedRegistry.getClass();
                            LogPriority priority = FieldConstants.defaultMode;
                            continue;
                        }
                        try {
                            typeface.getClass();
                            styleName.getClass();
                            boolean italic = TextSearch.contains(styleName, "Italic", false);
                            boolean bold = TextSearch.contains(styleName, "Bold", false);
                            // The style value follows the Typeface constants: BOLD_ITALIC 3,
                            // ITALIC 2, BOLD 1, NORMAL 0. A style name such as "Bold Italic"
                            // yields 3, and "Regular" yields 0.
                            int style = (italic && bold) ? 3 : italic ? 2 : bold ? 1 : 0;
                            // A styled copy is created only when the loaded typeface's own style
                            // differs, so fonts that already match are kept as loaded.
                            if (typeface.getStyle() != style) {
                                typeface = Typeface.create(typeface, style);
                            }
                            font.typeface = typeface;
                        } catch (Exception e) {
                            ScopeRegistry.sharedRegistry.getClass();
                            LogPriority priority = FieldConstants.defaultMode;
                        }
                    }
                    return unitValue;
                case 17: {
                    ResultKt.throwOnFailure(result);
                    ReportViewModel reportViewModel = (ReportViewModel) this.receiver;
                    Context application = reportViewModel.getApplication();
                    Report report = (Report) first;
                    String fileSuffix = (String) second;
                    EventLiveData2 pdfEvents = reportViewModel.pdfEvents;
                    AsyncProperties asyncProperties = (AsyncProperties) third;
                    boolean dialogShowing = ReportUtils.dialogShowing;
                    AppDescriptor appInfo = report.appInfo;
                    String linkName = report.linkName;
                    // The request is built from the report's app descriptor, its link name and the
                    // file suffix, with false and null for the other two options.
                    ApiRequest request = ApiCalls.buildPdfRequest(appInfo, linkName, false, fileSuffix, null);
                    // The cached file name is owner, app link name, report link name and suffix
                    // joined by double underscores, plus ".pdf". For owner "a", app "b", report
                    // "c" and suffix "x" it is "a__b__c__x.pdf".
                    String fileName = TextJoiner.appendAll(new StringBuilder().append(report.getOwnerName()).append("__").append(report.getAppLinkName())
                            .append("__").append(linkName), "__", fileSuffix, ".pdf");
                    File cacheDir = new File(application.getCacheDir(), "report_pdf_cache");
                    File pdfFile = new File(cacheDir, fileName);
                    // The file is downloaded into the report_pdf_cache folder of the app cache,
                    // with an access token attached. The listener publishes the outcome for the
                    // expected file path to the view model's PDF events.
                    FileDownloader fileDownloader = new FileDownloader(request, cacheDir.getAbsolutePath(), fileName);
                    fileDownloader.needsAccessToken = true;
                    fileDownloader.statusListener = new PdfDownloadListener(pdfEvents, pdfFile, asyncProperties);
                    // The download is only started here. Completion or failure arrives through the
                    // status listener, and this task returns null at once.
                    fileDownloader.startDownload();
                    return null;
                }
                case 18:
                    ResultKt.throwOnFailure(result);
                    SsoApiHelper.finishCloseAccount((SsoApiHelper) this.receiver, (Context) first, (AuthToken) second, (AuthResultCallback) third);
                    return unitValue;
                case 19: {
                    ResultKt.throwOnFailure(result);
                    Context context = (Context) first;
                    String token = ((AccessToken) second).token;
                    System.currentTimeMillis();
                    AuthError authError;
                    // A null temporary token yields invalid_authtoken. Only a non-null token opens
                    // the close-account page.
                    if (token != null) {
                        authError = AuthError.OK;
                    } else {
                        authError = AuthError.invalid_authtoken;
                    }
                    AuthResultCallback callback = (AuthResultCallback) third;
                    if (AuthError.OK == authError) {
                        // The callback is parked in a static field so the result of the browser
                        // flow can be delivered to it later. Without a token it is instead told
                        // the error directly, if it is not null.
                        SsoLoginManager.pendingCallback = callback;
                        String baseUrl = AuthUrls.getBaseUrl(context, SsoLoginManager.currentUser);
                        HashMap params = ToastUtil.mapOf("temp_token", token);
                        // The URL is the user's accounts base URL followed by
                        // /ssokit/closeaccount, with temp_token as a query parameter.
                        String url = AuthUrls.appendParams(Uri.parse(baseUrl + "/ssokit/closeaccount"), params).toString();
                        url.getClass();
                        SsoApiHelper.openUrl(context, url);
                    } else if (callback != null) {
                        callback.onError(authError);
                    }
                    return unitValue;
                }
                case 20: {
                    ResultKt.throwOnFailure(result);
                    SsoApiHelper ssoApiHelper = (SsoApiHelper) this.receiver;
                    Context context = (Context) first;
                    AuthToken authToken = (AuthToken) second;
                    ScopeEnhancementListener scopeEnhancementListener = (ScopeEnhancementListener) third;
                    ssoApiHelper.getClass();
                    // hide_change=true is merged into the query after temp_token.
                    HashMap extraParams = new HashMap();
                    extraParams.put("hide_change", "true");
                    AuthError okStatus = AuthError.OK;
                    AuthError status = authToken.status;
                    // Only an OK token status opens the relogin page; any other status goes
                    // straight to the listener's onError.
                    if (okStatus == status) {
                        SsoLoginManager.pendingCallback = scopeEnhancementListener;
                        String baseUrl = AuthUrls.getBaseUrl(context, SsoLoginManager.currentUser);
                        String tempToken = authToken.token;
                        HashMap params = new HashMap();
                        params.put("temp_token", tempToken);
                        params.putAll(extraParams);
                        // The URL is the base URL followed by /account/v1/relogin, carrying
                        // temp_token and hide_change.
                        String url = AuthUrls.appendParams(Uri.parse(baseUrl + "/account/v1/relogin"), params).toString();
                        url.getClass();
                        SsoApiHelper.openUrl(context, url);
                    } else {
                        scopeEnhancementListener.onError(status);
                    }
                    return unitValue;
                }
                case 21: {
                    FormSubmitter formSubmitter = (FormSubmitter) third;
                    FormTemplate formTemplate = (FormTemplate) first;
                    CoroutineScope2 scope = (CoroutineScope2) this.receiver;
                    ResultKt.throwOnFailure(result);
                    try {
                        // Two child coroutines are launched per form field in this task's scope.
                        // An exception stops the loop silently, and children already launched keep
                        // running.
                        for (FormField formField : (List<FormField>) formTemplate.fields) {
                            AdapterFactory.launch(scope, null, null, new FieldUpdateTask((SharedFlag) second, formField, formSubmitter, (FormTemplate) first, null, 2), 3);
                            AdapterFactory.launch(scope, null, null, new SuspendTaskRunner2(formField, formSubmitter, formTemplate, null), 3);
                        }
                    } catch (Exception e) {
                    }
                    return unitValue;
                }
                default: {
                    FormSubmitter formSubmitter = (FormSubmitter) second;
                    FormField formField = (FormField) first;
                    CoroutineScope2 scope = (CoroutineScope2) this.receiver;
                    ResultKt.throwOnFailure(result);
                    try {
                        // The background task on the third list is launched first, before the
                        // field is serialized, and runs independently of the rest of this branch.
                        AdapterFactory.launch(scope, null, null, new BackgroundTaskCoroutine(formSubmitter, (ArrayList) third, (Continuation) null, 0), 3);
                        FormTemplate formTemplate = formField.parentGroup;
                        formTemplate.getClass();
                        // A null result selects the clearing path below; a non-null JSON string
                        // lets each dependent field be refreshed by its own coroutine.
                        String fieldJson = formTemplate.toFieldJson(formField);
                        ArrayList params = new ArrayList();
                        // Maps each key to a list of dependent fields. One child coroutine is
                        // launched per key, or, on the clearing path, every field under the key is
                        // reset.
                        HashMap dependentFields = formField.currencySymbol;
                        Set keySet = dependentFields.keySet();
                        keySet.getClass();
                        if (fieldJson != null) {
                            // A child field belongs to a subform row. Its request carries the row
                            // number and uses the subform's template and access type instead of
                            // the parent form's.
                            if (formField.child) {
                                FormTemplate parentTemplate = formField.parentGroup;
                                if (parentTemplate != null) {
                                    FormField subFormField = parentTemplate.currentSubForm;
                                    subFormField.getClass();
                                    FormTemplate subFormTemplate = subFormField.parentGroup;
                                    // The path joins the subform link name and the field link name
                                    // with a dot. For subform "items" and field "price" it is
                                    // "items.price".
                                    String subFormPath = subFormField.linkName + "." + formField.linkName;
                                    params.add(new RequestParam("rowNumber", String.valueOf(subFormField.rowNumber)));
                                    subFormTemplate.getClass();
                                    int accessType = subFormTemplate.viewMode;
                                    // Access types 7 and 8 add the access type and the link
                                    // parameters built from the template. Other types send no
                                    // extra parameters.
                                    if (accessType == 7 || accessType == 8) {
                                        params.add(new RequestParam("formAccessType", String.valueOf(accessType)));
                                        params.addAll(CreatorFormHelper.buildLinkParams(subFormTemplate, false));
                                    }
                                    // Every dependent-field task receives the same params list.
                                    // All parameters are added before the first launch.
                                    for (Object key : keySet) {
                                        key.getClass();
                                        AdapterFactory.launch(scope, null, null, new SubFormFieldTask(dependentFields, (String) key, formSubmitter, subFormTemplate, parentTemplate, subFormPath, params, fieldJson, null), 3);
                                    }
                                }
                            } else {
                                // Top-level fields use the form template's own access type, with
                                // the same 7 and 8 rule as for subforms.
                                int accessType = formTemplate.viewMode;
                                if (accessType == 7 || accessType == 8) {
                                    params.add(new RequestParam("formAccessType", String.valueOf(accessType)));
                                    params.addAll(CreatorFormHelper.buildLinkParams(formTemplate, false));
                                }
                                for (Object key : keySet) {
                                    key.getClass();
                                    AdapterFactory.launch(scope, null, null, new FormFieldTask(dependentFields, (String) key, formSubmitter, formTemplate, (FormField) first, params, fieldJson, null, 15), 3);
                                }
                            }
                        } else {
                            // Without field data every dependent field is cleared
                            for (Object key : keySet) {
                                key.getClass();
                                // A key with no list is skipped.
                                ArrayList fields = (ArrayList) dependentFields.get((String) key);
                                if (fields != null) {
                                    Iterator iterator = fields.iterator();
                                    iterator.getClass();
                                    while (iterator.hasNext()) {
                                        Object next = iterator.next();
                                        next.getClass();
                                        FormField dependentField = (FormField) next;
                                        FieldValueHolder valueHolder = dependentField.valueHolder;
                                        if (valueHolder != null) {
                                            if (valueHolder instanceof TextValue3) {
                                                ((TextValue3) valueHolder).setText("");
                                            } else if (valueHolder instanceof ChoiceField) {
                                                ((ChoiceField) valueHolder).setSelection(null);
                                            }
                                            // The value holder is marked changed even when it is
                                            // neither a text nor a choice holder, in which case
                                            // its value itself stays as it was.
                                            valueHolder.changed = true;
                                        }
                                        // Set on every dependent field in the list, including
                                        // fields without a value holder.
                                        dependentField.sortable = true;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    return unitValue;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, without wrapping. Because sneakyThrow
            // always throws, this throw statement never actually runs.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts throwing a
     * checked exception here. The cast is unchecked and the original object is thrown unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
