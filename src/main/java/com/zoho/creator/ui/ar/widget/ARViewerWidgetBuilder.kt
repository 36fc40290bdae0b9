/*
 * Builds an embeddable AR viewer widget and picks its content from the AR availability status and
 * from which inputs the config holds: a direct-input container, a marker-only scan layout inside a
 * ViewSwitcher, or an error view. AR fragments are placed through fragment transactions into a
 * container whose id comes from the config. A lifecycle callback on the same fragment manager
 * links each fragment attached to that container back to this builder. The fragments then call
 * back here to create fragments, cancel, expand into a full-screen dialog, or report marker
 * detection. The container id is set only during build, so lookups and the action button do
 * nothing useful before build has produced the viewer.
 */
package com.zoho.creator.ui.ar.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.ui.ar.ARViewerFragment
import com.zoho.creator.ui.ar.R
import com.zoho.creator.ui.base.ar.interfaces.ARViewerFragmentContainerHelper
import com.zoho.creator.ui.ar.model.ARViewerDataProvider
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ar.ARUtil
import com.zoho.creator.ui.base.ar.interfaces.ARAvailablityCallback
import com.zoho.creator.ui.base.ar.interfaces.ARViewerModeChangeListener
import com.zoho.creator.ui.base.ar.interfaces.ARViewerWidgetClientHelper
import com.zoho.creator.ui.base.ar.interfaces.ARViewerWidgetInterface
import com.zoho.creator.ui.base.ar.interfaces.ARViewerWidgetStateListener
import com.zoho.creator.ui.base.ar.model.ARAvailablity
import com.zoho.creator.ui.base.ar.model.ARViewerError
import com.zoho.creator.ui.base.ar.model.ARViewerInputData
import com.zoho.creator.ui.base.ar.model.ARViewerMode
import com.zoho.creator.ui.base.ar.model.ARViewerType
import com.zoho.creator.ui.base.ar.model.ARViewerWidgetConfigData
import com.zoho.creator.ui.base.dynamicfeature.FeatureModuleUtil

/**
 * Acts as the container helper for both fragment types and as the widget interface handed to the
 * listener. It keeps the state that the fragment callbacks and the dialog callbacks share.
 */
class ARViewerWidgetBuilder(
    private val activity: AppCompatActivity,
    private val fragment: Fragment?,
    private val builderData: ARViewerWidgetConfigData,
    private val clientHelper: ARViewerWidgetClientHelper,
    private val listener: ARViewerWidgetStateListener?
) : ARViewerFragmentContainerHelper, ARMarkerAndDirectInputFragment.FragmentContainerHelper, ARViewerWidgetInterface, ARViewerModeChangeListener {

    /**
     * Uses the host fragment's child manager when a fragment is given, otherwise the activity's
     * manager. Every transaction, lookup, callback registration and the expanded dialog all use
     * this one manager.
     */
    private val fragmentManager: FragmentManager by lazy {
        fragment?.childFragmentManager ?: activity.supportFragmentManager
    }
    private var currentFullScreenDialog: ARViewerWidgetDialogFragment? = null
    private val context: Context = fragment?.context ?: activity
    private var containerSwitcher: ViewSwitcher? = null
    private var contentView: View? = null
    /**
     * Each input flag is fixed at construction. When direct input is present it takes priority in
     * every branch, whether or not marker input is also set.
     */
    private val hasDirectInput: Boolean = builderData.markerlessInputData != null
    private val hasMarkerInput: Boolean = builderData.markerInputData != null
    /**
     * Stays at -1, the value of View.NO_ID, until buildInternal stores the config id;
     * onActionButtonClicked returns early while it still has that value.
     */
    private var arFragmentContainerId: Int = -1
    /**
     * Set by onMarkerDetectionStateUpdated and read when the marker scan is closed. If true, the
     * fragment is removed rather than hidden, and the flag is then reset.
     */
    private var isMarkerDetected = false
    /**
     * Set true just before a cancel dismisses the dialog, and reset each time a new dialog is
     * shown. The dialog's reattach callback reads it to choose between closing the scan and
     * keeping it visible.
     */
    private var isCancelledAction = false
    private var fragmentLifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null

    /**
     * The callback is registered at construction, so a fragment committed later by build still
     * gets this builder as its helper when it attaches.
     */
    init {
        FeatureModuleUtil.installContext(context)
        registerFragmentListenerToAttachContainerHelper()
        listener?.onARViewWidgetInit(this)
    }

    fun build(): View {
        return when (ARUtil.getCurrentARAvailablityStatus(context)) {
            ARAvailablity.SUPPORTED -> {
                // contentView is set only when the viewer itself is built. On error paths it stays
                // null, so getARContentView returns null for them.
                buildInternal(builderData.parent, builderData.id).also { contentView = it }
            }
            ARAvailablity.NOT_SUPPORTED -> {
                getViewerErrorLayout(ARViewerError.AR_NOT_SUPPORTED)
            }
            else -> {
                // When the AR availability status is not known yet, an empty container is returned
                // and filled once the status arrives: the viewer if AR is supported, otherwise an
                // error view.
                FrameLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The returned FrameLayout is empty at first and gets exactly one child later.
                    // That child is the viewer when the callback reports SUPPORTED,
                    // AR_NOT_SUPPORTED for NOT_SUPPORTED, and UNKNOWN for any other status.
                    ARUtil.isDeviceSupportAR(
                        context,
                        object: ARAvailablityCallback {
                            override fun onARAvailablityStatusReceived(availablity: ARAvailablity, wasLastAvailabilityState: Boolean) {
                                if (availablity == ARAvailablity.SUPPORTED) {
                                    buildInternal(this@apply, builderData.id).also {
                                        contentView = it
                                        this@apply.addView(it)
                                    }
                                } else {
                                    val errorReason = if (availablity == ARAvailablity.NOT_SUPPORTED) {
                                        ARViewerError.AR_NOT_SUPPORTED
                                    } else {
                                        ARViewerError.UNKNOWN
                                    }
                                    this@apply.addView(getViewerErrorLayout(errorReason))
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Picks the layout in this order: direct input first, then marker-only, then an error layout
     * when neither input exists. The config height in pixels is applied to whichever root gets
     * layout params.
     */
    private fun buildInternal(parent: ViewGroup, arFragmentContainerId: Int): View {
        this.arFragmentContainerId = arFragmentContainerId
        return if (hasDirectInput) {
            // If we have DirectInput we will be displaying the fragment right away without any trigger
            LayoutInflater.from(context).inflate(R.layout.ar_viewer_default_container_layout, parent, false).apply {
                layoutParams = layoutParams?.apply {
                    height = builderData.heightInPx
                }
                val fragmentPlace = findViewById<FrameLayout>(R.id.ar_fragment_place)
                // The placeholder's id is replaced by the config id. This id is what replace,
                // findFragmentById and the lifecycle callback's id checks all use to find this
                // widget's fragment.
                fragmentPlace.id = this@ARViewerWidgetBuilder.arFragmentContainerId
                /**
                 * The fragment is not added to the parent view directly; it is added through a
                 * fragment transaction so that it is managed by the fragment lifecycle.
                 */
                val displayFragment = if (hasMarkerInput) {
                    // With marker input as well, a container fragment switches between the marker
                    // scan and direct input views and hosts the actual AR fragment as a child
                    ARMarkerAndDirectInputFragment()
                } else {
                    getMarkerlessFragment()
                }
                // The commit is asynchronous. The fragment attaches later, and only then does the
                // lifecycle callback assign its container helper.
                fragmentManager.beginTransaction()
                    .replace(this@ARViewerWidgetBuilder.arFragmentContainerId, displayFragment)
                    .commitAllowingStateLoss()
            }
        } else if (hasMarkerInput) {
            // If only has marker input we are inflating view with option to scan and then display
            LayoutInflater.from(context).inflate(R.layout.ar_viewer_marker_only_layout, parent, false)
                .let {
                    // The marker-only layout's root must be a ViewSwitcher. Child 0 is the scan
                    // prompt and child 1 holds the fragment container.
                    it as ViewSwitcher
                    containerSwitcher = it
                    it.layoutParams = it.layoutParams?.apply {
                        height = builderData.heightInPx
                    }
                    val themeColor = ZCBaseUtil.getThemeColor(context)
                    it.findViewById<TextView>(R.id.camera_icon).apply {
                        setTextColor(themeColor)
                    }
                    it.findViewById<TextView>(R.id.scan_btn).apply {
                        setTextColor(themeColor)
                        val shapeUtil = ZCBaseUtilKt
                        val defaultStateBg = shapeUtil.getGradientDrawable(
                            0,
                            0,
                            context.resources.getDimension(R.dimen.ar_markeronly_scan_button_cornerradius).toInt(),
                            ZCBaseUtil.dp2px(1, context),
                            themeColor
                        )
                        val rippleColor = ContextCompat.getColor(context, com.zoho.creator.ui.base.R.color.black_ripple_color)
                        val background = shapeUtil.getRoundedSelector(
                            rippleColor,
                            context.resources.getDimension(R.dimen.ar_markeronly_scan_button_cornerradius).toInt(),
                            defaultStateBg
                        )
                        setBackground(background)

                        // On tap, the listener is told the camera started and the lifecycle
                        // callback is registered again. A scan fragment is then added if the
                        // container is empty, or an ARViewerFragment left there by an earlier
                        // cancel is shown again. Any other fragment is left as is, but the
                        // switcher still flips to the container.
                        setOnClickListener { _ ->
                            onARCameraTriggeredFromUserAction()
                            // The callback unregisters itself when a fragment is destroyed, so it
                            // is registered again here before a new scan fragment can attach.
                            this@ARViewerWidgetBuilder.registerFragmentListenerToAttachContainerHelper()
                            // check if scan is previously stopped and if it detected any marker,
                            // else start new scan fragment
                            val existingFrg = fragmentManager.findFragmentById(this@ARViewerWidgetBuilder.arFragmentContainerId)
                            if (existingFrg == null) {
                                // Reached after the first tap, or after a cancel that removed the
                                // fragment because a marker had been detected. In both cases a
                                // fresh scan starts.
                                startMarkerScanFragment(builderData.markerInputData!!)
                            } else if (existingFrg is ARViewerFragment) {
                                fragmentManager.beginTransaction().show(existingFrg).commitNowAllowingStateLoss()
                            }
                            it.displayedChild = 1
                        }
                    }
                    it.findViewById<View>(R.id.ar_fragment_place).id = arFragmentContainerId
                    it
                }
        } else {
            // When there is no markerless and marker input return error view
            LayoutInflater.from(context).inflate(R.layout.ar_no_input_error_layout, parent, false).apply {
                layoutParams = layoutParams?.apply {
                    height = builderData.heightInPx
                }
            }
        }
    }



    private fun onARCameraTriggeredFromUserAction() {
        listener?.onARCameraStarted(this)
    }

    /**
     * The client can supply its own error view for the reason and height. When it returns null,
     * the built-in text view is used.
     */
    private fun getViewerErrorLayout(errorReason: ARViewerError): View {
        return clientHelper.getARViewerErrorLayout(errorReason, builderData.heightInPx)
            ?: getDefaultViewerErrorLayout(errorReason)
    }

    private fun getDefaultViewerErrorLayout(errorReason: ARViewerError): View {
        return ZCCustomTextView(context, null).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // heightInPx is already in pixels and is used directly, as in the container layouts.
            minHeight = builderData.heightInPx
            gravity = Gravity.CENTER
            // The text size is 16 in dip units, not sp, so it does not follow the user's font
            // scale.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
            val padding = ZCBaseUtil.dp2px(16, context)
            setPadding(padding, padding, padding, padding)
            setTextColor(ContextCompat.getColor(context, R.color.ar_viewer_error_message_text_color))
            // Only AR_NOT_SUPPORTED gets a specific message; every other reason shows the generic
            // error string.
            text = if (errorReason == ARViewerError.AR_NOT_SUPPORTED) {
                context.resources.getString(R.string.ar_message_unsupported)
            } else {
                context.resources.getString(R.string.commonerror_erroroccured)
            }
        }
    }

    /**
     * Replaces whatever occupies the container, asynchronously.
     */
    private fun startMarkerScanFragment(inputData: ARViewerInputData) {
        fragmentManager.beginTransaction()
            .replace(arFragmentContainerId, getARMarkerScanFragment(inputData))
            .commitAllowingStateLoss()
    }

    private fun getARMarkerScanFragment(inputData: ARViewerInputData): ARViewerFragment {
        val markerConfig = clientHelper.getARViewerDefaultConfig(
            ARViewerType.MARKER
        ).apply {
            // Uses embed state 1 while the full-screen dialog is showing and 0 otherwise, the same
            // mapping as updateExpandedCollapsedState.
            embedState = if (isFullScreenDialogShowing()) 1 else 0
        }
        return ARViewerFragment.getInstance(ARViewerDataProvider(inputData, markerConfig, clientHelper.getARClientHelper()))
    }

    private fun isFullScreenDialogShowing(): Boolean {
        return currentFullScreenDialog != null
    }

    /**
     * Markerless fragments always start with embed state 0 and no cancel action. The marker scan
     * option is offered only when marker input also exists.
     */
    private fun getMarkerlessARFragment(inputData: ARViewerInputData, markerOptionEnabled: Boolean): ARViewerFragment {
        val markerlessConfig = clientHelper.getARViewerDefaultConfig(
            ARViewerType.MARKERLESS
        ).apply {
            embedState = 0
            cancelActionEnabled = false
            markerScanOptionEnabled = markerOptionEnabled
        }
        return ARViewerFragment.getInstance(ARViewerDataProvider(inputData, markerlessConfig, clientHelper.getARClientHelper()))
    }

    /**
     * At most one callback from this builder stays registered, because the earlier one is removed
     * first. Passing false limits it to fragments directly in this manager, not their children.
     */
    private fun registerFragmentListenerToAttachContainerHelper() {
        // Only one callback stays registered; an earlier one is replaced by the new one.
        fragmentLifecycleCallbacks?.let { fragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        fragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(fm: FragmentManager, frg: Fragment, context: Context) {
                    // Only fragments in this widget's container are linked. A container fragment
                    // gets this builder as its helper, and so does an AR fragment placed there
                    // directly.
                    if (frg.id == arFragmentContainerId) {
                        if (frg is ARViewerFragment) {
                            frg.containerHelper = this@ARViewerWidgetBuilder
                        } else if (frg is ARMarkerAndDirectInputFragment) {
                            frg.fragmentConatainerHelper = this@ARViewerWidgetBuilder
                        }
                    }
                }

                override fun onFragmentViewCreated(
                    fm: FragmentManager,
                    f: Fragment,
                    v: View,
                    savedInstanceState: Bundle?
                ) {
                    if (f.id == arFragmentContainerId) {
                        // The mode-switch listener is set only on markerless AR fragments. That is
                        // how onPreARViewerModeSelect learns when AR mode is entered.
                        if (f is ARViewerFragment && f.viewerType == ARViewerType.MARKERLESS) {
                            f.modeSwitchListener = this@ARViewerWidgetBuilder
                        }
                    }
                }

                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentDestroyed(fm, f)
                    // Any fragment destroyed in this manager removes the callback, not only the
                    // one in this widget's container.
                    fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                }
            }.also { fragmentLifecycleCallbacks = it }, false
        )
    }

    /**
     * Throws when the config has no markerless input. Callers are expected to check hasDirectInput
     * first.
     */
    override fun getMarkerlessFragment(): ARViewerFragment {
        return if (hasDirectInput) {
            getMarkerlessARFragment(builderData.markerlessInputData!!, hasMarkerInput)
        } else {
            throw RuntimeException("DirectInput expected to create markerless ar fragment")
        }
    }

    /**
     * Throws when the config has no marker input. The marker scan fragment's embed state follows
     * whether the dialog is showing.
     */
    override fun getMarkerScanFragment(): ARViewerFragment {
        return if (hasMarkerInput) {
            getARMarkerScanFragment(builderData.markerInputData!!)
        } else {
            throw RuntimeException("Marker input expected to create marker scan ar fragment")
        }
    }

    /**
     * An AR fragment reports its embed state as 1 while the expanded dialog exists, and 0 while it
     * is inline.
     */
    override fun updateExpandedCollapsedState(fragment: ARViewerFragment) {
        if (isFullScreenDialogShowing()) {
            fragment.updateEmbedState(1)
        } else {
            fragment.updateEmbedState(0)
        }
    }

    override fun hasDirectInput(): Boolean {
        return hasDirectInput
    }

    override fun hasMarkerInput(): Boolean {
        return hasMarkerInput
    }

    /**
     * Acts only for marker-only widgets, by running the same code as tapping the scan button. When
     * direct input exists, this call does nothing.
     */
    override fun startMarkerScan() {
        if (!hasDirectInput) {
            containerSwitcher?.findViewById<View>(R.id.scan_btn)?.callOnClick()
        }
    }

    /**
     * Another widget opened its camera, so this one resets. If the host fragment is given but not
     * attached, nothing happens. Direct-input widgets go back to object mode or the container's
     * default state, while marker-only widgets run the cancel path.
     */
    override fun onARCameraStarted(originViewer: ARViewerWidgetInterface) {
        // Another viewer started its camera, so this one goes back to its default state
        if (originViewer != this && (fragment == null || fragment.host != null)) {
            if (hasDirectInput) {
                val arFrg = fragmentManager.findFragmentById(arFragmentContainerId)
                if (arFrg is ARViewerFragment) {
                    arFrg.setViewerMode(ARViewerMode.OBJECT)
                } else if (arFrg is ARMarkerAndDirectInputFragment) {
                    arFrg.resetToDefaultState()
                }
            } else if (hasMarkerInput) {
                onCancelButtonClicked()
            }
        }
    }

    override fun getARContentView(): View? {
        return contentView
    }

    override fun isBeingInteracted(): Boolean {
        // This returns false whenever no host fragment is given, so widgets created with only an
        // activity always report no interaction.
        if (fragment?.host == null) {
            return false
        }
        if (hasDirectInput) {
            val arFrg = fragmentManager.findFragmentById(arFragmentContainerId)
            if (arFrg != null && !arFrg.isHidden) {
                if (arFrg is ARViewerFragment) {
                    // Direct input counts as interaction only while a visible AR fragment is in AR
                    // mode. A container fragment is asked to decide for itself.
                    return arFrg.currentMode == ARViewerMode.AR
                }
                if (arFrg is ARMarkerAndDirectInputFragment) {
                    return arFrg.isBeingInteracted()
                }
            }
            return false
        }
        // A marker-only widget counts as interacting while the switcher shows the fragment side
        // (child 1).
        return containerSwitcher?.displayedChild == 1
    }

    override fun onCancelButtonClicked() {
        // With both inputs, cancel returns a container fragment to direct input. If the container
        // holds something else, it closes the dialog and flags the cancel.
        if (hasDirectInput && hasMarkerInput) {
            val containerFragment = fragmentManager.findFragmentById(arFragmentContainerId)
            if (containerFragment is ARMarkerAndDirectInputFragment) {
                containerFragment.switchToDirectInput()
            } else {
                currentFullScreenDialog?.let {
                    isCancelledAction = true
                    it.dismiss()
                }
            }
        } else {
            // With a single input, cancel closes the dialog if one is open. Otherwise it closes
            // the inline marker scan.
            currentFullScreenDialog?.let {
                isCancelledAction = true
                it.dismiss()
            } ?: run {
                hideOrRemoveMarkerScanFragment()
            }
        }
    }

    /**
     * Toggles the expanded viewer. dismiss returns Unit, which is non-null, so the run block
     * creates a dialog only when none is showing.
     */
    override fun onActionButtonClicked(model: ARModel) {
        if (arFragmentContainerId == View.NO_ID) {
            return
        }
        currentFullScreenDialog?.dismiss() ?: run {
            val dialog = ARViewerWidgetDialogFragment.getInstance(arFragmentContainerId)
            dialog.childFragmentStateListener = object : ARViewerWidgetDialogFragment.ChildFragmentStateListener {
                override fun onChildFragmentAdded() {
                    // When ChildFragment replaces AR fragment our container helper will get invoked
                    // so we don't have to do anything here
                }

                override fun onPreChildFragmentAdd() {
                    // The embed state is switched to expanded before the AR fragment moves into
                    // the dialog, and back to collapsed before it returns.
                    this@ARViewerWidgetBuilder.updateExpandCollapseState(1)
                }

                override fun onPreChildFragmentReAttachedToOldParent() {
                    this@ARViewerWidgetBuilder.updateExpandCollapseState(0)
                }

                // For marker-only widgets, a reattach after a cancel closes the scan. A reattach
                // after a plain collapse keeps the switcher on the fragment side.
                override fun onChildFragmentReAttachedToOldParent() {
                    // Once the AR fragment is back in its original container, restore the inline
                    // marker only view state
                    if (!hasDirectInput) {
                        if (isCancelledAction) {
                            hideOrRemoveMarkerScanFragment()
                        } else {
                            containerSwitcher?.displayedChild = 1
                        }
                    }
                }

                // Clearing the reference makes the next action button press create a new dialog,
                // and makes isFullScreenDialogShowing return false.
                override fun onDialogDismiss() {
                    currentFullScreenDialog = null
                }
            }
            isCancelledAction = false
            // The dialog is shown through the same manager, so its lifecycle events also reach the
            // registered callback.
            dialog.show(fragmentManager, "AR-ExpandedViewer")
            currentFullScreenDialog = dialog
        }
    }

    override fun getARFragmentContainerHelper(): ARViewerFragmentContainerHelper {
        return this
    }

    private fun updateExpandCollapseState(state: Int) {
        // When the container holds ARMarkerAndDirectInputFragment, its current inner AR fragment
        // is updated instead. If it has none, the cast yields null and nothing changes.
        var arFrg: Fragment? = fragmentManager.findFragmentById(arFragmentContainerId)
        if (arFrg is ARMarkerAndDirectInputFragment) {
            arFrg.currentARFragment?.let {
                arFrg = it
            }
        }
        (arFrg as? ARViewerFragment)?.updateEmbedState(state)
    }

    /**
     * Applies only to marker-only widgets. It returns early if the switcher is already on the scan
     * prompt, so calling it again does nothing.
     */
    private fun hideOrRemoveMarkerScanFragment() {
        if (hasMarkerInput && !hasDirectInput) {
            if (containerSwitcher?.displayedChild == 0) return
            containerSwitcher?.displayedChild = 0
            fragmentManager.findFragmentById(arFragmentContainerId)?.let {
                // We are removing the fragment if marker is detected if not we hide the fragment
                val transaction = fragmentManager.beginTransaction()
                // For example, if a marker was detected the fragment is removed and the next tap
                // adds a new one. If none was detected, the fragment is hidden and the next tap
                // shows it again.
                if (isMarkerDetected) {
                    isMarkerDetected = false
                    transaction.remove(it)
                } else {
                    transaction.hide(it)
                }
                // The commit runs now, so the container's state has changed before the next
                // scan-button tap looks it up.
                transaction.commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * Applies only with both inputs and a container fragment present. The marker scan starts on a
     * later main-thread message, after the current call has returned.
     */
    override fun onSecondaryActionButtonClicked() {
        if (hasDirectInput && hasMarkerInput) {
            val fragment = fragmentManager.findFragmentById(arFragmentContainerId)
            if (fragment is ARMarkerAndDirectInputFragment) {
                onARCameraTriggeredFromUserAction()
                Handler(Looper.getMainLooper())
                    .post { fragment.startMarkerScanFragment() }
            }
        }
    }

    override fun onMarkerDetectionStateUpdated(isMarkerDetected: Boolean) {
        this.isMarkerDetected = isMarkerDetected
    }

    /**
     * Only switching into AR mode counts as the camera starting and notifies the listener.
     * Switching to other modes does not.
     */
    override fun onPreARViewerModeSelect(newMode: ARViewerMode) {
        if (newMode == ARViewerMode.AR) {
            onARCameraTriggeredFromUserAction()
        }
    }

    override fun onARViewerModeSelected(newMode: ARViewerMode) {
        // Not used here
    }

    override fun onCleared() {
        // Remove the AR fragment hosted in this widget's container, if any
        val fragment = fragmentManager.findFragmentById(arFragmentContainerId)
        // Only fragments of the two widget types are removed, and removal runs immediately; any
        // other fragment in the container is left in place.
        if (fragment is ARViewerFragment || fragment is ARMarkerAndDirectInputFragment) {
            fragmentManager.beginTransaction().remove(fragment!!).commitNowAllowingStateLoss()
        }
    }
}
