/*
 * Wraps one object and a kind code into a no-argument Kotlin function, so many unrelated deferred
 * tasks can share one class. invoke() switches on kind, casts payload to the type that case
 * expects and runs the task. The tasks range from UI callbacks and state updates to class-path
 * scanning, window-extension probing, SQL compilation and app start-up. Cases that only have side
 * effects return Unit.INSTANCE, and the others return the value they compute, which may be null.
 * Kind and payload are fixed at construction, so each call to invoke() repeats the same task.
 */
package unnamed;

import android.app.Application;
import android.os.Bundle;
import android.os.Trace;

import com.zoho.creator.app.CreatorAndroidApp;
import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.OfflineService;
import com.zoho.creator.app.SplashNavigator;
import com.zoho.creator.ui.base.StorageMigration;
import com.zoho.creator.ui.base.staterestoration.ActivityStateRestorationSupportHandler;
import com.zoho.creator.ui.base.staterestoration.FragmentStateRestorationHandler;
import com.zoho.creator.ui.base.staterestoration.StateRestorationSupportActivity;
import com.zoho.creator.ui.base.staterestoration.StateRestorationSupportFragment;
import com.zoho.creator.ui.form.draft.PreviewDraftsComposeActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketWriter;

/**
 * Each payload must match the type that its kind casts to. A mismatch throws ClassCastException
 * when invoke() runs, not when the runner is built.
 */
public final class MultiTaskRunner implements Function0 {
    public final int kind;
    public final Object payload;

    /**
     * Kinds 0 to 28 select a case. Any other value, including a negative one, runs the default
     * storage-migration case, which casts payload to CreatorAndroidApp.
     */
    public MultiTaskRunner(final Object payload, final int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Fixes kind to 26, the splash start-up case, and ignores the boolean.
     */
    public MultiTaskRunner(final SplashNavigator payload, final boolean unused) {
        this.kind = 26;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    PreviewDraftsComposeActivity.finishWithSelectedDrafts((PreviewDraftsComposeActivity) this.payload);
                    return Unit.INSTANCE;
                }
                // Kinds 1 and 2 delegate to the OkHttp websocket helpers and return whatever those
                // helpers return.
                case 1: {
                    return RealWebSocket.b((RealWebSocket) this.payload);
                }
                case 2: {
                    return RealWebSocket.a((WebSocketWriter) this.payload);
                }
                case 3: {
                    final PositionedDispatch positionedDispatch = (PositionedDispatch) this.payload;
                    // pending is cleared before dispatch runs, so it is already null while
                    // dispatch executes and stays null if dispatch throws.
                    positionedDispatch.pending = null;
                    // The try/finally ends the trace section even when dispatch throws, which
                    // keeps beginSection and endSection paired on this thread.
                    Trace.beginSection("OnPositionedDispatch");
                    try {
                        positionedDispatch.dispatch();
                        return Unit.INSTANCE;
                    }
                    finally {
                        Trace.endSection();
                    }
                }
                case 4: {
                    final ClassPathScan classPathScan = (ClassPathScan) this.payload;
                    final ClassLoader classLoader = classPathScan.classLoader;
                    final FileSystem fileSystem = classPathScan.fileSystem;
                    // getResources("") yields the class loader's root URLs. Only file: URLs become
                    // roots, as a path on fileSystem; URLs with any other protocol are dropped.
                    final Enumeration<URL> resources = classLoader.getResources("");
                    final ArrayList list = new ArrayList<>();
                    for (final URL url : Collections.list(resources)) {
                        Pair3 root;
                        if (!MediaUtils2.areEqual(url.getProtocol(), "file")) {
                            root = null;
                        }
                        else {
                            final String separator = FilePath.separator;
                            root = new Pair3(fileSystem, ApiHelper.fromFile(new File(url.toURI())));
                        }
                        if (root != null) {
                            list.add(root);
                        }
                    }
                    // Each jar's manifest URL has the form jar:file:...!/META-INF/MANIFEST.MF. A
                    // URL that does not start with jar:file: or has no '!' is skipped.
                    final Enumeration<URL> manifests = classLoader.getResources("META-INF/MANIFEST.MF");
                    final ArrayList list2 = new ArrayList<>();
                    for (final URL url : Collections.list(manifests)) {
                        final String string = url.toString();
                        int separatorIndex;
                        Pair3 root;
                        // For jar:file:/libs/a.jar!/META-INF/MANIFEST.MF the '!' is at index 20,
                        // so substring(4, 20) gives file:/libs/a.jar. URI.create and File then
                        // turn that into the jar path.
                        if (StringUtils2.startsWith(string, "jar:file:", false)
                                && (separatorIndex = StringUtils.indexOf$default(string, "!", 0, 6)) != -1) {
                            final String separator = FilePath.separator;
                            // the jar file lies between the "jar:" prefix and the '!'
                            final ArchiveFileSystem archive = ActionChipBuilder.build(ApiHelper.fromFile(new File(URI.create(string.substring(4, separatorIndex)))), fileSystem, new ScanPredicate(12));
                            // Each jar is opened as an archive file system and paired with
                            // ClassPathScan.defaultPath, not with a path on the host file system.
                            final FilePath defaultPath = ClassPathScan.defaultPath;
                            root = new Pair3(archive, defaultPath);
                        }
                        else {
                            root = null;
                        }
                        if (root != null) {
                            list2.add(root);
                        }
                    }
                    // The jar roots are passed to ListUtils3.combine first and the directory roots
                    // second.
                    return ListUtils3.combine(list2, list);
                }
                // Kinds 5 and 6 adapt a plain Runnable or Callable. A checked exception from
                // call() passes through the outer catch unwrapped.
                case 5: {
                    ((Runnable) this.payload).run();
                    return Unit.INSTANCE;
                }
                case 6: {
                    return ((Callable) this.payload).call();
                }
                case 7: {
                    final DelegatingAdapter delegatingAdapter = (DelegatingAdapter) this.payload;
                    final Class<?> providerClass = ((ClassLoader) delegatingAdapter.delegate)
                            .loadClass("androidx.window.extensions.WindowExtensionsProvider");
                    // loadClass throws ClassNotFoundException and getDeclaredMethod throws
                    // NoSuchMethodException when the extension classes are absent. These
                    // exceptions propagate instead of producing false.
                    final Method declaredMethod = providerClass.getDeclaredMethod("getWindowExtensions", null);
                    final Class<?> extensionsClass = ((ClassLoader) delegatingAdapter.delegate)
                            .loadClass("androidx.window.extensions.WindowExtensions");
                    // Returns a Boolean that is true only when the method is public and its
                    // declared return type is exactly WindowExtensions.
                    return declaredMethod.getReturnType().equals(extensionsClass)
                            && Modifier.isPublic(declaredMethod.getModifiers());
                }
                case 8: {
                    final ResultHolder4 resultHolder4 = (ResultHolder4) this.payload;
                    final Converter converter = resultHolder4.converter;
                    final Object value = resultHolder4.value;
                    Object convert;
                    // A null value is logged as an error and yields null, so it never reaches the
                    // converter.
                    if (value != null) {
                        convert = converter.convert(resultHolder4, value);
                    }
                    else {
                        Logger8.error("Value should be initialized");
                        convert = null;
                    }
                    return convert;
                }
                case 9: {
                    final BundleWriter writer = ((BundleHolder) this.payload).writer;
                    Object result;
                    if (writer != null) {
                        // The bundle is built empty from zero pairs. If the writer adds nothing,
                        // null is returned instead of an empty bundle, and a missing writer also
                        // gives null.
                        final Bundle bundle = ViewMetadataBuilder.of(Arrays.copyOf(new Pair3[0], 0));
                        writer.write(bundle);
                        if (bundle.isEmpty()) {
                            result = null;
                        }
                        else {
                            result = bundle;
                        }
                    }
                    else {
                        result = null;
                    }
                    return result;
                }
                case 10: {
                    return ValueMapper.map((MapperInput) this.payload);
                }
                case 11: {
                    final LifecycleHolder lifecycleHolder = (StateRegistryOwner) this.payload;
                    // Each call registers a new OwnerObserver, which holds the owner, on that
                    // owner's own lifecycle.
                    lifecycleHolder.getLifecycle().addObserver(new OwnerObserver(lifecycleHolder, 0));
                    return Unit.INSTANCE;
                }
                case 12: {
                    final ResizableBoxNode resizableBoxNode = (ResizableBoxNode) this.payload;
                    // The key read for NodeKeys.key is stored as lastKey, and its context,
                    // settings, timeout and policy are copied into a new CacheConfig. A null key
                    // clears alternatePainter.
                    final CacheKey key = (CacheKey) CurrencyContent.read(resizableBoxNode, NodeKeys.key);
                    resizableBoxNode.lastKey = key;
                    CacheConfig alternatePainter;
                    if (key != null) {
                        alternatePainter = new CacheConfig(key.context, key.settings, key.timeoutMillis, key.policy);
                    }
                    else {
                        alternatePainter = null;
                    }
                    resizableBoxNode.alternatePainter = alternatePainter;
                    return Unit.INSTANCE;
                }
                case 13: {
                    ((DashboardBottomBarController) this.payload).showMoreTab();
                    return Unit.INSTANCE;
                }
                case 14: {
                    ((ClickableItem) this.payload).onClick.invoke();
                    return Unit.INSTANCE;
                }
                case 15: {
                    ((ClickCallback) this.payload).invoke();
                    return Unit.INSTANCE;
                }
                case 16: {
                    final ToggleState toggleState = (ToggleState) this.payload;
                    // x ^ true negates the flag: a visible state of true sends false to onToggle,
                    // and false sends true.
                    toggleState.onToggle.invoke(((Boolean) toggleState.visibleState.getValue()).booleanValue() ^ true);
                    return Unit.INSTANCE;
                }
                case 17: {
                    final SliderState sliderState = (SliderState) this.payload;
                    final Animatable3 animatable = sliderState.animatable;
                    long length;
                    // When there is no animatable, currentValue resets to 0.
                    if (animatable != null) {
                        length = ((Number) animatable.valueState.getValue()).longValue();
                    }
                    else {
                        length = 0L;
                    }
                    sliderState.currentValue = length;
                    return Unit.INSTANCE;
                }
                case 18: {
                    // Returns the payload itself, so the runner acts as a constant supplier.
                    return this.payload;
                }
                case 19: {
                    final SerialDescriptor descriptor = (SerialDescriptor) this.payload;
                    return AnimatorListener.ofDescriptor(descriptor, descriptor.flags);
                }
                case 20: {
                    final SizeSource sizeSource = (SizeSource) this.payload;
                    final MutableState2 sizeState = sizeSource.sizeState;
                    Object resolve;
                    // Resolves only when the packed size is neither the constant compared here nor
                    // reported as unspecified by PackedSize2. Otherwise the case returns null.
                    if (((PackedSize2) sizeState.getValue()).packedValue != 9205357640488583168L && !PackedSize2.isUnspecifiedPacked(((PackedSize2) sizeState.getValue()).packedValue)) {
                        resolve = sizeSource.resolver.resolve(((PackedSize2) sizeState.getValue()).packedValue);
                    }
                    else {
                        resolve = null;
                    }
                    return resolve;
                }
                case 21: {
                    final SharedStatement sharedStatement = (SharedStatement) this.payload;
                    final String sql = sharedStatement.getSql();
                    // Compiles the statement's SQL on the primary database on each invocation and
                    // returns the compiled statement.
                    return ((SqlDatabase) sharedStatement.primary).compileStatement(sql);
                }
                case 22: {
                    ((FieldTooltipBottomSheetFragment) this.payload).dismiss();
                    return Unit.INSTANCE;
                }
                case 23: {
                    return StateFactory.create((NameValueEntry) this.payload);
                }
                case 24: {
                    final ModifierChain modifierChain = (ModifierChain) this.payload;
                    // The callback fires only when enabledState is false, and a null callback is
                    // skipped.
                    if (!((Boolean) modifierChain.enabledState.getValue())) {
                        final Function0 callback = modifierChain.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 25: {
                    final ActionCallback3 actionCallback = (ActionCallback3) this.payload;
                    do {
                        // The lock guards sendingNotifications, so only one pass sends at a time.
                        // A nested call on the same thread sees the flag set and goes straight to
                        // drainChanges().
                        synchronized (actionCallback.lock) {
                            if (!actionCallback.sendingNotifications) {
                                actionCallback.sendingNotifications = true;
                                try {
                                    final ScopeMapVector scopeMaps = (ScopeMapVector) actionCallback.scopeMaps;
                                    final Object[] content = scopeMaps.content;
                                    final int size = scopeMaps.size;
                                    for (int i = 0; i < size; i++) {
                                        final ObservedScopeMap scopeMap = (ObservedScopeMap) content[i];
                                        final PackedObjectSet invalidated = scopeMap.invalidated;
                                        final Function1 onChanged = scopeMap.onChanged;
                                        final Object[] elements = invalidated.elements;
                                        final long[] metadata = invalidated.metadata;
                                        // metadata holds one byte per slot, eight per long.
                                        // lastGroup, which is length - 2, is the last group
                                        // scanned, so a length below 2 scans nothing.
                                        final int lastGroup = metadata.length - 2;
                                        if (lastGroup >= 0) {
                                            int group = 0;
                                            while (true) {
                                                long word = metadata[group];
                                                // each metadata byte describes one slot; a byte below 0x80 marks a full slot
                                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                                    // slots is 8 for each group before lastGroup and 7
                                                    // for lastGroup. For example, with group 1 and
                                                    // lastGroup 1, ~0 >>> 31 is 1, so slots is 8 - 1 =
                                                    // 7; with group 0, ~(-1) >>> 31 is 0, so slots is 8.
                                                    final int slots = 8 - (~(group - lastGroup) >>> 31);
                                                    for (int slot = 0; slot < slots; slot++) {
                                                        if ((word & 0xffL) < 128L) {
                                                            // The slot's element index is group * 8 + slot; for
                                                            // example, group 2, slot 3 reads elements[19].
                                                            onChanged.invoke(elements[(group << 3) + slot]);
                                                        }
                                                        // The shift brings the next slot's byte into the low
                                                        // eight bits.
                                                        word >>= 8;
                                                    }
                                                    // Only the last group scans fewer than 8 slots, so
                                                    // this break ends the scan after that group.
                                                    if (slots != 8) {
                                                        break;
                                                    }
                                                }
                                                if (group == lastGroup) {
                                                    break;
                                                }
                                                group++;
                                            }
                                        }
                                        // Each map's invalidated set is cleared once its scan
                                        // finishes.
                                        invalidated.clear();
                                    }
                                }
                                finally {
                                    // The finally block resets the flag even when a callback
                                    // throws, so later calls can send notifications again.
                                    actionCallback.sendingNotifications = false;
                                }
                            }
                        }
                    } while (actionCallback.drainChanges());
                    return Unit.INSTANCE;
                }
                case 26: {
                    final SplashNavigator splashNavigator = (SplashNavigator) this.payload;
                    CreatorApiClient.cacheStore.getClass();
                    // Start-up runs in a fixed order: the provider is initialized with the
                    // application, a flag is saved, region domains are updated and the helper
                    // instance is initialized. Only after all of these does proceedToLogin run.
                    final Application application = splashNavigator.splashScreen.getApplication();
                    final AppticsPlatformProvider provider = FormUtils.getProvider();
                    provider.init(application, true);
                    final OfflineService offlineService = CreatorOfflineManager.offlineService;
                    // commit() writes synchronously, so the flag is stored before the next steps
                    // run.
                    application.getSharedPreferences("BAIHUI", 0).edit().putBoolean("ISBAIHUI", true).commit();
                    CreatorApiClient.updateRegionDomains(true);
                    AppticsHelper.instance.initialize(application);
                    splashNavigator.proceedToLogin();
                    return Unit.INSTANCE;
                }
                case 27: {
                    final StateRestorationSupportActivity stateRestorationSupportActivity = (StateRestorationSupportActivity) this.payload;
                    return new ActivityStateRestorationSupportHandler(stateRestorationSupportActivity);
                }
                case 28: {
                    return new FragmentStateRestorationHandler((StateRestorationSupportFragment) this.payload);
                }
                // A migration Exception is printed and, only when an analytics tracker is set,
                // logged. It is not rethrown, so this case returns Unit.
                default: {
                    final CreatorAndroidApp creatorAndroidApp = (CreatorAndroidApp) this.payload;
                    try {
                        StorageMigration.migrate(creatorAndroidApp);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        if (CreatorApiClient.analyticsTracker != null) {
                            CreatorOfflineManager.logException("Exception while migrating files from External Storage", ex, null);
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        }
        catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached and only lets the method
            // end without a return value. Checked exceptions, such as IOException from
            // getResources or URISyntaxException from toURI, leave invoke() unwrapped even though
            // Function0 declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions of the tasks unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
