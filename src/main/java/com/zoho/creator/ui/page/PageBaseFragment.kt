/*
 * Hosts Zoho Creator pages, whether full-screen or embedded inside other pages, and manages the
 * tree of child fragments under them. A page looks up to its root by walking parent fragments, and
 * looks down by walking the page children of its child fragment manager. Many operations recurse
 * through that tree: refresh, WebView teardown, AR viewer lookup, embed container lookup and
 * pending open-url actions. The page also answers WebView geolocation, camera and microphone
 * prompts, and file-chooser results. Prompts that arrive while a system dialog is pending are
 * queued, then replayed from onRequestPermissionsResult under request codes 212, 213 and 214.
 */
package com.zoho.creator.ui.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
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
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptorProvider
import com.zoho.creator.ui.base.storage.StorageManager
import com.zoho.creator.ui.page.container.EmbedFragmentContainer
import com.zoho.creator.ui.page.container.PageFragmentActivityContainerDefaultImpl
import com.zoho.creator.ui.page.container.PageFragmentEmbedContainerDefaultImpl
import com.zoho.creator.ui.page.model.EmbedContainerData
import com.zoho.creator.ui.page.model.EmbedContainerType
import com.zoho.creator.zml.android.util.CustomWebChromeClient

import java.io.File

abstract class PageBaseFragment<customProperties : ComponentCustomProperties> :
    ZCComponentBaseFragment<customProperties>(), CustomWebChromeClient.WebChromeClientHelper,
    EmbeddableTouchActionHelper, OpenUrlInterceptorProvider, RelatedElementRefreshHelper,
    ZCReportEventListener, CroutonHelper, ZCEmbedParent {

    /**
     * Post-incremented by getEmbedViewIndex. Only the root page's counter is used for embeds (see
     * getEmbedViewIndexForRootPage), and it goes back to 0 in onDestroyView.
     */
    private var embedViewIndex = 0
    /**
     * Never reassigned here, so every geolocation callback receives false for its retain argument.
     */
    private var retainGeolocationPermissionByDefault = false
    /**
     * Set by getIframeHelperInstanceKeyForPopupOpenUrl and also stored in ZCBaseUtil's shared
     * objects under its toString() key. onResume and onDestroyView remove that entry and clear
     * this field.
     */
    private var embedContainerHelperForPopup: EmbedContainerHelperForPopup? = null
    /**
     * Remembers the client that started a file chooser, so that the next onActivityResult is
     * routed back to it exactly once.
     */
    private var currentFileChooserChromeClient: WebChromeClient? = null
    /**
     * Lazy, so getRootPage() is evaluated only when the first component child attaches, by which
     * point the parent chain is known. The third argument is true only on the root page.
     */
    private val embedFragmentContainer: EmbedFragmentContainer by lazy {
        EmbedFragmentContainer(hostActivity, this, getRootPage() == this)
    }

    /**
     * WebView geolocation callbacks waiting for the result of request code 212, each paired with
     * the origin it must be answered for.
     */
    private val pendingGeolocationPermissionCallbacks: ArrayList<Pair<GeolocationPermissions.Callback, String?>> by lazy { ArrayList() }
    /**
     * WebView camera or microphone requests waiting for the result of request codes 213 or 214.
     */
    private val pendingPermissionRequests: java.util.ArrayList<PermissionRequest> by lazy { ArrayList() }

    override fun onAttach(context: Context) {
        // Night mode is forced off unless a UIProjectHelper is registered and reports page dark
        // mode. The override is set before super.onAttach so it is in place while the fragment
        // attaches.
        val uiProjectHelper =
            ZCBaseDelegate.getHelper(UIProjectHelper::class.java) as UIProjectHelper?
        if (uiProjectHelper == null || !uiProjectHelper.isPageDarkModeEnabled(context)) {
            setNightModeOverride(Configuration.UI_MODE_NIGHT_NO)
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A container set earlier is kept, for example one assigned by a parent page's
        // onAttachFragment. Otherwise the choice follows isEmbedPage().
        if(fragmentContainer == null) {
            //this will coming from activity page or embed page
            val newFragmentContainer = if (isEmbedPage()) {
                PageFragmentEmbedContainerDefaultImpl(hostActivity)
            }else{
                PageFragmentActivityContainerDefaultImpl(hostActivity,this)
            }
            fragmentContainer = newFragmentContainer
        }
    }

    override fun onResume() {
        super.onResume()
        // Replays each open-url that was collected for a popup's embed containers, then drops the
        // shared-object entry. The last argument is true only for DEFAULT containers.
        embedContainerHelperForPopup?.run {
            ZCBaseUtil.removeSharedObject(toString())
            pendingContainerOpenUrls?.forEach {
                ZCPageUtil.loadUrlInEmbedContainer(this@PageBaseFragment,it.containerType,it.containerName, it.url,it.containerType == EmbedContainerType.DEFAULT)
            }
        }
        embedContainerHelperForPopup = null
    }

    internal fun isEmbedPage(): Boolean {
        // A page is embedded only when its direct parent fragment is itself a page. Any other
        // parent, or none, counts as a top-level page.
        return parentFragment is PageBaseFragment<*>
    }

    protected fun getEmbedPages(): List<PageBaseFragment<*>>? {
        // Returns null, not an empty list, when the fragment is not added or has no children. A
        // non-empty list can still yield an empty filtered result.
        return this.childFragmentManagerIfAdded()?.run {
            if (fragments.isNotEmpty()) {
                fragments.filterIsInstance<PageBaseFragment<*>>()
            } else {
                null
            }
        }
    }

    fun getRootPage() : PageBaseFragment<*>{
        return getRootPage(this)
    }

    fun getRootPage(pageBaseFragment: PageBaseFragment<*>): PageBaseFragment<*> {
        // Recurses up through page parents. Example: with page C embedded in B, and B embedded in
        // A, a call on C returns A.
        return if(pageBaseFragment.parentFragment is PageBaseFragment<*>){
            getRootPage(pageBaseFragment.parentFragment as PageBaseFragment<*>)
        }else{
            pageBaseFragment
        }
    }

    protected fun isEmbedComponentsLoaded() : Boolean{
        // Returns true when there are no component children, or when none is still in UNKNOWN or
        // LOADING. It stops at the first unfinished child.
        getEmbedComponentFragments()?.forEach {
            if(it.uiState == ZCComponentUIState.UNKNOWN || it.uiState == ZCComponentUIState.LOADING){
                return false
            }
        }
        return true
    }

    private fun getEmbedComponentFragments(): List<ZCComponentBaseFragment<*>>? {
        return this.childFragmentManagerIfAdded()?.run {
            if (fragments.isNotEmpty()) {
                fragments.filterIsInstance<ZCComponentBaseFragment<*>>()
            } else {
                null
            }
        }
    }



    abstract fun executePendingOpenUrlAction()

    protected fun checkandExecuteOnLoadOpenUrlAction() {
        // Does nothing while the parent page has not reached CREATED. In every other case,
        // including when there is no page parent, the pending action runs now. A parent can later
        // trigger it through executePendingOpenUrlsInChildPages.
        parentFragment.let { parentFragment ->
            if(parentFragment is PageBaseFragment<*> && parentFragment.uiState != ZCComponentUIState.CREATED ){
                // check whether parent is created Or not
            }else{
                executePendingOpenUrlAction()
            }
        }
    }

    protected fun executePendingOpenUrlsInChildPages(){
        // Reaches direct embed pages only. Each child's own override decides whether to go deeper.
        getEmbedPages()?.forEach {
            it.executePendingOpenUrlAction()
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Every component child shares this page's embedFragmentContainer, and gets this page as
        // its touch helper and embed parent. Embeddable reports also report data changes back
        // through onReportDataChangeActionPerformed.
        if (childFragment is ZCComponentBaseFragment<*>) {
            (childFragment).run {
                fragmentContainer = embedFragmentContainer
                setEmbeddableTouchActionHelper(this@PageBaseFragment)
                if (childFragment is ZCEmbeddableReport) {
                    childFragment.registerReportEventListener(this@PageBaseFragment)
                }
                onAttachedToEmbedParent(this@PageBaseFragment)
            }
        }
        if (childFragment is ZCCustomResourcesConfigurationFragment && childFragment.supportsNightModeOverride()) {
            childFragment.setNightModeOverride(getChildFragmentUiMode())
        }
    }

    final override fun isFinishOnBackEnabled(): Boolean {
        return true
    }

    /**
     * Whether this page lets its children follow their own night mode; when not, children take
     * this page's override.
     */
    open fun isNestingAllowed(): Boolean {
        return false
    }

    /**
     * A child inherits this page's night mode override when nesting is not allowed or when this
     * page is itself embedded with UI_MODE_NIGHT_NO; otherwise it gets 0.
     */
    private fun getChildFragmentUiMode(): Int {
        // Example: with isNestingAllowed() false, which is the default, a child always copies this
        // page's override. With nesting allowed, a top-level page gives 0, while an embedded page
        // whose override is UI_MODE_NIGHT_NO still passes that value down.
        return if ((isEmbedPage() && nightModeOverride == Configuration.UI_MODE_NIGHT_NO) || !isNestingAllowed()) {
            nightModeOverride
        } else {
            0
        }
    }

    /**
     * Recurses through the whole embed-page tree; the base does no work of its own, so overrides
     * supply the actual refresh.
     */
    open fun refreshChildComponents() {
        getEmbedPages()?.forEach {
            it.refreshChildComponents()
        }
    }

    protected fun dispatchOnBackPressedToChilds(callback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        val embedFragments = childFragmentManagerIfAdded()?.fragments ?: null
        return embedFragments?.run {
            // any stops at the first component child that intercepts, so children later in the
            // fragments list are not asked.
            this.any { it is ZCComponentBaseFragment<*> && it.interceptBackPress(callback) }
        }?: false
    }

    fun getEmbedContainerFragmentAndType(embedFragment: PageBaseFragment<*>?,containerName: String,type: EmbedContainerType?) : Pair<PageBaseFragment<*>, EmbedContainerType>?{
        // Looks in this page's own containers first, then depth-first in each embed page, and
        // returns the first container whose name matches. A null type matches any container type.
        if (embedFragment is HTMLPageFragment) {
            embedFragment.viewModel.embedContainers.forEach { embedContainerData ->
                if ((type == null || embedContainerData.containerType == type) && embedContainerData.containerName == containerName) {
                        return embedFragment to embedContainerData.containerType
                }
            }
        }
        getEmbedPages()?.forEach { embedFragment ->
            embedFragment.getEmbedContainerFragmentAndType(embedFragment, containerName, type)?.let { (embedFragmentContainer, type) ->
                return embedFragmentContainer to type
            }
        }
        return null
    }

    override fun onRequestPermissionsResult(requestCode: Int,permissions: Array<String>,results: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, results)
        // An empty results array, as when the dialog is cancelled, counts as denied.
        val isPermissionGranted = results.isNotEmpty() && results.all { it == PackageManager.PERMISSION_GRANTED }
        when (requestCode) {
            212 -> {
                // All queued geolocation callbacks receive the same answer. GPS is enabled once
                // afterwards, and only if the permission was granted.
                pendingGeolocationPermissionCallbacks.forEach {
                    val (callback, origin) = it
                    callback.invoke(origin, isPermissionGranted, retainGeolocationPermissionByDefault)
                }
                pendingGeolocationPermissionCallbacks.clear()
                if (isPermissionGranted) {
                    enableGPSIfNotEnabled()
                }
            }

            213,
            214 -> {
                // The queue is copied and cleared before the replay, so requests added again by
                // onPermissionRequest during the loop stay queued for the next result.
                val requests = ArrayList(pendingPermissionRequests)
                pendingPermissionRequests.clear()
                requests.forEach { permissionRequest ->
                    if(isPermissionGranted) {
                        // On a grant the request goes back through onPermissionRequest, so every
                        // resource is checked again and may be queued once more for a different
                        // request code.
                        onPermissionRequest(permissionRequest)
                    } else {
                        permissionRequest.deny()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (currentFileChooserChromeClient as? CustomWebChromeClient)?.let {
            it.onActivityResult(
                requestCode,
                resultCode,
                data
            )
            currentFileChooserChromeClient = null
        }
    }

    override fun onFileChooserIntentStart(chromeClient: WebChromeClient) {
        currentFileChooserChromeClient = chromeClient
    }

    abstract fun interceptEmbedFragmentOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    override fun onDestroyView() {
        // Children are removed before super.onDestroyView. commitAllowingStateLoss allows the
        // commit even if the instance state has already been saved.
        removeChildFragments()
        resetEmbedViewIndex()
        super.onDestroyView()
        embedContainerHelperForPopup?.let {
            ZCBaseUtil.removeSharedObject(it.toString())
        }
        embedContainerHelperForPopup = null
    }

    private fun removeChildFragments() {
        val childFragmentManager = childFragmentManagerIfAdded()
        val childFragments = childFragmentManager?.fragments ?: null
        if (childFragments != null && childFragments.size > 0) {
            // The non-null assertion holds because childFragments can only be non-null when the
            // manager is non-null.
            val transaction: FragmentTransaction = childFragmentManager!!.beginTransaction()
            for (fragment in childFragments) {
                transaction.remove(fragment)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    internal fun getEmbedViewIndexForRootPage() =
        getRootPage(this)?.getEmbedViewIndex() ?: getEmbedViewIndex()

    private fun getEmbedViewIndex() = embedViewIndex++

    protected fun resetEmbedViewIndex() {
        embedViewIndex = 0
        // viewID lives in the companion object, so resetting it here affects every page instance.
        viewID = 2000
    }

    protected open fun destroyWebViews() {
        // The base only recurses into child pages, and overrides add their own WebView teardown.
        val childFragments = childFragmentManagerIfAdded()?.fragments ?: null
        if ((childFragments?.size ?: 0) > 0) {
            childFragments?.forEach {
                if (it is PageBaseFragment<*>) {
                    it.destroyWebViews()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cache and captured-media cleanup runs for the root page only, never for embedded pages.
        if (getRootPage() == this) {
            ZCBaseUtilKt.deleteWebviewCacheFilesIfSizeExceeds(hostActivity)
            ZCPageUtil.deleteCapturedMediaFilesInWebView(hostActivity)
        }
    }

    fun getIframeHelperInstanceKeyForPopupOpenUrl(): String {
        val embedContainerList = arrayListOf<EmbedContainerData>()
        // Collects embed containers across the whole page tree, then publishes the helper under
        // its toString() key and returns that key. onResume later consumes the helper's pending
        // open-urls.
        getEmbedContainerListForPopupOpenUrl(embedContainerList)
        embedContainerHelperForPopup = EmbedContainerHelperForPopup(embedContainerList)
        val eventObjectID = embedContainerHelperForPopup.toString()
        ZCBaseUtil.putSharedObject(embedContainerHelperForPopup, eventObjectID)
        return eventObjectID
    }

    protected open fun getEmbedContainerListForPopupOpenUrl(embedContainerList: ArrayList<EmbedContainerData>){
        getEmbedPages()?.forEach {
                it.getEmbedContainerListForPopupOpenUrl(embedContainerList)
        }
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // The callback is queued when any of this class's permission dialogs is already showing,
        // or when checkAppPermission returns false. It is answered in onRequestPermissionsResult
        // for code 212. A null callback is dropped.
        if (isPermissionDialogShowing() ||
            !AppPermissionsUtil.checkAppPermission(
                hostActivity, this,
                102,
                212,
                true,
                false,
                null,
                null
            )
        ) {
            if (callback != null) {
                pendingGeolocationPermissionCallbacks.add(Pair(callback, origin))
            }
        } else {
            enableGPSIfNotEnabled()
            callback?.invoke(origin, true, retainGeolocationPermissionByDefault)
        }
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        val resources = request.resources
        if (isPermissionDialogShowing()) {
            pendingPermissionRequests.add(request)
            return
        }

        val allowedResources =
            ArrayList<String>(resources.size)
        var permissionDenied = false
        // permissionDenied becomes true as soon as any video or audio resource is handled, whether
        // granted or queued. Other resource types are ignored, so a request made only of them is
        // denied below.
        for (permission in resources) {

            when (permission) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> if (checkPermissionForWebview(
                        106,
                        213
                    )
                ) {
                    allowedResources.add(permission)
                    permissionDenied = true
                } else {
                    // The request is queued, and the loop stops, at the first resource whose app
                    // permission check returns false.
                    pendingPermissionRequests.add(request)
                    permissionDenied = true
                    break
                }

                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> if (checkPermissionForWebview(
                        107,
                        214
                    )
                ) {
                    allowedResources.add(permission)
                    permissionDenied = true
                } else {
                    pendingPermissionRequests.add(request)
                    permissionDenied = true
                    break
                }
            }
        }

        if (!permissionDenied) {
            request.deny()
            return
        }

        // When a resource is still awaiting the system dialog, the request was queued and the loop
        // broke. Such a request is answered later, when it is replayed, and is not granted now.
        if (allowedResources.size > 0 && !pendingPermissionRequests.contains(request)) {
            // Every slot is pre-filled, and because toArray is given an array of exactly the
            // list's size, it copies the allowed resources into that same array.
            val allowedResourcesArray = arrayOfNulls<String>(allowedResources.size)
            for (i in allowedResourcesArray.indices) {
                allowedResourcesArray[i] = ""
            }
            request.grant(allowedResources.toArray(allowedResourcesArray))
        }
    }

    private fun checkPermissionForWebview(permission: Int, requestCode: Int): Boolean {
        return AppPermissionsUtil.checkAppPermission(
            hostActivity, this,
            permission,
            requestCode,
            true,
            false,
            null,
            null
        )
    }

    private fun isPermissionDialogShowing(): Boolean {
        // Checks both the custom dialog code and the app permission code against the three request
        // codes this class uses, 212, 213 and 214.
        return hostActivity.getCurrentCustomDialogPermissionRequestCode() == 212 || hostActivity.getAppPermissionCode() == 212
                || hostActivity.getCurrentCustomDialogPermissionRequestCode() == 213 || hostActivity.getAppPermissionCode() == 213
                || hostActivity.getCurrentCustomDialogPermissionRequestCode() == 214 || hostActivity.getAppPermissionCode() == 214
    }

    private fun enableGPSIfNotEnabled() {
        hostActivity.initializeMCLocation()?.enableGPSIfNotEnabled()
    }



    protected fun isScriptRefreshActionPerformed(intentExtras: Intent?): Boolean {
        intentExtras?.let {
            // A null intent gives false. Otherwise the result is true when SCRIPT_REFRESH is true
            // or script_openurl is non-blank.
            return it.getBooleanExtra("SCRIPT_REFRESH", false) ||
                    (!it.getStringExtra("script_openurl").isNullOrBlank())
        }
        return false
    }

    override fun getMediaCaptureFolderForWebView(): File? {
        val webViewStorageFolder = StorageManager.getExternalPrivateStorage().getExternalPrivateDir(
            hostActivity,
            ZCBaseUtilKt.getMediaCapturePathForWebview(hostActivity)
        )
        // Returns null only when the folder is missing and mkdirs fails. An existing folder is
        // returned as is.
        return if (!webViewStorageFolder.exists() && !webViewStorageFolder.mkdirs()) {
            null
        } else webViewStorageFolder
    }

    override fun onReportDataChangeActionPerformed(
        context: Context,
        reportFragment: ZCComponentBaseFragment<*>,
        reportInstance: ZCBaseReport
    ) {
        refreshRelatedElement(reportFragment, reportInstance)
    }


    open fun onARCameraStarted(originViewer: ARViewerWidgetInterface) {
        getEmbedPages()?.forEach {
            it.onARCameraStarted(originViewer)
        }
    }

    fun getCurrentARViewer(orginPage: PageBaseFragment<*>,interacted: Boolean): ARViewerWidgetInterface? {
        // Depth-first search: this page's own viewer comes first, then each embed page in fragment
        // order. The first non-null result wins.
        findCurrentInteractedARViewer(orginPage,interacted)?.run {
            return this
        }
        getEmbedPages()?.forEach {
            it.getCurrentARViewer(orginPage, interacted)?.let { currentARViewer ->
                return currentARViewer
            }
        }
        return null
    }

    /* Return the current interacted ARViewer if pageFragment supports this or null */
    protected open fun findCurrentInteractedARViewer(orginPage: PageBaseFragment<*>,interacted: Boolean): ARViewerWidgetInterface? {
        return null
    }

    override fun getFragmentInstance() : Fragment{
        return this
    }

    override fun canWorkWithoutCurrentObjects(): Boolean {
        return true
    }

    /**
     * No-op hook that subclasses may override.
     */
    protected open fun onEmbedPageRemoved(childPageFragment: PageBaseFragment<*>) {

    }

    companion object {
        @JvmField
        var viewID = 2000
    }
}
