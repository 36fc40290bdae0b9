/*
 * A single function class serves thirty preset suppliers. Each static instance holds a fixed
 * index, and invoke switches on that index to build or fetch one value. Some branches create a
 * fresh object on every call, some return shared constants, true, false or null, and others read
 * process-wide state from Quartz. Branches that read Quartz's late-initialized fields throw when a
 * field is still unset. Other branches build coroutine scopes, launch background work, or assemble
 * a Retrofit instance around the shared OkHttp client.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMapOptions;

import java.util.Objects;

import okhttp3.OkHttpClient;

/**
 * Callers pick a supplier by its static field and call invoke with no arguments; the field name
 * alone does not decide what comes back, only the index it was given.
 */
public final class DependencyProvider extends AbstractFunctionBase implements Function0 {
    public static final DependencyProvider clientApiCacheProvider;
    public static final DependencyProvider clientApiProvider;
    public static final DependencyProvider clientHelperProvider;
    public static final DependencyProvider clientServiceProvider;
    public static final DependencyProvider contextProvider;
    public static final DependencyProvider coroutineScopeProvider;
    public static final DependencyProvider currentTimeProvider;
    public static final DependencyProvider defaultScopeProvider;
    public static final DependencyProvider detectorProvider;
    public static final DependencyProvider falseProvider;
    public static final DependencyProvider falseProviderTwo;
    public static final DependencyProvider handlerProvider;
    public static final DependencyProvider launchScopeProvider;
    public static final DependencyProvider mainHandlerProvider;
    public static final DependencyProvider mapOptionsProvider;
    public static final DependencyProvider mapsSettingsProvider;
    public static final DependencyProvider nullProviderOne;
    public static final DependencyProvider nullProviderThree;
    public static final DependencyProvider nullProviderTwo;
    public static final DependencyProvider nullUnitProvider;
    public static final DependencyProvider psaProviderOne;
    public static final DependencyProvider psaProviderTwo;
    public static final DependencyProvider rectFProvider;
    public static final DependencyProvider recorderConfigProvider;
    public static final DependencyProvider retrofitProvider;
    public static final DependencyProvider storageProvider;
    public static final DependencyProvider teeProvider;
    public static final DependencyProvider trueProvider;
    public static final DependencyProvider unitProvider;
    public static final DependencyProvider unitProviderTwo;
    /**
     * Selects the branch in invoke; the static block assigns 0 through 29, and any other value
     * reaches the default branch.
     */
    public final int index;

    /**
     * Every preset passes 0 to the base constructor as its first argument, separately from the
     * index that picks the branch.
     */
    public DependencyProvider(int i, int i2) {
        super(i);
        this.index = i2;
    }

    static {
        // Builds each preset once, in field order, with indexes 0 to 29, so the thirty static
        // fields share these instances rather than making new ones per use.
        DependencyProvider dependencyProvider = new DependencyProvider(0, 0);
        rectFProvider = dependencyProvider;
        DependencyProvider dependencyProvider2 = new DependencyProvider(0, 1);
        mainHandlerProvider = dependencyProvider2;
        DependencyProvider dependencyProvider3 = new DependencyProvider(0, 2);
        psaProviderOne = dependencyProvider3;
        DependencyProvider dependencyProvider4 = new DependencyProvider(0, 3);
        psaProviderTwo = dependencyProvider4;
        DependencyProvider dependencyProvider5 = new DependencyProvider(0, 4);
        trueProvider = dependencyProvider5;
        DependencyProvider dependencyProvider6 = new DependencyProvider(0, 5);
        mapsSettingsProvider = dependencyProvider6;
        DependencyProvider dependencyProvider7 = new DependencyProvider(0, 6);
        nullUnitProvider = dependencyProvider7;
        DependencyProvider dependencyProvider8 = new DependencyProvider(0, 7);
        mapOptionsProvider = dependencyProvider8;
        DependencyProvider dependencyProvider9 = new DependencyProvider(0, 8);
        falseProvider = dependencyProvider9;
        DependencyProvider dependencyProvider10 = new DependencyProvider(0, 9);
        unitProvider = dependencyProvider10;
        DependencyProvider dependencyProvider11 = new DependencyProvider(0, 10);
        currentTimeProvider = dependencyProvider11;
        DependencyProvider dependencyProvider12 = new DependencyProvider(0, 11);
        launchScopeProvider = dependencyProvider12;
        DependencyProvider dependencyProvider13 = new DependencyProvider(0, 12);
        nullProviderOne = dependencyProvider13;
        DependencyProvider dependencyProvider14 = new DependencyProvider(0, 13);
        nullProviderTwo = dependencyProvider14;
        DependencyProvider dependencyProvider15 = new DependencyProvider(0, 14);
        nullProviderThree = dependencyProvider15;
        DependencyProvider dependencyProvider16 = new DependencyProvider(0, 15);
        handlerProvider = dependencyProvider16;
        DependencyProvider dependencyProvider17 = new DependencyProvider(0, 16);
        unitProviderTwo = dependencyProvider17;
        DependencyProvider dependencyProvider18 = new DependencyProvider(0, 17);
        falseProviderTwo = dependencyProvider18;
        DependencyProvider dependencyProvider19 = new DependencyProvider(0, 18);
        detectorProvider = dependencyProvider19;
        DependencyProvider dependencyProvider20 = new DependencyProvider(0, 19);
        clientHelperProvider = dependencyProvider20;
        DependencyProvider dependencyProvider21 = new DependencyProvider(0, 20);
        clientServiceProvider = dependencyProvider21;
        DependencyProvider dependencyProvider22 = new DependencyProvider(0, 21);
        clientApiProvider = dependencyProvider22;
        DependencyProvider dependencyProvider23 = new DependencyProvider(0, 22);
        contextProvider = dependencyProvider23;
        DependencyProvider dependencyProvider24 = new DependencyProvider(0, 23);
        storageProvider = dependencyProvider24;
        DependencyProvider dependencyProvider25 = new DependencyProvider(0, 24);
        retrofitProvider = dependencyProvider25;
        DependencyProvider dependencyProvider26 = new DependencyProvider(0, 25);
        teeProvider = dependencyProvider26;
        DependencyProvider dependencyProvider27 = new DependencyProvider(0, 26);
        clientApiCacheProvider = dependencyProvider27;
        DependencyProvider dependencyProvider28 = new DependencyProvider(0, 27);
        coroutineScopeProvider = dependencyProvider28;
        DependencyProvider dependencyProvider29 = new DependencyProvider(0, 28);
        recorderConfigProvider = dependencyProvider29;
        DependencyProvider dependencyProvider30 = new DependencyProvider(0, 29);
        defaultScopeProvider = dependencyProvider30;
    }

    @Override
    public final Object invoke() {
        // Each call runs its branch again. Branches that construct objects, such as RectF, Handler
        // or GoogleMapOptions, hand out a new instance every time, so callers that want one shared
        // value must keep the first result.
        switch (this.index) {
            case 0:
                return new RectF();
            case 1:
                // Binds the new Handler to the main looper, so anything posted through it runs on
                // the main thread whatever thread called invoke.
                return new Handler(Looper.getMainLooper());
            case 2:
                return new PsaHelper();
            case 3:
                return new PsaHelper();
            case 4:
                return Boolean.TRUE;
            case 5:
                // The service value is read only when the gate is on; with the gate off the caller
                // gets null and must handle that case.
                return FeatureGate.isEnabled() ? (GatedService) FeatureGate.serviceLazy.getValue() : null;
            case 6:
                return UnitValue.INSTANCE;
            case 7:
                return new GoogleMapOptions();
            case 8:
                return Boolean.FALSE;
            case 9:
                return UnitValue.INSTANCE;
            case 10:
                // Captures the wall-clock time at the moment of the call, boxed as a Long.
                return Long.valueOf(System.currentTimeMillis());
            case 11: {
                // reading the field initializes the dispatchers holder
                DefaultScheduler defaultDispatcher = CoroutineDispatchers.DEFAULT;
                // Starts work on a scope built over the IO scheduler and returns UnitValue right
                // after launch returns, without using its result.
                CoroutineLauncher.launch(AdapterFactory.createScope(IoScheduler.INSTANCE), null, null, new DbSuspendWork(2, null, 4), 3);
                return UnitValue.INSTANCE;
            }
            case 12:
                // Indexes 12, 13 and 14 all supply null.
                return null;
            case 13:
                return null;
            case 14:
                return null;
            case 15:
                // Same result as index 1: a new main-looper Handler.
                return new Handler(Looper.getMainLooper());
            case 16:
                return UnitValue.INSTANCE;
            case 17:
                return Boolean.FALSE;
            case 18:
                return new BoundsClamper();
            case 19: {
                // Runs Quartz's initialization step before reading clientHelper, so the field is
                // set if that step sets it.
                Quartz.ensureInitialized();
                QuartzConfig clientHelper = Quartz.clientHelper;
                if (clientHelper == null) {
                    // Reports the unset field by name; the throw null after it makes sure the
                    // branch cannot fall through with a null value even if that call returned.
                    LateinitChecks.throwUninitialized("clientHelper");
                    throw null;
                }
                return clientHelper;
            }
            case 20: {
                // Takes the shared retrofit value and asks it for a FeedbackApi implementation on
                // each call.
                Object value = Quartz.retrofit.getValue();
                return (FeedbackApi) ((RetrofitInstance) value).create(FeedbackApi.class);
            }
            case 21: {
                // Both client and clientHelper must be set after initialization; the first unset
                // one is named in the error.
                Quartz.ensureInitialized();
                QuartzClient client = Quartz.client;
                if (client == null) {
                    LateinitChecks.throwUninitialized("client");
                    throw null;
                }
                QuartzConfig clientHelper = Quartz.clientHelper;
                if (clientHelper == null) {
                    LateinitChecks.throwUninitialized("clientHelper");
                    throw null;
                }
                // Builds a new holder on every call, unlike index 26, which returns the stored
                // contentFeature value.
                return new ContentStateHolder(client, clientHelper);
            }
            case 22: {
                // Reads applicationContext without first calling ensureInitialized, so it throws
                // if the context has not been set by then.
                Context applicationContext = Quartz.applicationContext;
                if (applicationContext == null) {
                    LateinitChecks.throwUninitialized("applicationContext");
                    throw null;
                }
                return new AppContextHolder(applicationContext);
            }
            case 23: {
                Quartz.ensureInitialized();
                Context applicationContext = Quartz.applicationContext;
                if (applicationContext == null) {
                    LateinitChecks.throwUninitialized("applicationContext");
                    throw null;
                }
                // Initializes Quartz first, then wraps the application context in a new
                // StorageHelper.
                return new StorageHelper(applicationContext);
            }
            case 24: {
                // Builds a new Retrofit instance on every call, with a fixed base URL and one
                // added factory object.
                RetrofitBuilder retrofitBuilder = new RetrofitBuilder();
                retrofitBuilder.baseUrl("https://api.example/");
                retrofitBuilder.converterFactories.add(new LoggingInterceptor(2));
                Object value5 = Quartz.okHttpClient.getValue();
                OkHttpClient okHttpClient = (OkHttpClient) value5;
                // A null shared client fails here with a NullPointerException carrying this
                // message, before build is reached.
                Objects.requireNonNull(okHttpClient, "client == null");
                retrofitBuilder.client = okHttpClient;
                return retrofitBuilder.build();
            }
            case 25: {
                Quartz.ensureInitialized();
                Context applicationContext = Quartz.applicationContext;
                if (applicationContext == null) {
                    LateinitChecks.throwUninitialized("applicationContext");
                    throw null;
                }
                QuartzConfig clientHelper = Quartz.clientHelper;
                if (clientHelper == null) {
                    LateinitChecks.throwUninitialized("clientHelper");
                    throw null;
                }
                // Needs both the application context and clientHelper; a missing context is
                // reported first.
                return new QuartzSessionManager(applicationContext, clientHelper);
            }
            case 26:
                // Returns whatever Quartz.contentFeature holds, cast to ContentStateHolder.
                return (ContentStateHolder) Quartz.contentFeature.getValue();
            case 27: {
                // reading the field initializes the dispatchers holder
                DefaultScheduler defaultDispatcher = CoroutineDispatchers.DEFAULT;
                IoScheduler ioScheduler = IoScheduler.INSTANCE;
                // Each call makes a new job, so every scope returned here has its own parent job
                // over the IO scheduler.
                JobHandle job = JobFactory.create();
                return AdapterFactory.createScope(CoroutineContexts.plus(ioScheduler, job));
            }
            case 28:
                // Every call builds a new recorder configuration from the same fixed video, audio
                // and output arguments.
                return new RecorderConfig(new Badge(720, 1280, VideoCodec.DEFAULT, 8000000, 30), new AudioConfig(AudioSource.VOICE_RECOGNITION, 196000, 44100), true, 0, 0, null, OutputFormat.MPEG_4, 300000L, 700L, false);
            // Index 29 and any index outside 0 to 28 land here and get the same kind of scope as
            // index 27.
            default: {
                // reading the field initializes the dispatchers holder
                DefaultScheduler defaultDispatcher = CoroutineDispatchers.DEFAULT;
                IoScheduler ioScheduler = IoScheduler.INSTANCE;
                JobHandle job = JobFactory.create();
                return AdapterFactory.createScope(CoroutineContexts.plus(ioScheduler, job));
            }
        }
    }
}
