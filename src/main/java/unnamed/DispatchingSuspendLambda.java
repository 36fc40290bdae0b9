/*
 * Bundles many unrelated coroutine bodies into one suspend-lambda class and picks the body by the
 * integer caseId fixed when an instance is built. Up to three captured values live in the untyped
 * fields primary, secondary and tertiary, and each case casts them back to the types it expects. A
 * call goes through invoke, which asks create for a fresh instance carrying the same captures plus
 * the new continuation (and, for some cases, the receiver), then runs invokeSuspend on that copy
 * with Unit. invokeSuspend does the work for the chosen case, such as copying a file, decoding
 * bitmaps, running an SQL update, updating UI or state, or launching further coroutines. It
 * rethrows any failure unchecked through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.zoho.accounts.zohoaccounts.CryptoUtil;
import com.zoho.apptics.core.AppticsDB;
import com.zoho.creator.ui.base.common.GenericResource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.zcmaps.ZMapCameraState;
import com.zoho.creator.ui.form.base.FormUtilsKt;
import com.zoho.creator.ui.form.view.ExtendedTouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;

import org.json.JSONException;
import org.json.JSONObject;

// Suspend lambda shared by several call sites; caseId selects which body runs.
public final class DispatchingSuspendLambda extends ArityContinuation implements TwoArgFunction {
    /**
     * Third captured value; its type depends on caseId, for example the parameter Map in case 21
     * or the copy buffer in case 15.
     */
    public final Object tertiary;
    /**
     * Selects the body run by create, invoke and invokeSuspend; create maps any id it does not
     * list to 29, the image-cache body handled by the default branch of invokeSuspend.
     */
    public final int caseId;
    /**
     * Second captured value, cast per case; the two-value constructor stores its first argument
     * here.
     */
    public final Object secondary;
    /**
     * Left mutable because the receiver-capturing cases (7, 10, 11, 17, 19, 23, 26) build their
     * copy with the two-value constructor and then store the receiver here, so invokeSuspend can
     * read the scope, writer or database back from primary.
     */
    public Object primary;

    /**
     * Builds a new instance for the same caseId, casting each captured field back to its expected
     * type and handing over the new continuation. Cases 9, 25 and 28 go through their dedicated
     * constructors, which put the same values back into the same fields. The receiver-capturing
     * cases pass only secondary and tertiary and then write the incoming receiver into primary, so
     * each call gets its own receiver without changing this instance.
     */
    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        switch (caseId) {
            case 21: return new DispatchingSuspendLambda(((HostActivity) primary), ((String) secondary), ((Map) tertiary), continuation, 21);
            case 2: return new DispatchingSuspendLambda(((BooleanRef) primary), ((ResultHolder2) secondary), ((FeedbackPresenter) tertiary), continuation, 2);
            case 0: return new DispatchingSuspendLambda(((MutableState) primary), ((MutableState) secondary), ((MutableState) tertiary), continuation, 0);
            case 25: return new DispatchingSuspendLambda(((AppListViewModel2) secondary), ((MutableState) primary), ((ValueHolder3) tertiary), continuation);
            case 17: {
                DispatchingSuspendLambda lambda = new DispatchingSuspendLambda(((TaskKey) secondary), ((Long) tertiary), continuation, 17);
                // The receiver from invoke becomes primary; here it is the KeyValueWriter that
                // case 17 writes through.
                lambda.primary = receiver;
                return lambda;
            }
            case 15: return new DispatchingSuspendLambda(((File) primary), ((InputStream) secondary), ((byte[]) tertiary), continuation, 15);
            case 10: {
                DispatchingSuspendLambda lambda = new DispatchingSuspendLambda(((HashMap) secondary), ((PageViewModel) tertiary), continuation, 10);
                lambda.primary = receiver;
                return lambda;
            }
            case 6: return new DispatchingSuspendLambda(((MutableState) primary), ((DialogNavigator) secondary), ((ChoiceList) tertiary), continuation, 6);
            case 1: return new DispatchingSuspendLambda(((BooleanRef) primary), ((FeedbackPresenter) secondary), ((Activity) tertiary), continuation, 1);
            // Any caseId not listed in this switch lands here and is rebuilt as 29, so an unknown
            // id still runs the image-cache body.
            default: return new DispatchingSuspendLambda(((ImageCacheHolder) primary), ((Context) secondary), ((String) tertiary), continuation, 29);
            case 27: return new DispatchingSuspendLambda(((MutableState) primary), ((MutableState2) secondary), ((Function0) tertiary), continuation, 27);
            case 4: return new DispatchingSuspendLambda(((DensityConverter) primary), ((BoxWithConstraintsScopeImpl) secondary), ((Counter4) tertiary), continuation, 4);
            case 14: return new DispatchingSuspendLambda(((SsoLoginManager) primary), ((HttpResponse) secondary), ((ActionCallback2) tertiary), continuation, 14);
            case 24: return new DispatchingSuspendLambda(((MultiImageFieldView) primary), ((String) secondary), ((DocumentItem) tertiary), continuation, 24);
            case 20: return new DispatchingSuspendLambda(((ResultHolder2) primary), ((Context) secondary), ((String) tertiary), continuation, 20);
            case 13: return new DispatchingSuspendLambda(((SsoLoginManager) primary), ((String) secondary), ((androidx.fragment.app.t) tertiary), continuation, 13);
            case 23: {
                DispatchingSuspendLambda lambda = new DispatchingSuspendLambda(((PreviewFragment) secondary), ((Bitmap) tertiary), continuation, 23);
                lambda.primary = receiver;
                return lambda;
            }
            case 19: {
                DispatchingSuspendLambda lambda = new DispatchingSuspendLambda(((ObserverHolder) secondary), ((ObserverCallback) tertiary), continuation, 19);
                lambda.primary = receiver;
                return lambda;
            }
            case 9: return new DispatchingSuspendLambda(((MapStateHolder) secondary), ((UnaryFunction) tertiary), ((MutableState) primary), continuation);
            case 28: return new DispatchingSuspendLambda(((PhoneValue) tertiary), ((MutableState) primary), ((MutableState) secondary), continuation);
            case 3: return new DispatchingSuspendLambda(((CoroutineScope2) primary), ((ValueHolder3) secondary), ((FlowState) tertiary), continuation, 3);
            case 16: return new DispatchingSuspendLambda(((ComposeShape) primary), ((BoxWithConstraintsScopeImpl) secondary), ((SizeState) tertiary), continuation, 16);
            case 22: return new DispatchingSuspendLambda(((ImageRegistry) primary), ((String) secondary), ((DocumentItem) tertiary), continuation, 22);
            case 11: {
                DispatchingSuspendLambda lambda = new DispatchingSuspendLambda(((ArrayList) secondary), ((PageViewModel) tertiary), continuation, 11);
                lambda.primary = receiver;
                return lambda;
            }
            case 8: return new DispatchingSuspendLambda(((MultiFileUploadView) primary), ((Bitmap) secondary), ((ImageCallback) tertiary), continuation, 8);
            case 18: return new DispatchingSuspendLambda(((ByteSource) primary), ((InputSource2) secondary), ((ParserConfig) tertiary), continuation, 18);
            case 7: {
                DispatchingSuspendLambda lambda = new DispatchingSuspendLambda(((ArrayList) secondary), ((CrashTrackerDeps) tertiary), continuation, 7);
                lambda.primary = receiver;
                return lambda;
            }
            case 5: return new DispatchingSuspendLambda(((MutableState) primary), ((ValueHolder3) secondary), ((ValueHolder3) tertiary), continuation, 5);
            case 12: return new DispatchingSuspendLambda(((SsoLoginManager) primary), ((AuthToken) secondary), ((String) tertiary), continuation, 12);
            case 26: {
                DispatchingSuspendLambda lambda = new DispatchingSuspendLambda(((List) secondary), ((ArrayList) tertiary), continuation, 26);
                lambda.primary = receiver;
                return lambda;
            }
        }
    }

    /**
     * Entry point for the two-argument call: every case builds a fresh copy through create and
     * runs its body at once with Unit as the resume value, returning whatever invokeSuspend
     * returns. The receiver is cast to CoroutineScope2 in every case except 17 (KeyValueWriter)
     * and 7 (AppticsDB), matching what those bodies read back from primary.
     */
    @Override
    public final Object invoke(Object receiver, Object continuation) {
        switch (caseId) {
            case 21: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 2: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 0: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 25: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 17: return ((DispatchingSuspendLambda) create(((KeyValueWriter) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 15: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 10: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 6: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 1: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            default: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 27: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 4: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 14: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 24: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 20: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 13: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 23: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 19: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 9: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 28: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 3: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 16: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 22: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 11: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 8: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 18: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 7: return ((DispatchingSuspendLambda) create(((AppticsDB) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 5: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 12: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 26: return ((DispatchingSuspendLambda) create(((CoroutineScope2) receiver), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Runs the body chosen by caseId. Each branch passes the resume value to
     * FormUtils.throwIfFailed before doing its work, then casts its captured fields. Any Throwable
     * from a branch is rethrown through sneakyThrow, so checked exceptions such as the IOException
     * case 15 can raise leave this method without being declared.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (caseId) {
                // Asks the login manager for user info with the captured token and text, and
                // returns that call's result as the lambda's value.
                case 12: {
                    FormUtils.throwIfFailed(result);
                    SsoLoginManager manager = ((SsoLoginManager) primary);
                    AuthToken token = ((AuthToken) secondary);
                    String text = ((String) tertiary);
                    SsoLoginCompanion companion = SsoLoginManager.COMPANION;
                    return manager.requestUserInfo(token, text);
                }
                // Writes the captured rich text to a cache file and stores the file's absolute
                // path in the holder. The holder gets an empty string when no file comes back or
                // the write throws, because the inner catch swallows that error before the
                // assignment.
                case 20: {
                    FormUtils.throwIfFailed(result);
                    try {
                        ResultHolder2 holder = ((ResultHolder2) primary);
                        Context context = ((Context) secondary);
                        String content = ((String) tertiary);
                        // getClass on a null context throws a NullPointerException, which the
                        // outer catch logs; the holder is then left unassigned.
                        context.getClass();
                        // Default kept when writeRichTextToCacheFile returns null or throws.
                        String path = "";
                        try {
                            File file = FormUtilsKt.writeRichTextToCacheFile(content);
                            if (file != null) {
                                path = file.getAbsolutePath();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        holder.value = path;
                    } catch (Exception e) {
                        // Logs and swallows any failure from the casts or the null check, so the
                        // branch still returns Unit.
                        System.out.println("Exception encountered on writing files for LookupPassParam feature : " + e.getMessage());
                        e.printStackTrace();
                    }
                    return Unit.INSTANCE;
                }
                // Fills in missing bitmaps for every cached image entry, trying a base64 data URL
                // first and then an asset file. Entries that already hold a bitmap are skipped by
                // both steps.
                default: {
                    FormUtils.throwIfFailed(result);
                    for (ImageEntry entry : (Collection<ImageEntry>) ((HashMap) ((ImageCacheHolder) primary).getCache()).values()) {
                        entry.getClass();
                        String url = entry.url;
                        // Only URLs that start with "data:" and contain "base64," after position 0
                        // are decoded; for "data:image/png;base64,XYZ" the part after the first
                        // comma, "XYZ", is what Base64.decode receives.
                        if (entry.bitmap == null && StringsKt.startsWith(url, "data:", false) && StringIndexes.indexOfSubstring(url, "base64,", 0, false, 6) > 0) {
                            try {
                                // Flag 0 is Base64.DEFAULT; malformed input throws
                                // IllegalArgumentException, which is logged and leaves the bitmap
                                // null so the asset step below can still try the same URL.
                                byte[] bytes = Base64.decode(url.substring(StringIndexes.indexOfChar(url, ',', 0, 6) + 1), 0);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inScaled = true;
                                // 160 is the baseline (mdpi) density; with inScaled set,
                                // BitmapFactory scales the decoded pixels from that density to the
                                // target density.
                                options.inDensity = 160;
                                entry.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                            } catch (IllegalArgumentException e) {
                                ImageLogger.warning("data URL did not have correct base64 format.");
                            }
                        }
                        Context context = ((Context) secondary);
                        String assetFolder = ((String) tertiary);
                        // The asset fallback runs only when no bitmap exists yet and an asset
                        // folder was captured; the path is the folder with the URL appended, so
                        // folder "images/" and URL "a.png" open "images/a.png".
                        if (entry.bitmap == null && assetFolder != null) {
                            InputStream stream;
                            try {
                                stream = context.getAssets().open(assetFolder + url);
                            } catch (IOException e) {
                                ImageLogger.warning("Unable to open asset.");
                                continue;
                            }
                            // getClass throws a NullPointerException for a null stream, which
                            // leaves the loop and is rethrown by the outer catch.
                            stream.getClass();
                            Bitmap bitmap;
                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inScaled = true;
                                options.inDensity = 160;
                                // Decode errors are logged and treated as no bitmap; the finally
                                // block closes the stream whether decoding worked or not, and a
                                // failed close is only logged.
                                bitmap = BitmapFactory.decodeStream(stream, null, options);
                            } catch (IllegalArgumentException e) {
                                ImageLogger.warning("Unable to decode image.");
                                bitmap = null;
                            } finally {
                                try {
                                    stream.close();
                                } catch (IOException e) {
                                    ImageLogger.warning("Unable to close asset.");
                                }
                            }
                            if (bitmap != null) {
                                // Only asset-loaded bitmaps are resized to the entry's width and
                                // height; bitmaps from data URLs are stored as decoded.
                                entry.bitmap = GraphicsUtil.scaleBitmap(bitmap, entry.width, entry.height);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                // When the flag is set, parses the captured response text as JSON, reading its
                // code and message fields if present, then calls showProgress(2); otherwise it
                // calls showProgress(3) directly. A parse failure is only logged, so
                // showProgress(2) still follows it.
                case 2: {
                    FormUtils.throwIfFailed(result);
                    if (((BooleanRef) primary).value) {
                        String response = ((String) ((ResultHolder2) secondary).value);
                        // A null response throws here, before parsing; that is not a
                        // JSONException, so it escapes the catch and is rethrown from
                        // invokeSuspend.
                        response.getClass();
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.has("code")) {
                                json.getString("code");
                            }
                            if (json.has("message")) {
                                json.getString("message");
                            }
                        } catch (JSONException e) {
                            String message = e.getMessage();
                            Logger9 logger = Logger9.INSTANCE;
                            LogLevel3 level = LogLevel3.Error;
                            // Logs under the tag JSONParser only when the logger's minimum level
                            // is at or below Error; a null exception message is logged as an empty
                            // string.
                            if (logger.config.minLevel.compareTo(level) <= 0) {
                                logger.log(level, "JSONParser", ((String) (message != null ? message : "")), ((Throwable) null));
                            }
                        }
                        ((FeedbackPresenter) tertiary).showProgress(2);
                    } else {
                        ((FeedbackPresenter) tertiary).showProgress(3);
                    }
                    return Unit.INSTANCE;
                }
                // Sends the captured string and parameter map through the client obtained for the
                // host activity and returns its result, or null when no client is available.
                case 21: {
                    FormUtils.throwIfFailed(result);
                    HttpClient client = ClientProvider.getVolleyClient((HostActivity) primary);
                    return client != null ? client.execute(((String) secondary), ((Map) tertiary)) : null;
                }
                // Converts the box's maximum height with dpToPx, rounds it with
                // CoreFunctions.round and passes the rounded number to the counter's update.
                case 4: {
                    FormUtils.throwIfFailed(result);
                    ((Counter4) tertiary).update(CoreFunctions.round(((DensityConverter) primary).dpToPx(((BoxWithConstraintsScopeImpl) secondary).getMaxHeight())));
                    return Unit.INSTANCE;
                }
                // Builds a sequence of values decoded from the byte source: the source is wrapped,
                // the serializer is looked up for the unwrapped type, a lexer is set up over a
                // 16384-char buffer, and an iterator is picked from the stream format.
                case 18: {
                    FormUtils.throwIfFailed(result);
                    ByteSource source = ((ByteSource) primary);
                    source.getClass();
                    SourceWrapper wrapper = new SourceWrapper(source, 0);
                    InputSource2 type = TypeUtils.unwrap(((InputSource2) secondary));
                    ParserConfig config = (ParserConfig) tertiary;
                    ValueSerializer serializer = (ValueSerializer) ColorSchemes.serializerForType(config.serializers, type);
                    // The format is set to AUTO_DETECT, so the first switch takes its AUTO_DETECT
                    // branch: if the next token code is 8 it is consumed and the stream is read as
                    // array-wrapped, otherwise as whitespace-separated values.
                    StreamFormat format = StreamFormat.AUTO_DETECT;
                    format.getClass();
                    ProxyCallbacks callbacks = new ProxyCallbacks(wrapper);
                    char[] buffer = new char[16384];
                    ParseOptions options = config.options;
                    JsonLexer lexer = new JsonLexer(callbacks, buffer, options);
                    StreamFormat resolved;
                    switch (format) {
                        case WHITESPACE_SEPARATED:
                            resolved = StreamFormat.WHITESPACE_SEPARATED;
                            break;
                        case ARRAY_WRAPPED: {
                            if (lexer.peek() == 8) {
                                lexer.consumeToken(((byte) 8));
                                resolved = StreamFormat.ARRAY_WRAPPED;
                                break;
                            }
                            // Error path when an array-wrapped stream does not start with token 8:
                            // the reported position is one before the lexer position when that is
                            // positive, and the message shows the character there, or EOF when the
                            // lexer sits at the source length; position 5 reports index 4,
                            // position 0 stays 0.
                            String expected = CurrencyContent.describeToken(((byte) 8));
                            int position = lexer.position;
                            int errorPosition = position > 0 ? position - 1 : position;
                            CharSource text = lexer.source;
                            JsonErrors.fail(lexer, "Expected " + expected + ", but had '" + (position != text.length && errorPosition >= 0 ? String.valueOf(text.chars[errorPosition]) : "EOF") + "' instead", errorPosition, null, 4);
                            throw null;
                        }
                        case AUTO_DETECT:
                            if (lexer.peek() == 8) {
                                lexer.consumeToken(((byte) 8));
                                resolved = StreamFormat.ARRAY_WRAPPED;
                                break;
                            }
                            resolved = StreamFormat.WHITESPACE_SEPARATED;
                            break;
                        default:
                            ErrorLogger.reportIllegalState();
                            return null;
                    }
                    Iterator iterator;
                    // Maps the resolved format to an iterator that reads values from the lexer
                    // with the serializer; the AUTO_DETECT branch warns and returns null, because
                    // the format has to be settled by the switch above.
                    switch (resolved) {
                        case WHITESPACE_SEPARATED:
                            iterator = new WhitespaceJsonIterator(config, lexer, serializer);
                            break;
                        case ARRAY_WRAPPED:
                            iterator = new ArrayJsonIterator(config, lexer, serializer);
                            break;
                        case AUTO_DETECT:
                            Logger8.warn("AbstractJsonLexer.determineFormat must be called beforehand.");
                            return null;
                        default:
                            ErrorLogger.reportIllegalState();
                            return null;
                    }
                    return SequencesKt.sequence(new IteratorSource(iterator, 0));
                }
                // Opens the captured URL through openChromeTab on the login manager, passing the
                // captured fragment argument with 0 and true, after handing the manager's app
                // context to CryptoUtil.e.
                case 13: {
                    FormUtils.throwIfFailed(result);
                    SsoLoginManager manager = ((SsoLoginManager) primary);
                    CryptoUtil.e(manager.appContext);
                    String url = ((String) secondary);
                    // These getClass calls throw a NullPointerException when the URL is null,
                    // before any tab is opened.
                    url.getClass();
                    AuthConfig.DEFAULT.getClass();
                    manager.openChromeTab(0, ((androidx.fragment.app.t) tertiary), url, true);
                    return Unit.INSTANCE;
                }
                // Hands the captured response and callback to SsoLoginManager.handleStatusResponse
                // and returns Unit whatever that call does.
                case 14: {
                    FormUtils.throwIfFailed(result);
                    SsoLoginManager.handleStatusResponse(((HttpResponse) secondary), ((ActionCallback2) tertiary));
                    return Unit.INSTANCE;
                }
                // While the map is not loading, copies the camera target into the position state
                // as a Pair3 built from the target's two double fields, then reports a
                // ZMapCameraState to the callback. While it is loading, nothing is written or
                // reported.
                case 9: {
                    final MutableState position = ((MutableState) primary);
                    FormUtils.throwIfFailed(result);
                    MapStateHolder mapState = ((MapStateHolder) secondary);
                    MutableState2 cameraState = mapState.cameraState;
                    if (!((Boolean) mapState.loading.getValue()).booleanValue()) {
                        LatLng target = ((CameraPosition) cameraState.getValue()).target;
                        target.getClass();
                        position.setValue(new Pair3(Double.valueOf(target.a), Double.valueOf(target.b)));
                        UnaryFunction onCameraChange = ((UnaryFunction) tertiary);
                        // The pair is read back from the state just written, so the callback
                        // receives the same value the state now holds, together with the camera
                        // position's float field b.
                        Pair3 value = (Pair3) position.getValue();
                        float zoom = ((CameraPosition) cameraState.getValue()).b;
                        onCameraChange.invoke(new ZMapCameraState(value, zoom));
                    }
                    return Unit.INSTANCE;
                }
                // Works out a size and hands it to the listeners waiting on the size state.
                // packedSize holds width in the upper 32 bits and height in the lower 32, so width
                // 300 and height 200 pack as (300L << 32) | 200. When both are positive the
                // constraints are fixed to exactly that size; otherwise the box's own constraints
                // are used.
                case 16: {
                    FormUtils.throwIfFailed(result);
                    long packedSize = ((ComposeShape) primary).packedSize;
                    int width = (int) (packedSize >> 32);
                    long constraints;
                    int height;
                    if (width > 0 && (height = (int) (packedSize & 0xffffffffL)) > 0) {
                        long scopeConstraints = ((BoxWithConstraintsScopeImpl) secondary).constraints;
                        constraints = Constraints2.create(width, width, height, height);
                    } else {
                        constraints = ((BoxWithConstraintsScopeImpl) secondary).constraints;
                    }
                    final SizeState state = ((SizeState) tertiary);
                    long size = state.shape.packedSize;
                    // If the state's own shape already has a positive width and height that size
                    // is kept; otherwise each side comes from the constraints' maximum.
                    if ((int) (size >> 32) <= 0 || (int) (size & 0xffffffffL) <= 0) {
                        boolean boundedWidth = Constraints2.hasBoundedWidth(constraints);
                        int maxHeight = Integer.MIN_VALUE;
                        int maxWidth;
                        if (boundedWidth) {
                            int candidate = Constraints2.maxWidthOf(constraints);
                            // A maximum is kept when it is positive or already Integer.MIN_VALUE;
                            // zero, other negatives and unbounded sides become Integer.MIN_VALUE,
                            // so a bounded width of 0 gives MIN_VALUE while 480 stays 480.
                            if (candidate > 0 || candidate == Integer.MIN_VALUE) {
                                maxWidth = Constraints2.maxWidthOf(constraints);
                            } else {
                                maxWidth = Integer.MIN_VALUE;
                            }
                        } else {
                            maxWidth = Integer.MIN_VALUE;
                        }
                        if (Constraints2.hasBoundedHeight(constraints)) {
                            int candidate = Constraints2.maxHeightOf(constraints);
                            if (candidate > 0 || candidate == Integer.MIN_VALUE) {
                                maxHeight = Constraints2.maxHeightOf(constraints);
                            }
                        }
                        // Repacks the chosen sides into one long; the loop below reads it back
                        // with the same upper-width, lower-height layout.
                        size = ListUtils5.packSize(maxWidth, maxHeight);
                    }
                    ArrayList listeners;
                    // The size is stored and the listener list copied and cleared under the
                    // state's lock, so the callbacks run outside the lock and each listener
                    // registered so far is notified once and then dropped from the state.
                    synchronized (state.lock) {
                        state.size = new PackedSize(size);
                        ArrayList current = state.listeners;
                        listeners = new ArrayList<>(current);
                        state.listeners.clear();
                    }
                    // Each listener is cast to SizeCallback and given the unpacked width and
                    // height.
                    for (final SizeListener listener : ((ArrayList<SizeListener>) listeners)) {
                        ((SizeCallback) listener).onSizeChanged(((int) (size >> 32)), ((int) (size & 0xffffffffL)));
                    }
                    return Unit.INSTANCE;
                }
                // Launches two JwRunner coroutines on the receiver scope with
                // StartMode.UNDISPATCHED, sharing the holder and callback but built with variant
                // numbers 1 and 2; the result of the second launch is returned.
                case 19: {
                    FormUtils.throwIfFailed(result);
                    CoroutineScope2 scope = ((CoroutineScope2) primary);
                    StartMode start = StartMode.UNDISPATCHED;
                    ObserverHolder holder = ((ObserverHolder) secondary);
                    ObserverCallback callback = ((ObserverCallback) tertiary);
                    CoroutineLauncher.launch(scope, null, start, new JwRunner(holder, callback, null, 1), 1);
                    return CoroutineLauncher.launch(scope, null, start, new JwRunner(holder, callback, null, 2), 1);
                }
                // Calls the callback only when all three checks hold: the first state is true, the
                // field's valueState is false, and the field reports isDirty. If any check fails,
                // the callback is not called.
                case 27: {
                    MutableState2 fieldState = ((MutableState2) secondary);
                    FormUtils.throwIfFailed(result);
                    if (((Boolean) ((MutableState) primary).getValue()).booleanValue() && !((Boolean) ((FieldState) fieldState.getValue()).valueState.getValue()).booleanValue() && ((FieldState) fieldState.getValue()).isDirty()) {
                        ((Function0) tertiary).invoke();
                    }
                    return Unit.INSTANCE;
                }
                // Shows the phone number without its prefix in the text field. With number
                // "+911234" and prefix "+91" the prefix matches and "1234" remains; an empty
                // number or prefix, or a number not starting with the prefix, is shown unchanged.
                case 28: {
                    MutableState textState = ((MutableState) secondary);
                    FormUtils.throwIfFailed(result);
                    String number = ((PhoneValue) tertiary).getNumber();
                    ValueHolder3 prefix = ((MutableState) primary);
                    if (number.length() > 0 && ((String) prefix.getValue()).length() > 0
                            && StringsKt.startsWith(number, (String) prefix.getValue(), false)) {
                        number = number.substring(((String) prefix.getValue()).length());
                    }
                    // The text state is replaced only when its text differs, so an unchanged
                    // number does not produce a new TextFieldState.
                    if (!Intrinsics.areEqual(((TextFieldState) textState.getValue()).content.text, number)) {
                        textState.setValue(new TextFieldState(number, 0L, 6));
                    }
                    return Unit.INSTANCE;
                }
                // Records a fresh upload progress entry for the captured key, sized from the
                // document file's length; File.length returns 0 when the file does not exist. A
                // new map is built and assigned back instead of changing the current one in place.
                case 22: {
                    FormUtils.throwIfFailed(result);
                    final ImageRegistry registry = ((ImageRegistry) primary);
                    Map states = ImageRegistry.readFileProgressStates(registry);
                    final String key = ((String) secondary);
                    final String path = ((DocumentItem) tertiary).path;
                    final long length = new File(path).length();
                    final UploadProgressState progress = new UploadProgressState(length, 0, 4, false);
                    states.getClass();
                    Map updated;
                    // An empty map becomes an immutable single-entry map; otherwise a
                    // LinkedHashMap copy keeps the existing order, and the put replaces any
                    // earlier entry for the same key.
                    if (states.isEmpty()) {
                        updated = Collections.singletonMap(key, progress);
                    } else {
                        LinkedHashMap copy = new LinkedHashMap<>(states);
                        updated = copy;
                        copy.put(key, progress);
                    }
                    ImageRegistry.assignFileProgressStates(registry, updated);
                    return Unit.INSTANCE;
                }
                // Same progress update as case 22, applied to the multi-image field view's own
                // progress map.
                case 24: {
                    FormUtils.throwIfFailed(result);
                    final MultiImageFieldView view = ((MultiImageFieldView) primary);
                    Map states = MultiImageFieldView.readFileProgressStates(view);
                    final String key = ((String) secondary);
                    final String path = ((DocumentItem) tertiary).path;
                    final long length = new File(path).length();
                    final UploadProgressState progress = new UploadProgressState(length, 0, 4, false);
                    states.getClass();
                    Map updated;
                    if (states.isEmpty()) {
                        updated = Collections.singletonMap(key, progress);
                    } else {
                        LinkedHashMap copy = new LinkedHashMap<>(states);
                        updated = copy;
                        copy.put(key, progress);
                    }
                    MultiImageFieldView.assignFileProgressStates(view, updated);
                    return Unit.INSTANCE;
                }
                // Turns each captured document into a MultiImageItem and appends it to the
                // captured list. The caption is copied only when the document's path is empty, and
                // the extra value and label only when the extra value is non-empty.
                case 26: {
                    final CoroutineScope2 scope = ((CoroutineScope2) primary);
                    FormUtils.throwIfFailed(result);
                    try {
                        final List documents = ((List) secondary);
                        final ArrayList items = ((ArrayList) tertiary);
                        for (final DocumentItem document : ((List<DocumentItem>) documents)) {
                            // Checks for cancellation before each document, so a cancelled scope
                            // stops the loop partway and leaves the items added so far in the
                            // list.
                            ScopeChecks.ensureActive(scope);
                            final String path = document.path;
                            final String name = document.name;
                            MultiImageItem item;
                            if (path.length() > 0) {
                                item = new MultiImageItem(name, document.path);
                            } else {
                                item = new MultiImageItem(name, document.path);
                                item.caption = document.caption;
                            }
                            if (document.extraValue.length() > 0) {
                                final String extraValue = document.extraValue;
                                // Null checks through getClass; a null label throws after the
                                // value is already set on the item, and that item is then never
                                // added.
                                extraValue.getClass();
                                item.extraValue = extraValue;
                                final String extraLabel = document.extraLabel;
                                extraLabel.getClass();
                                item.extraLabel = extraLabel;
                            }
                            items.add(item);
                        }
                    } catch (CancellationException e) {
                        e.printStackTrace();
                        throw e;
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                    return Unit.INSTANCE;
                }
                // For each entry in the captured set, calls the navigator state's handleEntry only
                // when the entry is in neither the back stack nor the choice list; entries found
                // in either are skipped.
                case 6: {
                    FormUtils.throwIfFailed(result);
                    Iterable entries = (Iterable) (Set) ((MutableState) primary).getValue();
                    NavigatorBase navigator = ((DialogNavigator) secondary);
                    ChoiceList choices = ((ChoiceList) tertiary);
                    for (final NavEntry entry : ((Iterable<NavEntry>) entries)) {
                        if (!((List) navigator.getState().backStack.state.getValue()).contains(entry) && !choices.contains(entry)) {
                            navigator.getState().handleEntry(entry);
                        }
                    }
                    return Unit.INSTANCE;
                }
                // When the flag state is false, both other states are reset to null; when it is
                // true, they keep their values.
                case 0: {
                    FormUtils.throwIfFailed(result);
                    if (!((Boolean) ((MutableState) primary).getValue()).booleanValue()) {
                        ((MutableState) secondary).setValue(null);
                        ((MutableState) tertiary).setValue(null);
                    }
                    return Unit.INSTANCE;
                }
                // A true flag sends the feedback mail from the captured activity; a false one
                // calls showProgress(3), the same call case 2 makes on its false path.
                case 1: {
                    FormUtils.throwIfFailed(result);
                    if (((BooleanRef) primary).value) {
                        ((FeedbackPresenter) secondary).sendFeedbackMail(((Activity) tertiary));
                    } else {
                        ((FeedbackPresenter) secondary).showProgress(3);
                    }
                    return Unit.INSTANCE;
                }
                // Launches one ListUpdateCoroutine (variant 7) per map entry whose list is
                // non-empty, all on the receiver scope; empty lists start nothing.
                case 10: {
                    final CoroutineScope2 scope = ((CoroutineScope2) primary);
                    FormUtils.throwIfFailed(result);
                    for (final Map.Entry entry : ((Set<Map.Entry>) ((HashMap) secondary).entrySet())) {
                        // Each map value is cast to ArrayList; a value of another type throws
                        // ClassCastException here.
                        Collection items = (ArrayList) entry.getValue();
                        if (!items.isEmpty()) {
                            PageViewModel viewModel = ((PageViewModel) tertiary);
                            CoroutineLauncher.launch(scope, null, null, new ListUpdateCoroutine(viewModel, items, null, 7), 3);
                        }
                    }
                    return Unit.INSTANCE;
                }
                // Hides the progress bar, then shows either the captured bitmap in the preview
                // image view or, when the bitmap is null, the placeholder. Each view field is
                // checked first, and an unset one throws through
                // throwUninitializedPropertyAccessException with its name.
                case 23: {
                    final CoroutineScope2 scope = ((CoroutineScope2) primary);
                    FormUtils.throwIfFailed(result);
                    PreviewFragment fragment = ((PreviewFragment) secondary);
                    View progressBar = fragment.progressBar;
                    if (progressBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    // 8 is View.GONE, and 0, used below, is View.VISIBLE.
                    progressBar.setVisibility(8);
                    Bitmap bitmap = ((Bitmap) tertiary);
                    if (bitmap != null) {
                        ExtendedTouchImageView imageView = fragment.previewImageView;
                        if (imageView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("previewImageView");
                            throw null;
                        }
                        imageView.setVisibility(0);
                        imageView.setImageBitmap(bitmap);
                    } else {
                        View placeHolder = fragment.placeHolder;
                        if (placeHolder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("placeHolder");
                            throw null;
                        }
                        placeHolder.setVisibility(0);
                    }
                    return Unit.INSTANCE;
                }
                // Picks the page to show once the item list is non-empty: with a search query, the
                // first item whose name equals it, or 0 when none does; without a query, the last
                // index. With three items and no query the pick is 2; with a query matching the
                // second item it is 1.
                case 25: {
                    final AppListViewModel2 viewModel = ((AppListViewModel2) secondary);
                    FormUtils.throwIfFailed(result);
                    final ValueHolder3 items = ((ValueHolder3) tertiary);
                    if (!((List<Object>) items.getValue()).isEmpty()) {
                        int selected = -1;
                        // Names are compared exactly, case included, through Intrinsics.areEqual.
                        if (viewModel.searchQuery.length() > 0) {
                            int position = -1;
                            for (final Object item : ((List<Object>) items.getValue())) {
                                position++;
                                if (Intrinsics.areEqual(((MultiImageItem) item).name, viewModel.searchQuery)) {
                                    selected = position;
                                    break;
                                }
                            }
                            if (selected < 0) {
                                selected = 0;
                            }
                        } else {
                            selected = ListUtils4.getLastIndex(((List<Object>) items.getValue()));
                            if (selected < 0) {
                                selected = 0;
                            }
                        }
                        if (selected >= 0) {
                            // The pager comes from the primary state and may be null; the selected
                            // index is posted to the channel either way.
                            ViewPager2 pager = ((ViewPager2) ((MutableState) primary).getValue());
                            if (pager != null) {
                                pager.d(selected, false);
                            }
                            viewModel.channel.postValue(selected);
                        }
                        // The query is cleared only after a non-empty list was handled, so an
                        // empty list leaves the query in place for a later run.
                        viewModel.searchQuery = "";
                    }
                    return Unit.INSTANCE;
                }
                // Marks the given non-fatal rows as retried: one UPDATE lowers each row's
                // retryCount by one, never below 0, and sets lastAttemptTimestamp to the counter's
                // current value. The dao used for the update is also the value this branch
                // returns.
                case 7: {
                    FormUtils.throwIfFailed(result);
                    final NonFatalStatsDao dao = ((AppticsDB) primary).j();
                    final List rowIds = ((List) secondary);
                    final long timestamp = ((CrashTrackerDeps) tertiary).timestampCounter.get();
                    RoomDatabase database = dao.database;
                    database.assertNotSuspendingTransaction();
                    StringBuilder query = new StringBuilder();
                    query.append("UPDATE NonFatalStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp =? ");
                    query.append(" WHERE rowId IN (");
                    // Appends the placeholders for the IN list; the loop below binds indexes from
                    // 2 onward, one per id, because index 1 holds the timestamp. For ids [5, 9] it
                    // binds 1 = timestamp, 2 = 5, 3 = 9.
                    ComponentsAdapterFactory.appendPlaceholders(rowIds.size(), query);
                    query.append(")");
                    SupportSQLiteStatement statement = database.compileStatement(query.toString());
                    statement.bindLong(1, timestamp);
                    int index = 2;
                    for (final Object rowId : ((Iterable<Object>) rowIds)) {
                        // A null id is bound as SQL NULL, which matches no row in an IN
                        // comparison; other ids are cast to int and bound as long.
                        if (rowId == null) {
                            statement.bindNull(index);
                        } else {
                            statement.bindLong(index, ((int) rowId));
                        }
                        index++;
                    }
                    // The update runs in a transaction; endTransaction in the finally commits only
                    // when setTransactionSuccessful was reached, so a failing update is rolled
                    // back and its exception goes on to the outer catch.
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    Objects.toString(rowIds);
                    LinkedHashSet listeners = AnalyticsTracker.listeners;
                    DebugLogger.log();
                    return dao;
                }
                // Starts a MultiStepCoroutine (variant 27) on the captured scope only when the
                // count held in secondary is positive; zero or negative starts nothing.
                case 3: {
                    FormUtils.throwIfFailed(result);
                    ValueHolder3 count = ((ValueHolder3) secondary);
                    if (((Number) count.getValue()).intValue() > 0) {
                        CoroutineLauncher.launch(((CoroutineScope2) primary), null, null, new MultiStepCoroutine(((FlowState) tertiary), count, null, 27), 3);
                    }
                    return Unit.INSTANCE;
                }
                // Writes the captured key and Long value through the writer that create stored in
                // primary.
                case 17: {
                    FormUtils.throwIfFailed(result);
                    final KeyValueWriter writer = ((KeyValueWriter) primary);
                    writer.writeEntry((TaskKey) secondary, ((Long) tertiary));
                    return Unit.INSTANCE;
                }
                // Copies the whole input stream into the captured file through the caller's
                // buffer; opening a FileOutputStream on the file creates it or truncates its
                // existing contents first.
                case 15: {
                    FormUtils.throwIfFailed(result);
                    File file = ((File) primary);
                    FileOutputStream output = new FileOutputStream(file);
                    InputStream input = ((InputStream) secondary);
                    byte[] buffer = ((byte[]) tertiary);
                    try {
                        int read = input.read(buffer);
                        // Copies until read returns 0 or -1. Both streams are closed on every
                        // path.
                        while (read > 0) {
                            output.write(buffer, 0, read);
                            read = input.read(buffer);
                        }
                    } finally {
                        try {
                            // Input is closed first; the nested finally still closes the output
                            // when closing the input throws.
                            input.close();
                        } finally {
                            output.close();
                        }
                    }
                    return Unit.INSTANCE;
                }
                // Launches one ListUpdateCoroutine (variant 8) per page item, in list order, on
                // the receiver scope. A null element throws at the getClass check and stops the
                // launches that remain.
                case 11: {
                    final CoroutineScope2 scope = ((CoroutineScope2) primary);
                    FormUtils.throwIfFailed(result);
                    Iterator iterator = ((ArrayList) secondary).iterator();
                    iterator.getClass();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        next.getClass();
                        PageItem item = ((PageItem) next);
                        PageViewModel viewModel = ((PageViewModel) tertiary);
                        CoroutineLauncher.launch(scope, null, null, new ListUpdateCoroutine(viewModel, item, null, 8), 3);
                    }
                    return Unit.INSTANCE;
                }
                // Rebuilds section bindings for each settings element and, on the first run only,
                // fills the selection snapshot's item pairs. Lists are found by position: child 2
                // of the root holds the sections, section i belongs to element i, and the last
                // child of that section is the target list that is cleared, observed and refilled.
                case 5: {
                    FormUtils.throwIfFailed(result);
                    VariantHolder renderState = ((ComposableRenderer) ((MutableState) primary).getValue()).getRenderState();
                    final CompositeList root = ((CompositeList) ((ValueHolder3) secondary).getValue());
                    // populated is read once before the loop, so every element in this run sees
                    // the same value even though the block after the loop may set it to true.
                    final ValueHolder3 selection = ((ValueHolder3) tertiary);
                    final boolean populated = ((SelectionSnapshot) selection.getValue()).populated;
                    renderState.getClass();
                    root.getClass();
                    // Child 2 of the root is taken as the sections list; a root with fewer than
                    // three children throws IndexOutOfBoundsException.
                    ObservableList2 sectionsNode = ((ChildEntry) root.items.get(2)).node;
                    sectionsNode.getClass();
                    final CompositeList sections = ((CompositeList) sectionsNode);
                    final CallbackWrapper wrapper = ((CallbackWrapper) renderState.target);
                    wrapper.getClass();
                    int index = 0;
                    // index counts elements from 0; a negative value can only come from int
                    // overflow, which is reported instead of indexing with it.
                    for (final Object element : ((RecordScreenController) wrapper.payload).settingsStore.elements) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            ListUtils4.throwCountOverflow();
                            throw null;
                        }
                        final XmlElementInfo info = ((XmlElementInfo) element);
                        ObservableList2 sectionNode = ((ChildEntry) sections.items.get(index)).node;
                        sectionNode.getClass();
                        LinkedList children = ((CompositeList) sectionNode).items;
                        // The last child of each section is the target; an empty section throws
                        // here, since size() - 1 is -1.
                        ObservableList2 lastNode = ((ChildEntry) children.get(children.size() - 1)).node;
                        lastNode.getClass();
                        final CompositeList target = ((CompositeList) lastNode);
                        final BaseRecord2 record = ((BaseRecord2) wrapper.baseRecord);
                        record.getClass();
                        info.getClass();
                        int startIndex = info.startIndex;
                        // Only elements whose startIndex is 2 get their binding refreshed; any
                        // other value goes straight to the next element.
                        if (startIndex != 1 && startIndex == 2) {
                            final SessionBinding binding = (SessionBinding) target.state;
                            final String name = binding.node.name;
                            final ResultChannel receives = binding.pendingReceives;
                            final ResultChannel sends = binding.pendingSends;
                            final RecordScreenController owner = binding.owner;
                            final CallbackWrapper sessionManager = owner.sessionManager;
                            // A new sequence stamp from the current time in milliseconds is stored
                            // on the binding and passed to any load coroutine started below.
                            final String sequence = binding.lastSequence = String.valueOf(System.currentTimeMillis());
                            // When the snapshot was already populated, the old state is torn down
                            // first: channel listeners are detached and values nulled, the cached
                            // binding and resolution are dropped, each child's observer is removed
                            // and the target is emptied. Observers then receive onChanged with the
                            // old size, e.g. onChanged(target, 0, 4) after four children are
                            // removed.
                            if (populated) {
                                sends.detachListeners((LifecycleHost) sessionManager.payload);
                                receives.detachListeners((LifecycleHost) sessionManager.payload);
                                sends.setValue(null);
                                receives.setValue(null);
                                binding.cachedBinding = null;
                                binding.cachedResolution = null;
                                final int size = target.size;
                                LinkedList items = target.items;
                                for (final ChildEntry entry : ((LinkedList<ChildEntry>) items)) {
                                    ItemObserver observer = entry.observer;
                                    if (observer != null) {
                                        entry.node.removeListener(observer);
                                    }
                                }
                                items.clear();
                                target.indexByChild.clear();
                                target.size = 0;
                                for (final ItemObserver observer : ((ArrayList<ItemObserver>) target.observers)) {
                                    observer.onChanged(target, 0, size);
                                }
                            }
                            final FieldFormatter settingsStore = owner.settingsStore;
                            final LifecycleHost lifecycleHost = (LifecycleHost) sessionManager.payload;
                            ResultCallbackLambda successCallback = new ResultCallbackLambda(record, binding, target, 0);
                            // Both channels are observed for the lifecycle host, with
                            // ResultCallbackLambda variants 0 and 1 over the same record, binding
                            // and target.
                            sends.observe(lifecycleHost, new ObserverAdapter(25, successCallback));
                            ResultCallbackLambda selectableCallback = new ResultCallbackLambda(record, binding, target, 1);
                            receives.observe(lifecycleHost, new ObserverAdapter(25, selectableCallback));
                            final String contextName = ((RecordContext) owner.getRecordContextHolder().current).name;
                            settingsStore.getClass();
                            name.getClass();
                            contextName.getClass();
                            // A record the settings store already has is posted at once as a
                            // SUCCESS resource; otherwise a ResourceLoadCoroutine3 is launched in
                            // the host's lifecycle scope with the sequence stamp.
                            if (settingsStore.findRecord(name, contextName) != null) {
                                FieldCallback fieldRecord = settingsStore.findRecord(name, ((RecordContext) owner.getRecordContextHolder().current).name);
                                fieldRecord.getClass();
                                ResourceStatus status = ResourceStatus.SUCCESS;
                                sends.postValue(new GenericResource<>(status, fieldRecord, null));
                            } else {
                                CoroutineLauncher.launch(ComposeUtils.getLifecycleScope(lifecycleHost.getLifecycle()), null, null, new ResourceLoadCoroutine3(binding, sequence, null), 3);
                            }
                            // A divider is appended only on a refresh (populated) and only when
                            // theme details are found for the screen's context.
                            if (populated && ContextExtensionsKt.findThemeDetails(((RecordScreenController) record.screen).context) != null) {
                                final ItemKind kind = ItemKind.DIVIDER;
                                target.append(new RelatedTarget(kind));
                            }
                        }
                        index = nextIndex;
                    }
                    // Runs only while the snapshot is unpopulated: each source item is paired with
                    // a PageSlotState for its position, the snapshot registers as a listener on
                    // the source, and populated is set, so later runs skip this block and take the
                    // teardown path above.
                    if (!((SelectionSnapshot) selection.getValue()).populated) {
                        SelectionSnapshot snapshot = ((SelectionSnapshot) selection.getValue());
                        ObservableList2 source = snapshot.source;
                        Iterable sourceItems = source.getItems();
                        ChoiceList pairs = snapshot.target;
                        int position = 0;
                        for (final Object item : sourceItems) {
                            int nextPosition = position + 1;
                            if (position < 0) {
                                ListUtils4.throwCountOverflow();
                                throw null;
                            }
                            SlotItem slotItem = ((SlotItem) item);
                            ObservableList2 slotSource = snapshot.source;
                            PageSlotState slot = new PageSlotState(slotSource, position);
                            pairs.add(new ItemPair(slotItem, slot));
                            position = nextPosition;
                        }
                        source.addListener(snapshot);
                        snapshot.populated = true;
                    }
                    return Unit.INSTANCE;
                }
                // Hides the upload view's progress bar and sets the captured bitmap on the view.
                case 8: {
                    FormUtils.throwIfFailed(result);
                    MultiFileUploadView view = ((MultiFileUploadView) primary);
                    view.progressBar.setVisibility(8);
                    view.setBitmap(((Bitmap) secondary));
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw keyword only meets Java's rule that the
            // method end in a return or throw; the original throwable reaches the caller
            // unchanged.
            throw sneakyThrow(throwable);
        }
    }

    public DispatchingSuspendLambda(MapStateHolder mapState, UnaryFunction onCameraChange, MutableState position, Continuation continuation) {
        // The 2 passed to the base class matches the two parameters of invoke; every constructor
        // here passes the same value.
        super(2, continuation);
        caseId = 9;
        secondary = mapState;
        tertiary = onCameraChange;
        primary = position;
    }

    /**
     * Case 25 constructor: the pager state goes to primary, the view model to secondary and the
     * item list to tertiary, which are the fields case 25 reads.
     */
    public DispatchingSuspendLambda(AppListViewModel2 viewModel, MutableState pager, ValueHolder3 items, Continuation continuation) {
        super(2, continuation);
        caseId = 25;
        secondary = viewModel;
        primary = pager;
        tertiary = items;
    }

    /**
     * Case 28 constructor: the prefix state goes to primary, the text state to secondary and the
     * phone value to tertiary.
     */
    public DispatchingSuspendLambda(PhoneValue phoneValue, MutableState prefix, MutableState textState, Continuation continuation) {
        super(2, continuation);
        caseId = 28;
        tertiary = phoneValue;
        primary = prefix;
        secondary = textState;
    }

    /**
     * General constructor: stores the three values in order; a value of the wrong type for the
     * given caseId shows up as a ClassCastException only when create or invokeSuspend casts it.
     */
    public DispatchingSuspendLambda(Object first, Object second, Object third, Continuation continuation, int caseId) {
        super(2, continuation);
        this.caseId = caseId;
        primary = first;
        secondary = second;
        tertiary = third;
    }

    /**
     * Two-value constructor for the receiver-capturing cases: primary stays null until create
     * stores the receiver in it.
     */
    public DispatchingSuspendLambda(Object first, Object second, Continuation continuation, int caseId) {
        super(2, continuation);
        this.caseId = caseId;
        secondary = first;
        tertiary = second;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as it is, whatever its
        // real type; the RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
