/*
 * Bundles many unrelated no-argument callbacks into one class, with kind selecting the action and
 * first and second cast to the types that action needs. Most branches run a side effect on a
 * fragment, listener or lifecycle object and return UnitValue.INSTANCE, while kind 0 returns an
 * int step and kind 1 returns a path string. Each kind must be given arguments of the matching
 * types, or the cast fails when invoke runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.base.webview.WebViewBlobDownloadHandler;
import com.zoho.creator.ui.base.zcmaps.ZCMap;
import com.zoho.creator.ui.page.PageComponentHost2;
import com.zoho.creator.ui.page.ZMLPageFragment;
import com.zoho.creator.ui.report.map.MapLibreMapReportFragment;
import com.zoho.creator.zml.android.ZMLPageRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LambdaFunction implements NullaryFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public LambdaFunction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        int result = 0;
        switch (kind) {
            case 0:
                PlaybackTimer playbackTimer = (PlaybackTimer) first;
                ValueHolder3 hoverPlayState = (MutableState) second;
                if (playbackTimer.isRunning()) {
                    // The upper 32 bits of the packed long are reinterpreted as a float and used
                    // as the horizontal position.
                    float pointerX = Float.intBitsToFloat((int) (playbackTimer.getEffectiveDuration() >> 32));
                    float f = ((AnimationValue) hoverPlayState.getValue()).left;
                    float f2 = ((AnimationValue) hoverPlayState.getValue()).right;
                    // An empty or inverted span between left and right gives no step.
                    if (f2 <= f) {
                        result = 0;
                    } else {
                        // A position within 80 of the left edge gives -15 and one within 80 of the
                        // right edge gives 15. With left 100 and right 500, position 150 (below
                        // 180) gives -15, 450 (above 420) gives 15, and 300 gives 0.
                        result = pointerX < f + 80.0f ? -15 : pointerX > f2 - 80.0f ? 15 : 0;
                    }
                }
                return result;
            case 1:
                ArrayList location = (ArrayList) first;
                ParsedUrl authorizeRequestUrl = (ParsedUrl) second;
                String url = authorizeRequestUrl.url;
                // With no location entries the result is an empty string and the URL is not
                // parsed.
                if (location.isEmpty()) {
                    return "";
                }
                // Skip past "<protocol>://" to the first path separator
                int indexOf = StringUtils.indexOf(url, '/', authorizeRequestUrl.protocol.name.length() + 3, 4);
                if (indexOf == -1) {
                    return "";
                }
                int end = StringUtils.indexOfAny(url, new char[]{'?', '#'}, indexOf, false);
                return end == -1 ? url.substring(indexOf) : url.substring(indexOf, end);
            case 2:
                ((SettingsStore) first).removeOnAttachStateChangeListener((AttachListener) second);
                return unit;
            case 3:
                LifecycleOwnerRef lifecycleOwnerRef = (LifecycleOwnerRef) first;
                StateObserver observer = (StateObserver) second;
                lifecycleOwnerRef.removeObserver(observer);
                return unit;
            case 4:
                ErrorListener listener = (ErrorListener) first;
                String str2 = (String) second;
                Logger5 companion = WebViewBlobDownloadHandler.Companion;
                // The string held in second goes to the listener as the error text.
                listener.onError(str2);
                return unit;
            case 5:
                WebViewBlobDownloadHandler handler = (WebViewBlobDownloadHandler) first;
                String str3 = (String) second;
                Logger5 companion2 = WebViewBlobDownloadHandler.Companion;
                // The string held in second is shown as a toast in the handler's context.
                ZCToast.makeTextWithSequence(handler.context, str3, 0).show();
                return unit;
            case 6:
                ServiceHolder serviceHolder = (ServiceHolder) first;
                Consumer4 consumer1 = (Consumer4) second;
                ((ActivityListener) serviceHolder.delegate).accept(consumer1);
                return unit;
            case 7:
                ErrorDataHolder errorData = ((ApiException) first).cause;
                return unit;
            case 8:
                ZMLPageFragment fragment = (ZMLPageFragment) first;
                // The page is shown on every call, but the code after the componentReady check
                // runs only once per view model.
                fragment.showPage(((PageLoaded) ((PageEvent) second)).content, false);
                ZcComponentViewModel vm = fragment.viewModel;
                if (vm == null) {
                    MediaUtils2.throwUninitialized("viewModel");
                    throw null;
                }
                if (vm.componentReady) {
                    return unit;
                }
                // The flag is set before listeners are notified, so any later call for this view
                // model returns early.
                vm.componentReady = true;
                Iterator it = ((ArrayList) CacheHolder2.cache.getValue()).iterator();
                it.getClass();
                while (it.hasNext()) {
                    Object next = it.next();
                    next.getClass();
                    PageComponentListener pageComponentListener = (PageComponentListener) next;
                    ZCBaseActivity activity = fragment.getHostActivity();
                    ZcComponentViewModel vm2 = fragment.viewModel;
                    if (vm2 == null) {
                        MediaUtils2.throwUninitialized("viewModel");
                        throw null;
                    }
                    // Each cached listener receives the host activity and the view model's
                    // component; the view model is checked again on each pass.
                    pageComponentListener.onComponentReady(activity, vm2.getZcComponent());
                }
                return unit;
            case 9:
                ZMLPageFragment pageFragment = (ZMLPageFragment) first;
                AsyncProperties asyncProps = (AsyncProperties) second;
                PageViewModel viewModel = pageFragment.viewModel;
                if (viewModel == null) {
                    MediaUtils2.throwUninitialized("viewModel");
                    throw null;
                }
                ZMLPageRenderer renderer = pageFragment.mBuilder;
                if (renderer == null) {
                    MediaUtils2.throwUninitialized("mBuilder");
                    throw null;
                }
                RenderSettings config = renderer.config;
                asyncProps.getClass();
                // viewModel and mBuilder must both be initialized here. The work runs as a
                // SuspendTaskRunner2 that receives the view model, the async properties and the
                // renderer config, and it is launched in the scope obtained for the view model.
                CoroutineLauncher.launch(ViewModelScope.of(viewModel), null, null, new SuspendTaskRunner2(viewModel, asyncProps, config, null, 10), 3);
                return unit;
            case 10:
                ZMLPageFragment zMLPageFragment = (ZMLPageFragment) first;
                Indicator progressDelegate = (Indicator) second;
                // Kinds 10 and 11 only store the given value on the fragment for later use.
                zMLPageFragment.stateHolder = progressDelegate;
                return unit;
            case 11:
                ZMLPageFragment zMLPageFragment2 = (ZMLPageFragment) first;
                List results = (List) second;
                zMLPageFragment2.pendingEntries = results;
                return unit;
            case 12:
                PageComponentHost2 pageComponentHost = (PageComponentHost2) first;
                SettingsState mode2 = (SettingsState) second;
                pageComponentHost.attachComposeView(mode2);
                return unit;
            case 13:
                MapLibreMapReportFragment reportMapFragmentMobile = (MapLibreMapReportFragment) first;
                SwitchFunction4 tintIndex2 = (SwitchFunction4) second;
                ZCMap map = reportMapFragmentMobile.map;
                if (map != null) {
                    // The map type is applied only once the map exists; the callback below runs in
                    // either case.
                    map.setMapType(reportMapFragmentMobile.mapType);
                }
                tintIndex2.invoke();
                ViewComponent vc = reportMapFragmentMobile.getViewModel().viewComponent;
                if (vc != null && vc.shouldRefresh) {
                    // When the view component asks for a refresh, a task is posted to the main
                    // looper and runs after 1000 ms.
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner3(reportMapFragmentMobile, 10), 1000L);
                }
                return unit;
            default:
                UnaryFunction listener2 = (UnaryFunction) first;
                // The zoom stop's target ratio is passed to the listener.
                listener2.invoke(((ZoomStop) second).targetRatio);
                return unit;
        }
    }
}
