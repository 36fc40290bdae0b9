/*
 * Adapts one object, held in the single delegate field, to many callback, provider and listener
 * interfaces. The constructor, or setDelegate, decides what the delegate is. Each interface method
 * casts it to one specific type, so an instance answers only the methods that match what it holds,
 * and any other call fails with ClassCastException. The repository getters need the LazyCache made
 * by the int constructor's default branch. Each one asks that cache for a fixed string key and
 * passes a loader built around this adapter. A few static helpers (getOfflineDao,
 * checkRequiredUseCases, setDelegate) use no instance state, apart from the adapter setDelegate is
 * given.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.Image;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Window;

import com.zoho.accounts.zohoaccounts.ProfileImageTarget;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.interfaces.SearchUICallback;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

public final class CallbackAdapter
implements ThumbnailSource,
RawFrame,
SelectionStateListener,
SelectionListener,
HttpCallback,
InstanceProvider,
LifecycleCallbacks,
EngineLookup,
StringListener,
SearchUICallback,
ImageRequestTarget,
Transformer2 {
    /**
     * Single-column projection used by queryThumbnail, so the returned cursor holds only the file
     * path column.
     */
    public static final String[] THUMBNAIL_PROJECTION = {"_data"};
    /**
     * Untyped on purpose: every method casts it, and a mismatch between the method called and the
     * object stored throws ClassCastException rather than failing quietly.
     */
    public Object delegate;

    public CallbackAdapter(AbstractKeyTypeManager abstractKeyTypeManager, Class<?> class_) {
        // Accepted only when the manager's secondary map has class_ as a key, or class_ is Void;
        // any other class is reported through Logger8.throwIllegalArgument and the delegate is
        // never set.
        if (!((Map)abstractKeyTypeManager.secondary).keySet().contains(class_)) {
            if (!Void.class.equals(class_)) {
                Logger8.throwIllegalArgument(TextUtil.concat("Given internalKeyMananger ", abstractKeyTypeManager.toString(), " does not support primitive class ", class_.getName()));
                throw null;
            }
        }
        this.delegate = abstractKeyTypeManager;
    }

    public CallbackAdapter(BaseConnectionClient baseConnectionClient) {
        Objects.requireNonNull(baseConnectionClient);
        this.delegate = baseConnectionClient;
    }

    public CallbackAdapter(ComponentHolder componentHolder) {
        Checks.checkNotNull(componentHolder);
        this.delegate = componentHolder;
    }

    /**
     * Example: variant 9 stores an empty HashMap, and variant 20 leaves the delegate null so
     * setDelegate can fill it later. Any other value, such as 0, creates the LazyCache(1) that the
     * repository getters need.
     */
    public CallbackAdapter(int variant) {
        switch (variant) {
            case 9:
                this.delegate = new HashMap<>();
                return;
            case 20:
                this.delegate = null;
                return;
            default:
                this.delegate = new LazyCache(1);
                return;
        }
    }

    public CallbackAdapter(ClassLoader classLoader) {
        // Dereferences the argument so that a null class loader throws NullPointerException before
        // it is stored.
        classLoader.getClass();
        this.delegate = classLoader;
    }

    public CallbackAdapter(Object object) {
        this.delegate = object;
    }

    /**
     * Leaves delegate null, which is the state setDelegate and get check for.
     */
    public CallbackAdapter() {
    }

    // The delegate may only be assigned once.
    public static void setDelegate(CallbackAdapter adapter, InstanceProvider provider) {
        // The cast runs before the null test, so a non-null delegate of another type throws
        // ClassCastException here rather than reaching throwIllegalState. Example: an adapter
        // built with variant 20 accepts the first provider, and a second call fails.
        if ((InstanceProvider)adapter.delegate == null) {
            adapter.delegate = provider;
            return;
        }
        ThrowingFactory.throwIllegalState();
    }

    public static OfflineDao getOfflineDao() {
        // Reads the static store on each call; callers get null until that store has been
        // assigned.
        OfflineDbHelper offlineDbHelper = CreatorApiClient.appStore;
        if (offlineDbHelper != null) {
            return offlineDbHelper.offlineDao;
        }
        return null;
    }

    // Returns the use cases a feature needs when none of them is bound, otherwise null.
    public static MissingUseCaseResult checkRequiredUseCases(BaseFeature baseFeature, List list) {
        // Each of the four flags below scans the list once and stops at the first match; only the
        // tests differ.
        boolean hasImageCapture = false;
        if (list == null || !list.isEmpty()) {
            for (ChangeEvent changeEvent : (List<ChangeEvent>)list) {
                if (changeEvent instanceof ImageCaptureUseCase) {
                    hasImageCapture = true;
                    break;
                }
            }
        }
        // True when the list holds a preview or a video capture use case.
        boolean hasPreviewOrVideo = false;
        if (list == null || !list.isEmpty()) {
            for (ChangeEvent changeEvent : (List<ChangeEvent>)list) {
                if (!(changeEvent instanceof PreviewUseCase) && !DiagnosticLogs.isVideoCapture(changeEvent)) continue;
                hasPreviewOrVideo = true;
                break;
            }
        }
        // Like the flag above, but an image analysis use case also counts.
        boolean hasStreamUseCase = false;
        if (list == null || !list.isEmpty()) {
            for (ChangeEvent changeEvent : (List<ChangeEvent>)list) {
                if (!(changeEvent instanceof PreviewUseCase) && !(changeEvent instanceof ImageAnalysisUseCase) && !DiagnosticLogs.isVideoCapture(changeEvent)) continue;
                hasStreamUseCase = true;
                break;
            }
        }
        boolean hasVideoCapture = false;
        if (list == null || !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                if (DiagnosticLogs.isVideoCapture((ChangeEvent)iterator.next())) {
                    hasVideoCapture = true;
                    break;
                }
            }
        }
        String string2;
        // The string names the use case that would satisfy the feature, and it is cleared once a
        // matching flag is set. Example: FPS_RANGE with only an ImageAnalysisUseCase in the list
        // sets hasStreamUseCase, so string2 becomes null and the method returns null.
        switch (baseFeature.getSettingKey()) {
            case IMAGE_FORMAT: {
                string2 = UseCaseType.IMAGE_CAPTURE.toString();
                if (hasImageCapture) {
                    string2 = null;
                }
                break;
            }
            case DYNAMIC_RANGE: {
                string2 = UseCaseType.PREVIEW + " or " + UseCaseType.VIDEO_CAPTURE;
                if (hasPreviewOrVideo) {
                    string2 = null;
                }
                break;
            }
            case FPS_RANGE: {
                string2 = UseCaseType.PREVIEW + " or " + UseCaseType.VIDEO_CAPTURE + " or " + UseCaseType.IMAGE_ANALYSIS;
                if (hasStreamUseCase) {
                    string2 = null;
                }
                break;
            }
            case VIDEO_STABILIZATION: {
                // Stabilization in PREVIEW mode is satisfied by any stream use case, ON needs a
                // video capture use case, and every other mode needs nothing.
                switch (((VideoStabilizationFeature)baseFeature).mode) {
                    case PREVIEW: {
                        string2 = UseCaseType.PREVIEW + " or " + UseCaseType.VIDEO_CAPTURE + " or " + UseCaseType.IMAGE_ANALYSIS;
                        if (hasStreamUseCase) {
                            string2 = null;
                        }
                        break;
                    }
                    case ON: {
                        string2 = UseCaseType.VIDEO_CAPTURE.toString();
                        if (hasVideoCapture) {
                            string2 = null;
                        }
                        break;
                    }
                    default: {
                        string2 = null;
                        break;
                    }
                }
                break;
            }
            case RECORDING_QUALITY: {
                string2 = UseCaseType.VIDEO_CAPTURE.toString();
                if (hasVideoCapture) {
                    string2 = null;
                }
                break;
            }
            default: {
                // Setting keys not handled above are logged through noBranchMatched and treated as
                // needing nothing.
                ErrorLogger.noBranchMatched();
                return null;
            }
        }
        if (string2 != null) {
            return new MissingUseCaseResult(string2, baseFeature);
        }
        return null;
    }

    // Tries the preferred security providers first, then falls back to the default one.
    @Override
    public final Object getEngine(String string3) {
        RequestBuilder2 requestBuilder2 = (RequestBuilder2)this.delegate;
        // Order matters: the first name listed is tried first. A provider that is not installed
        // returns null and is skipped.
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList arrayList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        Exception firstError = null;
        // The first provider whose createInstance succeeds wins, and exceptions from a failing
        // provider are swallowed so the next one is tried.
        for (Provider provider : (ArrayList<Provider>)arrayList) {
            try {
                return requestBuilder2.createInstance(string3, provider);
            }
            catch (Exception exception) {
                if (firstError == null) {
                    firstError = exception;
                }
            }
        }
        // Reached when no listed provider exists or all of them failed. Passing null leaves the
        // choice to createInstance, and any exception it throws propagates to the caller.
        return requestBuilder2.createInstance(string3, null);
    }

    public final CloseAccountRepository getUserRepository() {
        // Like every repository getter here, this needs the LazyCache delegate. The int argument
        // of CacheOptions selects which repository the loader builds.
        return (CloseAccountRepository)((LazyCache)this.delegate).getOrCompute("com.zoho.creator.framework.repository.UserRepository", new CacheOptions(this, 26));
    }

    public final WorkspaceRepository getWorkspaceRepository() {
        return (WorkspaceRepository)((LazyCache)this.delegate).getOrCompute("com.zoho.creator.framework.repository.WorkSpaceRepository", new RepositoryLoader(this, 0));
    }

    public final AppListRepository getAppListRepository() {
        return (AppListRepository)((LazyCache)this.delegate).getOrCompute("com.zoho.creator.framework.repository.ZCAppListRepository", new CacheOptions(this, 25));
    }

    /**
     * Parses a key format from the input, validates it and creates a new key from it. The result
     * is a KeyData holding the manager's type URL, the key's serialized bytes and the manager's
     * key material type.
     */
    public KeyData serializeKeyset(CodedInput codedInput) throws GeneralSecurityException {
        AbstractKeyTypeManager manager = (AbstractKeyTypeManager)this.delegate;
        try {
            KeyFormatFactory keyFactory = manager.keyFactory();
            ProtoMessage keyFormat = keyFactory.parseKeyFormat(codedInput);
            keyFactory.validateKeyFormat(keyFormat);
            ProtoMessage key = keyFactory.createKey(keyFormat);
            KeyDataBuilder builder = KeyData.newBuilder();
            String typeUrl = manager.getKeyType();
            // Called before each setter, as the builder calls in this method always do, so that
            // the setter acts on builder.instance.
            builder.copyOnWrite();
            KeyData.setTypeUrl((KeyData)builder.instance, typeUrl);
            ByteStringValue value;
            try {
                // The size is computed first so the byte array is exactly as long as the encoded
                // key.
                int size = ((AbstractProtoMessage)key).getSerializedSize(null);
                byte[] bytes = new byte[size];
                ArrayEncoder encoder = new ArrayEncoder(size, bytes);
                key.writeTo(encoder);
                // Space left in the encoder means writeTo produced fewer bytes than
                // getSerializedSize predicted, so the bytes are rejected instead of stored with a
                // zero tail.
                if (encoder.limit - encoder.position != 0) {
                    throw new IllegalStateException("Did not write as much data as expected.");
                }
                value = new ByteStringValue(bytes);
            }
            catch (IOException exception) {
                // Writing to an in-memory array is not expected to do I/O, so an IOException is
                // rethrown unchecked with the key's own message.
                throw new RuntimeException(key.serializingExceptionMessage("ByteString"), exception);
            }
            builder.copyOnWrite();
            KeyData.setValue((KeyData)builder.instance, value);
            KeyMaterialType materialType = manager.keyMaterialType();
            builder.copyOnWrite();
            KeyData.setKeyMaterialType((KeyData)builder.instance, materialType);
            return (KeyData)builder.build();
        }
        catch (ProtoParseException parseException) {
            // Input that fails to parse as a key format surfaces as a GeneralSecurityException,
            // not as a protobuf error.
            throw new GeneralSecurityException("Unexpected proto", parseException);
        }
    }

    /**
     * Pairs with onStop, which sets the same owner flag back to true.
     */
    @Override
    public final void onStart() {
        ((FieldPresenter)((FragmentRef)this.delegate)).owner.stopped = false;
    }

    public final void onAudioSinkError(Exception exception) {
        // The error is always logged. It reaches the dispatcher's listeners only when a handler
        // exists, since it is posted on that handler's thread.
        AnimatorListener.w("MediaCodecAudioRenderer", "Audio sink error", exception);
        AudioEventDispatcher dispatcher = ((AudioTrackRenderer)this.delegate).eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new ServerRequestTask(dispatcher, exception, 8));
        }
    }

    public final void openLink(LinkItem linkItem, int requestCode) {
        LinkListFragment fragment = (LinkListFragment)this.delegate;
        // The selection is recorded before the activity check, so it is kept even when no link is
        // opened.
        fragment.selectedLinkId = linkItem.linkId;
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        CreatorBaseActivity baseActivity = activity instanceof CreatorBaseActivity ? (CreatorBaseActivity)activity : null;
        if (baseActivity == null) {
            return;
        }
        UrlOpenOptions options = new UrlOpenOptions();
        options.linkName = linkItem.linkName;
        OpenUrlUtil.openUrl(baseActivity, fragment, linkItem.url, UrlWindowType.NEW_WINDOW, null, null, requestCode, options, false, false);
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
    }

    /**
     * getBuffer, getRowStride and getPixelStride all read from the same Image.Plane delegate.
     */
    @Override
    public final ByteBuffer getBuffer() {
        return ((Image.Plane)this.delegate).getBuffer();
    }

    @Override
    public final void onItemSelected(ConnectionStatus connectionStatus) {
        // A status code of 0 counts as success and requests the remote service with the client's
        // scopes. Any other code goes to the failure listener, if one is set, and is dropped
        // otherwise.
        boolean bl = connectionStatus.statusCode == 0;
        BaseConnectionClient baseConnectionClient = (BaseConnectionClient)this.delegate;
        if (bl) {
            baseConnectionClient.getRemoteService(null, baseConnectionClient.getScopes());
        } else if (baseConnectionClient.getFailedListener() != null) {
            ((ConnectionFailedListener)((CrmAccessCallbackWrapper)baseConnectionClient.getFailedListener()).listener).onConnectionFailed(connectionStatus);
        }
    }

    @Override
    public final Cursor queryThumbnail(Uri uri) {
        // Example: for a uri ending in "/42", the query matches the thumbnail row of kind 1 whose
        // image_id is "42".
        String[] selectionArgs = {uri.getLastPathSegment()};
        return ((ContentResolver)this.delegate)
                .query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, THUMBNAIL_PROJECTION, "kind = 1 AND image_id = ?", selectionArgs, null);
    }

    @Override
    public final void setSelected(MenuModel menu, boolean bl) {
        MenuHostDelegate menuHost = (MenuHostDelegate)this.delegate;
        MenuModel rootMenu = menu.getRootMenu();
        // Selection inside a submenu is handled on the panel of its root menu.
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        PanelState[] panels = menuHost.panels;
        // A null panels array gives zero iterations, so panel stays null and nothing is closed.
        int count = panels != null ? panels.length : 0;
        PanelState panel = null;
        for (int i = 0; i < count; ++i) {
            PanelState candidate = panels[i];
            if (candidate != null && candidate.menu == menu) {
                panel = candidate;
                break;
            }
        }
        if (panel != null) {
            // Closing from a submenu first reports the close with the root menu, then always
            // closes the panel with true, whatever bl was passed.
            if (isSubMenu) {
                menuHost.callOnPanelClosed(panel.featureId, panel, rootMenu);
                menuHost.closePanel(panel, true);
                return;
            }
            menuHost.closePanel(panel, bl);
        }
    }

    @Override
    public final int getRowStride() {
        return ((Image.Plane)this.delegate).getRowStride();
    }

    /**
     * Each failure of the call fails the future with the same throwable.
     */
    @Override
    public final void onFutureFailed(HttpCall httpCall, Throwable throwable) {
        ((ResponseFuture)this.delegate).completeExceptionally(throwable);
    }

    @Override
    public final int getPixelStride() {
        return ((Image.Plane)this.delegate).getPixelStride();
    }

    @Override
    public final Object get() {
        // Delegates to the provider stored by setDelegate; calling this before one is set reaches
        // throwIllegalState.
        ValueProvider provider = (InstanceProvider)this.delegate;
        if (provider != null) {
            return provider.get();
        }
        ThrowingFactory.throwIllegalState();
        return null;
    }

    // Registers a reflective java.util.function.Consumer proxy as window layout listener.
    public final MethodHandleHolder registerLayoutListener(Object object, ReflectType reflectType, Activity activity, WindowLayoutForwarder windowLayoutForwarder) {
        try {
            // Dereferences reflectType, so a null argument throws NullPointerException before any
            // reflection.
            reflectType.getClass();
            Object[] args = new Object[2];
            args[0] = activity;
            ConsumerInvocationHandler handler = new ConsumerInvocationHandler(reflectType, windowLayoutForwarder);
            Class[] addParams = new Class[2];
            addParams[0] = Activity.class;
            Class[] proxyInterfaces = new Class[1];
            ClassLoader classLoader = (ClassLoader)this.delegate;
            // Consumer is loaded through the delegate class loader so that the proxy implements
            // the interface type that the extension object's methods expect.
            proxyInterfaces[0] = classLoader.loadClass("java.util.function.Consumer");
            Object consumer = Proxy.newProxyInstance(classLoader, proxyInterfaces, handler);
            Class extensionClass = object.getClass();
            addParams[1] = classLoader.loadClass("java.util.function.Consumer");
            args[1] = consumer;
            // Registers the proxy with the activity, as addWindowLayoutInfoListener(Activity,
            // Consumer). Events reach windowLayoutForwarder through ConsumerInvocationHandler.
            extensionClass.getMethod("addWindowLayoutInfoListener", addParams).invoke(object, args);
            Class removeOwnerClass = object.getClass();
            Class consumerClass = classLoader.loadClass("java.util.function.Consumer");
            Method removeMethod = removeOwnerClass.getMethod("removeWindowLayoutInfoListener", consumerClass);
            // The holder keeps the remove method, the target and the same proxy instance, which
            // lets the caller unregister exactly this listener later.
            return new MethodHandleHolder(removeMethod, object, consumer);
        }
        catch (Throwable thrown) {
            // Reflection errors and exceptions thrown inside the invoked methods all escape
            // unchecked through rethrow.
            throw rethrow(thrown);
        }
    }

    public final AppMenuRepository getAppMenuRepository() {
        return (AppMenuRepository)((LazyCache)this.delegate).getOrCompute("com.zoho.creator.framework.repository.AppMenuRepository", new CacheOptions(this, 24));
    }

    // Tries every subset of the optional features, preferring those that include the earlier ones.
    public final FeatureGroupResult resolveFeatureGroup(SessionConfig sessionConfig, ArrayList arrayList, int n2, List list) {
        // Base case: every optional feature has been decided, and list holds the ones chosen on
        // this path.
        if (n2 >= arrayList.size()) {
            LinkedHashSet features = AccountLookup.plus((Set)sessionConfig.requiredFeatures, list);
            features.toString();
            Objects.toString((List)sessionConfig.useCases);
            MediaUtils2.truncateTag("DefaultFeatureGroupResolver");
            ArrayList settingKeys = new ArrayList<>(CollectionUtil2.collectionSizeOrDefault(features, 10));
            Iterator iterator = features.iterator();
            while (iterator.hasNext()) {
                settingKeys.add(((BaseFeature)iterator.next()).getSettingKey());
            }
            // Each distinct setting key is checked; two chosen or required features sharing one
            // key make the group unsupported.
            Iterator keyIterator = ListUtils3.toList(ListUtils3.toSet(settingKeys)).iterator();
            while (keyIterator.hasNext()) {
                CameraSettingKey cameraSettingKey = (CameraSettingKey)keyIterator.next();
                ArrayList sameKey = new ArrayList<>();
                for (Object feature : features) {
                    if (((BaseFeature)feature).getSettingKey() == cameraSettingKey) {
                        sameKey.add(feature);
                    }
                }
                if (sameKey.size() > 1) {
                    return UnsupportedResult.INSTANCE;
                }
            }
            CameraInfoSource cameraInfo = (CameraInfoSource)this.delegate;
            VariantHolder variantHolder = new VariantHolder(features, 1);
            // Each feature must pass its own check against the camera and session before the
            // combined check runs.
            for (Object feature : features) {
                if (!((BaseFeature)feature).isSupported(cameraInfo, sessionConfig)) {
                    feature.toString();
                    MediaUtils2.truncateTag("CameraInfoInternal");
                    return UnsupportedResult.INSTANCE;
                }
            }
            // The combined check may also throw CameraAccessError; both exception types mean
            // unsupported rather than an error.
            try {
                TaskFactory.checkSupported(cameraInfo, sessionConfig, variantHolder);
            }
            catch (IllegalArgumentException | CameraAccessError exception) {
                MediaUtils2.truncateTag("CameraInfoInternal");
                return UnsupportedResult.INSTANCE;
            }
            return new SupportedResult(new VariantHolder(features, 1));
        }
        int next = n2 + 1;
        // Example: optional [A, B] gives the order {A, B}, {A}, {B}, {} and the first supported
        // group is returned. The worst case is 2^n tries for n optional features.
        FeatureGroupResult result = this.resolveFeatureGroup(sessionConfig, arrayList, next, ListUtils3.plus(list, arrayList.get(n2)));
        if (result instanceof SupportedResult) {
            return result;
        }
        return this.resolveFeatureGroup(sessionConfig, arrayList, next, list);
    }

    public final CacheConfigFontInfo getFontInfoRepository() {
        return (CacheConfigFontInfo)((LazyCache)this.delegate).getOrCompute("com.zoho.creator.framework.repository.FontInfoRepository", new CacheConfig(this, 0));
    }

    public final FormSubmitter getFormRepository() {
        return (FormSubmitter)((LazyCache)this.delegate).getOrCompute("com.zoho.creator.framework.repository.ZCFormRepository", new CacheOptions(this, 28));
    }

    @Override
    public final void onStringReceived(String string3) {
        // Dereferences the string, so a null value throws NullPointerException before the fragment
        // changes.
        string3.getClass();
        PageSizeFragment pageSizeFragment = (PageSizeFragment)this.delegate;
        pageSizeFragment.selectedItem = string3;
        // The fragment confirms only after selectedItem is set, so it sees the new value.
        pageSizeFragment.onSelectionConfirmed();
    }

    @Override
    public final void onStop() {
        ((FieldPresenter)((FragmentRef)this.delegate)).owner.stopped = true;
    }

    @Override
    public final void onFutureComplete(HttpCall httpCall, HttpResult httpResult) {
        // Only a successful raw response completes the future with the body; any other response
        // fails it with ErrorCodeException carrying the whole result.
        boolean successful = httpResult.rawResponse.isSuccessful();
        CompletableFuture future = (ResponseFuture)this.delegate;
        if (successful) {
            future.complete(httpResult.body);
            return;
        }
        future.completeExceptionally(new ErrorCodeException(httpResult));
    }

    @Override
    public final void onBitmapLoaded(Drawable drawable) {
        ((ProfileImageTarget)this.delegate).setBitmap(((BitmapDrawable)drawable).getBitmap());
    }

    @Override
    public final void onSearchClosed() {
        ((SearchUICallback)this.delegate).onSearchClosed();
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        MenuHostDelegate menuHost = (MenuHostDelegate)this.delegate;
        // Only a root menu in a host with an action bar notifies the window callback, and not
        // after the host is destroyed. The method returns true in every case.
        if (menu == menu.getRootMenu() && menuHost.hasActionBar) {
            Window.Callback callback = menuHost.window.getCallback();
            if (callback != null && !menuHost.destroyed) {
                callback.onMenuOpened(108, menu);
            }
        }
        return true;
    }

    @Override
    public Object transform(FutureCompleterHolder futureCompleterHolder) {
        ListFutureState state = (ListFutureState)this.delegate;
        // Throws if a completer is already stored, so a second transform on the same state fails
        // instead of replacing the first one.
        DragCallback.checkState("The result can only set once!", state.completer == null);
        state.completer = futureCompleterHolder;
        // The returned string only labels the future; it includes this adapter's toString.
        return "ListFuture[" + this + "]";
    }

    @Override
    public final void onSearchQueryChanged(String string3) {
        // Rejects a null query before forwarding it to the wrapped callback.
        string3.getClass();
        ((SearchUICallback)this.delegate).onSearchQueryChanged(string3);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onSearchStarted() {
        ((SearchUICallback)this.delegate).onSearchStarted();
    }

    public final CoroutineCallGateway getNotificationRepository() {
        return (CoroutineCallGateway)((LazyCache)this.delegate).getOrCompute("com.zoho.creator.framework.repository.NotificationRepository", new CacheOptions(this, 23));
    }

    public final RecordLoader getReportRepository() {
        return (RecordLoader)((LazyCache)this.delegate).getOrCompute("com.zoho.creator.framework.repository.ZCReportRepository", new CacheOptions(this, 29));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so this throws the throwable unchanged, and checked
        // exceptions escape without being declared.
        throw (T) thrown;
    }
}
