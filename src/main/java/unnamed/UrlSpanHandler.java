/*
 * Single-argument function with five behaviours chosen by type, each using the held Context. Type
 * 0 applies the context to a ContextualBuilder. Type 1 creates a navigation controller and
 * restores its saved state from a Bundle. Type 2 shows or hides a loader for a Resource. Type 3
 * opens a URL through an external VIEW intent with a fallback. Any other type reads a named asset
 * under zc_webview_feature as text. Every exception, checked or not, leaves invoke through
 * sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.webview.ZCWebViewFeature;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class UrlSpanHandler implements UnaryFunction {
    /**
     * Values 0 to 3 pick a branch in invoke; any other value reads an asset.
     */
    public final int type;
    public final Context context;

    public UrlSpanHandler(Context context, int i) {
        this.type = i;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            String str;
            Boolean deepLinkHandled = null;
            Context context = this.context;
            switch (this.type) {
                case 0:
                    ContextualBuilder builder = (ContextualBuilder) obj;
                    builder.getClass();
                    AppDatabase2.applyContext(builder, context);
                    return builder;
                case 1:
                    Bundle bundle = (Bundle) obj;
                    // The controller is created even for a null bundle, and is then returned with
                    // whatever state it started with.
                    BaseRecordQuery controller = RecordQueryFactory.create(context);
                    if (bundle != null) {
                        // Parcelables in the bundle are read with the class loader of the
                        // controller's context.
                        bundle.setClassLoader(controller.context.getClassLoader());
                    }
                    NavigationState state = controller.state;
                    LinkedHashMap linkedHashMap = state.backStackStates;
                    if (bundle != null) {
                        Bundle bundle2 = null;
                        // A present key holding a null bundle is an error; an absent key sets
                        // navigatorState to null.
                        if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                            bundle2 = bundle.getBundle("android-support-nav:controller:navigatorState");
                            if (bundle2 == null) {
                                AccountLookup.keyNotFound("android-support-nav:controller:navigatorState");
                                throw null;
                            }
                        }
                        state.navigatorState = bundle2;
                        // backStack becomes null when its key is absent.
                        state.backStack = bundle.containsKey("android-support-nav:controller:backStack") ? (Bundle[]) Utils.getRequiredParcelableArrayList("android-support-nav:controller:backStack", bundle).toArray(new Bundle[0]) : null;
                        // Only backStackStates is cleared; the backStackMap entries below are
                        // added with put.
                        linkedHashMap.clear();
                        // Both id keys must be present to restore the map; if only one is present,
                        // this block is skipped.
                        if (bundle.containsKey("android-support-nav:controller:backStackDestIds") && bundle.containsKey("android-support-nav:controller:backStackIds")) {
                            int[] intArray = bundle.getIntArray("android-support-nav:controller:backStackDestIds");
                            if (intArray != null) {
                                List<String> stringArrayList = bundle.getStringArrayList("android-support-nav:controller:backStackIds");
                                if (stringArrayList == null) {
                                    AccountLookup.keyNotFound("android-support-nav:controller:backStackIds");
                                    throw null;
                                }
                                int i = 0;
                                // Destination ids and string ids pair up by position, and an empty
                                // string id becomes null. For example, destIds [5, 7] with ids
                                // ["a", ""] map 5 to "a" and 7 to null.
                                for (int destId : intArray) {
                                    int next = i + 1;
                                    Integer key = Integer.valueOf(destId);
                                    if (MediaUtils2.areEqual(stringArrayList.get(i), "")) {
                                        str = null;
                                    } else {
                                        str = stringArrayList.get(i);
                                    }
                                    state.backStackMap.put(key, str);
                                    i = next;
                                }
                            } else {
                                AccountLookup.keyNotFound("android-support-nav:controller:backStackDestIds");
                                throw null;
                            }
                        }
                        if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                            Iterable<String> stringArrayList2 = bundle.getStringArrayList("android-support-nav:controller:backStackStates");
                            if (stringArrayList2 != null) {
                                for (String stateId : stringArrayList2) {
                                    // A listed state id whose own key is missing is skipped.
                                    // Otherwise each saved Bundle becomes a SavedEntryState in an
                                    // Accumulator kept under that id, in list order.
                                    if (bundle.containsKey("android-support-nav:controller:backStackStates:" + stateId)) {
                                        List requiredParcelableArrayList = Utils.getRequiredParcelableArrayList("android-support-nav:controller:backStackStates:" + stateId, bundle);
                                        Accumulator accumulator = new Accumulator(requiredParcelableArrayList.size());
                                        Iterator it = requiredParcelableArrayList.iterator();
                                        while (it.hasNext()) {
                                            accumulator.addLast(new SavedEntryState((Bundle) it.next()));
                                        }
                                        linkedHashMap.put(stateId, accumulator);
                                    }
                                }
                            } else {
                                AccountLookup.keyNotFound("android-support-nav:controller:backStackStates");
                                throw null;
                            }
                        }
                    }
                    if (bundle != null) {
                        // Reading with defaults false and then true tells an absent key from a
                        // stored false. Both cases end with deepLinkHandled false, and only a
                        // stored true gives true. An absent key leaves the local null, which the
                        // next line turns into false.
                        Boolean handled = Boolean.valueOf(bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false));
                        if (handled.booleanValue() || !bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            deepLinkHandled = handled;
                        }
                        controller.deepLinkHandled = deepLinkHandled != null ? deepLinkHandled.booleanValue() : false;
                    }
                    return controller;
                case 2:
                    Resource resource = (Resource) obj;
                    resource.getClass();
                    AsyncProperties asyncProperties = resource.properties;
                    ResourceStatus resourceStatus = resource.status;
                    // Only LOADING shows the action loader; every other status hides it.
                    if (resourceStatus == ResourceStatus.LOADING) {
                        ZCBaseUtil.showActionLoader(context, null, asyncProperties);
                    } else {
                        ZCBaseUtil.hideLoader(null, asyncProperties, false);
                    }
                    return UnitValue.INSTANCE;
                case 3:
                    String url = (String) obj;
                    ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                    Uri uri = null;
                    // A null url gives an intent with no data Uri.
                    if (url != null) {
                        uri = Uri.parse(url);
                        uri.getClass();
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    ZCBaseUtilKt zCBaseUtilKt2 = ZCBaseUtilKt.INSTANCE;
                    // The IntentActionCallback built from the same context and intent is passed as
                    // the fallback, and TRUE is returned once this call returns.
                    ZCBaseUtilKt.startExternalIntentWithFallback(context, intent, new IntentActionCallback(context, intent, 9), null, 24);
                    return Boolean.TRUE;
                default:
                    String fileName = (String) obj;
                    List list = ZCWebViewFeature.scriptFiles;
                    // A null fileName throws here, before the asset is opened.
                    fileName.getClass();
                    InputStream stream = context.getApplicationContext().getAssets().open("zc_webview_feature/".concat(fileName));
                    stream.getClass();
                    Charset charset = Charsets2.DEFAULT;
                    InputStreamReader inputStreamReader = new InputStreamReader(stream, charset);
                    // Text is read with Charsets2.DEFAULT through an 8192-char buffer.
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                    String text;
                    try {
                        text = EdgeToEdgeController.readText(bufferedReader);
                    } catch (Throwable th) {
                        try {
                            // Rethrowing into the inner catch lets closeFinally close the reader,
                            // with th as the original failure, before it propagates.
                            throw th;
                        } catch (Throwable rethrown) {
                            CloseableUtils.closeFinally(bufferedReader, th);
                            throw rethrown;
                        }
                    }
                    // On success, closing the reader also closes the asset stream before the text
                    // is returned.
                    bufferedReader.close();
                    return text;
            }
        } catch (Throwable thrown) {
            // Any Throwable, errors included, is rethrown as is.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as IOException from the asset stream) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
