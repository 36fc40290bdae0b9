package com.zoho.creator.ui.base.ar

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.zoho.creator.ar.entity.AnnotationEntity
import com.zoho.creator.ar.entity.ModelEntity
import com.zoho.creator.ar.interfaces.AnnotationGestureListener
import com.zoho.creator.ar.interfaces.CameraObserver
import com.zoho.creator.ar.interfaces.ModelActionsListener
import com.zoho.creator.ar.interfaces.ModelEntityLoadListener
import com.zoho.creator.ar.interfaces.ModelGestureListener
import com.zoho.creator.ar.interfaces.ModelTranformationListener
import com.zoho.creator.ar.interfaces.OnARPlaneTapListener
import com.zoho.creator.ar.model.Point3
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ar.interfaces.MarkerARSceneController
import com.zoho.creator.ui.base.ar.model.ARViewerConfig
import com.zoho.creator.ui.base.ar.model.ARViewerDataProvider
import com.zoho.creator.ui.base.ar.model.ARViewerMode
import com.zoho.creator.ui.base.ar.model.ARViewerType

class ARViewerFragment : ZCFragment(), ModelEntityLoadListener, ModelActionsListener,
    ModelGestureListener, AnnotationGestureListener, MarkerARSceneController,
    OnARPlaneTapListener, ModelTranformationListener, CameraObserver {
    private var canShowModeSwitch: Boolean = false
    lateinit var dataProvider: ARViewerDataProvider

    private lateinit var modeTabLayout: TabLayout
    private lateinit var actionButton: TextView
    private lateinit var actionButton2: TextView
    private lateinit var fragmentContext: Context
    private var currentMode: ARViewerMode = ARViewerMode.OBJECT
    private lateinit var arFragmentContainer: FrameLayout
    private lateinit var viewModel: ARViewModel

    private lateinit var viewerConfig: ARViewerConfig

    companion object {
        /**
         * The data provider is set right after construction. It is not kept in the arguments
         * bundle, so a fragment that the system recreates will not have it set.
         */
        fun getInstance(dataProvider: ARViewerDataProvider): ARViewerFragment {
            val fragment = ARViewerFragment()
            fragment.dataProvider = dataProvider
            return fragment
        }
    }

    override fun onModelEntityLoadFailed() {

    }

    override fun onModelClicked(modelEntity: ModelEntity, hitPosition: Point3) {

    }

    override fun onAnnotationLongPressed(
        annotationEntity: AnnotationEntity,
        motionEvent: MotionEvent
    ) {

    }

    override fun reloadComponent() {

    }

    // embedState 0 shows the expand icon, 1 the collapse icon, any other state the done icon
    private fun updateActionIconUI() {

        if (viewerConfig.embedState == 0) {
            actionButton.text = fragmentContext.getString(R.string.icon_expand)
            actionButton.setTextColor(ContextCompat.getColor(fragmentContext, R.color.ar_viewer_topbar_close_icon_color))
            actionButton.textSize = 24.toFloat()
        } else if (viewerConfig.embedState == 1) {
            actionButton.text = fragmentContext.getString(R.string.icon_collapse)
            actionButton.setTextColor(ContextCompat.getColor(fragmentContext, R.color.ar_viewer_topbar_close_icon_color))
            actionButton.textSize = 24.toFloat()
        } else {
            actionButton.text = fragmentContext.getString(R.string.icon_done)
            actionButton.setTextColor(
                if (ARUtil.isDarkModeApplied(fragmentContext))
                    ContextCompat.getColor(fragmentContext, R.color.ar_viewer_topbar_close_icon_color)
                else ZCBaseUtilKt.getThemeTextColor(fragmentContext)
            )
            actionButton.textSize = 14.toFloat()
        }

    }

    private fun updateSecondaryActionIconUI() {
        actionButton2.text = fragmentContext.getString(R.string.icon_card_scan)
        actionButton2.setTextColor(ContextCompat.getColor(fragmentContext, R.color.ar_viewer_topbar_close_icon_color))
        actionButton2.textSize = 24.toFloat()
    }

    private fun updateTabLayoutUI() {
        val selectedColor: Int
        val unselectedColor: Int
        val textColor: Int
        // In dark mode the indicator and the selected text use the fixed selected-tab color.
        // Otherwise both follow the theme text color, so the indicator always matches the selected
        // label.
        if (ARUtil.isDarkModeApplied(fragmentContext)) {
            selectedColor = ContextCompat.getColor(fragmentContext, R.color.ar_viewer_topbar_selected_tabcolor)
            modeTabLayout.setSelectedTabIndicatorColor(selectedColor)
            unselectedColor =  ContextCompat.getColor(fragmentContext, R.color.ar_viewer_topbar_tab_text_color)
            textColor = ContextCompat.getColor(fragmentContext, R.color.ar_viewer_topbar_selected_tabcolor)
        }
        else {
            textColor = ZCBaseUtilKt.getThemeTextColor(fragmentContext)
            unselectedColor = ContextCompat.getColor(fragmentContext, R.color.ar_viewer_topbar_tab_text_color)
            modeTabLayout.setSelectedTabIndicatorColor(textColor)
        }
        // The first state that matches wins, so the selected entry must come before the empty
        // catch-all array or every tab would take the unselected color.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            ),
            intArrayOf(textColor, unselectedColor)
        )
        // Each tab gets a custom text view, and that view replaces the tab's default label. Call
        // this again after tabs are added or renamed, because the copied tab.text does not update
        // by itself.
        for (i in 0 until modeTabLayout.tabCount) {
            val tab = modeTabLayout.getTabAt(i)
            if (tab != null) {
                val textView = ZCCustomTextView(fragmentContext, null)
                textView.textSize = 14.toFloat()
                textView.gravity = Gravity.CENTER
                textView.setPadding(
                    0,
                    0,
                    0,
                    ZCBaseUtil.dp2px(1, fragmentContext)
                )
                textView.typeface = TypefaceManager.getInstance().getTypeface(fragmentContext, ZCCustomTextStyle.SEMI_BOLD)
                textView.text = tab.text
                textView.setTextColor(colorStateList)
                tab.setCustomView(textView)
            }

        }
    }

    fun getCurrentMode() : ARViewerMode {
        return currentMode
    }

    fun getViewerType() = viewerConfig.viewerType

    /**
     * A repeated mode is ignored. Any viewer type other than MARKERLESS returns without changing
     * anything, so marker viewers cannot switch modes here.
     */
    fun setViewerMode(mode: ARViewerMode) {
        if (currentMode != mode) {
            when {
                viewerConfig.viewerType == ARViewerType.MARKERLESS -> {
                    when (mode) {
                        ARViewerMode.OBJECT -> onObjectModeSelected()
                        ARViewerMode.AR -> onARModeSelected()
                        else -> {}
                    }
                }
                else -> return
            }
        }
    }

    /**
     * This checks which fragment currently fills arFragmentContainer, so it is only accurate after
     * that container has been laid out and given its id.
     */
    private fun isMarkerScanInProgress() : Boolean {
        return childFragmentManager.findFragmentById(arFragmentContainer.id) is ARMarkerScanFragment
    }

    /**
     * Rescan is offered only for a marker viewer while the marker scan fragment fills the
     * container and a model has already been loaded, so there is something to replace.
     */
    private fun isRescanEnabled() : Boolean {
        return viewerConfig.viewerType == ARViewerType.MARKER &&
                isMarkerScanInProgress() &&
                viewModel.getCurrentModel() != null
    }

    /**
     * Only embed states 0 and 1 keep the action icon shown at all times; these are the same two
     * states that get the expand and collapse icons.
     */
    private val showActionIconAlways: Boolean
        get() = viewerConfig.embedState == 0 ||
                viewerConfig.embedState == 1

    /**
     * The mode switch needs both the flag and an embed state other than 0, so setting
     * canShowModeSwitch alone shows nothing in state 0.
     */
    private val isModelSwitchTabEnabled: Boolean
        get() = canShowModeSwitch
                && viewerConfig.embedState != 0

    private val showCancelButton: Boolean
        get() = viewerConfig.isCancelActionEnabled()

    /**
     * Every embed state except 0 intercepts all touch events, so state 0 is the one state that
     * lets touches pass through.
     */
    private val allowInterceptAllTouchEvents: Boolean
        get() = when (viewerConfig.embedState) {
            0 -> false
            else -> true
        }

    /**
     * State 0 uses collapsedStateFov and every other state uses fov. A new embed state falls
     * through to fov unless it is added here.
     */
    private val cameraFov: Float
        get() = when (viewerConfig.embedState) {
            0 -> viewerConfig.collapsedStateFov
            else -> viewerConfig.fov
        }

    private fun isScanOptionEnabled(): Boolean = ((viewerConfig.viewerType == ARViewerType.MARKERLESS) && (viewerConfig.isMarkerScanOptionEnabled))

    /**
     * The top bar scan button appears only in a markerless viewer with marker scan enabled, and
     * only in embed state 0.
     */
    private val showTopBarScanButton: Boolean
        get() = isScanOptionEnabled() && (viewerConfig.embedState == 0)

    override fun isContextConfigurationOverrideSupported(): Boolean {
        return true
    }
}
