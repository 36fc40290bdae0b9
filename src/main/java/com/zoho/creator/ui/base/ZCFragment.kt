/*
 * Base fragment for the app's screens. It reports each lifecycle step to its state listeners, ties
 * back handling and screen tracking to an optional container, and passes permission results to the
 * callback kept by the hosting ZCBaseActivity. Listeners receive FRAGMENT_CREATED, STARTED,
 * RESUMED, STOPPED and DESTROYED, each sent after the superclass call. Subclasses supply
 * reloadComponent and may override the back-press and close hooks; the container comes from
 * setFragmentContainer or the public fragmentContainer field.
 */
package com.zoho.creator.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.ui.base.analytics.constants.AnalyticsConstants
import com.zoho.creator.ui.base.analytics.customscreentracker.interfaces.AnalyticSupportedScreenEmbedHelper
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer
import com.zoho.creator.ui.base.interfaces.ZCFragmentListener
import unnamed.HostActivity

abstract class ZCFragment : ZCCustomResourcesConfigurationFragment(), AnalyticSupportedScreenEmbedHelper {

    var isBackPressIntercepted: Boolean = false
    var isComponentCloseIntercepted: Boolean = false
    var settingsActivity: AppCompatActivity? = null
    /** The host that shows this fragment's title in its toolbar, when the host offers that. */
    var zcFragmentListener: ZCFragmentListener? = null
    /**
     * Null until a listener is added, as ZCComponentUtil.attachComponent does; notifyStateChanged
     * then walks the list in order.
     */
    var stateListeners: ArrayList<FragmentStateListener>? = null

    @JvmField
    var fragmentContainer: ZCFragmentContainer? = null
    var screenTrackingIDHolder: AnalyticsConstants.ZCScreenTrackingIDHolder? = null
    private var finishAfterPrint = false
    /**
     * Computed on first use from the runtime class, so each subclass is tracked under its own
     * simple name.
     */
    val screenNameLazy: Lazy<String> = lazy { javaClass.simpleName }

    /**
     * With no container, back is never counted as intercepted.
     */
    open fun isContainerInterceptingBack(): Boolean {
        val container = getFragmentContainer()
        if (container != null) {
            return container.canHandleBack()
        }
        return false
    }

    open fun getFragmentContainer(): ZCFragmentContainer? {
        return fragmentContainer
    }

    open fun getScreenTitle(): String? {
        return null
    }

    open fun isFinishOnBackEnabled(): Boolean {
        return true
    }

    /**
     * By default returns false, so the back press is not taken over.
     */
    open fun interceptBackPress(callback: OnBackPressedInterceptCallback): Boolean {
        return false
    }

    /** Whether the fragment handled a back press itself (closing a panel it shows); false lets the screen go back. */
    open fun interceptBackPressed(): Boolean {
        return false
    }

    /**
     * When the container is taking back presses, no parent holder is reported. Otherwise the
     * container's holder is the parent, or null when there is no container.
     */
    final override fun getParentTrackingIDHolder(): AnalyticsConstants.ZCScreenTrackingIDHolder? {
        if (!isContainerInterceptingBack()) {
            val container = getFragmentContainer()
            if (container != null) {
                return container.getScreenTrackingIdHolder()
            }
        }
        return null
    }

    /**
     * By default a close request goes through interceptBackPress, with the close callback wrapped
     * so the back-press path triggers onComponentClose.
     */
    open fun interceptComponentClose(callback: OnCloseComponentInterceptCallback): Boolean {
        return interceptBackPress(OnCloseComponentInterceptCallbackWrapperForBackPressInterceptor(callback))
    }

    final override fun getTrackingIDHolder(): AnalyticsConstants.ZCScreenTrackingIDHolder? {
        return screenTrackingIDHolder
    }

    final override fun getScreenIdentifier(): String {
        return screenNameLazy.value
    }

    /**
     * Called by reloadUI and, for component fragments, by reload.
     */
    abstract fun reloadComponent()

    /** Same as reloadComponent, for the callers that ask under this name. */
    fun reloadUI() {
        reloadComponent()
    }

    /** The view loaders and errors are drawn on: the fragment's view (getFragmentView) unless overridden. */
    open fun getAnchorView(): View? = getFragmentView()

    /** The fragment's root view; the name most fragments override. */
    open fun getFragmentView(): View? {
        return view
    }

    /**
     * Listeners are called one after another in list order, within this call; a null list sends
     * nothing.
     */
    fun notifyStateChanged(fragmentState: FragmentState) {
        val listeners = stateListeners
        if (listeners != null) {
            for (listener in listeners) {
                listener.onFragmentStateChanged(this, fragmentState)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that arrives after the fragment has left its activity is ignored.
        if (getActivity() == null) {
            return
        }
        // The host must be a HostActivity; any other activity makes this cast throw.
        requireActivity() as HostActivity
        if (requestCode == 9342) {
            return
        }
        // After the settings screen returns, the permission is checked again and the outcome goes
        // to the pending callback.
        if (requestCode == AppPermissionsUtil.REQUEST_CODE_SETTINGS) {
            val activity = getActivity() as HostActivity?
            if (activity is ZCBaseActivity) {
                val appPermissionRequestCallback: AppPermissionRequestCallback? = activity.permissionRequestCallback
                if (appPermissionRequestCallback != null) {
                    if (AppPermissionsUtil.checkPermission(
                            activity,
                            null,
                            activity.permissionRequestType,
                            -1,
                            false,
                            false,
                            null,
                            null
                        )
                    ) {
                        appPermissionRequestCallback.onPermissionGranted()
                    } else {
                        appPermissionRequestCallback.onPermissionDenied()
                    }
                    // Clearing the callback and resetting the type to -1 means each request is
                    // answered once; a later result with no pending callback does nothing.
                    activity.permissionRequestCallback = null
                    activity.permissionRequestType = -1
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notifyStateChanged(FragmentState.FRAGMENT_CREATED)
    }

    override fun onDestroy() {
        super.onDestroy()
        notifyStateChanged(FragmentState.FRAGMENT_DESTROYED)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Worked cases: [0, 0] gives true, [0, -1] gives false and [] gives false.
        var granted = grantResults.isNotEmpty()
        for (grantResult in grantResults) {
            // Any code other than 0, i.e. granted, denies the whole request; an empty array counts
            // as denied.
            if (grantResult != 0) {
                granted = false
                break
            }
        }

        // Only request code 211 reaches the activity's pending callback, which is then cleared as
        // in onActivityResult.
        if (requestCode == 211) {
            val activity = getActivity() as HostActivity?
            if (activity is ZCBaseActivity) {
                val callback: AppPermissionRequestCallback? = activity.permissionRequestCallback
                if (callback != null) {
                    if (granted) {
                        callback.onPermissionGranted()
                    } else {
                        callback.onPermissionDenied()
                    }
                    activity.permissionRequestCallback = null
                    activity.permissionRequestType = -1
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        notifyStateChanged(FragmentState.FRAGMENT_RESUMED)
    }

    override fun onStart() {
        super.onStart()
        notifyStateChanged(FragmentState.FRAGMENT_STARTED)
    }

    override fun onStop() {
        super.onStop()
        notifyStateChanged(FragmentState.FRAGMENT_STOPPED)
    }

    final override fun setTrackingIDHolder(iDHolder: AnalyticsConstants.ZCScreenTrackingIDHolder?) {
        screenTrackingIDHolder = iDHolder
    }

    open fun onVisibilityUpdated(visibility: Boolean, isContainerInterceptingBack: Boolean) {
    }

    /** Set before a print starts, so the screen closes once printing ends. */
    fun setFinishAfterPrint(value: Boolean) {
        finishAfterPrint = value
    }

    fun getFinishAfterPrint(): Boolean {
        return finishAfterPrint
    }

    /**
     * The hosting screen switched between its offline data and the live data; fragments that show
     * offline data reload it here. Nothing to do by default, as for [ZCBaseActivity].
     */
    open fun onToggleOfflineAndOnlineMode(isOfflineMode: Boolean, isNetworkAvailable: Boolean) {
    }

    /**
     * Sets the same field as fragmentContainer; getFragmentContainer may be overridden to return a
     * different container.
     */
    open fun setFragmentContainer(fragmentContainer: ZCFragmentContainer?) {
        this.fragmentContainer = fragmentContainer
    }

    interface OnBackPressedInterceptCallback {
        fun onIntercept()
    }

    interface OnCloseComponentInterceptCallback {
        fun onComponentClose()
    }

    /**
     * Adapts a close callback to the back-press interceptor, so one interceptBackPress
     * implementation serves both paths.
     */
    class OnCloseComponentInterceptCallbackWrapperForBackPressInterceptor(
        val callback: OnCloseComponentInterceptCallback
    ) : OnBackPressedInterceptCallback {

        override fun onIntercept() {
            callback.onComponentClose()
        }
    }

    /** Set by a print action: the screen reloads its data once the print finishes. */
    var refreshAfterPrint: Boolean = false
}
