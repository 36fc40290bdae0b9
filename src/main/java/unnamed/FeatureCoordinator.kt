/*
 * Acts as one coordinator object for many unrelated roles: each constructor fills the four untyped
 * slots `first` to `fourth` with a different set of collaborators, and each method casts those
 * slots to the types it expects. A method therefore works only on an instance built by the
 * constructor that stores the matching types, and a wrong pairing fails with a ClassCastException
 * at the cast. The roles include per-component animation math, annotation-argument forwarding,
 * device-info database queries, model lookup, HMAC parameter checks, swipe handling, action-mode
 * adapting, subtitle bitmap parsing, player creation and delayed expiry. Some methods lazily store
 * scratch objects in a slot (result vectors, the Inflater) and reuse them on later calls, so an
 * instance carries state between calls.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.metrics.LogSessionId
import android.net.Uri
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ar.ARUtil
import com.zoho.creator.ui.base.ar.interfaces.ARAvailablityCallback
import com.zoho.creator.ui.base.ar.interfaces.ARModuleInterface
import com.zoho.creator.ui.base.ar.model.ARAvailablity
import com.zoho.creator.ui.base.ar.model.ARViewerConfig
import com.zoho.creator.ui.base.ar.model.ARViewerType
import com.zoho.creator.ui.base.ar.model.FormARViewerInputData
import com.zoho.creator.ui.base.storage.ExternalPrivateStorageHelper
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.form.FormScreen
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Arrays
import java.util.Objects
import java.util.zip.Inflater

/**
 * Shared implementation whose four slots hold different collaborators depending on the constructor used.
 */
class FeatureCoordinator : ARAvailablityCallback, ArgumentVisitor, VectorAnimSpec, PlayerFactory,
    RowEventListener<RowItem?>, CueParser, SwipeListener, CompatActionCallback, ConfirmListener {

    /**
     * Main collaborator of the active role. Examples are the per-index spec source for animation,
     * the database for device-info queries, the wrapped ActionMode.Callback, and the key size in
     * `build`.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second collaborator. Depending on the role it holds the host fragment, a Context, a model
     * factory, the tag size, or the lazily created value vector of `valueFromNanos`.
     */
    @JvmField
    var second: Any? = null

    /**
     * Third collaborator. In the ViewSetup role it is a listener list, in the expiry role the lock
     * object, in the action-mode role the wrapper list, and in the animation role the cached
     * velocity vector.
     */
    @JvmField
    var third: Any? = null

    /**
     * Fourth collaborator. Examples are the memoized resolver, the lock of `getModel`, the expiry
     * task map, the menu wrapper cache, and the lazily created Inflater of `parse`.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Row-binding role. `third` starts as an empty list, the same slot `notifyListeners` iterates,
     * and `fourth` holds an ItemController that receives this coordinator. The action label's
     * click listener also points back to this instance.
     */
    constructor(setup: ViewSetup) {
        third = ArrayList<Any?>()
        first = setup.host as ItemHost
        val binding = setup.binding as ItemBinding
        second = binding
        fourth = ItemController(this)
        (binding.actionLabel as ZCCustomTextView).setOnClickListener(IndexedClickListener(this, 29))
    }

    companion object {
        /**
         * Uses `second` as the WebViewFragment host and `first` as the callback that receives the
         * chosen files. The callback is set on the fragment before the activity starts, so it is
         * in place when the fragment's result for request code 15000 arrives.
         */
        @JvmStatic
        fun launchFileChooser(
            coordinator: FeatureCoordinator,
            intents: Array<Intent>,
            params: WebChromeClient.FileChooserParams
        ) {
            val host = coordinator.second as FileChooserHost
            val captureEnabled = params.isCaptureEnabled
            val intent: Intent?
            if (captureEnabled && intents.size == 1) {
                intent = intents[0]
            } else {
                intent = Intent("android.intent.action.CHOOSER")
                // The given intents appear as extra choices in the chooser, beside the
                // content-picking intent built from the params.
                intent.putExtra("android.intent.extra.INITIAL_INTENTS", intents)
                val contentIntent = params.createIntent()
                // Multiple selection is allowed only when the params mode is 1, which is
                // WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE.
                contentIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", params.mode == 1)
                intent.putExtra("android.intent.extra.INTENT", contentIntent)
            }
            if (intent != null) {
                val callback = coordinator.first as FileChooserCallback
                val fragment = host as WebViewFragment
                fragment.fileChooserCallback = callback
                fragment.startActivityForResult(intent, 15000)
            }
        }
    }

    /**
     * Each component of the vector is computed independently by the spec that `first` returns for
     * that index. The result vector is created on first use from `initialValue` and then reused.
     * Every call overwrites the vector returned by the previous call, so a caller that keeps a
     * value must copy it.
     */
    override fun valueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        if ((second as AnimVector?) == null) {
            second = initialValue.newVector()
        }
        val valueVector = second as AnimVector
        // The loop runs over the cached vector's size, which is fixed when the vector is first
        // created.
        val size = valueVector.size()
        for (i in 0 until size) {
            valueVector.set(
                i,
                (first as FloatSpecSource).get(i)
                    .valueAt(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i))
            )
        }
        return valueVector
    }

    /**
     * The memoized function in `fourth` is the one built with loader index 1 in the MemoStorage
     * constructor. CacheKey bundles the class id and its argument list into one lookup key, so
     * repeated calls with equal inputs go through the same memo entry.
     */
    fun resolve(classId: ClassIdentifier, arguments: List<*>?): ResolvedType {
        return (fourth as MemoizedFunction).invoke(CacheKey(classId, arguments)) as ResolvedType
    }

    /**
     * Returns the row with the highest rowId. The query is acquired with 0 bound arguments because
     * it has no placeholder. Room runs it against the database in `first`, and the result reaches
     * the caller through the continuation; the CancellationSignal lets the query be cancelled
     * along with it.
     */
    fun getLatestDeviceInfo(continuation: QueryContinuation?): Any? {
        val query = RoomQuery.acquire(0, "SELECT * FROM AppticsDeviceInfo ORDER BY rowId DESC LIMIT 1")
        val signal = CancellationSignal()
        val database = first as AppDatabase
        val callable = DeviceInfoCallable(this, query, 6)
        return RoomCoroutines.runner.execute(database, signal, callable, continuation)
    }

    /**
     * Does nothing unless the list view in `first` has a swipe adapter. States 2 and 3 pick the
     * first leading action. States 4 and 5 pick the last trailing action and mark the swipe as
     * trailing. Any other state, or an empty or missing action list, leaves the action null.
     */
    override fun onSwipeStateChanged(state: Int) {
        val config = second as SwipeConfig
        if ((first as RecordListView).swipeAdapter != null) {
            val isTrailing: Boolean
            val action: SwipeAction?
            if (state != 2 && state != 3) {
                if (state == 4 || state == 5) {
                    val actions = config.trailingActions?.actions
                    if (actions != null && !actions.isEmpty()) {
                        action = CollectionHelpers.lastItem(actions) as SwipeAction
                        isTrailing = true
                    } else {
                        isTrailing = true
                        action = null
                    }
                } else {
                    isTrailing = false
                    action = null
                }
            } else {
                val actions = config.leadingActions?.actions
                if (actions != null && !actions.isEmpty()) {
                    action = CollectionHelpers.firstItem(actions) as SwipeAction
                    isTrailing = false
                } else {
                    isTrailing = false
                    action = null
                }
            }
            val feedback = third as SwipeFeedback
            // State 1 hides the feedback view and skips the action. For example, state 4 with
            // trailing actions [A, B] shows B with isTrailing true, while state 2 with no leading
            // actions shows the feedback with a null type.
            if (state == 1) {
                (feedback as SwipeFeedbackView).update(false, null, false)
                return
            }
            (feedback as SwipeFeedbackView).update(true, action?.type, isTrailing)
        }
    }

    /**
     * Pure forwarding to the delegate in `first`. `visitAnnotation`, `visitClassLiteral`,
     * `visitEnum` and `visit` follow the same pattern, while `visitEnd` uses `second` instead.
     */
    override fun visitArray(name: SimpleName?): ArrayArgumentVisitor? {
        return (first as ArgumentVisitorDelegate).visitArray(name)
    }

    /**
     * The newest row matching deviceId is returned. A null id is bound as SQL NULL, and because
     * `deviceId = NULL` is never true in SQL, a null id finds no row.
     */
    fun getDeviceInfoByDeviceId(deviceId: String?, continuation: QueryContinuation?): Any? {
        val query = RoomQuery.acquire(1, "SELECT * FROM AppticsDeviceInfo WHERE deviceId = ? ORDER BY rowId DESC LIMIT 1")
        if (deviceId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, deviceId)
        }
        val signal = CancellationSignal()
        val database = first as AppDatabase
        val callable = DeviceInfoCallable(this, query, 8)
        return RoomCoroutines.runner.execute(database, signal, callable, continuation)
    }

    override fun visitAnnotation(classId: ClassIdentifier?, name: SimpleName?): ArgumentVisitor? {
        return (first as ArgumentVisitorDelegate).visitAnnotation(classId, name)
    }

    /**
     * Same pattern as the deviceId lookup but filtered on `dc`. As there, a null `dc` binds NULL
     * and matches no row.
     */
    fun getDeviceInfoByDc(dc: String?, continuation: QueryContinuation?): Any? {
        val query = RoomQuery.acquire(1, "SELECT * FROM AppticsDeviceInfo WHERE dc = ? ORDER BY rowId DESC LIMIT 1")
        if (dc == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, dc)
        }
        val signal = CancellationSignal()
        val database = first as AppDatabase
        val callable = DeviceInfoCallable(this, query, 2)
        return RoomCoroutines.runner.execute(database, signal, callable, continuation)
    }

    /**
     * The Int rowId is widened to a long because SQLite binds integers as 64-bit values. There is
     * no ORDER BY here; the lookup returns the row with that exact id.
     */
    fun getDeviceInfoByRowId(rowId: Int, continuation: QueryContinuation?): Any? {
        val query = RoomQuery.acquire(1, "SELECT * FROM AppticsDeviceInfo WHERE rowId = ?")
        query.bindLong(1, rowId.toLong())
        val signal = CancellationSignal()
        val database = first as AppDatabase
        val callable = DeviceInfoCallable(this, query, 7)
        return RoomCoroutines.runner.execute(database, signal, callable, continuation)
    }

    /**
     * The whole check-or-create runs under the lock in `fourth`, so two callers asking for the
     * same key cannot both create a model. A model already stored under `key` is reused only if it
     * is an instance of `modelClass`; otherwise a new one replaces it.
     */
    fun getModel(modelClass: ModelClass, key: String?): ScreenModel {
        return synchronized(fourth as LockToken) {
            val existing = (first as ModelStore).models.get(key) as ScreenModel?
            if (modelClass.isInstance(existing)) {
                val factory = second as ModelFactory
                // Reused models from a state-restoring factory get their saved-state handles
                // attached, but only when that factory has a lifecycle.
                if (factory is StateRestoringFactory) {
                    val lifecycle = factory.lifecycle
                    if (lifecycle != null) {
                        StateHandles.attachIfNeeded(existing as ScreenModel, factory.registry, lifecycle)
                    }
                }
                existing as ScreenModel
            } else {
                // The extras are copied from `third` before the key is added, so the shared
                // default extras are not modified.
                val extras: ModelExtras = MutableExtras(third as ModelExtras)
                extras.map.put(ModelKeys.KEY, key)
                val factory = second as ModelFactory
                // AbstractMethodError is raised when a factory implementation lacks an overload.
                // The code therefore falls back from the class-plus-extras form, to the
                // Java-class-plus-extras form, to the Java-class-only form.
                val created: ScreenModel = try {
                    factory.create(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.create(ClassMapping.toJavaClass(modelClass), extras)
                    } catch (e1: AbstractMethodError) {
                        factory.create(ClassMapping.toJavaClass(modelClass))
                    }
                }
                // A model displaced under the same key is cleared, so at most one model per key
                // stays live in the store.
                val previous = (first as ModelStore).models.put(key, created) as ScreenModel?
                previous?.`clear$lifecycle_viewmodel`()
                created
            }
        }
    }

    /**
     * Returns true if `second` equals `key`, or if any ancestor reached through the `first` chain
     * matches. The walk stops with false at a null parent. For a chain C → B → A where only A
     * holds the key, C.matches walks to A and returns true.
     */
    fun matches(key: NodeKey?): Boolean {
        if ((second as NodeKey) != key) {
            val parent = first as FeatureCoordinator?
            if (if (parent != null) !parent.matches(key) else true) {
                return false
            }
        }
        return true
    }

    /**
     * Uses double-checked completion. The unlocked check skips the lock once loading is done, and
     * the re-check under the lock stops a second waiting caller from loading again. The signal is
     * completed only after `load` returns, so if `load` throws, a later call retries.
     */
    suspend fun loadOnce() {
        if ((second as CompletionSignal).isCompleted()) {
            return
        }
        val lock = first as SuspendLockImpl
        lock.lock()
        try {
            if (!(second as CompletionSignal).isCompleted()) {
                load()
                (second as CompletionSignal).complete(Unit)
            }
        } finally {
            // Unlocking in finally keeps the lock from staying held when `load` throws or the
            // coroutine is cancelled.
            lock.unlock(null)
        }
    }

    /**
     * Listeners are called in insertion order on the caller's thread. Adding or removing a
     * listener from inside `onValue` makes the ArrayList iterator throw
     * ConcurrentModificationException.
     */
    fun notifyListeners(value: Int) {
        for (listener in third as ArrayList<ValueListener>) {
            listener.onValue(value)
        }
    }

    /**
     * The task is recorded in the `fourth` map under the lock held in `third`, so `cancelExpiry`
     * can find and unpost it later. The handler in `first` runs the task after the fixed delay.
     */
    fun scheduleExpiry(item: ExpiringItem) {
        val task = IndexedRunnable(10, this, item)
        synchronized(third!!) {
            (fourth as LinkedHashMap<Any?, Any?>).put(item, task)
        }
        // expires after 90 minutes
        ((first as HandlerHolder).handler as Handler).postDelayed(task, 5400000L)
    }

    /**
     * Each of the four fields must be set; a missing one is reported through SecurityErrors.fail
     * and the method returns null. Then the key must be at least 16 bytes and the tag at least 10
     * bytes. The tag may be no longer than the chosen hash's digest: 20, 28, 32, 48 or 64 bytes
     * for SHA1, SHA224, SHA256, SHA384 and SHA512.
     */
    @Throws(GeneralSecurityException::class)
    fun build(): HmacSettings? {
        if ((first as Int?) == null) {
            SecurityErrors.fail("key size is not set")
            return null
        }
        if ((second as Int?) == null) {
            SecurityErrors.fail("tag size is not set")
            return null
        }
        if ((third as HmacHash?) == null) {
            SecurityErrors.fail("hash type is not set")
            return null
        }
        if ((fourth as HmacVariant?) == null) {
            SecurityErrors.fail("variant is not set")
            return null
        }
        val keySize = first as Int
        if (keySize < 16) {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size in bytes %d; must be at least 16 bytes", first as Int)
            )
        }
        val tagSize = second as Int
        val hashType = third as HmacHash
        if (tagSize < 10) {
            throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize))
        }
        // For example, SHA256 with tag size 32 passes, while 33 throws. A 10-byte tag passes for
        // every hash.
        if (hashType === HmacHash.SHA1) {
            if (tagSize > 20) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize)
                )
            }
        } else if (hashType === HmacHash.SHA224) {
            if (tagSize > 28) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize)
                )
            }
        } else if (hashType === HmacHash.SHA256) {
            if (tagSize > 32) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize)
                )
            }
        } else if (hashType === HmacHash.SHA384) {
            if (tagSize > 48) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize)
                )
            }
        } else {
            if (hashType !== HmacHash.SHA512) {
                SecurityErrors.fail("unknown hash type; must be SHA256, SHA384 or SHA512")
                return null
            }
            if (tagSize > 64) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize)
                )
            }
        }
        // Settings take the key size, tag size, variant and hash, in that order. Note that
        // `fourth` comes before `third` here.
        return HmacSettings(first as Int, second as Int, fourth as HmacVariant, third as HmacHash)
    }

    /**
     * The task is taken out of the map under the same lock that `scheduleExpiry` uses. It is then
     * removed from the handler outside the lock. An item with no recorded task yields null and
     * nothing is unposted.
     */
    fun cancelExpiry(item: ExpiringItem) {
        val runnable = synchronized(third!!) {
            (fourth as LinkedHashMap<Any?, Any?>).remove(item) as Runnable?
        }
        if (runnable != null) {
            ((first as HandlerHolder).handler as Handler).removeCallbacks(runnable)
        }
    }

    /**
     * Only event 0 is handled; every other event is ignored. Each handled event builds a fresh
     * RowActionHandler from all four slots plus the item, then attaches it to the row's view.
     */
    override fun onItemEvent(item: RowItem?, holder: RecyclerView.ViewHolder, event: Int) {
        if (event == 0) {
            val controller = first as RowController
            val itemView = holder.itemView
            val config = second as RowConfig
            RowController.attachAction(
                controller,
                itemView,
                RowActionHandler(config, third as RowContext, item, first as RowController, fourth as RowCallbacks)
            )
        }
    }

    /**
     * When AR is supported, the record value, viewer config and viewer input data are passed
     * through ZCBaseUtil.storeObject under fixed keys, and only the client helper travels as an
     * intent extra. The viewer then starts from the launcher's fragment with request code 56. Any
     * other availability goes to ARUtil.handleUnavailable with the view in `third`.
     */
    override fun onAvailabilityResult(availablity: ARAvailablity, userInitiated: Boolean) {
        val helper = first as ArFieldHelper
        val activity: ZCBaseActivity = helper.activity
        val launcher = helper.launcher
        if (availablity == ARAvailablity.SUPPORTED) {
            ZCBaseUtil.storeObject(helper.recordValue, "AR_FIELD_RECORD_VALUE_OBJ")
            // requireNonNull throws a NullPointerException if the form has no data, before any
            // activity is started.
            val data = FormARViewerInputData(Objects.requireNonNull(launcher.fragment.getFormData()))
            val resultHandler = fourth as ArResultHandler
            val item: FieldItem = second as ArFieldItem
            data.resultHandler = resultHandler
            val field = item.field
            data.field = field
            val type = ARViewerType.MARKERLESS
            val config = ARViewerConfig(type)
            config.fieldSettings = field.arSettings
            config.isFromForm = true
            val clientHelper = ArClientHelper.INSTANCE
            val intent = Intent()
            intent.setClass(activity, (ARUtil.moduleInterface.getValue() as ARModuleInterface).getViewerActivityClass())
            // App info is added to the intent only when the activity implements
            // ZCAppBasedContainerHelper.
            if (activity is ZCAppBasedContainerHelper) {
                (activity as ZCAppBasedContainerHelper).putAppInfo(intent)
            }
            intent.putExtra("KEY__AR_CLIENT_HELPER", clientHelper)
            ZCBaseUtil.storeObject(config, "KEY__AR_VIEWER_CONFIG")
            ZCBaseUtil.storeObject(data, "KEY__AR_VIEWER_DATA")
            launcher.fragment.startActivityForResult(intent, 56)
            return
        }
        ARUtil.handleUnavailable(activity, third as View, availablity, userInitiated)
    }

    /**
     * The delegate in `second` is told first. Then the single annotation collected in `fourth` is
     * wrapped as a nested value and appended to the collector's list in `third`.
     */
    override fun visitEnd() {
        (second as ArgumentVisitorDelegate).visitEnd()
        ((third as ArgumentCollector).values as ArrayList<Any?>).add(
            NestedAnnotationValue(CollectionHelpers.singleItem(fourth as ArrayList<*>) as AnnotationData)
        )
    }

    /**
     * Creates an empty `.jpg` temp file for camera output and returns a shareable URI for it. The
     * file name is prefixed with the current time in milliseconds.
     */
    fun createCaptureUri(): Uri? {
        val host = second as FileChooserHost
        try {
            val fragment: ZCComponentBaseFragment = host as WebViewFragment
            val activity: ZCBaseActivity = fragment.requireBaseActivity()
            val directory = ExternalPrivateStorageHelper.getDirectory(
                activity,
                ZCBaseUtilKt.getStorageFolderName(fragment.requireBaseActivity())
            )
            // The app's external private storage folder is preferred. If it is missing and cannot
            // be created, the code falls back to `webview_captured_media` under the app's internal
            // files directory.
            var folder: File? = if (!directory.exists() && !directory.mkdirs()) null else directory
            if (folder == null) {
                folder = File((host as WebViewFragment).requireBaseActivity().filesDir, "webview_captured_media")
            }
            if (!folder.exists() && !folder.mkdir()) {
                // This RuntimeException is not caught below; only an IOException, for example from
                // createTempFile, is logged and turned into a null return.
                throw RuntimeException("Unable to create webview cache folder to capture media")
            }
            val file = File.createTempFile(System.currentTimeMillis().toString(), ".jpg", folder)
            val webFragment = host as WebViewFragment
            // The URI authority is the application package name followed by ".provider".
            val uri = FileUris.fromFile(
                webFragment.requireBaseActivity(),
                webFragment.requireBaseActivity().applicationContext.packageName + ".provider",
                file
            )
            return uri
        } catch (e: IOException) {
            ErrorLogger.log(e)
            return null
        }
    }

    /**
     * Returns the longest per-component duration, so every component has finished by then. For
     * example, components taking 300 ms and 500 ms give 500 ms. Unlike the vector methods, this
     * method takes its size from `initialValue`, since there is no cached vector.
     */
    override fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        val size = initialValue.size()
        var duration = 0L
        for (i in 0 until size) {
            duration = Math.max(
                duration,
                (first as FloatSpecSource).get(i)
                    .durationOf(initialValue.get(i), targetValue.get(i), initialVelocity.get(i))
            )
        }
        return duration
    }

    /**
     * The collected subform value is passed to the listener in `first` before the form shows
     * loading. The state is then marked consumed, and the field in `fourth` is refreshed.
     */
    override fun onConfirmed() {
        val form = third as FormScreen
        val state = second as SubformState
        (first as ResultListener).invoke(state.collectValue())
        form.setLoading(true)
        state.consumed = true
        form.refreshField(fourth as FormField, false)
    }

    /**
     * Builds a player from the Context, bandwidth estimator, analytics sink and LogSessionId held
     * in the four slots. The player is given a fixed buffering policy and track parameters.
     */
    override fun createPlayer(
        config: PlayerConfig,
        looper: Looper,
        listener: PlayerListener?,
        environment: PlayerEnvironment
    ): MediaPlayerHandle {
        val extractors = ExtractorSet()
        val sourceFactory = SourceFactory(first as Context, extractors)
        val paramsBuilder = TrackParamsBuilder()
        paramsBuilder.primaryFlag = true
        paramsBuilder.secondaryFlag = false
        val params = TrackParams(paramsBuilder)
        val trackSelector = TrackSelectorImpl(params)
        val targets = HashMap<Any?, Any?>()
        targets.put(BufferTargets.PRIMARY.type, 144179200)
        // Each check compares one setting against a lower bound. Playback starts after 100 ms of
        // buffer, or 200 ms after a rebuffer, and minBufferMs and maxBufferMs are both 50000. A
        // failing check stops creation before any player is built.
        BufferPolicy.checkAtLeast("bufferForPlaybackMs", "0", 100, 0)
        BufferPolicy.checkAtLeast("bufferForPlaybackAfterRebufferMs", "0", 200, 0)
        BufferPolicy.checkAtLeast("minBufferMs", "bufferForPlaybackMs", 50000, 100)
        BufferPolicy.checkAtLeast("minBufferMs", "bufferForPlaybackAfterRebufferMs", 50000, 200)
        BufferPolicy.checkAtLeast("maxBufferMs", "minBufferMs", 50000, 50000)
        val allocator = BufferAllocator()
        // The same values checked above are passed here, together with the allocator and the
        // per-type target sizes from `targets`.
        val policy = BufferPolicy(allocator, 50000, 100, 100, 200, 200, false, targets)
        return MediaPlayerImpl(
            first as Context,
            config,
            sourceFactory,
            second as BandwidthEstimator,
            environment.clock,
            looper,
            listener,
            third as AnalyticsSink,
            trackSelector,
            fourth as LogSessionId,
            policy
        )
    }

    /**
     * Runs a SyncTask through the repository's task runner when the pending list in `third` is
     * non-empty. Otherwise it calls a plain refresh. Either result is then published to the
     * repository state; `loadOnce` makes sure this happens only once.
     */
    suspend fun load() {
        val repository = fourth as DataRepository
        val pending = third as List<*>?
        val result: SyncResult
        if (pending != null && !pending.isEmpty()) {
            val runner = repository.taskRunner()
            result = runner.run(SyncTask(repository, this, null)) as SyncResult
        } else {
            result = DataRepository.refresh(repository, false) as SyncResult
        }
        (fourth as DataRepository).state.update(result)
    }

    /**
     * Direction 3 opens the right menu and direction 5 the left. Any other direction does nothing,
     * and `!!` throws if the chosen menu layout is absent.
     */
    override fun onSwipeMenuOpened(direction: Int) {
        val listView = first as RecordListView
        val layout = fourth as SwipeMenuLayout
        val menu: SwipeMenuViewImpl?
        if (direction != 3) {
            if (direction != 5) {
                menu = null
            } else {
                menu = layout.mLeftMenuLayout!!
            }
        } else {
            menu = layout.mRightMenuLayout!!
        }
        // Only a menu with swipeType 4 acts on open. It runs the action held by the menu's first
        // child at once, then posts a follow-up ListTask 200 ms later.
        if (menu != null && menu.swipeType == 4) {
            val child = menu.getChildAt(0)
            val data = (child as DataView).getData()
            val action = data as SwipeAction
            listView.actionHandler.perform(action, second as SwipeConfig, null)
            layout.postDelayed(ListTask(listView, 2), 200L)
        }
    }

    /**
     * Parses subtitle sections from `data[offset, offset + length)` into bitmap cues and sends
     * them to `output` in one batch. Parse buffers and the palette or bitmap builder live in
     * `first` to `third`. The Inflater is created on first use in `fourth` and reused.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions?, output: CueSink) {
        val cueBuilder = third as PgsCueBuilder
        val inflatedBuffer = second as ParsableBytes
        val buffer = first as ParsableBytes
        buffer.wrap(offset + length, data)
        buffer.setPosition(offset)
        if ((fourth as Inflater?) == null) {
            fourth = Inflater()
        }
        val inflater = fourth as Inflater
        // When the first byte is 120 and inflating succeeds, parsing continues on the inflated
        // bytes instead. If inflating fails, the original bytes are parsed as they are.
        if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 120 && MediaUtil.inflate(buffer, inflatedBuffer, inflater)) {
            val inflated = inflatedBuffer.data
            buffer.wrap(inflatedBuffer.limit, inflated)
        }
        // The builder is cleared before each call, so no partial palette or bitmap carries over
        // from a previous call.
        cueBuilder.planeWidth = 0
        val colors = cueBuilder.colors
        val bitmapData = cueBuilder.bitmapData
        cueBuilder.planeHeight = 0
        cueBuilder.bitmapX = 0
        cueBuilder.bitmapY = 0
        cueBuilder.bitmapWidth = 0
        cueBuilder.bitmapHeight = 0
        bitmapData.reset(0)
        cueBuilder.colorsSet = false
        val cues = ArrayList<CueData>()
        // Each section has a 3-byte header: a one-byte type followed by a two-byte length. A
        // section whose length runs past the limit moves the position to the limit and ends the
        // loop, so a truncated tail is dropped.
        while (buffer.bytesLeft() >= 3) {
            val limit = buffer.limit
            val sectionType = buffer.readUnsignedByte()
            val sectionLength = buffer.readUnsignedShort()
            val nextSectionPosition = buffer.position + sectionLength
            val cue: CueData?
            if (nextSectionPosition > limit) {
                buffer.setPosition(limit)
                cue = null
            } else {
                if (sectionType != 128) {
                    when (sectionType) {
                        // A palette section must be 2 header bytes plus whole 5-byte entries. Each
                        // entry is index, Y, Cr, Cb and alpha; the palette is zeroed first, so
                        // unlisted indexes become transparent black.
                        20 -> if (sectionLength % 5 == 2) {
                            buffer.skipBytes(2)
                            Arrays.fill(colors, 0)
                            val entryCount = sectionLength / 5
                            for (entry in 0 until entryCount) {
                                val index = buffer.readUnsignedByte()
                                val y = buffer.readUnsignedByte()
                                val cr = buffer.readUnsignedByte()
                                val cb = buffer.readUnsignedByte()
                                val alpha = buffer.readUnsignedByte()
                                val luma = y.toDouble()
                                val crOffset = (cr - 128).toDouble()
                                val cbOffset = (cb - 128).toDouble()
                                // YCrCb palette entry converted to ARGB
                                val alphaRedGreen = (alpha shl 24) or
                                    (MediaUtil.constrain((1.402 * crOffset + luma).toInt(), 0, 255) shl 16) or
                                    (MediaUtil.constrain((luma - 0.34414 * cbOffset - crOffset * 0.71414).toInt(), 0, 255) shl 8)
                                // Each channel is clamped to 0 to 255. For example, Y = 128, Cr =
                                // 128, Cb = 128 and alpha = 255 gives zero offsets and the colour
                                // 0xFF808080.
                                colors[index] = MediaUtil.constrain((cbOffset * 1.772 + luma).toInt(), 0, 255) or alphaRedGreen
                            }
                            cueBuilder.colorsSet = true
                        }

                        21 -> if (sectionLength >= 4) {
                            buffer.skipBytes(3)
                            // The high bit of this byte marks the first fragment of a bitmap. Only
                            // the first fragment carries the 24-bit total length plus width and
                            // height, and later fragments just append pixel bytes.
                            val isFirstFragment = (0x80 and buffer.readUnsignedByte()) != 0
                            var remaining = sectionLength - 4
                            var readPixels = true
                            if (isFirstFragment) {
                                if (remaining < 7) {
                                    readPixels = false
                                } else {
                                    val totalLength = buffer.readUnsignedInt24()
                                    if (totalLength < 4) {
                                        readPixels = false
                                    } else {
                                        cueBuilder.bitmapWidth = buffer.readUnsignedShort()
                                        cueBuilder.bitmapHeight = buffer.readUnsignedShort()
                                        // The total length counts the 4 width and height bytes, so
                                        // the pixel capacity is totalLength - 4. The 11 bytes
                                        // subtracted for `remaining` are the 4 section-header
                                        // bytes, 3 length bytes and 4 dimension bytes.
                                        bitmapData.reset(totalLength - 4)
                                        remaining = sectionLength - 11
                                    }
                                }
                            }
                            if (readPixels) {
                                val position = bitmapData.position
                                val bitmapLimit = bitmapData.limit
                                if (position < bitmapLimit && remaining > 0) {
                                    // The copy is capped by the bitmap's free space, so extra
                                    // bytes are ignored. For example, 600 bytes left in the
                                    // section with 400 free copies 400.
                                    val count = Math.min(remaining, bitmapLimit - position)
                                    buffer.readBytes(bitmapData.data, position, count)
                                    bitmapData.setPosition(position + count)
                                }
                            }
                        }

                        // Sections with fewer than 19 bytes are ignored. Otherwise the plane size
                        // is read, 11 bytes are skipped, and the bitmap's position on the plane is
                        // read.
                        22 -> if (sectionLength >= 19) {
                            cueBuilder.planeWidth = buffer.readUnsignedShort()
                            cueBuilder.planeHeight = buffer.readUnsignedShort()
                            buffer.skipBytes(11)
                            cueBuilder.bitmapX = buffer.readUnsignedShort()
                            cueBuilder.bitmapY = buffer.readUnsignedShort()
                        }

                        else -> {
                        }
                    }
                    cue = null
                } else {
                    // Type 128 emits a cue only when the plane and bitmap sizes are non-zero, the
                    // bitmap has been filled exactly to its limit, and a palette has been read. If
                    // any of these is missing, no cue is emitted.
                    if (cueBuilder.planeWidth != 0 && cueBuilder.planeHeight != 0 && cueBuilder.bitmapWidth != 0 &&
                        cueBuilder.bitmapHeight != 0 && bitmapData.limit != 0 &&
                        bitmapData.position == bitmapData.limit && cueBuilder.colorsSet
                    ) {
                        bitmapData.setPosition(0)
                        val pixelCount = cueBuilder.bitmapWidth * cueBuilder.bitmapHeight
                        val argb = IntArray(pixelCount)
                        var pixel = 0
                        // run-length encoded color indices
                        while (pixel < pixelCount) {
                            val colorIndex = bitmapData.readUnsignedByte()
                            // A non-zero byte paints one pixel with that palette index. A zero
                            // byte introduces a switch byte, and a zero switch byte adds no
                            // pixels.
                            if (colorIndex != 0) {
                                argb[pixel] = colors[colorIndex]
                                pixel++
                            } else {
                                val switchBits = bitmapData.readUnsignedByte()
                                if (switchBits != 0) {
                                    // Bit 0x40 selects a 14-bit run length that takes one more
                                    // byte; otherwise the low 6 bits are the length. Bit 0x80
                                    // means an explicit colour index follows; otherwise colour 0
                                    // is used. For example, bytes 0, 0x85, 7 paint 5 pixels of
                                    // colour 7.
                                    val runLength = if ((switchBits and 0x40) == 0) {
                                        switchBits and 0x3f
                                    } else {
                                        ((switchBits and 0x3f) shl 8) or bitmapData.readUnsignedByte()
                                    }
                                    val color = if ((switchBits and 0x80) == 0) colors[0] else colors[bitmapData.readUnsignedByte()]
                                    val end = runLength + pixel
                                    Arrays.fill(argb, pixel, end, color)
                                    pixel = end
                                }
                            }
                        }
                        val bitmap = Bitmap.createBitmap(argb, cueBuilder.bitmapWidth, cueBuilder.bitmapHeight, Bitmap.Config.ARGB_8888)
                        val bitmapX = cueBuilder.bitmapX.toFloat()
                        val planeWidth = cueBuilder.planeWidth.toFloat()
                        val bitmapY = cueBuilder.bitmapY.toFloat()
                        val planeHeight = cueBuilder.planeHeight.toFloat()
                        // Position and size are stored as fractions of the plane. For example,
                        // bitmapX 480 on a plane 1920 wide gives a horizontal position of 0.25.
                        val widthFraction = cueBuilder.bitmapWidth / planeWidth
                        val heightFraction = cueBuilder.bitmapHeight / planeHeight
                        cue = CueData(
                            null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0, Int.MIN_VALUE,
                            -3.4028235E38f, widthFraction, heightFraction, false, -16777216, Int.MIN_VALUE, 0.0f, 0
                        )
                    } else {
                        cue = null
                    }
                    // The builder is cleared after every type-128 section, whether or not a cue
                    // was produced. The next bitmap therefore needs its own palette and position
                    // sections.
                    cueBuilder.planeWidth = 0
                    cueBuilder.planeHeight = 0
                    cueBuilder.bitmapX = 0
                    cueBuilder.bitmapY = 0
                    cueBuilder.bitmapWidth = 0
                    cueBuilder.bitmapHeight = 0
                    bitmapData.reset(0)
                    cueBuilder.colorsSet = false
                }
                // The position jumps to the section's declared end, so a section whose bytes were
                // only partly read, or not read at all, is skipped cleanly.
                buffer.setPosition(nextSectionPosition)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        output.accept(TimedCues(cues, -9223372036854775807L, -9223372036854775807L))
    }

    override fun visitClassLiteral(name: SimpleName?, value: ClassLiteral?) {
        (first as ArgumentVisitorDelegate).visitClassLiteral(name, value)
    }

    /**
     * The mode is wrapped through the shared wrapper list. The menu item, though, gets a new
     * MenuItemAdapter on every click, since items are not cached.
     */
    override fun onActionItemClicked(mode: CompatActionMode, item: MenuItem): Boolean {
        return (first as ActionMode.Callback).onActionItemClicked(
            getActionModeWrapper(mode),
            MenuItemAdapter(second as Context, item as CompatMenuItem)
        )
    }

    override fun onDestroyActionMode(mode: CompatActionMode) {
        (first as ActionMode.Callback).onDestroyActionMode(getActionModeWrapper(mode))
    }

    /**
     * Menu wrappers are cached in `fourth`, keyed by the compat menu. The create and prepare
     * callbacks therefore receive the same wrapper object for the same menu.
     */
    override fun onCreateActionMode(mode: CompatActionMode, menu: Menu): Boolean {
        val callback = first as ActionMode.Callback
        val wrapper = getActionModeWrapper(mode)
        val menus = fourth as SimpleMap<Any?, Any?>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuAdapter(second as Context, menu as CompatMenu)
            menus.put(menu, wrappedMenu)
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu)
    }

    /**
     * The end-velocity vector is created on first use in `fourth` and overwritten on each call,
     * like the vectors of `valueFromNanos` and `velocityFromNanos`.
     */
    override fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        if ((fourth as AnimVector?) == null) {
            fourth = initialVelocity.newVector()
        }
        val endVelocityVector = fourth as AnimVector
        val size = endVelocityVector.size()
        for (i in 0 until size) {
            endVelocityVector.set(
                i,
                (first as FloatSpecSource).get(i)
                    .endVelocityOf(initialValue.get(i), targetValue.get(i), initialVelocity.get(i))
            )
        }
        return endVelocityVector
    }

    override fun onPrepareActionMode(mode: CompatActionMode, menu: Menu): Boolean {
        val callback = first as ActionMode.Callback
        val wrapper = getActionModeWrapper(mode)
        val menus = fourth as SimpleMap<Any?, Any?>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuAdapter(second as Context, menu as CompatMenu)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(wrapper, wrappedMenu)
    }

    override fun visitEnum(name: SimpleName?, enumClassId: ClassIdentifier?, entryName: SimpleName?) {
        (first as ArgumentVisitorDelegate).visitEnum(name, enumClassId, entryName)
    }

    /**
     * Searches the wrapper list by identity of the wrapped mode. On a miss it creates a wrapper
     * with the Context in `second` and appends it. Every callback for one mode therefore sees the
     * same wrapper, which keeps callback state tied to one object.
     */
    fun getActionModeWrapper(mode: CompatActionMode?): ActionModeAdapter {
        val wrappers = third as ArrayList<ActionModeAdapter?>
        val size = wrappers.size
        for (i in 0 until size) {
            val wrapper = wrappers.get(i)
            if (wrapper != null && wrapper.wrappedMode === mode) {
                return wrapper
            }
        }
        val wrapper = ActionModeAdapter(second as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * The velocity vector is created on first use in `third` and reused. Each call overwrites the
     * result of the previous one.
     */
    override fun velocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        if ((third as AnimVector?) == null) {
            third = initialVelocity.newVector()
        }
        val velocityVector = third as AnimVector
        val size = velocityVector.size()
        for (i in 0 until size) {
            velocityVector.set(
                i,
                (first as FloatSpecSource).get(i)
                    .velocityAt(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i))
            )
        }
        return velocityVector
    }

    override fun visit(name: SimpleName?, value: Any?) {
        (first as ArgumentVisitorDelegate).visit(name, value)
    }

    /**
     * Generic constructor that stores the four slots unchanged; the caller must pass the types the
     * intended methods cast to.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * `third` and `fourth` are memoized functions over loaders 0 and 1, both bound to this
     * instance. `fourth` is the one `resolve` invokes.
     */
    constructor(storage: MemoStorage, resolver: TypeResolver) {
        this.first = storage
        this.second = resolver
        this.third = storage.createMemoized(MemoLoader(this, 0))
        fourth = storage.createMemoized(MemoLoader(this, 1))
    }

    /**
     * The lock object for `getModel` is created here, so it belongs to this coordinator.
     */
    constructor(store: ModelStore, factory: ModelFactory, extras: ModelExtras) {
        this.first = store
        this.second = factory
        this.third = extras
        fourth = LockToken(24)
    }

    /**
     * A null entry becomes an empty entry list, so `first` is never null in this role.
     */
    constructor(entry: ListEntry?, details: EntryDetails?, format: EntryFormat?, metadata: EntryMetadata?) {
        val entries: EntryList
        if (entry != null) {
            entries = EntryList.of(entry)
        } else {
            entries = ListEntry.EMPTY
        }
        first = entries
        this.second = details
        this.third = format
        this.fourth = metadata
    }

    /**
     * Animation role. Only `first` is set here; the three vector methods lazily fill `second`,
     * `third` and `fourth` with their reusable result vectors.
     */
    constructor(specs: FloatSpecSource?) {
        this.first = specs
    }

    /**
     * The single spec is wrapped so that it can serve as the per-index spec source.
     */
    constructor(spec: FloatSpec?) : this(SingleSpecSource(spec))

    /**
     * Leaves all four slots null. They must be assigned before any method that casts them to a
     * non-null type is called.
     */
    constructor()
}
