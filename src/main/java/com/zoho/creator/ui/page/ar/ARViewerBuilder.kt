/*
 * Embeds an AR viewer widget in a page and picks what to show from the viewer element's inputs and
 * the device's AR support. The choices are a markerless viewer, a combined marker-and-direct-input
 * fragment, a marker-only scan panel behind a ViewSwitcher, or an error view. build() checks
 * support, asynchronously when the status is not yet known, and buildInternal inflates the layout
 * and places the AR fragment in the container whose id is kept in arFragmentContainerId. A
 * FragmentManager lifecycle callback then attaches this object as container helper and mode switch
 * listener to fragments created in that container. Cancel, action and secondary button callbacks
 * move the fragment into and out of a full-screen ARViewerDialogFragment, hide or remove the scan
 * fragment, or start a marker scan. They share state through currentFullScreenDialog,
 * isCancelledAction, isMarkerDetected and containerSwitcher.
 */
package com.zoho.creator.ui.page.ar

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.ar.Vector3D
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.CustomClickableSpan
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseUtil.dp2px
import com.zoho.creator.ui.base.ZCBaseUtil.getThemeColor
import com.zoho.creator.ui.base.ZCBaseUtil.loadURLInChromeTab
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ar.ARAvailablityCallback
import com.zoho.creator.ui.base.ar.ARUtil
import com.zoho.creator.ui.base.ar.ARViewerFragment
import com.zoho.creator.ui.base.ar.interfaces.ARViewerFragmentContainerHelper
import com.zoho.creator.ui.base.ar.interfaces.ARViewerModeSwitchListener
import com.zoho.creator.ui.base.ar.interfaces.ARViewerWidgetInterface
import com.zoho.creator.ui.base.ar.model.ARViewerDataProvider
import com.zoho.creator.ui.base.ar.model.ARViewerInputData
import com.zoho.creator.ui.base.ar.model.ARViewerMode
import com.zoho.creator.ui.base.ar.model.ARViewerType
import com.zoho.creator.ui.page.PageARViewModelHelper
import com.zoho.creator.ui.page.R
import com.zoho.creator.ui.page.ZCPageUtil
import com.zoho.creator.ui.page.ZMLPageFragment
import com.zoho.creator.zml.android.model.ARDirectInput
import com.zoho.creator.zml.android.model.Viewer
import com.zoho.creator.zml.android.util.Tooltip

/**
 * Serves as the container helper for both ARViewerFragment and ARMarkerAndDirectInputFragment, and
 * as the page's widget and mode listener. Constructing it registers the lifecycle callback and
 * adds the widget to the parent page fragment, when there is one.
 */
class ARViewerBuilder(
    val activity: AppCompatActivity,
    private val parentFragment: ZMLPageFragment?,
    private val pageComponent: ZCComponent,
    private val viewerElement: Viewer
    ) : ARViewerFragmentContainerHelper,
    ARMarkerAndDirectInputFragment.FragmentContainerHelper,
    ARViewerWidgetInterface,
    ARViewerModeSwitchListener {

    /**
     * Every transaction and findFragmentById lookup goes through this one manager: the page
     * fragment's child manager when a parent exists, otherwise the activity's manager.
     */
    private val fragmentManager = (parentFragment?.childFragmentManager ?: activity.supportFragmentManager)
    private val uiContext = parentFragment?.context ?: activity
    /**
     * -1 means no container has been built yet. buildInternal sets it, and onActionButtonClicked
     * does nothing while it is still -1.
     */
    private var arFragmentContainerId = -1
    private var contentView: View? = null
    /**
     * Direct input counts only when a non-blank modelFileKey is present, so a null directInput or
     * a blank key gives false.
     */
    private val hasDirectInput = !viewerElement.directInput?.modelFileKey.isNullOrBlank()
    /**
     * A null or empty markerInputs list gives false.
     */
    private val hasMarkerInput = viewerElement.markerInputs?.isNotEmpty() == true
    private var containerSwitcher: ViewSwitcher? = null
    private var currentFullScreenDialog: ARViewerDialogFragment? = null
    /**
     * Set through onMarkerDetectionStateUpdated. hideOrRemoveMarkerScanFragment reads it to choose
     * between removing the scan fragment and hiding it, and clears it after a removal.
     */
    private var isMarkerDetected: Boolean = false
    /**
     * Set to true just before the cancel path dismisses the dialog and reset to false when a
     * dialog opens. After the fragment returns to the page, it tells a cancel apart from a plain
     * collapse.
     */
    private var isCancelledAction: Boolean = false
    /**
     * Holds the registered callback so a later registration can unregister it first.
     */
    private var fragmentLifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null

    /**
     * Registers the callback before any fragment is added, so the attach hook already sees the
     * first fragment committed by buildInternal.
     */
    init {
        registerFragmentListenerToAttachContainerHelper()
        parentFragment?.addARViewerWidget(this)
    }

    /**
     * Converts customHeight to pixels with a floor of 200dp; without a custom height it uses
     * 450dp. Example: customHeight 120 gives 200dp, 300 gives 300dp, and 0 gives 450dp.
     */
    private fun getViewerHeight(): Int {
        return if(viewerElement.customHeight > 0){
            dp2px(viewerElement.customHeight, uiContext).coerceAtLeast(dp2px(200, uiContext))
        }else{
            dp2px(450, uiContext)
        }
    }

    /**
     * Returns the view to place in the page. For an unknown status it returns an empty FrameLayout
     * at once, and the async callback fills it later.
     */
    fun build(parent: ViewGroup, containerId: Int): View {
        // Status 1: AR supported, 2: AR unsupported; anything else is checked asynchronously
        return when (ARUtil.getCurrentARAvailablityStatus(uiContext)) {
            1 -> {
                contentView = buildInternal(parent, containerId)
                contentView!!
            }
            2 -> {
                getARUnsupportedErrorView(false)
            }
            else -> {
                // This placeholder is returned right away; the callback below adds either the
                // viewer or an error view to it.
                val container = FrameLayout(uiContext)
                container.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                ARUtil.isDeviceSupportAR(uiContext, object : ARAvailablityCallback {
                    override fun onARStatusReceived(
                        status: Int,
                        needUpgradation: Boolean
                    ) {
                        // Status 2 passes false and gets the unsupported message with a learn-more
                        // link; any other non-1 status passes true and gets the generic error.
                        if (status == 1) {
                            contentView = buildInternal(container, containerId)
                            container.addView(contentView!!)
                        } else {
                            container.addView(
                                getARUnsupportedErrorView(status != 2)
                            )
                        }
                    }
                })
                return container
            }
        }
    }

    /**
     * Chooses the layout from the two input flags. With direct input it commits the AR fragment at
     * once; with marker input only it waits for the scan button; with neither it shows an error
     * layout.
     */
    private fun buildInternal(parent: ViewGroup, containerId: Int): View {
        // A caller id of -1 means "none given", so a fresh view id is generated instead.
        arFragmentContainerId = if (containerId == -1) View.generateViewId() else containerId
        return if (hasDirectInput) {
            val rootView = LayoutInflater.from(uiContext)
                .inflate(
                    R.layout.ar_viewer_default_container_layout,
                    parent,
                    false
                )
            // The height is applied only when inflation produced layout params; otherwise the
            // layout keeps its own size.
            rootView.layoutParams =
                rootView.layoutParams?.apply { height = getViewerHeight() }
            // The placeholder takes the container id, so the fragment transaction,
            // findFragmentById and the lifecycle filter all match this widget's container.
            rootView.findViewById<FrameLayout>(R.id.ar_fragment_place).id = arFragmentContainerId
            // Both inputs use the combined fragment; direct input alone uses a markerless viewer,
            // which gets no scan option.
            val arFragment = if (hasMarkerInput) ARMarkerAndDirectInputFragment() else getMarkerlessFragment()
            // The commit is asynchronous, so the fragment attaches later and is caught by the
            // lifecycle callback.
            fragmentManager.beginTransaction().replace(arFragmentContainerId, arFragment).commitAllowingStateLoss()
            rootView
        } else {
            if (hasMarkerInput) {
                val rootView = LayoutInflater.from(uiContext)
                    .inflate(R.layout.ar_viewer_marker_only_layout, parent, false)
                // The marker-only root must be a ViewSwitcher. Child 0 is the scan prompt, and
                // child 1 is shown once a scan starts.
                val scanContainer = rootView as ViewSwitcher
                this.containerSwitcher = scanContainer
                scanContainer.layoutParams =
                    scanContainer.layoutParams?.apply {
                        height = getViewerHeight()
                    }
                // Tints the camera icon, the scan button text and the button's 1dp outline with
                // the theme color.
                val primaryColor = getThemeColor(uiContext)
                scanContainer.findViewById<TextView>(R.id.camera_icon)
                    .setTextColor(primaryColor)
                scanContainer.findViewById<TextView>(R.id.scan_btn).apply {
                    setTextColor(primaryColor)
                    background = ZCBaseUtilKt.getRoundedSelector(
                        ContextCompat.getColor(uiContext, R.color.black_ripple_color),
                        uiContext.resources.getDimension(R.dimen.ar_markeronly_scan_button_cornerradius).toInt(),
                        ZCBaseUtilKt.getGradientDrawable(
                            Color.TRANSPARENT, Color.TRANSPARENT,
                            uiContext.resources.getDimension(R.dimen.ar_markeronly_scan_button_cornerradius).toInt(), dp2px(1, uiContext), primaryColor
                        )
                    )
                    // First notifies the page that this widget has started the camera, then adds
                    // or re-shows the scan fragment and switches to child 1.
                    setOnClickListener {
                        onARCameraTriggeredFromUserAction()
                        // The callback unregisters itself when a fragment is destroyed, so it is
                        // registered again before a new scan fragment is added.
                        registerFragmentListenerToAttachContainerHelper()
                        val scanFragment =
                            fragmentManager.findFragmentById(arFragmentContainerId)
                        // No fragment means this is the first scan, or the last one was removed
                        // after a marker was detected. Otherwise the fragment was only hidden and
                        // is shown again.
                        if (scanFragment == null) {
                            startMarkerScanFragment(viewerElement.markerInputs!! as List<String>)
                        } else {
                            if (scanFragment is ARViewerFragment) {
                                fragmentManager.beginTransaction()
                                    .show(scanFragment).commitNowAllowingStateLoss()
                            }
                        }
                        scanContainer.displayedChild = 1
                    }
                }
                // Renames the placeholder in the switcher so later transactions target it.
                scanContainer.findViewById<View>(R.id.ar_fragment_place).id = arFragmentContainerId
                scanContainer
            } else {
                // Neither input is present: shows an error layout at the viewer height and never
                // adds a fragment.
                val errorView = LayoutInflater.from(uiContext)
                    .inflate(
                        R.layout.ar_no_input_error_layout,
                        parent,
                        false
                    )
                errorView.layoutParams =
                    errorView.layoutParams?.apply {
                        height = getViewerHeight()
                    }
                return errorView
            }
        }
    }

    /**
     * Tells the root page that this viewer started its camera; the page then calls
     * onARCameraStarted on its viewers.
     */
    private fun onARCameraTriggeredFromUserAction() {
        parentFragment?.let { it.getRootPage(it)?.onARCameraStarted(this) }
    }

    /**
     * Builds a centered broken-element icon at the viewer height; tapping it shows a tooltip that
     * explains the problem.
     */
    private fun getARUnsupportedErrorView(showGenericErrorMsg: Boolean): View {
        val container = FrameLayout(uiContext)
        container.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getViewerHeight())
        val errorView = ImageView(uiContext)
        errorView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        errorView.setImageDrawable(ContextCompat.getDrawable(uiContext, com.zoho.creator.zml.android.R.drawable.ic_broken_element))
        errorView.setOnClickListener {
            val tooltip = Tooltip.create(uiContext)
            val msg: CharSequence
            if (showGenericErrorMsg) {
                msg = uiContext.getString(R.string.commonerror_erroroccured)
            }else{
                msg = SpannableStringBuilder(uiContext.getString(R.string.ar_message_unsupported))
                val linkText = SpannableString(" ${uiContext.getString(R.string.ui_label_learnmore)}")
                // The span starts at index 1 so the leading space is not part of the link.
                linkText.setSpan(
                    CustomClickableSpan(getThemeColor(uiContext), false, object :
                        CustomClickableSpan.SpanClickListener {
                        override fun onSpanClicked(view: View) {
                            // The tooltip is dismissed before the help page opens in a custom tab.
                            tooltip.dismiss()
                            loadURLInChromeTab(
                                activity,
                                null,
                                "https://docs.example/help/augmented-reality.html#ar_requirements",
                                null, false, -1
                            )
                        }
                    }), 1, linkText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                msg.append(linkText)
            }
            tooltip.withMessage(msg)
                .setMessageTypeface(
                    TypefaceManager.getInstance().getTypeface(
                        uiContext,
                        ZCCustomTextStyle.NORMAL
                    )
                )
            tooltip.setTooltipElevation(dp2px(2f, uiContext))
            tooltip.maxXOffset = dp2px(10, uiContext)
            tooltip.setTooltipArrowMinOffsets(dp2px(8, uiContext), dp2px(8, uiContext))
            tooltip.show(errorView)
        }
        container.addView(errorView)
        return container
    }

    private fun startMarkerScanFragment(markerIds: List<String>) {
        fragmentManager.beginTransaction()
            .replace(
                arFragmentContainerId,
                getARMarkerScanFragment(markerIds)
            ).commitAllowingStateLoss()
    }

    /**
     * Builds a marker-scan viewer for the given marker set ids. Its embed state is expanded only
     * while the full-screen dialog is open.
     */
    private fun getARMarkerScanFragment(markerIds: List<String>): ARViewerFragment {
        val input = ARViewerInputData(pageComponent)
        input.inputMarkerSetIds = markerIds
        val config = ZCPageUtil.getARViewerDefaultConfig(
            ARViewerType.MARKER
        )
        // Embed state: 1 = expanded, 0 = collapsed
        config.embedState = if (isFullScreenDialogShowing()) 1 else 0
        return ARViewerFragment.getInstance(ARViewerDataProvider(
            input,
            config,
            PageARViewModelHelper::class.qualifiedName!!
        ))
    }

    /**
     * The dialog counts as showing from the moment it is shown until its onDialogDismiss callback
     * clears the field.
     */
    private fun isFullScreenDialogShowing(): Boolean {
        return currentFullScreenDialog != null
    }

    /**
     * The markerless viewer starts collapsed with the cancel action off. The caller enables the
     * marker scan option only when marker inputs also exist.
     */
    private fun getMarkerlessARFragment(
        inputModel: ARModel,
        markerScanOptionEnabled: Boolean
    ): ARViewerFragment {
        val input = ARViewerInputData(pageComponent)
        input.inputARModel = inputModel
        val config = ZCPageUtil.getARViewerDefaultConfig(
            ARViewerType.MARKERLESS
        )
        config.embedState = 0
        config.isCancelActionEnabled = false
        config.isMarkerScanOptionEnabled = markerScanOptionEnabled
        return ARViewerFragment.getInstance(ARViewerDataProvider(
            input,
            config,
            PageARViewModelHelper::class.qualifiedName!!
        ))
    }

    /**
     * Listens for fragments whose id equals arFragmentContainerId and wires this object into them
     * as they attach and create their views.
     */
    private fun registerFragmentListenerToAttachContainerHelper() {
        // Only one callback stays registered; an earlier one is replaced by the new one.
        fragmentLifecycleCallbacks?.let { fragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        fragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(
                    fm: FragmentManager,
                    f: Fragment,
                    context: Context
                ) {
                    // Ignores fragments in other containers of the same manager.
                    if (f.id != arFragmentContainerId) {
                        return
                    }
                    when (f) {
                        is ARViewerFragment -> {
                            // Sets the helper on attach, before the fragment's view exists, so
                            // callbacks made during view creation can reach this builder.
                            f.setContainerHelper(this@ARViewerBuilder)
                        }

                        is ARMarkerAndDirectInputFragment -> {
                            f.fragmentConatainerHelper = this@ARViewerBuilder
                        }
                    }
                }

                override fun onFragmentViewCreated(
                    fm: FragmentManager,
                    f: Fragment,
                    v: View,
                    savedInstanceState: Bundle?
                ) {
                    if (f.id != arFragmentContainerId) {
                        return
                    }
                    when (f) {
                        is ARViewerFragment -> {
                            // Only markerless viewers get the mode switch listener, which feeds
                            // onPreARViewerModeSelect.
                            if (f.getViewerType() == ARViewerType.MARKERLESS) {
                                f.modeSwitchListener = this@ARViewerBuilder
                            }
                        }
                    }
                }

                // Unregisters after the first fragment destroyed in this manager, whichever
                // container it was in.
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentDestroyed(fm, f)
                    fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                }
            }.also { fragmentLifecycleCallbacks = it },
            false
        )
    }

    //ARViewerFragmentContainerHelper
    override fun onCancelButtonClicked() {
        // With both inputs, an embedded combined fragment is switched back to its direct input.
        // Otherwise the viewer is in the dialog, and the dialog is dismissed as a cancel.
        if (hasDirectInput && hasMarkerInput) {
            val embeddedFragment = fragmentManager.findFragmentById(arFragmentContainerId)
            if (embeddedFragment is ARMarkerAndDirectInputFragment) {
                embeddedFragment.switchToDirectInput()
            } else {
                currentFullScreenDialog?.also {
                    isCancelledAction = true
                    it.dismiss()
                }
            }
        } else {
            // With a single input, an open dialog is dismissed as a cancel; with no dialog, the
            // marker scan panel is hidden or removed.
            currentFullScreenDialog?.also {
                isCancelledAction = true
                it.dismiss()
            } ?: hideOrRemoveMarkerScanFragment()
        }
    }

    /**
     * Toggles full screen: closes the dialog when it is open, otherwise opens one built from the
     * container id. Its listener updates the embed state as the fragment moves.
     */
    override fun onActionButtonClicked(inputModel: ARModel) {
        if (arFragmentContainerId == -1) {
            return
        }
        currentFullScreenDialog?.also {
            it.dismiss()
        } ?: run {
            val dialog = ARViewerDialogFragment.getInstance(arFragmentContainerId)
            dialog.childFragmentStateListener = object :
                ARViewerDialogFragment.ChildFragmentStateListener {
                override fun onPreChildFragmentAdd() {
                    // Switches the embedded fragment to expanded before it is added to the dialog.
                    updateExpandCollapseState(1)
                }

                override fun onPreChildFragmentReAttachedToOldParent() {
                    updateExpandCollapseState(0)
                }

                // Runs only for the marker-only layout. After a cancel the scan fragment is hidden
                // or removed and the prompt comes back; otherwise the switcher stays on the
                // fragment child.
                override fun onChildFragmentReAttachedToOldParent() {
                    if (hasDirectInput) {
                        return
                    }
                    if (isCancelledAction) {
                        hideOrRemoveMarkerScanFragment()
                    } else {
                        containerSwitcher?.displayedChild = 1
                    }
                }

                override fun onDialogDismiss() {
                    // Clearing the field lets the next action click open a new dialog, and makes
                    // new scan fragments start collapsed.
                    currentFullScreenDialog = null
                }

                override fun onChildFragmentAdded() {
                }
            }
            // Reset before showing, so a cancel flag left from an earlier dialog does not affect
            // this one.
            isCancelledAction = false
            dialog.show(fragmentManager, "AR-ExpandedViewer")
            // Stored after show(); from here isFullScreenDialogShowing reports true.
            currentFullScreenDialog = dialog
        }
    }

    /**
     * Uses 1 for expanded and 0 for collapsed. A combined fragment is unwrapped to its current AR
     * fragment first; if it has none, nothing changes.
     */
    private fun updateExpandCollapseState(state: Int) {
        var embedChild =
            fragmentManager.findFragmentById(arFragmentContainerId)
        if (embedChild is ARMarkerAndDirectInputFragment) {
            embedChild = embedChild.getCurrentARFragment()
                ?: return
        }
        if (embedChild is ARViewerFragment) {
            embedChild.updateEmbedState(state)
        }
    }

    /**
     * Acts only in the marker-only layout, and returns early when the prompt is already shown. A
     * detected marker removes the fragment so the next scan builds a new one; otherwise the
     * fragment is hidden and re-shown on the next scan.
     */
    private fun hideOrRemoveMarkerScanFragment() {
        if (hasMarkerInput && hasDirectInput.not()) {
            if (containerSwitcher?.displayedChild == 0) {
                return
            }
            containerSwitcher?.displayedChild = 0
            val embedChild =
                fragmentManager.findFragmentById(arFragmentContainerId)
            if (embedChild == null) {
                return
            }
            // Commits now, so the fragment is already hidden or gone when this method returns.
            fragmentManager.beginTransaction().also {
                if (isMarkerDetected) {
                    isMarkerDetected = false
                    it.remove(embedChild)
                } else {
                    it.hide(embedChild)
                }
            }.commitNowAllowingStateLoss()
        }
    }

    /**
     * With both inputs, starts a marker scan inside the combined fragment after notifying the
     * page. The post delays the start until the current handler has returned.
     */
    override fun onSecondaryActionButtonClicked() {
        if (hasDirectInput && hasMarkerInput) {
            val embedChild =
                fragmentManager.findFragmentById(arFragmentContainerId)
                    ?: return
            if(embedChild is ARMarkerAndDirectInputFragment){
                onARCameraTriggeredFromUserAction()
                Handler(Looper.getMainLooper()).post {
                    embedChild.startMarkerScanFragment()
                }
            }
        }
    }

    override fun onMarkerDetectionStateUpdated(isMarkerDetected: Boolean) {
        this.isMarkerDetected = isMarkerDetected
    }

    /**
     * Copies the direct input's model fields into an ARModel and copies the camera position only
     * when one is set.
     */
    private fun getMarkerlessFragmentInternal(
        directInput: ARDirectInput,
        markerScanOptionEnabled: Boolean
    ): ARViewerFragment {
        val inputARModel = ARModel(
            directInput.modelName,
            directInput.modelId,
            directInput.modelFileKey,
            directInput.modelFileUrl,
            directInput.thumbnailFileKey,
            false
        )
        directInput.cameraPosition?.also {
            inputARModel.setCameraPosition(Vector3D(it.x, it.y, it.z))
        }
        return getMarkerlessARFragment(inputARModel, markerScanOptionEnabled)
    }

    /**
     * buildInternal calls this only when hasDirectInput is true; any call without direct input
     * throws.
     */
    override fun getMarkerlessFragment(): ARViewerFragment {
        return if (hasDirectInput) {
            getMarkerlessFragmentInternal(viewerElement.directInput!!, hasMarkerInput)
        } else {
            throw RuntimeException("DirectInput expected to create markerless ar fragment")
        }
    }

    /**
     * The throw applies when there are no marker inputs.
     */
    override fun getMarkerScanFragment(): ARViewerFragment {
        return if (hasMarkerInput) {
            getARMarkerScanFragment(viewerElement.markerInputs!! as List<String>)
        } else {
            throw RuntimeException("Marker input expected to create marker scan ar fragment")
        }
    }

    /**
     * Uses the same rule as new scan fragments: 1 while the dialog is open, otherwise 0.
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
     * Only the marker-only layout starts a scan, by clicking its scan button. If the switcher was
     * never built, nothing happens.
     */
    override fun startMarkerScan() {
        if (!hasDirectInput) {
            containerSwitcher?.findViewById<View>(R.id.scan_btn)?.callOnClick()
        }
    }

    // ARViewerInterface
    override fun isBeingInteracted(): Boolean {
        // Not interacted while the page is not attached to a host
        if(parentFragment?.host == null){
            return false
        }
        // With direct input, the widget counts as interacted with only when the fragment is
        // visible and either in AR mode or, for a combined fragment, reports interaction itself.
        // In the marker-only layout it counts when the fragment child is shown.
        if (hasDirectInput) {
            val embedChild =
                fragmentManager.findFragmentById(arFragmentContainerId)
                    ?: return false
            if (embedChild.isHidden) {
                return false
            }
            if (embedChild is ARViewerFragment) {
                return embedChild.getCurrentMode() == ARViewerMode.AR
            }
            if (embedChild is ARMarkerAndDirectInputFragment) {
                return embedChild.isBeingInteracted()
            }
            return false
        } else {
            return containerSwitcher?.displayedChild == 1
        }
    }

    /**
     * Choosing AR mode starts the camera, so the page is told before the switch happens.
     */
    override fun onPreARViewerModeSelect(newMode: ARViewerMode) {
        if (newMode == ARViewerMode.AR) {
            onARCameraTriggeredFromUserAction()
        }
    }

    /**
     * Skips its own notification and any call made while the page is detached. Otherwise it takes
     * this viewer out of camera use.
     */
    override fun onARCameraStarted(originViewer: ARViewerWidgetInterface) {
        if (originViewer == this || parentFragment?.host == null) {
            return
        }
        if (hasDirectInput) {
            val embedChild =
                fragmentManager.findFragmentById(arFragmentContainerId)
                    ?: return
            if (embedChild is ARViewerFragment) {
                // A markerless viewer goes back to object mode and a combined fragment resets; the
                // marker-only layout goes through the cancel path.
                embedChild.setViewerMode(ARViewerMode.OBJECT)
            } else if (embedChild is ARMarkerAndDirectInputFragment) {
                embedChild.resetToDefaultState()
            }
        } else if (hasMarkerInput) {
            onCancelButtonClicked()
        }
    }

    override fun onARViewerModeSelected(newMode: ARViewerMode) {
        // not applicable
    }

    /**
     * Removes the embedded fragment synchronously, but only if it is one of the two AR fragment
     * types.
     */
    override fun onCleared() {
        val embedChild =
            fragmentManager.findFragmentById(arFragmentContainerId)
                ?: return
        if (embedChild !is ARViewerFragment && embedChild !is ARMarkerAndDirectInputFragment) {
            return
        }
        fragmentManager.beginTransaction().remove(embedChild).commitNowAllowingStateLoss()
    }

    /**
     * Null until buildInternal has run, and it stays null when AR is unsupported.
     */
    override fun getARContentView(): View? {
        return contentView
    }

    override fun getARFragmentContainerHelper(): ARViewerFragmentContainerHelper {
        return this
    }
}
