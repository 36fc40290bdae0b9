/*
 * Gathers unrelated one-method callbacks into one class: window-insets handling, action-menu
 * events, permission and image results, HTTP responses, a single-cue subtitle, a thread-local
 * context map, lock delegation and a pager transform, with each instance serving one role. The
 * constructor that runs decides kind and target. Only the constructor, onApplyWindowInsets, get
 * and toString look at kind. The other methods that use target cast it to the type they need, so
 * calling a method on an instance built for another role fails at that cast. The companion adds a
 * lazily made shared instance and a few prebuilt values.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ar.interfaces.ARAvailablityCallback
import com.zoho.creator.ui.base.ar.model.ARAvailablity
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.media.model.ImageResult
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult
import com.zoho.creator.ui.form.ARFormFragment
import com.zoho.creator.ui.report.kanban.KanbanColumnFragment
import com.zoho.creator.ui.report.kanban.KanbanPagerFragment
import com.zoho.creator.ui.report.kanban.KanbanView
import com.zoho.quartz.editor.ui.VideoEditorActivity

import java.io.IOException
import java.io.InterruptedIOException
import java.net.NoRouteToHostException
import java.net.ProtocolException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

import javax.net.ssl.SSLException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

import org.maplibre.android.http.NativeHttpRequest

// Shared implementation of many small callbacks: [kind] selects the behaviour and
// [target] holds the object that behaviour works on.
class ProxyCallbacks : ARAvailablityCallback, MenuPresenterCallback, InsetsListener, RequestHandler,
    ImageResultListener, FlingApproach, ResultCallback, TimedSubtitle, ContextMapAdapter, ItemSelectionListener,
    ActivityResultListener, ValueProvider, SearchUICallback, Callback, TypedElement, PagerTransform {

    /**
     * Set once per constructor: the boolean constructor uses 8 and the store constructor 28. Of
     * the values shown, 1 gives toString the matrix name, 6 selects the action-mode insets branch,
     * 15 selects the component-building get, and 9, 10, 11 and 16 choose what the kind-only
     * constructor stores.
     */
    @JvmField
    val kind: Int

    /**
     * Null when built by the kind-and-marker constructor and writable afterwards; a method that
     * casts it needs it set to its own type first.
     */
    @JvmField
    var target: Any? = null

    companion object {
        @JvmField
        var instance: ProxyCallbacks? = null

        @JvmField
        val DEFAULT_OPTIONS: SpecOptions = SpecOptions(0, 0, 0, false, false)

        // Bradford cone response matrix.
        @JvmField
        val BRADFORD: ProxyCallbacks = ProxyCallbacks(
            floatArrayOf(0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f),
            1
        )

        /**
         * Only the kind-only constructor's reflective path reads this field. BRADFORD, created
         * earlier in the companion, goes through the target-and-kind constructor, so nothing reads
         * the field before it is assigned.
         */
        @JvmField
        val fallbackFactory: SimpleMessageInfoFactory = SimpleMessageInfoFactory(1)

        @JvmStatic
        @Synchronized
        fun getInstance(): ProxyCallbacks {
            // Synchronized on the companion, so concurrent first calls build a single instance,
            // with kind 0 and a null target.
            if (instance == null) {
                instance = ProxyCallbacks(0, false)
            }
            return instance!!
        }
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> target = CopyOnWriteArrayList<Any?>()
            10 -> target = ContextMapThreadLocal()
            11 -> target = SharedDefaults.INSTANCE
            16 -> {
                val set = HashSet<Any?>()
                target = set
            }
            else -> {
                var descriptorFactory: MessageInfoFactory?
                try {
                    // Loads the descriptor factory by reflection and calls its static getInstance;
                    // a missing class or method, or a failing call, ends up in the catch.
                    descriptorFactory = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as MessageInfoFactory?
                } catch (e: Exception) {
                    // Any Exception, not only a missing class, switches to the shared fallback, so
                    // an absent descriptor factory does not stop construction.
                    descriptorFactory = fallbackFactory
                }
                // DEFAULT is first and the looked-up or fallback factory second; if getInstance
                // returned null, the second slot is null.
                val factories = arrayOf<MessageInfoFactory?>(SimpleMessageInfoFactory.DEFAULT, descriptorFactory)
                val composite = CompositeMessageInfoFactory()
                composite.factories = factories
                target = composite
            }
        }
    }

    /**
     * Kind 6 places the action-mode view below the system-window insets and manages the
     * status-guard view above it; any other kind records the insets on a layout.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        when (kind) {
            6 -> {
                // Kept for the final comparison, because the insets are only rebuilt when the top
                // value changed.
                val originalTop = insets.getSystemWindowInsetTop()
                val delegate = target as CompatDelegate
                val context: Context = delegate.context
                var newTop = insets.getSystemWindowInsetTop()
                val actionModeView = delegate.actionModeView
                val showStatusGuard: Boolean
                if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val layoutParams = delegate.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
                    val layoutChanged: Boolean
                    if (delegate.actionModeView.isShown) {
                        if (delegate.tempRect1 == null) {
                            delegate.tempRect1 = Rect()
                            delegate.tempRect2 = Rect()
                        }
                        val insetsRect = delegate.tempRect1
                        val localInsets = delegate.tempRect2
                        insetsRect.set(
                            insets.getSystemWindowInsetLeft(),
                            insets.getSystemWindowInsetTop(),
                            insets.getSystemWindowInsetRight(),
                            insets.getSystemWindowInsetBottom()
                        )
                        val subDecor = delegate.subDecor
                        // Both branches let subDecor adjust insetsRect, with localInsets as the
                        // second output rect.
                        if (Build.VERSION.SDK_INT >= 29) {
                            FitSystemWindowsApi29.computeSystemWindowInsets(subDecor, insetsRect, localInsets)
                        } else {
                            // Before API 29 computeFitSystemWindows is hidden and is reached through reflection.
                            if (!FitSystemWindowsCompat.methodLookedUp) {
                                // The flag is set before the lookup, so a missing method is
                                // searched for only once, not on every insets pass.
                                FitSystemWindowsCompat.methodLookedUp = true
                                try {
                                    FitSystemWindowsCompat.computeFitSystemWindowsMethod = View::class.java
                                        .getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                                    if (!FitSystemWindowsCompat.computeFitSystemWindowsMethod.isAccessible) {
                                        FitSystemWindowsCompat.computeFitSystemWindowsMethod.isAccessible = true
                                    }
                                } catch (e: NoSuchMethodException) {
                                }
                            }
                            val method = FitSystemWindowsCompat.computeFitSystemWindowsMethod
                            // When the method is missing or throws, insetsRect keeps the raw
                            // system-window insets.
                            if (method != null) {
                                try {
                                    method.invoke(subDecor, insetsRect, localInsets)
                                } catch (e: Exception) {
                                }
                            }
                        }
                        // For example, insets of left 0, top 63 and right 0, with nothing changed
                        // by subDecor, give margins 0, 63, 0 and a guard 63 tall.
                        val top = insetsRect.top
                        val left = insetsRect.left
                        val right = insetsRect.right
                        val rootInsets = RootInsetsCompat.getRootWindowInsets(delegate.subDecor)
                        // With no root insets available, the guard's side margins fall back to 0.
                        val rootLeft = if (rootInsets == null) 0 else rootInsets.getSystemWindowInsetLeft()
                        val rootRight = if (rootInsets == null) 0 else rootInsets.getSystemWindowInsetRight()
                        val marginsChanged: Boolean
                        // Margins are rewritten only when top, left or right differ, so an
                        // unchanged pass triggers no relayout.
                        if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                            && layoutParams.rightMargin == right
                        ) {
                            marginsChanged = false
                        } else {
                            layoutParams.topMargin = top
                            layoutParams.leftMargin = left
                            layoutParams.rightMargin = right
                            marginsChanged = true
                        }
                        // A guard is created only once a positive top inset appears; it starts
                        // GONE, and its visibility is settled after the branch.
                        if (top > 0 && delegate.statusGuard == null) {
                            delegate.statusGuard = View(context)
                            delegate.statusGuard.visibility = View.GONE
                            val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                            params.leftMargin = rootLeft
                            params.rightMargin = rootRight
                            delegate.subDecor.addView(delegate.statusGuard, -1, params)
                        } else {
                            // An existing guard is resized only when its height or side margins
                            // drift; a top of 0 shrinks it to 0 height but does not remove it.
                            val existingGuard = delegate.statusGuard
                            if (existingGuard != null) {
                                val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                                val height = guardParams.height
                                val topMargin = layoutParams.topMargin
                                if (height != topMargin || guardParams.leftMargin != rootLeft
                                    || guardParams.rightMargin != rootRight
                                ) {
                                    guardParams.height = topMargin
                                    guardParams.leftMargin = rootLeft
                                    guardParams.rightMargin = rootRight
                                    delegate.statusGuard.layoutParams = guardParams
                                }
                            }
                        }
                        val guard = delegate.statusGuard
                        // The guard counts as shown whenever it exists, even after being resized
                        // to 0.
                        showStatusGuard = guard != null
                        // The color is chosen only when the guard becomes visible: the light color
                        // when bit 0x2000 of the window's system UI visibility is set.
                        if (showStatusGuard && guard.visibility != View.VISIBLE) {
                            val guardView = delegate.statusGuard
                            guardView.setBackgroundColor(
                                if ((guardView.windowSystemUiVisibility and 0x2000) != 0)
                                    context.getColor(R.color.abc_decor_view_status_guard_light)
                                else
                                    context.getColor(R.color.abc_decor_view_status_guard)
                            )
                        }
                        // Unless the action mode overlays the content, the guard covers the top
                        // inset, so the top passed on becomes 0.
                        if (!delegate.overlayActionMode && showStatusGuard) {
                            newTop = 0
                        }
                        layoutChanged = marginsChanged
                    } else if (layoutParams.topMargin != 0) {
                        layoutParams.topMargin = 0
                        showStatusGuard = false
                        layoutChanged = true
                    } else {
                        showStatusGuard = false
                        layoutChanged = false
                    }
                    if (layoutChanged) {
                        delegate.actionModeView.layoutParams = layoutParams
                    }
                } else {
                    // Without margin layout params the view cannot be offset, so the guard is
                    // hidden.
                    showStatusGuard = false
                }
                val statusGuard = delegate.statusGuard
                if (statusGuard != null) {
                    statusGuard.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
                }
                // A copy with the new top is made only when it differs from originalTop; otherwise
                // the same insets object is dispatched.
                return ViewInsetsCompat.onApplyWindowInsets(
                    view,
                    if (originalTop != newTop)
                        insets.replaceSystemWindowInsets(
                            insets.getSystemWindowInsetLeft(),
                            newTop,
                            insets.getSystemWindowInsetRight(),
                            insets.getSystemWindowInsetBottom()
                        )
                    else
                        insets
                )
            }
            else -> {
                val layout = target as InsetsAwareLayout
                var applied: InsetsCompat? = insets
                // Recording null for a layout that does not fit system windows makes toggling that
                // flag count as a change too.
                if (!layout.fitsSystemWindows) {
                    applied = null
                }
                // Objects.equals copes with null, and layout is requested only when the recorded
                // value changes.
                if (!Objects.equals(layout.lastInsets, applied)) {
                    layout.lastInsets = applied
                    layout.requestLayout()
                }
                // The system-window insets come back consumed in every case, whether or not they
                // were recorded.
                return insets.impl.consumeSystemWindowInsets()
            }
        }
    }

    override suspend fun handleRequest(request: SyncRequest, options: SyncOptions): SyncResult {
        val viewModel = (target as SyncFragment).viewModel
        val repository = viewModel.getRepository() as SyncRepositoryImpl
        var result: Any? = repository
        val application: Application = viewModel.getApplication()
        val type = request.type
        if (type != 1) {
            if (type != 2) {
                result = null
            } else {
                // Only request type 2 reaches submit, which also gets the payload and whether the
                // network is available at that moment.
                result = repository.submit(request, options.payload, ZCBaseUtil.isNetworkAvailable(application))
            }
        }
        return result as SyncResult
    }

    override fun onImageResult(result: ImageResult) {
        val multiImageResult = result as MultiImageResult
        (target as MultiImageResultHandler).invoke(multiImageResult)
    }

    override suspend fun approach(
        scope: FlingScope,
        offset: Float,
        velocity: Float,
        onStep: (Float) -> Unit
    ): AnimationOutcome {
        // The animation starts at value 0 with the fling velocity, uses the ApproachSpec in
        // target, and reports each step through onStep.
        return FlingAnimations.animate(
            scope,
            offset,
            AnimationStates.create(28, 0.0f, velocity),
            target as ApproachSpec,
            onStep
        ) as AnimationOutcome
    }

    override fun onSuccess(result: Any?) {
        val buffer = result as CodecInputBuffer
        val encoder = target as MediaEncoder
        // The buffer is stamped before the closed check, so even a rejected buffer gets a
        // timestamp.
        buffer.setTimestamp(encoder.clock.uptimeUs())
        // Only an open buffer is marked acquired and prepared; a closed one falls through to the
        // exception.
        if (!buffer.closed.get()) {
            buffer.acquired = true
            buffer.prepare()
            // InputBufferCallback, built on this instance, watches the wrapped termination future
            // and runs on the encoder's executor.
            FutureUtils.addCallback(
                FutureUtils.nonCancellationPropagating(buffer.terminationFuture),
                InputBufferCallback(this),
                encoder.executor
            )
            return
        }
        throw IllegalStateException("The buffer is submitted or canceled.")
    }

    /**
     * With the other event-time methods, this describes one cue event at time 0: timeUs -5 gives
     * index 0, and timeUs 0 or later gives -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        if (timeUs < 0L) {
            return 0
        }
        return -1
    }

    override fun clear() {
        val threadLocal: ThreadLocal<*> = target as ContextMapThreadLocal
        val map = threadLocal.get() as MutableMap<*, *>?
        if (map != null) {
            // The map is emptied before the entry is removed, so other holders of that map see it
            // cleared; with no map the call does nothing.
            map.clear()
            threadLocal.remove()
        }
    }

    override fun onCloseMenu(menu: ActionMenu, allMenusAreClosing: Boolean) {
        // Closing a submenu also closes its parent's root menu, passing false, before the
        // controller's callback, if any, is told.
        if (menu is ActionSubMenu) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (target as ActionMenuController).callback
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing)
        }
    }

    override fun onItemSelected(item: Any?, holder: androidx.recyclerview.widget.i, position: Int) {
        // Positions 0, 1 and 2 add a rectangle, an oval or a horizontal line to the editor host.
        val picker = target as ShapePicker
        val activity = picker.activity
        // Both sides are 160 converted by applyDimension and truncated to Int, so the bounds are
        // square.
        val bounds: RectF = picker.createBounds(
            TypedValue.applyDimension(1, 160.0f, activity.resources.displayMetrics).toInt(),
            TypedValue.applyDimension(1, 160.0f, activity.resources.displayMetrics).toInt()
        )
        // The stroke color follows dark mode; the stroke is solid with width 4.
        val strokeColor = if (ThemeUtils.isDarkMode(activity)) ShapeColors.darkStroke else ShapeColors.lightStroke
        val style = StrokeStyle.SOLID
        val stroke = StrokeSpec(strokeColor, style, 4)
        val shape: EditorShape
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    // Any other position is treated as unreachable, and no shape is added.
                    Branches.unreachable()
                    return
                }
                val left = bounds.left
                val top = bounds.top
                // The line runs edge to edge at mid-height: with top 20 and height 160, both ends
                // sit at y = 100.
                val startY = bounds.height() / 2.0f + top
                val start = PointF(left, startY)
                val right = bounds.right
                val endTop = bounds.top
                val endY = bounds.height() / 2.0f + endTop
                val end = PointF(right, endY)
                val segment = LineSegment(start, end)
                shape = LineShape(segment, stroke)
            } else {
                val shapeBounds = ShapeBounds(bounds)
                shape = OvalShape(shapeBounds, stroke)
            }
        } else {
            val shapeBounds = ShapeBounds(bounds)
            shape = RectangleShape(shapeBounds, stroke)
        }
        (picker.host as VideoEditorActivity).addShape(shape)
    }

    override fun onARAvailabilityChecked(availability: ARAvailablity, isSupported: Boolean) {
        val form = target as ARFormFragment
        form.arAvailability = availability
        form.arSupported = isSupported
        // The values are stored even before the menu item exists; the item is refreshed only if it
        // does.
        if (form.arMenuItem != null) {
            form.updateARMenuItem()
        }
    }

    override fun onActivityResult(result: Any?) {
        // Permissions and grantResults come from the keys and values of the same map, so their
        // pairing relies on both iterating in the same order.
        val grants = result as Map<*, *>
        val fragmentManager = target as FragmentManager
        @Suppress("UNCHECKED_CAST")
        val permissions = (grants.keys as Set<String>).toTypedArray()
        val values = ArrayList(grants.values)
        val grantResults = IntArray(values.size)
        for (i in 0 until values.size) {
            // Granted becomes 0 and denied becomes -1.
            grantResults[i] = if (values[i] as Boolean) 0 else -1
        }
        // The oldest launched request is consumed even when its fragment is no longer found, and
        // in that case the result is dropped.
        val pending = fragmentManager.mLaunchedFragments.pollFirst() as PendingPermissionRequest?
        if (pending != null) {
            val who = pending.who
            val requestCode = pending.requestCode
            val fragment: Fragment? = fragmentManager.mFragmentStore.findFragmentByWho(who)
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
                return
            }
        }
    }

    override fun get(): Any? {
        when (kind) {
            15 -> {
                // Builds a new component on every call from the context that target holds; nothing
                // is cached.
                val context = (target as InstanceHolder).instance as Context
                val config = ModuleConfig(25)
                val clock = SystemClockSource()
                return ContextComponent(context, config, clock, 9)
            }
            else -> {
                // Other kinds return the package name of the context that the provider gives.
                val packageName: String? = ((target as ContextProvider).get() as Context).packageName
                if (packageName == null) {
                    ProvidesChecks.failNullProvision("Cannot return null from a non-@Nullable @Provides method")
                }
                return packageName
            }
        }
    }

    override fun getType(): Int {
        return 2
    }

    override fun getCopyOfContextMap(): MutableMap<Any?, Any?>? {
        @Suppress("UNCHECKED_CAST")
        val map = (target as ContextMapThreadLocal).get() as Map<Any?, Any?>?
        if (map != null) {
            return HashMap(map)
        }
        return null
    }

    /**
     * Reports with code 0 and passes the original throwable along.
     */
    override fun onFailure(e: Throwable) {
        (target as MediaEncoder).reportError("Unable to acquire InputBuffer.", 0, e)
    }

    override fun getCues(timeUs: Long): List<*> {
        // Non-negative times get the whole list held in target; negative times get the shared
        // empty list.
        if (timeUs >= 0L) {
            return target as List<*>
        }
        return Collections.EMPTY_LIST
    }

    override fun transformPage(page: View, position: Float) {
        val fragment = target as KanbanPagerFragment
        val pageScaleY = fragment.pageScaleY
        val tag = page.tag
        if (tag != null) {
            // The page tag indexes the adapter's fragments; an untagged page or a missing adapter
            // leaves the page untouched, and a non-numeric tag throws NumberFormatException.
            val index = Integer.parseInt(tag.toString())
            val adapter = fragment.columnAdapter
            if (adapter != null) {
                val column: KanbanColumnBase = adapter.fragments[index] as KanbanColumnFragment
                val overlay = column.getOverlayView()
                column.getColumnView().scaleX = fragment.columnScaleX
                column.getColumnView().scaleY = fragment.columnScaleY
                val kanbanView: KanbanView = fragment.kanbanView
                // While a drag is in progress the pages shrink and shift; once it has ended they
                // return to normal.
                if (kanbanView.dragState != DragState.DRAG_ENDED) {
                    val content = column.getContentView()
                    // For example, pageOffset 100 gives translationX -100 at position 1 and +100
                    // at position -1.
                    page.translationX = -fragment.pageOffset * position
                    page.scaleX = fragment.pageScaleX
                    page.scaleY = pageScaleY
                    if (overlay.alpha != 1.0f) {
                        overlay.alpha = 1.0f
                    }
                    // Counter-scaling keeps the content's size: with pageScaleX 0.8 it gets 1.25.
                    content.scaleX = 1.0f / fragment.pageScaleX
                    content.scaleY = 1.0f / pageScaleY
                    return
                }
                if (overlay.alpha != 0.0f) {
                    overlay.alpha = 0.0f
                }
                page.translationX = 0.0f
                page.scaleX = 1.0f
                page.scaleY = 1.0f
                return
            }
        }
    }

    override fun setContextMap(map: MutableMap<Any?, Any?>?) {
        // A copy is stored so later changes by the caller don't reach the thread-local map; null
        // stores null instead of removing the entry.
        val copy = if (map != null) HashMap(map) else null
        (target as ContextMapThreadLocal).set(copy)
    }

    /**
     * Pairs with unlock, which ReentrantLock requires from the thread that holds the lock.
     */
    override fun lock() {
        (target as ReentrantLock).lock()
    }

    fun ensureTarget() {
        // Fails when the target is missing or is not a task handle.
        target as TaskHandle
    }

    fun handleFailure(call: Call?, e: Exception) {
        val message: String
        if (e.message != null) {
            message = e.message!!
        } else {
            message = "Error processing the request"
        }
        val failureType: Int
        // Connection-level exceptions give type 0. InterruptedIOException, which includes socket
        // timeouts, gives 1, and anything else gives 2; the log text names these connection,
        // temporary and permanent.
        if (e !is NoRouteToHostException && e !is UnknownHostException
            && e !is SocketException && e !is ProtocolException && e !is SSLException
        ) {
            if (e is InterruptedIOException) {
                failureType = 1
            } else {
                failureType = 2
            }
        } else {
            failureType = 0
        }
        // Logging needs a call with a request, but the failure reaches the native request either
        // way.
        if (call != null && call.request() != null) {
            call.request().url.toString()
            HttpLogger.log(
                if (failureType == 1) 3 else if (failureType == 0) 4 else 5,
                "Request failed due to a " +
                    (if (failureType == 1) "temporary" else if (failureType == 0) "connection" else "permanent") +
                    " error: " + message + " "
            )
        }
        (target as NativeHttpRequest).handleFailure(failureType, message)
    }

    /**
     * IOExceptions from the call go through the same classification as every other failure.
     */
    override fun onFailure(call: Call, e: IOException) {
        handleFailure(call, e)
    }

    override fun onResponse(call: Call, response: Response) {
        // Status is only logged here, and non-success responses still pass their body on.
        if (response.isSuccessful) {
            HttpLogger.log(2, "[HTTP] Request was successful (code = " + response.code + ").")
        } else {
            val reason = if (!TextUtils.isEmpty(response.message)) response.message else "No additional information"
            HttpLogger.log(3, "[HTTP] Request with response = " + response.code + ": " + reason)
        }
        val body: ResponseBody? = response.body
        // A missing body ends the callback after logging, so the native request gets neither a
        // response nor a failure.
        if (body == null) {
            HttpLogger.log(6, "[HTTP] Received empty response body")
            return
        }
        // The finally block closes the response whether the read succeeds or fails, before either
        // path continues.
        val bytes = try {
            body.bytes()
        } catch (e: IOException) {
            handleFailure(call, e)
            return
        } finally {
            response.close()
        }
        (target as NativeHttpRequest).onResponse(
            response.code,
            response.header("ETag"),
            response.header("Last-Modified"),
            response.header("Cache-Control"),
            response.header("Expires"),
            response.header("Retry-After"),
            response.header("x-rate-limit-reset"),
            bytes
        )
    }

    override fun onReset() {}

    /**
     * Returns false for the controller's own menu. Otherwise the submenu's item id is recorded,
     * and the callback, if any, decides the result.
     */
    override fun onOpenSubMenu(menu: ActionMenu): Boolean {
        val controller = target as ActionMenuController
        if (menu !== controller.menu) {
            controller.openSubMenuId = (menu as ActionSubMenu).item.itemId
            val callback = controller.callback
            if (callback != null) {
                return callback.onOpenSubMenu(menu)
            }
        }
        return false
    }

    override fun toString(): String {
        // Only kind 1, the kind BRADFORD uses, gets a custom name.
        when (kind) {
            1 -> return "Bradford"
            else -> return super.toString()
        }
    }

    override fun getEventTime(index: Int): Long {
        // Only index 0 passes, matching the single event that getEventTimeCount reports.
        Checks.checkArgument(index == 0)
        return 0L
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    override fun onSearchQueryChanged(query: String) {
        val fragment = target as SearchableListFragment
        val items = fragment.searchItems
        // Does nothing until the fragment has a search list; after filtering, the empty view is
        // updated for the same query.
        if (items == null) {
            return
        }
        fragment.filterItems(query, items)
        fragment.updateEmptyView(query)
    }

    override fun onSearchClosed() {
        val fragment = target as SearchableListFragment
        // Set before the menu is invalidated, so the flag is already in place when the menu is
        // rebuilt.
        fragment.searchClosed = true
        fragment.getHostActivity().invalidateOptionsMenu()
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    /**
     * General constructor, BRADFORD's included; the target must match what the kind's methods cast
     * to.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(initialValue: Boolean) {
        kind = 8
        target = AtomicBoolean(initialValue)
    }

    // Leaves the target unset.
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(store: RecordStore) {
        kind = 28
        target = StoreState(store, StoreDefaults.INITIAL)
    }
}
