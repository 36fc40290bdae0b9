/*
 * Implements a no-argument function whose index picks one branch. Most branches wire analytics and
 * feedback components from the shared AppContext and FeedbackComponents state. Each FACTORY_n
 * constant is a shared instance for branch n, and invoke switches on index. Some branches build a
 * new object from dependencies looked up at call time, others return an existing shared instance,
 * and a few only perform side effects and return UnitValue.INSTANCE. Lazily held dependencies are
 * resolved with getValue inside their branch, so nothing is built until that branch runs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;

import com.zoho.apptics.core.AppticsDataProcessorRegistry;
import com.zoho.apptics.core.AppticsResourceProcessorRegistry;
import com.zoho.apptics.crash.AppticsCrashTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

public final class DefaultBounds extends ArityLambda implements NoArgFunction {
    /**
     * All constants use arity 0, which fits invoke taking no arguments; FACTORY_29's index has no
     * matching case and falls through to the default branch, which returns null.
     */
    public static final DefaultBounds FACTORY_0 = new DefaultBounds(0, 0);
    public static final DefaultBounds FACTORY_1 = new DefaultBounds(0, 1);
    public static final DefaultBounds FACTORY_2 = new DefaultBounds(0, 2);
    public static final DefaultBounds FACTORY_3 = new DefaultBounds(0, 3);
    public static final DefaultBounds FACTORY_4 = new DefaultBounds(0, 4);
    public static final DefaultBounds FACTORY_5 = new DefaultBounds(0, 5);
    public static final DefaultBounds FACTORY_6 = new DefaultBounds(0, 6);
    public static final DefaultBounds FACTORY_7 = new DefaultBounds(0, 7);
    public static final DefaultBounds FACTORY_8 = new DefaultBounds(0, 8);
    public static final DefaultBounds FACTORY_9 = new DefaultBounds(0, 9);
    public static final DefaultBounds FACTORY_10 = new DefaultBounds(0, 10);
    public static final DefaultBounds FACTORY_11 = new DefaultBounds(0, 11);
    public static final DefaultBounds FACTORY_12 = new DefaultBounds(0, 12);
    public static final DefaultBounds FACTORY_13 = new DefaultBounds(0, 13);
    public static final DefaultBounds FACTORY_14 = new DefaultBounds(0, 14);
    public static final DefaultBounds FACTORY_15 = new DefaultBounds(0, 15);
    public static final DefaultBounds FACTORY_16 = new DefaultBounds(0, 16);
    public static final DefaultBounds FACTORY_17 = new DefaultBounds(0, 17);
    public static final DefaultBounds FACTORY_18 = new DefaultBounds(0, 18);
    public static final DefaultBounds FACTORY_19 = new DefaultBounds(0, 19);
    public static final DefaultBounds FACTORY_20 = new DefaultBounds(0, 20);
    public static final DefaultBounds FACTORY_21 = new DefaultBounds(0, 21);
    public static final DefaultBounds FACTORY_22 = new DefaultBounds(0, 22);
    public static final DefaultBounds FACTORY_23 = new DefaultBounds(0, 23);
    public static final DefaultBounds FACTORY_24 = new DefaultBounds(0, 24);
    public static final DefaultBounds FACTORY_25 = new DefaultBounds(0, 25);
    public static final DefaultBounds FACTORY_26 = new DefaultBounds(0, 26);
    public static final DefaultBounds FACTORY_27 = new DefaultBounds(0, 27);
    public static final DefaultBounds FACTORY_28 = new DefaultBounds(0, 28);
    public static final DefaultBounds FACTORY_29 = new DefaultBounds(0, 29);

    /**
     * Chooses the switch branch in invoke and is fixed at construction.
     */
    public final int index;

    public DefaultBounds(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.index) {
            // Each call builds a new SdkConfigRepository from the shared context, preferences and
            // providers; the preference cache is forced from its lazy holder here.
            case 0:
                {
                    Context context = AppContext.getContext();
                    SharedPreferences preferences = AppContext.getPreferences();
                    DeviceInfoProvider deviceInfoProvider = AppContext.getDeviceInfoProvider();
                    AppInfoProvider appInfoProvider = AppContext.getAppInfoProvider();
                    UserManager userManager = AppContext.getUserManager();
                    TaskDispatcher taskDispatcher = AppContext.getTaskDispatcher();
                    PreferenceCache preferenceCache = (PreferenceCache) AppContext.preferenceCache.getValue();
                    return new SdkConfigRepository(context, preferences, deviceInfoProvider, appInfoProvider, userManager, taskDispatcher, preferenceCache);
                }
            // Pairs the shared preferences with the shared codec in a new PreferenceCache.
            case 1:
                {
                    SharedPreferences preferences = AppContext.getPreferences();
                    PreferenceCodec codec = AppContext.preferenceCodec;
                    return new PreferenceCache(preferences, codec);
                }
            case 2:
                {
                    Context context = AppContext.getContext();
                    SharedPreferences preferences = AppContext.getPreferences();
                    return new PreferenceFlagStore(context, preferences);
                }
            // Gathers nine dependencies for a new SyncCoordinator; crash syncer, log repository
            // and module registry come from lazy holders and may be created by this call.
            case 3:
                {
                    SharedPreferences preferences = AppContext.getPreferences();
                    NetworkInfoProvider networkInfoProvider = AppContext.getNetworkInfoProvider();
                    CrashSyncer crashSyncer = (CrashSyncer) AppContext.crashSyncer.getValue();
                    EventRepository eventRepository = AppContext.getEventRepository();
                    LogRepository logRepository = (LogRepository) AppContext.logRepository.getValue();
                    RemoteConfigProvider remoteConfigProvider = AppContext.getRemoteConfigProvider();
                    SyncScheduler syncScheduler = AppContext.getSyncScheduler();
                    ModuleRegistry moduleRegistry = (ModuleRegistry) AppContext.moduleRegistry.getValue();
                    DeviceInfoProvider deviceInfoProvider = AppContext.getDeviceInfoProvider();
                    return new SyncCoordinator(preferences, networkInfoProvider, crashSyncer, eventRepository, logRepository, remoteConfigProvider, syncScheduler, moduleRegistry, deviceInfoProvider);
                }
            // Builds a new AuthRequestSender; the HTTP client provider and API service are taken
            // from lazy holders.
            case 4:
                {
                    Context context = AppContext.getContext();
                    HttpClientProvider httpClientProvider = (HttpClientProvider) AppContext.httpClientProvider.getValue();
                    ApiService apiService = (ApiService) AppContext.apiService.getValue();
                    SharedPreferences preferences = AppContext.getPreferences();
                    TaskDispatcher taskDispatcher = AppContext.getTaskDispatcher();
                    return new AuthRequestSender(context, httpClientProvider, apiService, preferences, taskDispatcher);
                }
            // Builds a new RequestSender, which additionally receives the token provider and the
            // storage resolved from its lazy holder.
            case 5:
                {
                    Context context = AppContext.getContext();
                    TokenProvider tokenProvider = AppContext.getTokenProvider();
                    HttpClientProvider httpClientProvider = (HttpClientProvider) AppContext.httpClientProvider.getValue();
                    ApiService apiService = (ApiService) AppContext.apiService.getValue();
                    SharedPreferences preferences = AppContext.getPreferences();
                    AppticsStorage storage = (AppticsStorage) AppContext.storage.getValue();
                    TaskDispatcher taskDispatcher = AppContext.getTaskDispatcher();
                    return new RequestSender(context, tokenProvider, httpClientProvider, apiService, preferences, storage, taskDispatcher);
                }
            case 6:
                return new DefaultComponent();
            // Reads the crash tracker and the context only for their side effects before creating
            // the handler, so both are initialized when the handler exists.
            case 7:
                // touches the tracker and context so both are initialized first
                AppticsCrashTracker.INSTANCE.getClass();
                AppContext.getContext();
                return new CoroutineErrorHandler();
            case 8:
                return AppticsCrashTracker.INSTANCE.l();
            // Ends the session: the timer job is cancelled before its reference is dropped so it
            // does not keep running, the flags and the session start time are zeroed, the tracker
            // is reset, and the stored flag is written as false.
            case 9:
                {
                    SessionTracker tracker = AppContext.getSessionTracker();
                    CancellableJob job = tracker.timerJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    tracker.timerJob = null;
                    tracker.started = false;
                    tracker.active = false;
                    AppticsState.sessionStartTime = 0L;
                    tracker.reset();
                    ((PreferenceFlagStore) tracker.flagStore).setFlag(false);
                    LinkedHashSet modules = AppticsState.modules;
                    DebugFlags.isDebugLoggingEnabled();
                    return unit;
                }
            // Returns null until AppContext is initialized, so the update module's lazy holder is
            // never forced too early.
            case 10:
                return AppContext.isInitialized() ? (UpdateModule) AppContext.updateModule.getValue() : null;
            // Branches 11 and 16 do no work: 11 returns null and 16 returns the unit value.
            case 11:
                return null;
            case 12:
                {
                    // The shake handler is resolved from its lazy holder and wrapped in a new
                    // lifecycle object.
                    ShakeFeedbackHandler handler = (ShakeFeedbackHandler) FeedbackComponents.shakeFeedbackHandler.getValue();
                    return new ShakeDetectorLifecycle(handler);
                }
            case 13:
                return new com.zoho.apptics.feedback.c();
            case 14:
                {
                    // Builds a handler from the feedback module's context and the shared shake
                    // detector.
                    Context context = com.zoho.apptics.feedback.a.b.w();
                    com.zoho.apptics.feedback.c detector = (com.zoho.apptics.feedback.c) FeedbackComponents.shakeDetector.getValue();
                    return new ShakeFeedbackHandler(context, detector);
                }
            // Runs initialize on whatever the module holder currently holds and returns the unit
            // value.
            case 15:
                ((Initializable) ModuleHolder.holder.get()).initialize();
                return unit;
            case 16:
                return unit;
            // Branches 17 to 23 return existing shared instances rather than constructing new
            // ones.
            case 17:
                return (SuggestionCacheManager) AppContext.suggestionCacheManager.getValue();
            case 18:
                return AppContext.getEventRepository();
            case 19:
                return (CrashSyncer) AppContext.crashSyncer.getValue();
            case 20:
                return (EngagementTracker) AppContext.engagementTracker.getValue();
            case 21:
                return (ModuleRegistry) AppContext.moduleRegistry.getValue();
            case 22:
                return AppContext.getRemoteConfigProvider();
            case 23:
                return AnalyticsComponents.instance.getTracker();
            case 24:
                {
                    // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the paint draws smoothed filled shapes.
                    Paint paint = new Paint(1);
                    paint.setStyle(Paint.Style.FILL);
                    return paint;
                }
            case 25:
                return new MapStateHolder();
            case 26:
                {
                    // A new list of ten parsed colors is built on every call, in a fixed order.
                    ArrayList<Integer> colors = new ArrayList<>();
                    colors.add(Integer.valueOf(Color.parseColor("#FF0100")));
                    colors.add(Integer.valueOf(Color.parseColor("#FF1393")));
                    colors.add(Integer.valueOf(Color.parseColor("#EC9737")));
                    colors.add(Integer.valueOf(Color.parseColor("#F4C343")));
                    colors.add(Integer.valueOf(Color.parseColor("#67DB6E")));
                    colors.add(Integer.valueOf(Color.parseColor("#376AF2")));
                    colors.add(Integer.valueOf(Color.parseColor("#802CCC")));
                    colors.add(Integer.valueOf(Color.parseColor("#824921")));
                    colors.add(Integer.valueOf(Color.parseColor("#FFFFFF")));
                    colors.add(Integer.valueOf(Color.parseColor("#000000")));
                    return colors;
                }
            case 27:
                {
                    // The registry is created reflectively; any failure is logged only when debug
                    // logging is on, and the branch then returns null instead of throwing.
                    Object obj = null;
                    try {
                        HashMap processors = AppticsResourceProcessorRegistry.a;
                        Object instance = AppticsResourceProcessorRegistry.class.newInstance();
                        obj = (AppticsDataProcessorRegistry) instance;
                    } catch (Exception e) {
                        LinkedHashSet modules = AppticsState.modules;
                        if (DebugFlags.isDebugLoggingEnabled()) {
                            Log.e("Apptics Debug", "DCProcessorController", e);
                        }
                    }
                    return obj;
                }
            case 28:
                // A new point at the origin, since PointF's no-argument constructor leaves both
                // coordinates at 0.
                return new PointF();
            default:
                return null;
        }
    }
}
