/*
 * Supplies values on demand. Each static instance is a no-argument function tagged with a case
 * number, and invoke switches on that number. It returns a timestamp, a module lookup, a coroutine
 * scope, null, or a newly built helper. Cases 10 to 17 build objects from the application context
 * held by AnalyticsModule, and cases 10 and 12 also take dependencies from AnalyticsModule values.
 * From case 4 onward each call constructs a new object, so any sharing depends on how callers keep
 * the result.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.zoho.apptics.analytics.AnalyticsConfig;
import com.zoho.apptics.feedback.FeedbackHelper;

public final class SingletonProvider extends AbstractFunctionBase implements NoArgFunction {
    /**
     * The second constructor argument is the case number; the first is passed to the superclass.
     */
    public static final SingletonProvider currentTime = new SingletonProvider(0, 0);
    public static final SingletonProvider feedbackModule = new SingletonProvider(0, 1);
    public static final SingletonProvider coroutineScope = new SingletonProvider(0, 2);
    public static final SingletonProvider nullProvider = new SingletonProvider(0, 3);
    public static final SingletonProvider eventStore = new SingletonProvider(0, 4);
    public static final SingletonProvider boundsClamper = new SingletonProvider(0, 5);
    public static final SingletonProvider throttledRunner150 = new SingletonProvider(0, 6);
    public static final SingletonProvider bitmapCache = new SingletonProvider(0, 7);
    public static final SingletonProvider mainHandler = new SingletonProvider(0, 8);
    public static final SingletonProvider throttledRunner120 = new SingletonProvider(0, 9);
    public static final SingletonProvider screenTracker = new SingletonProvider(0, 10);
    public static final SingletonProvider eventCounter = new SingletonProvider(0, 11);
    public static final SingletonProvider lifecycleObserver = new SingletonProvider(0, 12);
    public static final SingletonProvider errorTracker = new SingletonProvider(0, 13);
    public static final SingletonProvider apiTracker = new SingletonProvider(0, 14);
    public static final SingletonProvider gestureRecognizer = new SingletonProvider(0, 15);
    public static final SingletonProvider eventQueue = new SingletonProvider(0, 16);
    public static final SingletonProvider sessionTracker = new SingletonProvider(0, 17);
    /**
     * Selects the branch in invoke. Any value above 16 falls to the default branch.
     */
    public final int switchCase;

    public SingletonProvider(int i, int i2) {
        super(i);
        this.switchCase = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.switchCase) {
            case 0:
                // Boxed into a Long and read fresh on every call.
                return System.currentTimeMillis();
            case 1:
                return FeedbackHelper.module.get();
            case 2:
                // Combines the dispatcher with a new supervisor job, so each call returns a scope
                // with its own job.
                CoroutineDispatcherType coroutineDispatcherType = Dispatchers2.dispatcher;
                Job3 job = JobFactory.supervisorJob();
                coroutineDispatcherType.getClass();
                return AdapterFactory.createScope(ImageUtils.plusContext(coroutineDispatcherType, job));
            case 3:
                return null;
            case 4:
                return new EventStore();
            case 5:
                return new BoundsClamper();
            case 6:
                return new ThrottledRunner(150L);
            case 7:
                // The capacity is 8388608, which is 8 × 1024 × 1024.
                return new BitmapLruCache(8388608);
            case 8:
                return new Handler(Looper.getMainLooper());
            case 9:
                return new ThrottledRunner(120L);
            case 10:
                // Takes the AnalyticsModule gestureRecognizer value, cast to GestureRecognizer;
                // case 12 likewise takes its SessionTracker from AnalyticsModule.
                return new ScreenTracker(AnalyticsModule.getAppContext(), (GestureRecognizer) AnalyticsModule.gestureRecognizer.getValue());
            case 11:
                return new EventCounter();
            case 12:
                return new AnalyticsLifecycleObserver((SessionTracker) AnalyticsModule.sessionTracker.getValue(), AnalyticsModule.getAppContext());
            case 13:
                return new ErrorTracker(AnalyticsModule.getAppContext());
            case 14:
                return new ApiTracker(AnalyticsModule.getAppContext());
            case 15:
                return new GestureRecognizer(AnalyticsModule.getAppContext());
            case 16:
                return new EventQueue();
            // Covers case 17 and any other number, building a SessionTracker from the analytics
            // config module instance.
            default:
                return new SessionTracker(AnalyticsConfig.moduleInstance.get());
        }
    }
}
