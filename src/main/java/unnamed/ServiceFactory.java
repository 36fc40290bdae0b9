/*
 * Acts as a family of no-argument factories: the case number fixed at construction picks which
 * default value, object or service invoke builds and returns. Each call builds its result fresh
 * from platform APIs, static holders or constants, and keeps no state beyond the stored index.
 * Most cases return a new object on every call. Some return a shared constant, null, a boxed
 * number or a string.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.camera.core.internal.compat.quirk.BackportedFixQuirk;

import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.native_.AppDashboardNativeBridge;
import com.zoho.creator.ui.audio.AudioProviderImpl;
import com.zoho.creator.ui.base.audio.AudioProvider;
import com.zoho.creator.ui.base.audio.AudioProviderUtil;
import com.zoho.creator.ui.base.views.AspectScaleDrawableWrapper;
import com.zoho.creator.ui.report.calendarreport.CalendarEventsListViewHelper;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public final class ServiceFactory implements Function0 {
    public final int caseIndex;

    public ServiceFactory(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // An index outside 0 to 28 falls through to the default case and yields a new
        // DefaultEntry.
        int caseIndex = this.caseIndex;
        AudioProvider audioProvider = null;
        switch (caseIndex) {
            case 0:
                DelegatingProvider delegatingProvider = TestTagLocals.local;
                return "DEFAULT_TEST_TAG";
            case 1:
                DelegatingProvider delegatingProvider2 = TestTagLocals.local;
                return Boolean.FALSE;
            case 2:
                return UUID.randomUUID();
            case 3:
                Object obj = UiDispatcher.companion;
                Choreographer choreographer;
                // Choreographer.getInstance is bound to the calling thread's looper. On the main
                // thread it is taken directly; any other thread obtains it through a blocking call
                // on another dispatcher, which stalls the caller until that call completes.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    choreographer = Choreographer.getInstance();
                } else {
                    DefaultDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
                    choreographer = (Choreographer) BuildersKt.runBlocking(Dispatchers2.dispatcher, new LambdaWrapper(2, null, 0));
                }
                // The handler always targets the main looper, whatever thread invoke runs on.
                Handler handler = ComposeUtils.createHandler(Looper.getMainLooper());
                UiDispatcher dispatcher = new UiDispatcher(choreographer, handler);
                return ImageUtils.plusContext(dispatcher, dispatcher.contextElement);
            case 4:
                DispatchFunction4 dispatchFunction4 = DispatchFunctionHolder.dispatchFunction;
                return UnitValue.INSTANCE;
            case 5:
                DelegatingProvider delegatingProvider3 = AppBarLocals.DefaultShape;
                return DefaultShapeSource.value;
            case 6:
                DelegatingProvider delegatingProvider4 = AppBarLocals.DefaultShape;
                return AppDatabase2.defaultInstance;
            case 7:
                LazyValue nativeBridgeLazy = AppDashboardNativeBridge.instance;
                // The native library has to be loaded before the bridge is constructed, because
                // the bridge's native methods cannot be bound until it is loaded.
                System.loadLibrary("zc_app_native");
                return new AppDashboardNativeBridge();
            case 8:
                LazyValue logTagLazy = ApplicationDashboardActivityKt.logTag;
                Object logTag;
                try {
                    logTag = ((AppDashboardNativeBridge) AppDashboardNativeBridge.instance.getValue()).getLogTag();
                } catch (Throwable e) {
                    logTag = new FailureResult(e);
                }
                return (String) (logTag instanceof FailureResult ? "App Dashboard Screen" : logTag);
            case 9:
                int stateFlags = AspectScaleDrawableWrapper.stateFlags;
                // Flag 1 is Paint.ANTI_ALIAS_FLAG. Color 0 is fully transparent ARGB, so this fill
                // paint draws nothing visible until a color is set.
                Paint paint = new Paint(1);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0);
                return paint;
            case 10:
                LazyValue lazyValue = AudioProviderUtil.audioProvider;
                try {
                    // The provider is created reflectively through its public no-argument
                    // constructor. If that fails, the stack trace is printed and null is returned,
                    // so callers must handle a missing provider.
                    Object instance = AudioProviderImpl.class.getConstructor(new Class[0]).newInstance(new Object[0]);
                    audioProvider = (AudioProvider) instance;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return audioProvider;
            case 11:
                long color = ColorUtils.colorFromArgb(1308617531);
                return new SolidBrush(color);
            case 12:
                // The result is 2 in a test environment, or when the device model matches either
                // emulator build string. Otherwise it is 10, and 10 is also used if reading or
                // matching the model throws. For example, a model containing "Android SDK built
                // for arm64" gives 2, while any other model outside tests gives 10.
                int result = 2;
                if (!ColorUtils3.isTestEnvironment()) {
                    try {
                        String model = Build.MODEL;
                        if (!StringUtils.contains(model, "Android SDK built for x86", false) && !StringUtils.contains(model, "Android SDK built for arm64", false)) {
                            result = 10;
                        }
                    } catch (Throwable unused) {
                        result = 10;
                    }
                }
                return result;
            case 13:
                StaticProvider staticProvider = StaticLocalHolder.local;
                return null;
            case 14:
                LazyValue lazyValue2 = BackportedFixQuirk.a;
                return new BufferHolder();
            case 15:
                StaticProvider staticProvider2 = BackgroundRenderingUtil.local;
                return null;
            case 16:
                SharedReference sharedReference = SharedReferences.DEFAULT;
                return null;
            case 17:
                DelegatingProvider delegatingProvider5 = MeasureHelper.local;
                return Boolean.FALSE;
            case 18:
                Looper mainLooper = Looper.getMainLooper();
                return new Handler(mainLooper);
            case 19:
                return new Paint(1);
            case 20:
                return new Paint(1);
            case 21:
                return new float[2];
            case 22:
                return new RectF();
            case 23:
                return new Rect();
            case 24:
                int screenFlags = CalendarScreens.stateFlags;
                return 10001;
            case 25:
                return Integer.MAX_VALUE;
            case 26:
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                // Fields 11, 12, 13 and 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. This
                // returns midnight of today in the default time zone and locale.
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                return calendar;
            case 27:
                return new CalendarEventsListViewHelper();
            case 28:
                return 5000;
            default:
                return new DefaultEntry();
        }
    }
}
