/*
 * Adapts one object to many unrelated callback and helper interfaces: each instance keeps an
 * untyped target plus a kind code, and most methods cast target to the one type they need, so a
 * method only works on an instance built with a matching target and a mismatched non-null target
 * throws ClassCastException. Constructors choose the target, either passed in or created from a
 * kind, a byte buffer, a database or a view. The user-info methods share one layout: legacy
 * userInfo.xml and userInfo.json files under AppConfig2.userBaseDir take precedence, the store
 * behind a FontCacheStore target is used when neither exists, and saveUserInfo writes the store
 * and deletes both files.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.util.Rational;
import android.view.View;

import androidx.camera.view.PreviewView;

import com.zoho.creator.app.AppUserViewHolder;
import com.zoho.creator.a.localstorage.impl.db.ZCDatabase;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.OfflineHelper;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCommonCoroutineCallbackHandling;
import com.zoho.creator.ui.page.ZMLPageFragment;
import com.zoho.creator.ui.report.listreport.TableRecordViewBuilder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiTargetAdapter implements ChoiceFieldListener, TransitionProvider, OfflineHelper, ResultCallback12, DigestUpdater, ResultCallback10, SwipeActionListener, CapabilityChecker, DeviceStatusListener, SizedData, Sortable, SwipeMenuCallbackHolder, ZCCommonCoroutineCallbackHandling, SurfaceRequestListener, OverwriteMessageProvider {
    /**
     * Mutable: getCacheStrategy may fill it lazily, and the kind-and-boolean constructor leaves it
     * null.
     */
    public Object target;
    /**
     * Set by every constructor; dispatchEvent is the only method that reads it.
     */
    public final int kind;

    /**
     * Kind 8 creates DecoratorState(7), kind 18 an AppDatabase2, and any other value an empty
     * HashSet; for example kind 3 gets a HashSet.
     */
    public MultiTargetAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.target = new DecoratorState(7);
                return;
            case 18:
                this.target = new AppDatabase2();
                return;
            default:
                this.target = new HashSet();
                return;
        }
    }

    /**
     * If neither legacy file exists the database answers; if at least one exists the result is
     * true only when called on the main looper's thread, so a background caller gets false even
     * with a file present.
     */
    @Override
    public boolean hasStoredUserInfo() {
        FilePath baseDir = AppConfig2.userBaseDir;
        if (baseDir == null) {
            MediaUtils2.throwUninitializedProperty("userBaseDir");
            throw null;
        }
        FilePath xmlFile = baseDir.resolve("userInfo.xml");
        FileSystem fileSystem = FileSystem.SYSTEM;
        fileSystem.getClass();
        if (!fileSystem.exists(xmlFile)) {
            FilePath baseDir2 = AppConfig2.userBaseDir;
            if (baseDir2 == null) {
                MediaUtils2.throwUninitializedProperty("userBaseDir");
                throw null;
            }
            FilePath jsonFile = baseDir2.resolve("userInfo.json");
            FileSystem fileSystem2 = FileSystem.SYSTEM;
            fileSystem2.getClass();
            // Neither legacy user file exists, so the database decides
            if (!fileSystem2.exists(jsonFile)) {
                return (Boolean) DbAccess.performBlocking(((FontCacheStore) this.target).store, true, false, new SwitchedFunction(18));
            }
        }
        // Comparing Looper.myLooper() with the main looper tells whether this thread is the UI
        // thread; a thread without a looper gets null here, which also yields false.
        if (!MediaUtils2.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            return false;
        }
        return true;
    }

    /**
     * Builds the 64 by 64 dp, center-cropped request options once and caches them in the builder's
     * longClickListener field, so later calls return that same instance.
     */
    public ImageRequestOptions getRequestOptions() {
        TableRecordViewBuilder tableRecordViewBuilder = (TableRecordViewBuilder) this.target;
        Context context = tableRecordViewBuilder.context;
        if (tableRecordViewBuilder.longClickListener == null) {
            tableRecordViewBuilder.longClickListener = (ImageRequestOptions) ((ImageRequestOptions) new ImageRequestOptions().override(ZCBaseUtil.dpToPxInt(context, 64), ZCBaseUtil.dpToPxInt(context, 64))).centerCrop();
        }
        ImageRequestOptions imageRequestOptions2 = tableRecordViewBuilder.longClickListener;
        imageRequestOptions2.getClass();
        return imageRequestOptions2;
    }

    /**
     * The argument must be a SavedStateParcel2; membership is decided by its key alone, so two
     * parcels with equal keys give the same answer.
     */
    public boolean contains(Object obj) {
        SavedStateParcel2 savedStateParcel2 = (SavedStateParcel2) obj;
        return ((KeyIndex) this.target).contains(savedStateParcel2.key);
    }

    /**
     * View type 1 hides the divider of the holder's AppUserViewHolder; every other value shows it.
     */
    @Override
    public void applyFlashMode(int viewType) {
        ResultHolder2 resultHolder2 = (ResultHolder2) this.target;
        if (viewType == 1) {
            ((AppUserViewHolder) resultHolder2.value).setDividerVisible(false);
            return;
        }
        ((AppUserViewHolder) resultHolder2.value).setDividerVisible(true);
    }

    /**
     * Both arguments are ignored.
     */
    @Override
    public void logEvent(long time, String str) {
    }

    /**
     * Called after an audio source release succeeds; the target's hash code identifies the source
     * in the formatted message.
     */
    @Override
    public void onSuccess2(Object obj) {
        Void result = (Void) obj;
        String.format("Released audio source successfully: 0x%x", Integer.valueOf(((AudioSourceHandle) this.target).hashCode()));
        MediaUtils2.truncateTag("Recorder");
    }

    /**
     * A call from a background thread is reposted to the view's main executor and returns at once,
     * so everything after the check runs on the main thread where the view may be touched.
     */
    @Override
    public void onResult(MediaSessionTrack mediaSessionTrack) {
        if (!ThreadChecks.isMainThread()) {
            CursorUtils.getMainExecutor(((PreviewView) this.target).getContext()).execute(new TaskRunnable6(7, this, mediaSessionTrack));
            return;
        }
        MediaUtils2.truncateTag("PreviewView");
        // Camera info and sensor geometry are copied into the metering factory first; for a 4000
        // by 3000 sensor rect the stored aspect ratio equals 4/3.
        CameraHandle camera = mediaSessionTrack.camera;
        ((PreviewView) this.target).mCameraInfoInternal = camera.getCameraInfo();
        MeteringPointMapper meteringPointMapper = ((PreviewView) this.target).mPreviewViewMeteringPointFactory;
        Rect rect = camera.getCameraInfo().getSensorRect();
        meteringPointMapper.getClass();
        int width = rect.width();
        int height = rect.height();
        meteringPointMapper.sensorAspectRatio = new Rational(width, height);
        // The rect is written while holding the mapper's monitor; the aspect ratio above is
        // written without it.
        synchronized (meteringPointMapper) {
            meteringPointMapper.sensorRect = rect;
        }
        // Camera info changes for this request are delivered on the main executor.
        mediaSessionTrack.setInfoListener(CursorUtils.getMainExecutor(((PreviewView) this.target).getContext()), new MultiTaskHandler(this, camera, mediaSessionTrack, 6));
        PreviewImplementation implementation = ((PreviewView) this.target).mImplementation;
        ImplementationMode implementationMode = ((PreviewView) this.target).mImplementationMode;
        // Recreate the preview implementation unless a surface view one can be reused
        if (!(implementation instanceof SurfaceViewPreview) || PreviewView.shouldUseTextureView(mediaSessionTrack, implementationMode)) {
            PreviewView previewView = (PreviewView) this.target;
            // The choice is made again with the view's current mode: a texture view when it says
            // so, a surface view otherwise.
            boolean useTextureView = PreviewView.shouldUseTextureView(mediaSessionTrack, previewView.mImplementationMode);
            PreviewView previewView2 = (PreviewView) this.target;
            PreviewTransform previewTransform = previewView2.mPreviewTransform;
            PreviewImplementation newImplementation;
            if (useTextureView) {
                TextureViewPreview textureViewPreview = new TextureViewPreview(previewView2, previewTransform);
                // A fresh texture preview starts with its surface not released and an empty
                // pending completer reference.
                textureViewPreview.surfaceReleased = false;
                textureViewPreview.pendingCompleter = new AtomicReference();
                newImplementation = textureViewPreview;
            } else {
                newImplementation = new SurfaceViewPreview(previewView2, previewTransform);
            }
            previewView.mImplementation = newImplementation;
        }
        PreviewView previewView3 = (PreviewView) this.target;
        // Built after any replacement so the observer watches the implementation that will
        // actually serve the surface.
        StreamStateObserver streamStateObserver = new StreamStateObserver(camera.getCameraInfo(), previewView3.mPreviewStreamStateLiveData, previewView3.mImplementation);
        ((PreviewView) this.target).mActiveStreamStateObserver.set(streamStateObserver);
        // The observer is recorded as active, subscribed to camera state on the main executor,
        // then handed with the camera to the implementation's surface request callback.
        camera.getCameraStateObservable().addObserver(CursorUtils.getMainExecutor(((PreviewView) this.target).getContext()), streamStateObserver);
        ((PreviewView) this.target).mImplementation.onSurfaceRequested(mediaSessionTrack, new MultiTaskHandler(this, streamStateObserver, camera, 7));
        PreviewView previewView4 = (PreviewView) this.target;
        // indexOfChild returns -1 only when the flash view is not yet a child, so it is added once
        // even when surface requests repeat; adding a view that already has a parent throws
        // IllegalStateException.
        if (previewView4.indexOfChild(previewView4.mScreenFlashView) == -1) {
            PreviewView previewView5 = (PreviewView) this.target;
            previewView5.addView(previewView5.mScreenFlashView);
        }
    }

    @Override
    public void onAsyncProperties(AsyncProperties asyncProperties) {
    }

    /**
     * Blocking read from the store keyed by the current database name; the boxed Boolean is
     * unboxed on return.
     */
    @Override
    public boolean hasPendingSync() {
        FontCacheStore fontCacheStore = (FontCacheStore) this.target;
        String name = ZCDatabase.getName();
        return (Boolean) DbAccess.performBlocking(fontCacheStore.store, true, false, new StringReader2(name, 5));
    }

    /**
     * Feeds the same window of the target buffer to every digest in the array.
     */
    @Override
    public void updateDigests(MessageDigest[] messageDigestArr, long offset, int length) {
        ByteBuffer byteBuffer;
        // Position and limit of the shared target are changed, so they are set and sliced under
        // its lock; offset 10 with length 5 yields a slice over bytes 10 through 14, and the
        // target keeps that position and limit afterwards.
        synchronized ((ByteBuffer) this.target) {
            ((Buffer) ((ByteBuffer) this.target)).position((int) offset);
            ((Buffer) ((ByteBuffer) this.target)).limit(((int) offset) + length);
            byteBuffer = ((ByteBuffer) this.target).slice();
        }
        // Each update consumes the slice up to its limit, so position is reset to 0 before every
        // digest to give each one the full window.
        for (MessageDigest messageDigest : messageDigestArr) {
            ((Buffer) byteBuffer).position(0);
            messageDigest.update(byteBuffer);
        }
    }

    /**
     * Only the exception is kept, as the RequestHandle's failure; the message string is ignored.
     */
    @Override
    public void logError(String str, Exception exc) {
        ((RequestHandle) this.target).failure = exc;
    }

    /**
     * Only enabled true changes the state; with false the target is just null-checked.
     */
    public void handleState(int state, boolean enabled) {
        DecoratorState decoratorState = (DecoratorState) this.target;
        if (enabled) {
            decoratorState.enable(state);
        } else {
            decoratorState.getClass();
        }
    }

    /**
     * Counterpart of onSuccess2 for a failed release; the throwable itself is not inspected.
     */
    @Override
    public void onError(Throwable th) {
        String.format("An error occurred while attempting to release audio source: 0x%x", Integer.valueOf(((AudioSourceHandle) this.target).hashCode()));
        MediaUtils2.truncateTag("Recorder");
    }

    /**
     * Batched write of the value under the current database name; saveName uses the direct
     * writeString instead.
     */
    @Override
    public void storeValue(String str) {
        ((FontCacheStore) this.target).writeStringBatched(ZCDatabase.getName(), str);
    }

    /**
     * Request code 999 shows the error in the fragment's error container, 998 clears the
     * refreshing flag, and any other code does nothing.
     */
    @Override
    public void onPageAction(ApiException apiException, AsyncProperties asyncProperties) {
        ZMLPageFragment zMLPageFragment = (ZMLPageFragment) this.target;
        if (asyncProperties.requestCode == 999) {
            zMLPageFragment.handleRequestError(zMLPageFragment.getErrorContainer(), null, apiException, true);
        }
        if (asyncProperties.requestCode == 998) {
            PageViewModel2 pageViewModel2 = zMLPageFragment.viewModel;
            if (pageViewModel2 != null) {
                pageViewModel2.refreshing.update(Boolean.FALSE);
                return;
            } else {
                // viewModel must be set before a 998 callback arrives, otherwise this path throws.
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
        }
    }

    /**
     * Kind 4 routes to ChoiceFieldView with a ChoiceFieldModel; any other kind routes to
     * ChoiceListView with a ChoiceField, so target and argument types must match the kind.
     */
    @Override
    public void dispatchEvent(ChoicePagingState choicePagingState) {
        switch (kind) {
            case 4:
                ChoiceFieldView.showChoice((ChoiceFieldView) this.target, (ChoiceFieldModel) choicePagingState);
                return;
            default:
                ChoiceListView.showChoice((ChoiceListView) this.target, (ChoiceField) choicePagingState);
                return;
        }
    }

    @Override
    public void onIndexChanged(int index) {
    }

    @Override
    public void notifyStatus(int status, String str, boolean connected) {
    }

    /**
     * Write-mode blocking call that stores the synced flag for the current database name.
     */
    @Override
    public void markSynced(boolean synced) {
        FontCacheStore fontCacheStore = (FontCacheStore) this.target;
        String name = ZCDatabase.getName();
        DbAccess.performBlocking(fontCacheStore.store, false, true, new ConfigUpdateAction(2, name, synced));
    }

    /**
     * Returns false for every input.
     */
    @Override
    public boolean isAvailable(String str) {
        return false;
    }

    /**
     * Same precedence as hasStoredUserInfo: the database is read only when both legacy files are
     * missing; otherwise userInfo.json is parsed, even when only the XML file exists.
     */
    @Override
    public LoginSession getUserInfo() {
        FilePath baseDir = AppConfig2.userBaseDir;
        LoginSession loginSession = null;
        if (baseDir == null) {
            MediaUtils2.throwUninitializedProperty("userBaseDir");
            throw null;
        }
        FilePath xmlFile = baseDir.resolve("userInfo.xml");
        FileSystem fileSystem = FileSystem.SYSTEM;
        fileSystem.getClass();
        if (!fileSystem.exists(xmlFile)) {
            FilePath baseDir2 = AppConfig2.userBaseDir;
            if (baseDir2 == null) {
                MediaUtils2.throwUninitializedProperty("userBaseDir");
                throw null;
            }
            FilePath jsonFile = baseDir2.resolve("userInfo.json");
            fileSystem.getClass();
            if (!fileSystem.exists(jsonFile)) {
                // Every stored row becomes a LoginSession, but only the first is returned; an
                // empty result makes get(0) throw IndexOutOfBoundsException.
                List entries = (List) DbAccess.performBlocking(((FontCacheStore) this.target).store, true, false, new SwitchedFunction(19));
                ArrayList sessions = StringFormatter.newArrayList(entries);
                for (StoreEntry storeEntry : (List<StoreEntry>) entries) {
                    String email = storeEntry.emailAddress;
                    // A non-empty email becomes a one-element list; null or empty gives an empty
                    // list.
                    ArrayList emails = email != null && email.length() != 0 ? ListUtils4.arrayListOf(new String[]{email}) : new ArrayList<>();
                    LoginSession session = new LoginSession(storeEntry.displayName, storeEntry.loginName, storeEntry.userId, emails);
                    session.firstName = storeEntry.firstName;
                    session.countryCode = storeEntry.countryCode;
                    session.languageCode = storeEntry.languageCode;
                    session.gender = storeEntry.gender;
                    session.timeZone = storeEntry.timeZone;
                    session.photoVersion = storeEntry.photoVersion;
                    session.photoUrl = storeEntry.photoUrl;
                    session.photoPath = storeEntry.photoPath;
                    session.accountType = storeEntry.accountType;
                    sessions.add(session);
                }
                return (LoginSession) sessions.get(0);
            }
        }
        FilePath baseDir3 = AppConfig2.userBaseDir;
        if (baseDir3 == null) {
            MediaUtils2.throwUninitializedProperty("userBaseDir");
            throw null;
        }
        FilePath jsonFile2 = baseDir3.resolve("userInfo.json");
        FileHandle2 fileHandle2 = new FileHandle2(jsonFile2);
        ApiRegion apiRegion = ApiRegion.V2;
        CreatorApiClient apiClient = CreatorApiClient.instance;
        String readText = fileHandle2.readText();
        // Empty or missing text leaves the session null, and the getClass call below then throws
        // NullPointerException.
        if (readText != null && readText.length() != 0) {
            loginSession = ApiHelper.parseUserDetails(apiRegion, readText);
        }
        loginSession.getClass();
        // Wrapping in a one-element list and taking index 0 returns the parsed session itself.
        return (LoginSession) ListUtils4.arrayListOf(new LoginSession[]{loginSession}).get(0);
    }

    /**
     * Blocking read keyed by the current database name, cast to String.
     */
    @Override
    public String getLastSyncedName() {
        FontCacheStore fontCacheStore = (FontCacheStore) this.target;
        String name = ZCDatabase.getName();
        return (String) DbAccess.performBlocking(fontCacheStore.store, true, false, new StringReader2(name, 2));
    }

    /**
     * Direct read keyed by the current database name, the counterpart of saveName.
     */
    @Override
    public String getPrimaryName() {
        return ((FontCacheStore) this.target).readString(ZCDatabase.getName());
    }

    @Override
    public void onPropertiesChanged(AsyncProperties asyncProperties) {
    }

    /**
     * Replaces the stored row for this user and then removes both legacy files, so later
     * hasStoredUserInfo and getUserInfo calls take the database path.
     */
    @Override
    public void saveUserInfo(ServiceResult serviceResult) {
        LoginSession loginSession = (LoginSession) serviceResult.data;
        FontCacheStore fontCacheStore = (FontCacheStore) this.target;
        String userId = loginSession.userId;
        // The existing row is read first so its photo and org fields can be carried over.
        StoreEntry existing = (StoreEntry) DbAccess.performBlocking(fontCacheStore.store, true, false, new StringReader2(userId, 8));
        long code = serviceResult.code;
        // Only the first email is stored; an empty list gives null.
        String email = (String) CollectionUtils.getOrNull(0, loginSession.emailAddresses);
        StoreEntry entry = new StoreEntry(userId, email, loginSession.firstName, loginSession.loginName, loginSession.displayName, loginSession.countryCode, loginSession.languageCode, loginSession.timeZone, loginSession.gender);
        // The long result code is narrowed to int, so values outside the int range wrap.
        entry.resultCode = (int) code;
        // Keep the values that only the stored entry knows
        if (existing != null) {
            entry.photoUrl = existing.photoUrl;
            entry.photoPath = existing.photoPath;
            entry.photoVersion = existing.photoVersion;
            entry.orgId = existing.orgId;
        }
        // Write-mode operation keyed by the user id, run before the rebuilt entry is inserted.
        DbAccess.performBlocking(fontCacheStore.store, false, true, new StringReader2(userId, 4));
        fontCacheStore.insert(entry);
        FilePath baseDir = AppConfig2.userBaseDir;
        if (baseDir == null) {
            MediaUtils2.throwUninitializedProperty("userBaseDir");
            throw null;
        }
        FilePath jsonFile = baseDir.resolve("userInfo.json");
        FileSystem fileSystem = FileSystem.SYSTEM;
        fileSystem.getClass();
        FilePath baseDir2 = AppConfig2.userBaseDir;
        if (baseDir2 == null) {
            MediaUtils2.throwUninitializedProperty("userBaseDir");
            throw null;
        }
        FilePath xmlFile = baseDir2.resolve("userInfo.xml");
        fileSystem.getClass();
        // Each file is deleted only if present.
        if (fileSystem.exists(xmlFile)) {
            fileSystem.delete(xmlFile);
        }
        if (fileSystem.exists(jsonFile)) {
            fileSystem.delete(jsonFile);
        }
    }

    /**
     * For a non-memory-cache source on the first resource, one ApiResponseParser(25) is created on
     * first use and reused; every other case, such as MEMORY_CACHE, gets the shared no-op
     * listener.
     */
    @Override
    public WindowInsetsListener getCacheStrategy(DataSource dataSource, boolean isFirstResource) {
        if (dataSource != DataSource.MEMORY_CACHE && isFirstResource) {
            // The cast runs before the null check, so a non-null target of another type throws
            // here.
            if (((ApiResponseParser) this.target) == null) {
                this.target = new ApiResponseParser(25);
            }
            return (ApiResponseParser) this.target;
        }
        return NoOpListener2.INSTANCE;
    }

    /**
     * Unbatched counterpart of storeValue.
     */
    @Override
    public void saveName(String str) {
        ((FontCacheStore) this.target).writeString(ZCDatabase.getName(), str);
    }

    @Override
    public void setEnabled(String str, boolean enabled) {
    }

    /**
     * The target is rendered by string concatenation, so a target "abc" gives "attempted to
     * overwrite the existing value 'abc'" and a null target prints null.
     */
    @Override
    public String getOverwriteMessage() {
        return "attempted to overwrite the existing value '" + this.target + "'";
    }

    /**
     * General form: the caller supplies both target and kind.
     */
    public MultiTargetAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Keeps a slice, so its index 0 is the caller's current position; a buffer with position 20
     * and limit 100 gives a target whose capacity, as getCapacity reports, is 80.
     */
    public MultiTargetAdapter(ByteBuffer byteBuffer) {
        this.kind = 29;
        this.target = byteBuffer.slice();
    }

    /**
     * target stays null here and the boolean is not read.
     */
    public MultiTargetAdapter(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Holds the database's user DAO, with kind 22.
     */
    public MultiTargetAdapter(ZCDatabase zCDatabase) {
        this.kind = 22;
        this.target = zCDatabase.getUserDao();
    }

    /**
     * RelativeSizeCorner bounds pass through unchanged; anything else is wrapped with the target's
     * offset negated, so an offset of 12 becomes -12.
     */
    public BoundsMeasurer withNegatedOffset(BoundsMeasurer bounds) {
        if (bounds instanceof RelativeSizeCorner) {
            return bounds;
        }
        return new OffsetBounds(-((OffsetSource) this.target).getOffset(), bounds);
    }

    /**
     * From API 30 the target is a SoftKeyboardController on the view; older releases get a
     * ViewInputHelper.
     */
    public MultiTargetAdapter(View view) {
        this.kind = 16;
        if (Build.VERSION.SDK_INT >= 30) {
            SoftKeyboardController controller = new SoftKeyboardController(view);
            controller.view = view;
            this.target = controller;
            return;
        }
        this.target = new ViewInputHelper(view);
    }

    /**
     * Forms the binary class name: dots in the relative name become '$' for nested classes and a
     * non-root package is prefixed, so package a.b with Outer.Inner gives a.b.Outer$Inner.
     */
    public ScrollListenerHolder findClassForDescriptor(PlatformClassId classId, ResolutionContext context) {
        String className = StringUtils2.replace(classId.relativeName.path.value, '.', '$');
        NodePath packageName = classId.packageName;
        if (!packageName.path.isRoot()) {
            className = packageName + "." + className;
        }
        ClassLoader classLoader = (ClassLoader) this.target;
        ScrollListenerHolder result = null;
        Class<?> cls = null;
        try {
            // Loaded with initialize false, so static initializers do not run; a missing class
            // leaves cls null and the method returns null.
            cls = Class.forName(className, false, classLoader);
        } catch (ClassNotFoundException ignored) {
        }
        if (cls != null) {
            ReflectClassData classData = PreferenceUtils.createFromClass(cls);
            // A null result from createFromClass also yields null.
            if (classData != null) {
                result = new ScrollListenerHolder(classData, 0);
            }
        }
        return result;
    }

    /**
     * Capacity of the slice held as target, not of the buffer it was cut from.
     */
    @Override
    public long getCapacity() {
        return ((ByteBuffer) this.target).capacity();
    }
}
