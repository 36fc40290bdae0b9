package com.zoho.creator.ui.base.ar

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.zoho.creator.ar.interfaces.AnnotationGestureListener
import com.zoho.creator.ar.interfaces.CameraObserver
import com.zoho.creator.ar.interfaces.ModelActionsListener
import com.zoho.creator.ar.interfaces.ModelEntityLoadListener
import com.zoho.creator.ar.interfaces.ModelGestureListener
import com.zoho.creator.ar.interfaces.ModelTranformationListener
import com.zoho.creator.ar.interfaces.OnARPlaneTapListener
import com.zoho.creator.ui.base.OutsideTouchTarget
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ar.interfaces.MarkerARSceneController
import com.zoho.creator.ui.base.ar.model.ARViewerConfig
import com.zoho.creator.ui.base.ar.model.ARViewerType

class ARViewerFragment : ZCFragment(),ModelEntityLoadListener,
    ModelActionsListener,ModelGestureListener,AnnotationGestureListener,
    MarkerARSceneController,OnARPlaneTapListener,ModelTranformationListener,
    CameraObserver {



    private lateinit var viewerConfig: ARViewerConfig

    private lateinit var fragmentContext:Context
    private lateinit var mActivity:ZCBaseActivity
    private lateinit var fragmentView:CustomCoordinatorLayout
    private lateinit var contentLayout:FrameLayout
    private lateinit var contentOverlayLayout:View
    private lateinit var topBarLayout:View
    private lateinit var cancelButton:View
    private lateinit var actionButton:TextView
    private lateinit var actionButton2:TextView
    private lateinit var tabLayoutContainer:View
    private lateinit var modeTabLayout:TabLayout

    private lateinit var bottomBarLayout:View
    private lateinit var modelNameView:TextView
    private lateinit var helpTipIconView:View
    private lateinit var recenterIconView:View
    private lateinit var bottombarIconSeperator:View
    private lateinit var redoIconView:View
    private lateinit var undoIconView:View
    private lateinit var descriptionView:TextView
    private lateinit var contentLoaderHelper:ContentLoaderUIHelper
    private lateinit var arFragmentContainer:FrameLayout
    private lateinit var reScanButton:View

    // Binds the views from the root view, styles the top and bottom bar controls,
    // and registers outside-touch handling for the annotation description view.
    private fun prepareViews(view: View) {
        
        topBarLayout = view.findViewById(R.id.ar_viewer_topbar_layout)
        cancelButton = view.findViewById(R.id.cancel_btn)
        actionButton = view.findViewById(R.id.action_btn)
        actionButton2 = view.findViewById(R.id.action_btn2)
        tabLayoutContainer = view.findViewById(R.id.tab_layout_container)
        modeTabLayout = view.findViewById(R.id.tab_layout)
        bottomBarLayout = view.findViewById(R.id.ar_viewer_bottom_bar_layout)
        modelNameView = view.findViewById(R.id.model_name_textview)
        helpTipIconView = view.findViewById(R.id.helptip_icon)
        recenterIconView = view.findViewById(R.id.recenter_icon)
        bottombarIconSeperator = view.findViewById(R.id.icon_seperator)
        redoIconView = view.findViewById(R.id.redo_icon)
        undoIconView = view.findViewById(R.id.undo_icon)
        contentLayout = view.findViewById(R.id.ar_content_layout)
        contentOverlayLayout = view.findViewById(R.id.content_overlay_layout)
        arFragmentContainer = view.findViewById(R.id.ar_fragment_place)
        descriptionView = view.findViewById(R.id.description_view)
        // Views are bound first because the margin, icon and tab updates below read these fields;
        // calling them earlier would hit uninitialized lateinit properties.
        updateTopBarMargin()
        
        // Each selector wraps the view's existing background, so the ripple is layered over the
        // layout-defined drawable instead of replacing it.
        cancelButton.background = ZCBaseUtilKt.getRoundedSelector(ContextCompat.getColor(fragmentContext,R.color.ar_viewer_topbar_icon_ripple_color),fragmentContext.resources.getDimension(R.dimen.ar_viewer_topbar_bg_radius).toInt(),cancelButton.background)
        updateActionIconUI()
        updateTabLayoutUI()

        actionButton.background = ZCBaseUtilKt.getRoundedSelector(ContextCompat.getColor(fragmentContext,R.color.ar_viewer_topbar_icon_ripple_color),fragmentContext.resources.getDimension(R.dimen.ar_viewer_topbar_bg_radius).toInt(),actionButton.background)
        updateSecondaryActionIconUI()

        actionButton2.background = ZCBaseUtilKt.getRoundedSelector(ContextCompat.getColor(fragmentContext,R.color.ar_viewer_topbar_icon_ripple_color),fragmentContext.resources.getDimension(R.dimen.ar_viewer_topbar_bg_radius).toInt(),actionButton2.background)

        helpTipIconView.background = rippleBgForBottomBarIcons(helpTipIconView)
        recenterIconView.background = rippleBgForBottomBarIcons(recenterIconView)
        
        // Recenter starts disabled and must be enabled by later state changes; leaving it enabled
        // here would offer recentering before anything is placed.
        recenterIconView.isEnabled = false

        // Annotation controls and their separator are shown only when annotation is allowed;
        // otherwise all three are GONE so the bottom bar collapses without a stray separator.
        if(viewerConfig.isModelAnnotationAllowed()) {
            bottombarIconSeperator.visibility = View.VISIBLE
            redoIconView.visibility = View.VISIBLE
            undoIconView.visibility = View.VISIBLE
            redoIconView.background = rippleBgForBottomBarIcons(redoIconView)
            undoIconView.background = rippleBgForBottomBarIcons(undoIconView)
            // Undo and redo start disabled because there is no annotation history yet when the
            // views are first bound.
            redoIconView.isEnabled = false
            undoIconView.isEnabled = false
        } else {
            redoIconView.visibility = View.GONE
            undoIconView.visibility = View.GONE
            bottombarIconSeperator.visibility = View.GONE
        }

        reScanButton = view.findViewById(R.id.rescan_button)
        val themeTextColor = ZCBaseUtilKt.getThemeTextColor(fragmentContext)
        reScanButton.findViewById<TextView>(R.id.action_icon).setTextColor(themeTextColor)
        reScanButton.findViewById<TextView>(R.id.label_textview).setTextColor(themeTextColor)

        // Markerless viewing relabels the rescan button to the scan string; other viewer types
        // keep the label from the layout.
        if(viewerConfig.getViewerType() == ARViewerType.MARKERLESS) {
            reScanButton.findViewById<TextView>(R.id.label_textview).text = fragmentContext.getString(R.string.ar_label_scan)
        }
        // The rescan button starts hidden regardless of viewer type.
        reScanButton.visibility = View.GONE
        reScanButton.background = ZCBaseUtilKt.getRoundedSelector(ContextCompat.getColor(fragmentContext,R.color.ar_viewer_topbar_icon_ripple_color),fragmentContext.resources.getDimension(R.dimen.ar_viewer_default_bg_radius).toInt(),reScanButton.background)
        // The loader is looked up on fragmentView rather than the passed view, so fragmentView
        // must already be assigned before this method runs.
        contentLoaderHelper = ContentLoaderUIHelper(fragmentContext,fragmentView.findViewById(R.id.content_loading_layout))
        val outsideTouchTarget = object: OutsideTouchTarget {
            // Only claims the touch while the description view is showing; when it is hidden,
            // touches pass through to the AR scene untouched.
            override fun interceptTouchEvent(event: MotionEvent): Boolean {
                return descriptionView.visibility == View.VISIBLE
            }

            override fun getTargetView(): View? {
                return descriptionView
            }

            override fun onOutsideTouchDetected(): Boolean {
                dismissTagAnnotationDescriptionView()
                // Returning false after dismissing lets the same touch continue on, so a tap
                // elsewhere can close the description and still reach its target.
                return false
            }

            }
        // Registered with both the activity and the root layout, so a touch outside the
        // description view dismisses it wherever the touch is dispatched first.
        mActivity.addOutsideTouchTarget(outsideTouchTarget)
        fragmentView.addOutsideTouchTarget(outsideTouchTarget)
        // Listeners are registered last, after every view and the loader helper are bound and
        // styled.
        registerListeners(view)
    }

}
