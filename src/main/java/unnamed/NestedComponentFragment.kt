/*
 * Base fragment for components that hold other components as child fragments and walk that tree:
 * recursive helpers refresh, reload, search for named elements and iframes, pass an AR widget down
 * and check load state. Each attached child gets the shared callbacks, this fragment as session,
 * report listener and embed parent, and a night-mode override. Web-view camera and microphone
 * requests are checked against app permissions, queued while a permission dialog is pending, and
 * replayed or denied in onRequestPermissionsResult, which also answers the geolocation callbacks
 * in pendingGeoRequests. File-chooser results arrive through onActivityResult, and iframe URLs
 * queued in pendingActionQueue are loaded on resume.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.ComponentCustomProperties
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCComponentUIState
import com.zoho.creator.ui.base.ZCCustomResourcesConfigurationFragment
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ar.interfaces.ARViewerWidgetInterface
import com.zoho.creator.ui.base.childFragmentManagerIfAdded
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.EmbeddableTouchActionHelper
import com.zoho.creator.ui.base.interfaces.RelatedElementRefreshHelper
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbedParent
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableReport
import com.zoho.creator.ui.base.interfaces.ZCReportEventListener
import com.zoho.creator.ui.base.location.LocationProviderInterface
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptorProvider
import com.zoho.creator.ui.page.EmbedPageHelper
import com.zoho.creator.ui.page.HtmlPageFragment
import com.zoho.creator.ui.page.IframeHelperForPopup
import com.zoho.creator.ui.page.ZCPageUtil
import com.zoho.creator.ui.page.container.PageFragmentActivityContainerDefaultImpl
import com.zoho.creator.ui.page.container.PageFragmentEmbedContainerDefaultImpl
import com.zoho.creator.ui.page.model.EmbedContainerType

abstract class NestedComponentFragment<T : ComponentCustomProperties> :
    ZCComponentBaseFragment<T>(),
    ComponentHost,
    EmbeddableTouchActionHelper,
    OpenUrlInterceptorProvider,
    RelatedElementRefreshHelper,
    ZCReportEventListener,
    CroutonHelper,
    ZCEmbedParent {

    @JvmField
    var fileChooserHolder: FileChooserState? = null

    /**
     * Its string form keys a shared object. onResume loads its queued iframe URLs, and both
     * onResume and onDestroyView remove that shared object and null this field.
     */
    var pendingActionQueue: IframeHelperForPopup? = null

    /**
     * Taken from the host activity in onCreate. After a granted 212 result it is asked to
     * enableGPSIfNotEnabled.
     */
    @JvmField
    var locationProvider: LocationProviderInterface? = null

    /**
     * Each entry pairs a geolocation callback with its origin string. When request 212 returns,
     * all entries get the same grant result, with retain false, and the list is cleared.
     */
    @JvmField
    val pendingGeoRequests = lazy { arrayListOf<Pair<GeolocationPermissions.Callback, String>>() }

    /**
     * Web-view requests waiting on a runtime permission dialog. They are drained and replayed when
     * request 213 or 214 returns.
     */
    @JvmField
    val pendingMediaRequests = lazy { ArrayList<PermissionRequest>() }

    /**
     * Created on the first attach of a component child. The one instance is then shared by every
     * such child.
     */
    @JvmField
    val resultCallbacks = lazy {
        ChildComponentCallbacks(this)
    }

    @JvmField
    var pendingResultCode = 0

    final override fun isFinishOnBackEnabled(): Boolean {
        return true
    }

    companion object {

        /**
         * Shared by all instances. Any instance's onDestroyView resets it to 2000.
         */
        @JvmField
        var pollIntervalMs = 2000

        /**
         * Follows parentFragment links while the parent is also a NestedComponentFragment and
         * returns the topmost one. A fragment without such a parent is its own root.
         */
        @JvmStatic
        fun getRootComponent(fragment: NestedComponentFragment<*>): NestedComponentFragment<*> {
            val parent = fragment.parentFragment
            return if (parent is NestedComponentFragment<*>) {
                getRootComponent(parent)
            } else {
                fragment
            }
        }

        /**
         * True when the intent has a true SCRIPT_REFRESH extra or a non-blank script_openurl
         * extra. A null intent gives false, because both checks fail on null.
         */
        @JvmStatic
        fun isScriptActionIntent(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("SCRIPT_REFRESH", false) == true ||
                    !intent?.getStringExtra("script_openurl").isNullOrBlank()
        }
    }

    abstract fun handlesIntent(intent: Intent): Boolean

    /**
     * The base version only recurses into child NestedComponentFragments, so any actual refresh
     * work comes from overrides.
     */
    open fun refreshChildComponents() {
        val fragments = childFragmentManagerIfAdded()
            ?.fragments

        if (fragments != null && fragments.size > 0) {
            for (fragment in fragments) {
                if (fragment is NestedComponentFragment<*>) {
                    fragment.refreshChildComponents()
                }
            }
        }
    }

    /**
     * Offers the back press to each direct child component in fragment order and stops at the
     * first one that intercepts it. Returns false when there are no fragments or none intercepts.
     */
    fun dispatchBackPressed(callback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        val fragments = childFragmentManagerIfAdded()
            ?.fragments

        if (fragments != null) {
            for (f in fragments) {
                if (f is ZCComponentBaseFragment<*> && f.interceptBackPress(callback)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Reaches direct NestedComponentFragment children only; deeper levels reload only if a child's
     * reloadComponent goes on to do so.
     */
    fun notifyChildrenReady() {
        getChildComponents()?.forEach { it.reloadComponent() }
    }

    open fun findArWidget(fragment: NestedComponentFragment<*>): ARViewerWidgetInterface? {
        return null
    }

    /**
     * Depth-first search. This fragment's own findArWidget answer wins; otherwise the first
     * non-null result from the children, in fragment order, is returned. The same fragment
     * argument is passed unchanged down the tree.
     */
    fun findArWidgetInTree(fragment: NestedComponentFragment<*>): ARViewerWidgetInterface? {
        return findArWidget(fragment) ?: run {
            val children = getChildComponents()
            if (children != null) {
                for (child in children) {
                    val result = child.findArWidgetInTree(fragment)
                    if (result != null) {
                        return result
                    }
                }
            }
            null
        }
    }

    /**
     * Depth-first search for a widget called name, limited to type fk when fk is non-null. Only
     * HtmlPageFragment instances are checked for widgets; other components just pass the search to
     * their children. Below the top call, each child is passed as both receiver and argument.
     * Example: with fk null, the first widget named "x" in this page's list returns (this page,
     * that widget's type) before any child is searched.
     */
    fun findElementByName(fragment: NestedComponentFragment<*>, name: String, fk: EmbedContainerType?): Pair<NestedComponentFragment<*>, EmbedContainerType>? {
        if (fragment is HtmlPageFragment) {

            val viewModel = fragment.pageViewModel

            val widgetList = viewModel?.widgetList

            if (widgetList != null) {
                for (widget in widgetList) {
                    if ((fk == null || widget.type == fk)
                        && widget.name == name
                    ) {
                        return Pair(
                            fragment,
                            widget.type
                        )
                    }
                }
            }
        }

        getChildComponents()?.forEach { child ->
            val result = child.findElementByName(child, name, fk)
            if (result != null) return result
        }
        return null
    }

    /**
     * The base version only recurses, so elements are added to list only by overrides.
     */
    open fun collectChildElements(list: ArrayList<Any?>) {
        getChildComponents()?.forEach { it.collectChildElements(list) }
    }

    /**
     * Returns null when the fragment has no host or no child fragments. It returns an empty list
     * when children exist but none is a NestedComponentFragment.
     */
    fun getChildComponents(): ArrayList<NestedComponentFragment<*>>? {
        val manager = if (host != null) {
            childFragmentManager
        } else {
            null
        }
        return manager
            ?.fragments
            ?.takeIf(List<*>::isNotEmpty)
            ?.filterIsInstance<NestedComponentFragment<*>>()
            ?.toCollection(arrayListOf())
    }

    /**
     * Read in onAttachFragment: while this returns false, children always inherit this fragment's
     * night-mode override.
     */
    open fun isNestingAllowed(): Boolean {
        return false
    }

    abstract fun reloadComponent()

    /**
     * True unless some child component is still UNKNOWN or LOADING. Also true when
     * childFragmentManagerIfAdded gives null or no fragments.
     */
    fun areChildrenLoaded(): Boolean {
        return childFragmentManagerIfAdded()
            ?.fragments
            ?.takeIf(List<*>::isNotEmpty)
            ?.filterIsInstance<ZCComponentBaseFragment<*>>()
            ?.none {
                when (it.uiState) {
                    ZCComponentUIState.UNKNOWN, ZCComponentUIState.LOADING -> true
                    else -> false
                }
            } ?: true
    }

    open fun propagateArWidget(arWidget: ARViewerWidgetInterface) {
        getChildComponents()?.forEach { child ->
            child.propagateArWidget(arWidget)
        }
    }

    /**
     * While 212, 213 or 214 is the activity's current or pending request code, the web request is
     * queued and replayed later. Otherwise each video or audio resource is checked with
     * checkAppPermission. A passed check adds the resource to the grant list. A failed check
     * queues the whole request, empties the list and stops the loop. Example: for video and audio
     * with video passing and audio failing, the request is queued and nothing is granted yet.
     */
    fun handlePermissionRequest(request: PermissionRequest) {
        val list = request.resources
        val activity = hostActivity

        when {
            // A camera, microphone or location permission request is still in progress.
            activity.permissionRequestCode == 212
                    || activity.pendingPermissionRequestCode == 212
                    || activity.permissionRequestCode == 213
                    || activity.pendingPermissionRequestCode == 213
                    || activity.permissionRequestCode == 214
                    || activity.pendingPermissionRequestCode == 214
                -> {
                pendingMediaRequests.value.add(request)
            }

            else -> {
                // l gathers the resources to grant. flag records that a video or audio resource
                // was seen, so a request holding only other resources gets denied.
                val l = ArrayList<String>(list.size)
                var flag = false
                for (op in list) {
                    when (op) {
                        PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                            if (AppPermissionsUtil.checkAppPermission(
                                    hostActivity,
                                    this,
                                    106,
                                    213,
                                    true,
                                    false,
                                    null,
                                    null
                                )
                            ) {
                                l.add(op)
                                flag = true
                                continue
                            }

                            pendingMediaRequests.value.add(request)
                            l.clear()
                            flag = true
                            break
                        }

                        PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                            if (AppPermissionsUtil.checkAppPermission(
                                    hostActivity,
                                    this,
                                    107,
                                    214,
                                    true,
                                    false,
                                    null,
                                    null
                                )
                            ) {
                                l.add(op)
                                flag = true
                                continue
                            }

                            pendingMediaRequests.value.add(request)
                            l.clear()
                            flag = true
                            break
                        }
                    }
                }

                // There are three outcomes. With no video or audio resource, the request is
                // denied. With passed resources, those are granted. When the request was queued,
                // flag is set and the list is empty, so nothing is answered here and
                // onRequestPermissionsResult replies later.
                if (!flag) {
                    request.deny()
                } else if (l.size > 0) {
                    request.grant(l.toTypedArray())
                }
            }
        }
    }

    /**
     * Every report event from an embedded report becomes a refreshRelatedElement call.
     */
    final override fun onReportEvent(context: Context, report: BaseReportFragment, fieldFormatter: FieldFormatter) {
        refreshRelatedElement(report, fieldFormatter)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        val chooser = fileChooserHolder ?: return
        val callback = chooser.pendingChooser

        if (callback != null && requestCode == 15000) {
            val result: Array<Uri?>? =
                if (resultCode != Activity.RESULT_OK) {
                    null
                } else {
                    val data = intent?.clipData
                    val uris = when {
                        // Multiple selections come as clip data. Example: three picked files give
                        // a three-element array, filled in item order.
                        data != null -> arrayOfNulls<Uri>(data.itemCount).also {
                            for (i in 0 until data.itemCount) {
                                it[i] = data.getItemAt(i).uri
                            }
                        }

                        else -> intent?.data?.let { arrayOf<Uri?>(it) }
                    } ?: (callback.listener as Uri?)?.let { arrayOf<Uri?>(it) }

                    callback.listener = null
                    uris
                }

            (callback.velocityVector as ValueCallback<Array<Uri?>>?)?.onReceiveValue(result)
            callback.velocityVector = null
        }
        // Cleared even for other request codes, so a chooser state lasts only until the next
        // activity result.
        fileChooserHolder = null
    }

    /**
     * Initialises the registered UIProjectHelper implementation, if any, with the context and sets
     * the night-mode override before super.onAttach runs.
     */
    final override fun onAttach(context: Context) {
        (ZCBaseDelegate.getImplementation(
            UIProjectHelper::class.java
        ) as UIProjectHelper?)?.initialize(context)
        setNightModeOverride(16)
        super.onAttach(context)
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Component children share resultCallbacks and get this fragment as componentSession and
        // embed parent. Embeddable reports also report their events back to this fragment.
        if (childFragment is ZCComponentBaseFragment<*>) {
            childFragment.setActionCallbacks(resultCallbacks.value)
            childFragment.componentSession = this
            if (childFragment is ZCEmbeddableReport) {
                childFragment.setReportEventListener(this)
            }
            childFragment.setEmbedParent(this)
        }
        if (childFragment is ZCCustomResourcesConfigurationFragment && childFragment.supportsNightModeOverride()) {
            // The child inherits this fragment's override when this fragment is itself nested and
            // its value is 16, or when nesting is not allowed. Otherwise the child gets 0.
            childFragment.setNightModeOverride(
                if (((parentFragment is NestedComponentFragment<*>
                            && nightModeOverride == 16)
                            || !isNestingAllowed())
                ) nightModeOverride
                else 0
            )
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A container that is already set is kept. Otherwise a nested fragment gets the embed
        // container and a top-level one gets the activity container.
        if (fragmentContainer == null) {
            fragmentContainer = if (parentFragment is NestedComponentFragment<*>) {
                PageFragmentEmbedContainerDefaultImpl(hostActivity)
            } else {
                PageFragmentActivityContainerDefaultImpl(hostActivity, this)
            }
        }

        locationProvider = hostActivity.getLocationProvider(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        val root = getRootComponent(this)

        // Only the topmost component of the tree deletes the web-view cache and captured media
        // files. Nested children being destroyed skip this cleanup.
        if (root == this) {
            ZCBaseUtilKt.deleteWebviewCacheFilesIfSizeExceeds(hostActivity)

            ZCPageUtil.deleteCapturedMediaFilesInWebView(hostActivity)
        }
    }

    /**
     * Removes all child fragments in one transaction before the view goes away.
     * commitAllowingStateLoss lets the commit go through even after state has been saved. It then
     * resets pendingResultCode and the shared pollIntervalMs and drops the shared object keyed by
     * pendingActionQueue.
     */
    override fun onDestroyView() {
        val manager = if (host != null) childFragmentManager else null
        if (manager != null) {
            val fragments = manager.fragments
            if (fragments.size > 0) {
                val transaction = manager.beginTransaction()
                for (f in fragments) {
                    transaction.remove(f)
                }
                transaction.commitAllowingStateLoss()
            }
        }
        pendingResultCode = 0
        pollIntervalMs = 2000
        super.onDestroyView()
        pendingActionQueue?.let { ZCBaseUtil.removeSharedObject(it.toString()) }
        pendingActionQueue = null
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty grantResults (a cancelled dialog) counts as not granted.
        val allGranted = grantResults.isNotEmpty() && grantResults.all { result -> result == PackageManager.PERMISSION_GRANTED }

        // 212 answers every queued geolocation callback, and 213 and 214 replay the queued
        // web-view requests.
        when (requestCode) {
            212 -> {
                pendingGeoRequests.value.forEach { pair ->
                    pair.first.invoke(pair.second, allGranted, false)
                }
                pendingGeoRequests.value.clear()

                if (allGranted) {
                    locationProvider?.enableGPSIfNotEnabled()
                }
            }

            213, 214 -> {
                // The queue is copied and cleared before replaying because handlePermissionRequest
                // can add requests back to it. Each replay rechecks every resource rather than
                // granting it directly.
                val requests = ArrayList(pendingMediaRequests.value)
                pendingMediaRequests.value.clear()
                requests.forEach { request ->
                    when {
                        allGranted -> handlePermissionRequest(request)
                        else -> request.deny()
                    }
                }
            }
        }
    }

    /**
     * Loads the url into the iframe container of that name, looking in this component first and
     * then through its children.
     */
    private fun loadUrlInIframe(name: String, url: String): Boolean {
        // In a page, a successful load into an iframe container with that name ends the search.
        if (this is HtmlPageFragment && loadUrlInContainer(url, name, EmbedContainerType.IFRAME, null)) {
            return true
        }
        // any stops at the first child that loads the URL. A null child list counts as not loaded.
        return getChildComponents()?.any { it.loadUrlInIframe(name, url) } == true
    }

    override fun onResume() {
        super.onResume()
        // URLs queued for the page's iframes while a popup was open are loaded now, in queue order.
        pendingActionQueue?.let { queue ->
            ZCBaseUtil.removeSharedObject(queue.toString())
            // A null URL list loads nothing, but the shared object has already been removed.
            queue.pendingIframeOpenUrls?.forEach { openUrl ->
                loadUrlInIframe(openUrl.openUrlWindowName, openUrl.openUrlValue)
            }
        }
        pendingActionQueue = null
    }
}
