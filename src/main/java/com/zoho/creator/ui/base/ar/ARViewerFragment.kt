/*
 * Shows one 3D model, either on its own or in AR, and lets the user tag, edit, move and delete
 * annotations on it. Markerless viewers read a cached model file or download one, then load it
 * into a ModelSceneView for object mode or an ARSceneFragment that places it on tapped planes.
 * Marker viewers check ARCore and camera permission, then load marker image sets into an
 * AugmentedImageDatabase and hand a configured Session to an ARMarkerScanFragment child. Results
 * come back through the ViewModel's modelLoadEvent and markerArSets LiveData and through the scene
 * listener callbacks this class implements. Those paths share state: currentMode, modelEntity,
 * modelSceneView, viewModel.currentModel (whose annotations list is edited in place) and
 * viewerConfig.embedState, which drives icons, margins, field of view and touch interception.
 * dataProvider must be set through getInstance before onCreate, and views are bound in
 * onViewCreated before the observers are registered.
 */
package com.zoho.creator.ui.base.ar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zoho.creator.ar.ModelSceneView
import com.zoho.creator.ar.entity.ModelEntity
import com.zoho.creator.ar.interfaces.AnnotationGestureListener
import com.zoho.creator.ar.interfaces.CameraObserver
import com.zoho.creator.ar.interfaces.ModelActionsListener
import com.zoho.creator.ar.interfaces.ModelEntityLoadListener
import com.zoho.creator.ar.interfaces.ModelGestureListener
import com.zoho.creator.ar.interfaces.ModelTranformationListener
import com.zoho.creator.ar.interfaces.OnARPlaneTapListener
import com.zoho.creator.ar.util.SceneActionsDefaultTracker
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ar.interfaces.ARMarkerScanHandler
import com.zoho.creator.ui.base.ar.interfaces.ARViewerFragmentContainerHelper
import com.zoho.creator.ui.base.ar.interfaces.ARViewerModeSwitchListener
import com.zoho.creator.ui.base.ar.interfaces.MarkerARSceneController
import com.zoho.creator.ui.base.ar.model.ARViewerConfig
import com.zoho.creator.ui.base.ar.model.ARViewerDataProvider
import com.zoho.creator.ui.base.ar.model.ARViewerMode
import com.zoho.creator.ui.base.ar.model.ARViewerType
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.zoho.creator.ui.base.OutsideTouchTarget
import androidx.fragment.app.Fragment
import com.google.ar.core.ArCoreApk
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import android.view.ViewStub
import com.zoho.creator.ar.ARSceneFragment
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.ui.base.AsyncProperties
import android.graphics.PixelFormat
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.ui.base.FileDownloader
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ar.interfaces.ARAssetLoadListener
import com.zoho.creator.ui.base.common.Resource
import java.io.File
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.Session
import com.google.ar.core.exceptions.ImageInsufficientQualityException
import com.zoho.creator.framework.model.ar.ARModelAnnotation
import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.ar.interfaces.TagAnnotationInputFragmentContainerHelper
import com.zoho.creator.ui.base.ar.model.AnnotationActionType
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import android.graphics.Rect
import android.view.HapticFeedbackConstants
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.ar.entity.AnnotationEntity
import com.zoho.creator.ar.interfaces.OnAnnotationAddListener
import com.zoho.creator.ar.model.AnnotationData
import com.zoho.creator.ar.model.ModelAnnotaion
import com.zoho.creator.ar.model.ModelClientActionData
import com.zoho.creator.ar.model.Point3
import com.zoho.creator.framework.model.ar.Vector3D
import com.zoho.creator.ui.base.CustomBottomSheetBehavior
import com.zoho.creator.ui.base.ar.interfaces.AnnotationActionSelectListener
import com.zoho.creator.ui.base.ar.model.ARHelpTip
import android.content.res.Resources
import android.view.Gravity
import android.widget.PopupWindow
import com.google.ar.core.Anchor
import com.zoho.creator.ar.interfaces.ARSceneHelper
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import kotlin.math.max
import android.content.res.ColorStateList
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView

class ARViewerFragment : ZCFragment(),
    ModelEntityLoadListener, ModelActionsListener,
    ModelGestureListener, AnnotationGestureListener,
    MarkerARSceneController,
    OnARPlaneTapListener, ModelTranformationListener, CameraObserver {
    /**
     * Must be set before onCreate reads it. An instance built without getInstance reaches onCreate
     * with this unset, and that read throws UninitializedPropertyAccessException.
     */
    lateinit var dataProvider: ARViewerDataProvider

    /**
     * Taken from dataProvider on every onCreate. Its embedState is later changed in place by
     * updateEmbedState, and the computed properties at the end of the class read it on each
     * access.
     */
    private lateinit var viewerConfig: ARViewerConfig

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it outlives view recreation.
     * That is why onCreate seeds it only while isDataAvailable is false.
     */
    lateinit var viewModel: ARViewModel

    /**
     * The hosting activity cast to ZCBaseActivity. onCreate throws ClassCastException if the
     * fragment sits in any other activity type.
     */
    private lateinit var mActivity: ZCBaseActivity

    lateinit var fragmentContext: Context

    /**
     * Receives cancel, primary, secondary and marker-detection callbacks. While it is null, those
     * clicks and updates do nothing.
     */
    private var containerHelper: ARViewerFragmentContainerHelper? = null

    lateinit var contentLoaderHelper: ContentLoaderUIHelper

    /**
     * Told before a mode switch (onPreARViewerModeSelect) and after it (onARViewerModeSelected),
     * so an outer screen can react to object/AR changes.
     */
    var modeSwitchListener: ARViewerModeSwitchListener? = null

    //views
    private lateinit var fragmentView: CustomCoordinatorLayout

    private lateinit var actionButton: TextView

    private lateinit var actionButton2: TextView

    /**
     * Bottom sheet for the annotation Edit/Delete menu. It is inflated from menu_viewstub on first
     * use and then reused.
     */
    private var annotationActionsMenuLayout: View? = null

    private lateinit var arFragmentContainer: FrameLayout

    /**
     * ARCore install/unsupported status panel, inflated from its ViewStub on first need. It is
     * kept here because a ViewStub can be inflated only once.
     */
    private var arInstallStatusLayout: View? = null

    private lateinit var bottomBarLayout: View

    private lateinit var bottombarIconSeperator: View

    private lateinit var cancelButton: View

    private lateinit var contentLayout: FrameLayout

    private lateinit var contentOverlayLayout: View

    private lateinit var descriptionView: TextView

    private lateinit var helpTipIconView: View

    /**
     * Help tip list. It stays null until the help tip icon is first clicked, then
     * prepareHelpTipLayout inflates it.
     */
    private var helpTipsLayout: RecyclerView? = null

    private lateinit var modeTabLayout: TabLayout

    private lateinit var modelNameView: TextView

    /**
     * Object-mode 3D surface. It stays null until createModelSceneView inflates it, and lifecycle
     * callbacks pause, resume and destroy it only when it exists.
     */
    private var modelSceneView: ModelSceneView? = null

    private lateinit var reScanButton: View

    private lateinit var recenterIconView: View

    private lateinit var redoIconView: View

    private lateinit var tabLayoutContainer: View

    private lateinit var topBarLayout: View

    private lateinit var undoIconView: View

    /**
     * Handler from the last detected marker, whose tracking was disabled on detection. The rescan
     * click re-enables tracking on it after a delay and then clears it.
     */
    private var arMarkerScanHandler: ARMarkerScanHandler? = null

    /**
     * Set once a model is shown in the scene and cleared on marker rescan. Together with
     * embedState it decides whether the object/AR tab row may appear.
     */
    private var canShowModeSwitch = false

    /**
     * The entity currently loaded in a scene. Recenter, AR plane taps, re-attaching on the switch
     * to object mode and rescan removal all act on it.
     */
    private var modelEntity: ModelEntity? = null

    /**
     * Undo/redo history for model and annotation actions. It is attached to the entity only when
     * annotations are allowed, and the undo/redo icons' enabled state mirrors its queues.
     */
    internal val modelActionsTracker by lazy {
        SceneActionsDefaultTracker()
    }

    /**
     * System navigation bar height in pixels, looked up by resource name in the framework's dimen
     * resources. It is 0 when the identifier lookup returns 0 (not found).
     */
    private val navigationBarHeight: Int by lazy({
        val systemResources = Resources.getSystem()
        val indentifier = systemResources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (indentifier > 0) systemResources.getDimensionPixelSize(indentifier) else 0
        })

    /**
     * Which view is active: the standalone 3D scene (OBJECT) or camera AR (AR). onViewCreated sets
     * it from the viewer type, and the mode-switch paths update it.
     */
    private var currentMode: ARViewerMode = ARViewerMode.OBJECT

    companion object {
        /**
         * The only way shown to give the fragment its dataProvider. The provider lives only in
         * this instance field, not in arguments.
         */
        fun getInstance(dataProvider: ARViewerDataProvider): ARViewerFragment {
            val fragment = ARViewerFragment()
            fragment.dataProvider = dataProvider
            return fragment
        }

        /**
         * Fragment-manager tag under which the tag annotation input bottom sheet is shown on the
         * activity.
         */
        const val TAG_TAG_ANNOTATION_INPUT_BS = "TagAnnotationInputBottomSheet"
    }

    fun setContainerHelper(containerHelper: ARViewerFragmentContainerHelper?) {
        this.containerHelper = containerHelper
    }

    /**
     * Resolves the activity, context and fragment-scoped ViewModel, then seeds the ViewModel from
     * dataProvider unless it already holds data from an earlier creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as ZCBaseActivity
        fragmentContext = requireContext()
        val factory = ViewModelProvider(this)
        viewModel = factory.get(ARViewModel::class.java)

        if (viewModel.isDataAvailable == false) {
            viewModel.setData(dataProvider.viewerInputData)
            viewModel.setViewModelHelper(dataProvider.helperClass)
        }
        viewerConfig = dataProvider.viewerConfig
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ar_viewer_content_layout, container, false)
    }

    /**
     * Fills currentModel once from the input model, binds views and listeners, then starts the
     * flow that matches the viewer type. MARKERLESS loads the model right away; MARKER begins with
     * the ARCore check.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view as CustomCoordinatorLayout
        // currentModel is filled only when empty, from a clone() of the input model. On view
        // recreation the existing currentModel, with any annotation edits, is kept.
        if (viewModel.currentModel == null) {
            val viewerInputData = viewModel.inputData.inputARModel
            if (viewerInputData != null) {
                viewModel.currentModel = viewerInputData.clone()
            }
        }

        prepareViews(view)
        registerObservers()
        // Removing before adding keeps the asset-clean observer registered once on the activity
        // even when the view is created again.
        ARAssetManager.getLifecycleObserverForAssetClean().also {
            mActivity.lifecycle.removeObserver(it)
            mActivity.lifecycle.addObserver(it)
        }
        when (viewerConfig.viewerType) {
            ARViewerType.MARKERLESS -> {
                currentMode = ARViewerMode.OBJECT
                // requireInputARModel is used because the markerless flow cannot proceed without
                // an input model.
                val model = viewModel.requireInputARModel()
                modelNameView.text = model.getName()
                loadMarkerlessModel(model)
            }
            ARViewerType.MARKER -> {
                // Marker viewers start in AR mode, because the camera scan is their first screen.
                currentMode = ARViewerMode.AR
                checkArCoreStatusAndStartMarkerScan()
            }
            else -> {}
        }
    }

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
        // Must run after topBarLayout is bound, since it rewrites that view's margin layout
        // params.
        updateTopBarMargin()
        
        cancelButton.background = ZCBaseUtilKt.getRoundedSelector(ContextCompat.getColor(fragmentContext,R.color.ar_viewer_topbar_icon_ripple_color),fragmentContext.resources.getDimension(R.dimen.ar_viewer_topbar_bg_radius).toInt(),cancelButton.background)
        updateActionIconUI()
        updateTabLayoutUI()

        actionButton.background = ZCBaseUtilKt.getRoundedSelector(ContextCompat.getColor(fragmentContext,R.color.ar_viewer_topbar_icon_ripple_color),fragmentContext.resources.getDimension(R.dimen.ar_viewer_topbar_bg_radius).toInt(),actionButton.background)
        updateSecondaryActionIconUI()

        actionButton2.background = ZCBaseUtilKt.getRoundedSelector(ContextCompat.getColor(fragmentContext,R.color.ar_viewer_topbar_icon_ripple_color),fragmentContext.resources.getDimension(R.dimen.ar_viewer_topbar_bg_radius).toInt(),actionButton2.background)

        helpTipIconView.background = rippleBgForBottomBarIcons(helpTipIconView)
        recenterIconView.background = rippleBgForBottomBarIcons(recenterIconView)
        
        // Recenter stays disabled until a camera interaction or an annotation focus enables it,
        // and clicking it disables it again.
        recenterIconView.isEnabled = false

        if(viewerConfig.isModelAnnotationAllowed) {
            bottombarIconSeperator.visibility = View.VISIBLE
            redoIconView.visibility = View.VISIBLE
            undoIconView.visibility = View.VISIBLE
            redoIconView.background = rippleBgForBottomBarIcons(redoIconView)
            undoIconView.background = rippleBgForBottomBarIcons(undoIconView)
            // Undo and redo start disabled, because the tracker has no actions yet.
            // updateUndoRedoEnableState turns them on later.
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

        // In markerless viewers the same button forwards to the secondary action (see
        // registerListeners), so its label becomes the scan label.
        if(viewerConfig.viewerType == ARViewerType.MARKERLESS) {
            reScanButton.findViewById<TextView>(R.id.label_textview).text = fragmentContext.getString(R.string.ar_label_scan)
        }
        reScanButton.visibility = View.GONE
        reScanButton.background = ZCBaseUtilKt.getRoundedSelector(ContextCompat.getColor(fragmentContext,R.color.ar_viewer_topbar_icon_ripple_color),fragmentContext.resources.getDimension(R.dimen.ar_viewer_default_bg_radius).toInt(),reScanButton.background)
        contentLoaderHelper = ContentLoaderUIHelper(fragmentContext,fragmentView.findViewById(R.id.content_loading_layout))
        // Tracks touches outside the AR description view. dispatchTouch reports interest only
        // while that view is visible, and isOutsideTouchEnabled hides it with animation and
        // returns false.
        val outsideTouchTarget = object: OutsideTouchTarget {
            override fun dispatchTouch(event: MotionEvent): Boolean {
                return descriptionView.visibility == View.VISIBLE
            }

            override fun getTargetView(): View {
                return descriptionView
            }

            override fun isOutsideTouchEnabled(): Boolean {
                dismissTagAnnotationDescriptionView()
                return false
            }

            }
        // Registered on both the activity and the fragment's coordinator layout, so either can
        // route outside touches to it.
        mActivity.addOutsideTouchTarget(outsideTouchTarget)
        fragmentView.addOutsideTouchTarget(outsideTouchTarget)
        registerListeners(view)
    }

    /**
     * Wires every click and tab listener once the views exist. Undo/redo handlers are attached
     * only when annotations are allowed.
     */
    private fun registerListeners(view: View) {
        cancelButton.setOnClickListener {
            containerHelper?.onCancelButtonClicked()
        }

        actionButton.setOnClickListener {
            // Without a current model there is nothing to hand back.
            viewModel.currentModel?.let { containerHelper?.onActionButtonClicked(it) }
        }
        actionButton2.setOnClickListener {
            containerHelper?.onSecondaryActionButtonClicked()
        }

        helpTipIconView.setOnClickListener {
            // The first click inflates the help tips from their stub, and later clicks reuse the
            // same RecyclerView.
            if (helpTipsLayout == null) {
                prepareHelpTipLayout(view.findViewById(R.id.help_tips_viewstub))
            }
            helpTipsLayout?.let { helpTipRecyclerView ->
                helpTipRecyclerView.post {
                    setHelpTipsVisibilityWithAnimation(
                        helpTipRecyclerView,
                        helpTipRecyclerView.visibility == View.GONE
                    )
                }
            }
        }

        recenterIconView.setOnClickListener {
            // Recenter acts only in object mode. It is disabled right away and re-enabled by the
            // next camera interaction or annotation focus.
            if (currentMode == ARViewerMode.OBJECT) {
                recenterIconView.isEnabled = false
                modelEntity?.let {
                    it.modelHelper.sceneHelper.recenterModelInScene(it)
                }
            }
        }

        if (viewerConfig.isModelAnnotationAllowed) {
            redoIconView.setOnClickListener {
                // After each redo or undo, both icons are re-read from the tracker, because either
                // step can change what the other may do.
                modelActionsTracker.redoLastUndo()
                updateUndoRedoEnableState()
            }
            undoIconView.setOnClickListener {
                modelActionsTracker.undoLastAction()
                updateUndoRedoEnableState()
            }
        }

        // Tab 0 is object mode and tab 1 is AR. The currentMode checks skip work when
        // updateViewOnModelLoadedInScene selects the tab in code for a mode that is already
        // active.
        modeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        if (currentMode != ARViewerMode.OBJECT) {
                            onObjectModeSelected()
                        }
                    }

                    1 -> {
                        if (currentMode != ARViewerMode.AR) {
                            onARModeSelected()
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        // check marker viewer mode then start scanning for markers again when re-scan is clicked
        reScanButton.setOnClickListener {
            // A marker rescan drops the current model, hides the mode tabs, removes the entity
            // from its scene and tells the container that no marker is detected any more.
            if (viewerConfig.viewerType == ARViewerType.MARKER) {
                viewModel.currentModel = null
                canShowModeSwitch = false
                fragmentView.post {
                    updateUIVisibilityOnMarkerScanStart()
                }
                modelEntity?.let {
                    it.modelHelper.sceneHelper.removeModelFromScene(it)
                    modelEntity = null
                }
                // Tracking is re-enabled after a short delay
                fragmentView.postDelayed(
                    {
                        // Tracking is switched back on for the handler that disabled it in
                        // onMarkerDetected, and the reference is dropped after that.
                        arMarkerScanHandler?.setTrackingEnabled(true)
                        arMarkerScanHandler = null
                    },
                    1000L
                )
                containerHelper?.onMarkerDetectionStateUpdated(false)

            } //markerless viewer mode: forward to the secondary action
            else if (viewerConfig.viewerType == ARViewerType.MARKERLESS) {
                containerHelper?.onSecondaryActionButtonClicked()
            }
        }
    }

    /**
     * Registers observers on viewLifecycleOwner, so they stop when the view is destroyed.
     * Model-load events are handled only when their actionID is 11, the ID that
     * loadMarkerlessModel sets on its AsyncProperties.
     */
    private fun registerObservers() {
        // Observe Markerless view's model read call
        viewModel.modelLoadEvent.observerEvent(viewLifecycleOwner) { modelFetchState ->
            when (modelFetchState.status) {
                ResourceStatus.LOADING -> {
                    if (modelFetchState.properties.actionID == 11) {
                        showLoaderForMarkerlessModelFetch(modelFetchState.properties)
                    }
                }

                ResourceStatus.SUCCESS -> {
                    if (modelFetchState.properties.actionID == 11) {
                        // A success event loads the scene only when it carries a file path and
                        // currentModel is set. If either is null, nothing happens.
                        modelFetchState.data?.let { modelFilePath ->
                            viewModel.currentModel?.let { model ->
                                onMarkerlessModelFileAvailable(model, modelFilePath)
                            }
                        }
                    }
                }

                ResourceStatus.ERROR -> {
                    if (modelFetchState.properties.actionID == 11) {
                        contentLoaderHelper.showError(
                            modelFetchState.properties,
                            modelFetchState.error
                        )
                    }
                }

                else -> {}
            }
        }

        //Marker scan mode specific observers
        if (viewerConfig.viewerType == ARViewerType.MARKER) {
            // Only marker viewers observe marker sets. fetchMarkersDetailsAndStartSession posts to
            // this LiveData directly or through fetchARMarkerSetDetails.
            viewModel.markerArSets.observe(viewLifecycleOwner)
            {
                when (it.status) {
                    ResourceStatus.LOADING -> {
                        showLoaderForMarkerDetailsFetch(it.properties)
                    }

                    ResourceStatus.ERROR -> {
                        contentLoaderHelper.showError(it.properties, it.error)
                    }

                    ResourceStatus.SUCCESS -> {
                        it.data?.let { arSetList ->
                            prepareMarkerImagesAndStartSession(it.properties, arSetList)
                        } ?: contentLoaderHelper.showError(fragmentContext.getString(R.string.commonerror_erroroccured))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * A newly attached ARMarkerScanFragment gets this fragment as its controller, which lets the
     * scan report markers and loaded models back here.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        if (childFragment is ARMarkerScanFragment) {
            childFragment.controller = this
        }
    }

    /**
     * When ARCore is installed and supported, the camera permission check comes next. In any other
     * state the status panel appears, and a successful install from it resumes the same flow. A
     * failed install changes nothing, so the panel stays up.
     */
    private fun checkArCoreStatusAndStartMarkerScan() {
        val availability =
            ArCoreApk.getInstance().checkAvailability(fragmentContext.applicationContext)
        when {
            availability == ArCoreApk.Availability.SUPPORTED_INSTALLED -> {
                checkCameraPermissionAndStartMarkerScan()
            }

            else -> {
                configureArCoreStatusLayout(
                    availability,
                    object : ARCoreInstallHelper.ARCoreInstallListener {
                        override fun onARCoreInstalled() {
                            checkCameraPermissionAndStartMarkerScan()
                        }

                        override fun onARCoreInstallFailed() {
                        }
                    }
                )
            }
        }
    }

    /**
     * Hides any ARCore status panel first. When checkCameraPermission returns true, the grant path
     * runs here directly; otherwise AppPermissionsUtil is left to call this callback. A denial
     * closes the viewer through the cancel button's handler.
     */
    private fun checkCameraPermissionAndStartMarkerScan() {
        arInstallStatusLayout?.visibility = View.GONE
        val markerScanCallback = object: AppPermissionRequestCallback {
            override fun onPermissionGranted() {
                fetchMarkersDetailsAndStartSession()
            }

            override fun onPermissionRequestDenied() {
                cancelButton.callOnClick()
            }
        }

        if (checkCameraPermission(markerScanCallback)) {
            markerScanCallback.onPermissionGranted()
        }
    }

    /**
     * Switches to the standalone 3D scene. It creates the surface if needed and hides the AR child
     * fragment without removing it. The scene is resumed only while the fragment is resumed, and
     * the loaded entity moves back into this scene's loader.
     */
    private fun onObjectModeSelected() {
        modeSwitchListener?.onPreARViewerModeSelect(ARViewerMode.OBJECT)
        currentMode = ARViewerMode.OBJECT

        if (modelSceneView == null) {
            createModelSceneView()
        }
        updateARSceneFragmentContainerVisibility(false)
        updateActionContentViewStateAfterArCheck()
        recenterIconView.visibility = View.VISIBLE
        reScanButton.visibility = View.GONE


        // When object mode is chosen before any model file has loaded, modelSceneView has already
        // been created above, but there is no entity to re-attach yet.
        modelSceneView?.let { modelSceneView ->
            if (isResumed) {
                modelSceneView.resume()
            }
            modelSceneView.visibility = View.VISIBLE
            modelEntity?.let {
                modelSceneView.getModelLoader().reAttachModelEntity(it)
            }
        }
        modeSwitchListener?.onARViewerModeSelected(currentMode)
    }

    /**
     * Brings back the content area after an ARCore or permission check. Undo/redo are re-derived
     * from the tracker, not simply enabled.
     */
    private fun updateActionContentViewStateAfterArCheck() {
        contentLayout.visibility = View.VISIBLE
        contentOverlayLayout.visibility = View.VISIBLE
        updateUndoRedoEnableState()
        helpTipIconView.isEnabled = true
    }

    /**
     * Acts only when the container holds an ARSceneFragment, so a marker scan fragment is never
     * toggled here. Transactions run only while host is non-null. commitNowAllowingStateLoss
     * applies them immediately, even after the state has been saved.
     */
    private fun updateARSceneFragmentContainerVisibility(visible : Boolean) {
        val childFM = childFragmentManager
        val fragment = childFM.findFragmentById(arFragmentContainer.id)
        if (fragment is ARSceneFragment) {
            // The order differs by direction: showing commits the fragment before the container
            // becomes visible, and hiding makes the container GONE before the fragment is hidden.
            if (visible) {
                if (host != null) {
                    childFM.beginTransaction().show(fragment).commitNowAllowingStateLoss()
                }
                arFragmentContainer.visibility = View.VISIBLE
            } else {
                arFragmentContainer.visibility = View.GONE
                if (host != null) {
                    childFM.beginTransaction().hide(fragment).commitNowAllowingStateLoss()
                }
            }
        }
    }

    /**
     * currentMode becomes AR before the ARCore check. When ARCore is not ready, the content area
     * and the 3D scene give way to the status panel, and the AR session starts only if an install
     * succeeds.
     */
    private fun onARModeSelected() {
        val installer = ArCoreApk.getInstance()
        val availability = installer.checkAvailability(fragmentContext.applicationContext)
        currentMode = ARViewerMode.AR
        if (availability == ArCoreApk.Availability.SUPPORTED_INSTALLED) {
            checkCameraPermissionAndStartARSession()
        } else {
            contentLoaderHelper.hideLoader()
            contentLayout.visibility = View.GONE
            contentOverlayLayout.visibility = View.GONE
            redoIconView.isEnabled = false
            undoIconView.isEnabled = false
            helpTipIconView.isEnabled = true
            recenterIconView.visibility = View.GONE
            modelSceneView?.pause()
            configureArCoreStatusLayout(availability, object : ARCoreInstallHelper.ARCoreInstallListener {
                override fun onARCoreInstalled() {
                    checkCameraPermissionAndStartARSession()
                }

                override fun onARCoreInstallFailed() {

                }
            })
        }
    }

    /**
     * Reuses the inflated status panel, because the ViewStub is replaced on its first inflate and
     * cannot be found again. SUPPORTED_APK_TOO_OLD shows update text, SUPPORTED_NOT_INSTALLED
     * shows install text, and every other availability, including transient checking states, shows
     * the unsupported message with no button.
     */
    private fun configureArCoreStatusLayout(availability: ArCoreApk.Availability, arCoreInstallListener: ARCoreInstallHelper.ARCoreInstallListener) {
        val layout = arInstallStatusLayout ?: fragmentView.findViewById<ViewStub>(com.zoho.creator.ui.base.R.id.arcore_status_viewstub).inflate()
        arInstallStatusLayout = layout
        layout.visibility = View.VISIBLE
        val statusText = layout.findViewById<TextView>(com.zoho.creator.ui.base.R.id.status_textview)
        val actionButton = layout.findViewById<TextView>(com.zoho.creator.ui.base.R.id.action_button)
        if (availability == ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED || availability == ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD) {
            if (availability == ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD) {
                statusText.text = fragmentContext.getString(com.zoho.creator.ui.base.R.string.ar_update_arcore)
                actionButton.text = fragmentContext.getString(com.zoho.creator.ui.base.R.string.ui_label_update)
            } else {
                statusText.text = fragmentContext.getString(com.zoho.creator.ui.base.R.string.ar_install_arcore)
                actionButton.text = fragmentContext.getString(com.zoho.creator.ui.base.R.string.ui_label_install)
            }
            actionButton.visibility = View.VISIBLE
            actionButton.setOnClickListener {
                // The install helper is bound to viewLifecycleOwner and reports the result to the
                // listener given by the caller. Marker and markerless flows each pass their own
                // continuation.
                ARCoreInstallHelper(mActivity, viewLifecycleOwner, arCoreInstallListener).startARCoreInstallRequest()
            }
        } else {
            statusText.text = fragmentContext.getString(com.zoho.creator.ui.base.R.string.ar_unsupported_device_msg)
            actionButton.visibility = View.GONE
        }
    }

    /**
     * On grant, the 3D surface is hidden and paused and an ARSceneFragment is made current in the
     * container. A denial returns to object mode and selects tab 0, so the tab row matches.
     */
    private fun checkCameraPermissionAndStartARSession() {
        arInstallStatusLayout?.visibility = View.GONE
        val cameraPermissionCallback = object : AppPermissionRequestCallback {
            override fun onPermissionGranted() {
                if (modeSwitchListener != null){
                    modeSwitchListener?.onPreARViewerModeSelect(ARViewerMode.AR)
                }
                currentMode = ARViewerMode.AR
                modelSceneView?.let { modelSceneView ->
                    modelSceneView.visibility = View.GONE
                    modelSceneView.pause()
                }
                updateActionContentViewStateAfterArCheck()
                arInstallStatusLayout?.visibility = View.GONE
                recenterIconView.visibility = View.GONE
                contentLayout.visibility = View.VISIBLE
                contentOverlayLayout.visibility = View.VISIBLE
                val arFragment = childFragmentManager.findFragmentById(arFragmentContainer.id)
                // With no child, or only a marker scan child, a new markerless ARSceneFragment
                // replaces it after a 250 ms post. An existing ARSceneFragment is reused, shown
                // again and re-wired.
                if (arFragment == null || arFragment is ARMarkerScanFragment) {
                    arFragmentContainer.visibility = View.VISIBLE
                    modeTabLayout.postDelayed({
                        val markerlessARSceneFragment = ARSceneFragment()
                        markerlessARSceneFragment.setARPlaneTapListener(this@ARViewerFragment)
                        // The negated flag means that when embedState is 0, the AR scene
                        // intercepts touches only when a node is touched.
                        markerlessARSceneFragment.setInterceptTouchOnlyOnNodeTouched(!allowInterceptAllTouchEvents)
                        childFragmentManager.beginTransaction()
                            .replace(arFragmentContainer.id, markerlessARSceneFragment, "MarkerlessARSceneFragment")
                            .commitAllowingStateLoss()
                    }, 250)
                } else {
                    if (arFragment is ARSceneFragment) {
                        updateARSceneFragmentContainerVisibility(true)
                        arFragment.setARPlaneTapListener(this@ARViewerFragment)
                        arFragment.setInterceptTouchOnlyOnNodeTouched(!allowInterceptAllTouchEvents)
                    }
                }
                modeSwitchListener?.onARViewerModeSelected(ARViewerMode.AR)
            }

            override fun onPermissionRequestDenied() {
                onObjectModeSelected()
                modeTabLayout.getTabAt(0)?.select()
            }
        }
        if (checkCameraPermission(cameraPermissionCallback)) {
            cameraPermissionCallback.onPermissionGranted()
        }
    }

    /**
     * Loading state for the markerless model download. Only the cancel and primary action buttons
     * may stay, according to config, while the loader covers the content.
     */
    private fun showLoaderForMarkerlessModelFetch(asyncProperties: AsyncProperties) {
        tabLayoutContainer.visibility = View.GONE
        if (showCancelButton) {
            cancelButton.visibility = View.VISIBLE
        } else {
            cancelButton.visibility = View.GONE
        }
        if (showActionIconAlways) {
            actionButton.visibility = View.VISIBLE
        } else {
            actionButton.visibility = View.GONE
        }
        helpTipIconView.visibility = View.GONE
        contentLayout.visibility = View.GONE
        recenterIconView.visibility = View.GONE
        updateUndoRedoIconVisibility(View.GONE)
        contentLoaderHelper.showLoader(asyncProperties.loaderText)
    }

    /**
     * Loading state while marker sets are prepared. The bottom bar and content are hidden, and the
     * cancel button's visibility is left as it is.
     */
    private fun showLoaderForMarkerDetailsFetch(asyncProperties: AsyncProperties) {
        tabLayoutContainer.visibility = View.GONE
        arInstallStatusLayout?.visibility = View.GONE
        if (showActionIconAlways) {
            actionButton.visibility = View.VISIBLE
        } else {
            actionButton.visibility = View.GONE
        }
        bottomBarLayout.visibility = View.GONE
        contentLayout.visibility = View.GONE
        contentLoaderHelper.showLoader(asyncProperties.loaderText)
    }

    /**
     * Refreshes the bars first, then creates or reuses the 3D surface. It resumes the surface
     * before loading the model, with this fragment as the load listener, so onModelEntityLoaded
     * runs when the entity is ready.
     */
    private fun onMarkerlessModelFileAvailable(modelData: ARModel, fileContentPath: String?) {
        updateViewOnModelLoadedInScene()
        createModelSceneView()
        modelSceneView?.let { modelSceneView ->
            modelSceneView.resume()
            modelSceneView.getModelLoader().loadModel(ARUtil.getModelData(modelData, fileContentPath), this)
        }
    }

    /**
     * Shared by the markerless and marker paths once a model is in a scene. canShowModeSwitch is
     * set first because isModelSwitchTabEnabled reads it below.
     */
    private fun updateViewOnModelLoadedInScene() {
        canShowModeSwitch = true

        // Selecting the tab for the current mode fires the tab listener, which does nothing
        // because currentMode already matches.
        if (currentMode == ARViewerMode.AR) {
            modeTabLayout.selectTab(modeTabLayout.getTabAt(1))
            recenterIconView.setVisibility(View.GONE)
            arFragmentContainer.setVisibility(View.VISIBLE)
        } else {
            modeTabLayout.selectTab(modeTabLayout.getTabAt(0))
            recenterIconView.setVisibility(View.VISIBLE)
            arFragmentContainer.setVisibility(View.GONE)
        }

        if(showCancelButton) {
            cancelButton.setVisibility(View.VISIBLE)
        } else {
            cancelButton.setVisibility(View.GONE)
        }

        if (isModelSwitchTabEnabled) {
            tabLayoutContainer.setVisibility(View.VISIBLE)
        } else {
            tabLayoutContainer.setVisibility(View.GONE)
        }

        helpTipIconView.setVisibility(View.VISIBLE)

        if (viewerConfig.isModelAnnotationAllowed) {
            actionButton.setVisibility(View.VISIBLE)
            updateUndoRedoEnableState()
            updateUndoRedoIconVisibility(View.VISIBLE)
        } else {
            // Without annotations, the primary action shows only when the done action is enabled
            // or embedState is 0 or 1.
            if (viewerConfig.isDoneActionEnabled || showActionIconAlways) {
                actionButton.setVisibility(View.VISIBLE)
            } else {
                actionButton.setVisibility(View.GONE)
            }
        }

        updateScanOptionVisibility()

        topBarLayout.setVisibility(View.VISIBLE)
        bottomBarLayout.setVisibility(View.VISIBLE)

        contentLoaderHelper.hideLoader()
        contentLayout.setVisibility(View.VISIBLE)
    }

    /**
     * Markerless viewers with the scan option show the top-bar scan icon when embedState is 0 and
     * the rescan button otherwise. For example, MARKERLESS with the option and embedState 1 gives
     * a visible rescan button and a hidden actionButton2. All other viewers show rescan only
     * during an active marker scan with a detected model.
     */
    private fun updateScanOptionVisibility() {
        val scanOptionEnabled = isScanOptionEnabled()
        if(scanOptionEnabled) {
            if(showTopBarScanButton) {
                reScanButton.setVisibility(View.GONE)
                actionButton2.setVisibility(View.VISIBLE)
            } else {
                reScanButton.setVisibility(View.VISIBLE)
                actionButton2.setVisibility(View.GONE)
            }
        } else {
            if (isRescanEnabled()) {
                reScanButton.setVisibility(View.VISIBLE)
            } else {
                reScanButton.setVisibility(View.GONE)
            }
            actionButton2.setVisibility(View.GONE)
        }
    }

    /**
     * Runs at most once, since the ViewStub can be inflated only once. The surface is made
     * translucent, and its touch and field-of-view settings follow the current embedState.
     */
    private fun createModelSceneView() {
        if(modelSceneView != null){
            return
        }

        val viewStub = fragmentView.findViewById(R.id.model_scene_viewstub) as ViewStub
        val inflatedSceneView = viewStub.inflate() as ModelSceneView
        inflatedSceneView.getHolder().setFormat(PixelFormat.TRANSPARENT)
        inflatedSceneView.setInterceptTouchOnlyOnNodeTouched(!allowInterceptAllTouchEvents)
        inflatedSceneView.setVerticalFov(cameraFov)

        modelSceneView = inflatedSceneView
    }

    private fun updateUndoRedoIconVisibility(visibility: Int) {
        undoIconView.setVisibility(visibility)
        redoIconView.setVisibility(visibility)
        bottombarIconSeperator.setVisibility(visibility)
    }

    /**
     * A cached model file is posted as an immediate success. Otherwise the download path posts
     * loading, success or failure. Both use actionID 11, so only the markerless observer branch
     * reacts.
     */
    private fun loadMarkerlessModel(arModel: ARModel) {

        val urlPair = viewModel.getModelDownloadUrl(arModel)

        val localFile = ARAssetManager.getCachedModelFile(fragmentContext, viewModel.requireComponent(), urlPair, arModel.getModelFileKey())
        val asyncProperties = AsyncProperties(viewModel)
        asyncProperties.setActionID(11)
        asyncProperties.setLoaderText(fragmentContext.getString(R.string.ar_message_downloadingmodel))
        if(localFile != null) {
            viewModel.modelLoadEvent.postValue(ViewModelEvent(Resource.success(localFile.absolutePath, asyncProperties)))
        } else {
            downloadModel(urlPair, arModel.getModelFileKey(), asyncProperties)
        }
    }

    /**
     * Every callback uses postValue, so it may arrive on any thread. The observer then handles it
     * on the main thread.
     */
    private fun downloadModel(urlPair: URLPair, fileKey: String, asyncProperties: AsyncProperties) {
        ARAssetManager.loadModelAsset(fragmentContext, viewModel.requireComponent(), urlPair, object : ARAssetLoadListener {
            override fun onAssetDownloadStarted(urlPair: URLPair) {
                viewModel.modelLoadEvent.postValue(ViewModelEvent(Resource.loading(asyncProperties)))

            }

            override fun onAssetAvailable(result: File, urlPair: URLPair, downloadedStatus: Int) {
                viewModel.modelLoadEvent.postValue(ViewModelEvent(Resource.success(result.absolutePath, asyncProperties)))
            }

            override fun onError(errorType: Int, msg: String) {
                viewModel.modelLoadEvent.postValue(ViewModelEvent(Resource.failure(FileDownloader.buildErrorResponse(fragmentContext, errorType, msg), asyncProperties)))
            }

        }, fileKey)


    }

    /**
     * Marker sets passed in directly are used as they are. Otherwise, set IDs are fetched through
     * the ViewModel. With neither, the whole activity finishes.
     */
    private fun fetchMarkersDetailsAndStartSession() {

        val asyncProperties = AsyncProperties(viewModel)
        asyncProperties.setLoaderType(998)
        asyncProperties.setLoaderText(fragmentContext.getString(R.string.ar_message_preparingmarkers))

        val inputMarkerSets = viewModel.inputData.inputMarkerSets
        if(inputMarkerSets != null &&!inputMarkerSets.isEmpty()) {
            viewModel.markerArSets.postValue(Resource.success(inputMarkerSets, asyncProperties))
        } else {
            val inputMarkerSetIds = viewModel.inputData.inputMarkerSetIds
            if (inputMarkerSetIds != null && !inputMarkerSetIds.isEmpty()) {
                viewModel.fetchARMarkerSetDetails(inputMarkerSetIds, asyncProperties)

            } else {
                mActivity.finish()
            }
        }

    }

    /**
     * Asks the asset manager which marker sets lack cached images. Only those are downloaded,
     * while the listener keeps the full list so all sets go into the database once the download
     * completes. With nothing missing, the database is built right away.
     */
    private fun prepareMarkerImagesAndStartSession(openFor: AsyncProperties,arSets:List<ARSet>) {
        showLoaderForMarkerDetailsFetch(openFor);
        ARAssetManager.coroutineScope {
            val unavailableMarkerSets = ARAssetManager.runAsync {
                ARAssetManager.checkMarkerAssetsCache(fragmentContext, viewModel.requireComponent(), arSets, true)
            }
            if(unavailableMarkerSets.isNotEmpty()) {//initiate image download with missing image list
                val downloadURL = viewModel.getMarkerDownloadUrl(unavailableMarkerSets)
                ARAssetManager.downloadMarkerAssets(fragmentContext, viewModel.requireComponent(), downloadURL, MarkerImagesAssetLoadListener(this@ARViewerFragment, arSets))
            }else{ // marker set is available
                onMarkerImagesAvailable(arSets)
            }
        }
    }

    /**
     * Building a Session can throw when ARCore is not usable; the error is logged and shown, and
     * no scan starts.
     */
    internal fun onMarkerImagesAvailable(arSets:List<ARSet>) {
        var newSession:Session? = null
        try {
            newSession = Session(mActivity)
        }catch (ex:Exception) {
            ex.printStackTrace()
            contentLoaderHelper.showError(fragmentContext.getString(R.string.commonerror_erroroccured))
            return
        }
        // Runs in the view's lifecycle scope, so destroying the view cancels it. The isActive
        // check then stops a cancelled job from configuring the session or adding the scan
        // fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            // Safe to force-unwrap, because every path that leaves newSession null returns before
            // launch.
            val session = newSession!!
            val augmentedImageDatabase = AugmentedImageDatabase(session);
            addMarkerImagesToAugmentedImageDb(augmentedImageDatabase,arSets)
            if(isActive) {
                session.configure(ARMarkerScanFragment.getARScanSessionConfig(session, augmentedImageDatabase));
                onAugmentedImageDbPrepared(session, augmentedImageDatabase)
            }

        }

    }

    suspend fun addMarkerImagesToAugmentedImageDb(augmentedImageDatabase:AugmentedImageDatabase, arSets:List<ARSet>) {
        var isAugmentedImageDatabaseSizeInsufficient = false;
        val options = BitmapFactory.Options()
        // ARGB_8888 decoding gives full-colour bitmaps for the database instead of a reduced
        // format.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        val markersCacheDirFile = ARAssetManager.getMarkersCacheDir(fragmentContext, viewModel.requireComponent())
        for (arSet in arSets) {
            for (model in arSet.models) {
                val markers = model.markers ?: continue
                val subPath =
                    File.separator + arSet.name + File.separator + model.name + File.separator
                for (marker in markers) {
                    val markerImageFile =
                        File(markersCacheDirFile, subPath + marker.getFileKey())
                    if (!markerImageFile.exists()) {
                        continue
                    }
                    try {
                        augmentedImageDatabase.addImage(
                            marker.getFileKey(),
                            FileInputStream(markerImageFile).use {
                                BitmapFactory.decodeStream(
                                    it,
                                    null,
                                    options
                                )
                            }
                        );
                    } catch (e: ImageInsufficientQualityException) {
                        // Ignore this image.
                        e.printStackTrace();
                        isAugmentedImageDatabaseSizeInsufficient = true;
                    }catch (ex:Exception){
                        ex.printStackTrace();
                    }
                }
            }
        }
        // One long toast covers any number of rejected images, shown on the main dispatcher.
        if (isAugmentedImageDatabaseSizeInsufficient) {
            withContext(Dispatchers.Main) {
                ZCToast.makeText(
                    mActivity,
                    com.zoho.creator.ui.base.R.string.ar_info_imageinsuficientqualityerror,
                    Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Called once the database is built and the session configured. It swaps the container's child
     * for the scan fragment, and onAttachFragment then sets this fragment as its controller.
     */
    internal fun onAugmentedImageDbPrepared(session: Session, augmentedImageDatabase: AugmentedImageDatabase) {
        updateUIVisibilityOnMarkerScanStart()
        val arMarkScanFragment = ARMarkerScanFragment.getInstance(session,augmentedImageDatabase)
        arMarkScanFragment.interceptTouchOnlyOnNodeTouched = !allowInterceptAllTouchEvents;
        val fragmentManager = getChildFragmentManager();
        val fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(arFragmentContainer.id,arMarkScanFragment).commitAllowingStateLoss();
    }

    /**
     * Camera-only scan layout: the top bar shows, with cancel and action, only when embedState is
     * 0 or 1. The tabs, bottom bar, rescan button and loader are hidden.
     */
    private fun updateUIVisibilityOnMarkerScanStart() {
        if(showActionIconAlways) {
            cancelButton.visibility = View.VISIBLE;
            actionButton.visibility = View.VISIBLE;
            tabLayoutContainer.setVisibility(View.GONE);
            topBarLayout.visibility = View.VISIBLE;
        }else {
            topBarLayout.visibility = View.GONE;//top bar not visible
        }

        reScanButton.visibility = View.GONE;

        bottomBarLayout.setVisibility(View.GONE);
        contentLoaderHelper.hideLoader();//hiding other content
        arFragmentContainer.visibility = View.VISIBLE; //ar fragment visible
        contentLayout.visibility = View.VISIBLE //contentLayout visible
    }

    /**
     * Derives both icons from the tracker, so an empty undo or redo queue disables that icon.
     */
    private fun updateUndoRedoEnableState() {
        undoIconView.isEnabled = modelActionsTracker.isActionsAvailableToUndo()
        redoIconView.isEnabled = modelActionsTracker.isActionsAvailableToRedo()
    }

    /**
     * Resumes the 3D surface only when the fragment is not hidden and is in object mode. A hidden
     * fragment resumes later, in onHiddenChanged.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            resumeObjectModeIfRequired()
        }
    }

    override fun onPause() {
        super.onPause()
        modelSceneView?.pause()
    }

    /**
     * The surface is destroyed in onDestroy, not onDestroyView, so it is released only when the
     * fragment itself goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        modelSceneView?.destroy()
    }

    /**
     * Object mode pauses or resumes the 3D surface. AR mode passes visibility to each
     * ARSceneFragment child, but only while host is non-null.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(currentMode == ARViewerMode.OBJECT) {
            if (hidden) {
                modelSceneView?.pause()
            } else {
                resumeObjectModeIfRequired()
            }
        } else if(currentMode == ARViewerMode.AR) {
            if(host != null) {
                val childFragments = childFragmentManager.getFragments()
                for (fragment in childFragments) {
                    if (fragment is ARSceneFragment) {
                        (fragment).onVisilityChanged(hidden);
                    }
                }
            }
        }
    }

    private fun resumeObjectModeIfRequired() {
        if(currentMode == ARViewerMode.OBJECT) {
            modelSceneView?.resume()
        }
    }

    /**
     * The list starts GONE at alpha 0.2, the state the hide animation ends in, so the first show
     * fades from 0.2 to 1. Tips depend on whether annotations are allowed.
     */
    private fun prepareHelpTipLayout(stub: ViewStub) {
        if(helpTipsLayout != null) {
            return;
        }
        val layout = stub.inflate() as RecyclerView;
        layout.visibility = View.GONE;
        layout.alpha = 0.2f;
        layout.layoutManager = LinearLayoutManager(fragmentContext,RecyclerView.VERTICAL, false);
        val tipsItems = getHelpTipItems(viewerConfig.isModelAnnotationAllowed)
        layout.adapter = HelpTipsAdapter(fragmentContext,tipsItems)
        helpTipsLayout = layout;
        // Claims outside touches only while the tip list is visible. Any such touch fades the list
        // out, and isOutsideTouchEnabled returns true.
        val outSideTapDetector = object :OutsideTouchTarget {
            override fun dispatchTouch(ev: MotionEvent): Boolean {
                return helpTipsLayout != null && helpTipsLayout!!.visibility == View.VISIBLE
            }

            // Set just above, before this target is registered, and never cleared.
            override fun getTargetView(): View = helpTipsLayout!!

            override fun isOutsideTouchEnabled():Boolean {
                val helpTipView = helpTipsLayout;
                if(helpTipView != null) {
                    setHelpTipsVisibilityWithAnimation(helpTipView, false)
                }
                return true
            }

        };
        mActivity.addOutsideTouchTarget(outSideTapDetector)
        fragmentView.addOutsideTouchTarget(outSideTapDetector)
    }

    /**
     * Showing sets VISIBLE at the start and fades in to alpha 1 over 200 ms. Hiding fades to 0.2
     * over 100 ms and sets GONE at the end. Calls that would not change visibility do nothing.
     */
    private fun setHelpTipsVisibilityWithAnimation(view: RecyclerView, visible:Boolean) {
        if(visible) {
            if(view.visibility != View.VISIBLE) {
                view.animate()
                    .alpha(1f)
                    .setInterpolator(DecelerateInterpolator(2f))
                    .setDuration(200)
                    .withStartAction {
                        view.visibility = View.VISIBLE
                    }
                    .start();
            }
        }else{
            if(view.visibility != View.GONE) {
                view.animate()
                    .alpha(0.2f)
                    .setInterpolator(AccelerateInterpolator(0.5f))
                    .setDuration(100)
                    .withEndAction {
                        view.visibility = View.GONE
                    }
                    .start();
            }
        }
    }

    /**
     * Circular ripple for bottom-bar icons, built over the icon's existing background.
     */
    private fun rippleBgForBottomBarIcons(view:View): Drawable {
        return ZCBaseUtilKt.getCircleSelector(ContextCompat.getColor(fragmentContext, com.zoho.creator.ui.base.R.color.ar_viewer_default_ripple_color), true, view.background)
    }

    /**
     * Shows the tag input bottom sheet on the activity's fragment manager. Saving or cancelling is
     * handled by the helper passed in.
     */
    private fun getDataForTagAnnotation(type:AnnotationActionType, annotation:ARModelAnnotation, annotationContainerHelper: TagAnnotationInputFragmentContainerHelper) {
        val tagInputView: DialogFragment = TagAnnotationInputBottomSheet.getInstance(type, annotation,annotationContainerHelper);
        tagInputView.show(mActivity.supportFragmentManager,TAG_TAG_ANNOTATION_INPUT_BS);
    }

    /**
     * With annotations the order is ANNOTATE, ROTATE, ZOOM, MOVE_ANNOTATION, MOVE_MODEL (five
     * tips); without them it is ROTATE, ZOOM, MOVE_MODEL (three).
     */
    private fun getHelpTipItems(isAnnotationAllowed: Boolean): ArrayList<ARHelpTip> {
        val arrayList = ArrayList<ARHelpTip>()
        if (isAnnotationAllowed) {
            arrayList.add(ARHelpTip.ANNOTATE_MODEL)
        }
        arrayList.add(ARHelpTip.ROTATE_MODEL)
        arrayList.add(ARHelpTip.ZOOM_MODEL)
        if (isAnnotationAllowed) {
            arrayList.add(ARHelpTip.MOVE_ANNOTATION)
        }
        arrayList.add(ARHelpTip.MOVE_MODEL)
        return arrayList
    }

    /**
     * Stops tracking so no other marker replaces this one, and keeps the handler so the rescan
     * button can turn tracking back on.
     */
    override fun onMarkerDetected(arMarkerScanHandler: ARMarkerScanHandler, arModel: ARModel) {
        viewModel.currentModel = arModel
        arMarkerScanHandler.setTrackingEnabled(false)
        this.arMarkerScanHandler = arMarkerScanHandler
        containerHelper?.onMarkerDetectionStateUpdated(true)
    }

    /**
     * Marker path: the entity is wired up first, and then the same UI refresh as the markerless
     * path runs.
     */
    override fun onMarkerModelLoaded(arMarkerScanHandler: ARMarkerScanHandler, modelEntity: ModelEntity, arModel: ARModel) {
        onModelEntityLoaded(modelEntity)
        modelNameView.text = arModel.name
        updateViewOnModelLoadedInScene()
    }

    /**
     * Stores and wires the entity. Model gestures, and with them long-press annotation, are
     * registered only when annotations are allowed. Saved annotations are replayed with
     * ModelClientActionData(false), which onAnnotationAdded treats as not client-made, so they are
     * not appended to currentModel a second time.
     */
    override fun onModelEntityLoaded(modelEntity: ModelEntity) {
        this.modelEntity = modelEntity
        if (viewerConfig.isModelAnnotationAllowed) {
            modelActionsTracker.attachTo(modelEntity)
            modelEntity.registerGestureListener(this)
        }
        modelEntity.registerModelActionsListener(this)
        modelEntity.registerModelTransformationListener(this)
        modelEntity.modelHelper.sceneHelper.getCameraHelper()
            ?.registerCameraInteractionListener(this)
        viewModel.currentModel?.annotations?.forEach {
            val modelAnnotaion = ModelAnnotaion(ModelAnnotaion.Type.TAG)
            modelAnnotaion.tag = it
            modelAnnotaion.data = AnnotationData(it.title, it.description)
            val geometryPos = it.geometryPosition
            val cameraPos = it.cameraPosition
            modelEntity.modelHelper.addAnnotationToModel(modelEntity, modelAnnotaion, Point3(geometryPos.x, geometryPos.y, geometryPos.z), Point3(cameraPos.x, cameraPos.y, cameraPos.z), ModelClientActionData(false))
        }
    }

    /**
     * Client-made tags are appended to currentModel's annotations, and the list is created on
     * first use. For example, a replayed tag (false) is only wired, while a long-press tag (true,
     * 1) is both stored and wired. Other client action types are stored but get no gesture
     * listener.
     */
    override fun onAnnotationAdded(
        annotationEntity: AnnotationEntity,
        modelClientActionData: ModelClientActionData
    ) {
        val isClientAction = modelClientActionData.isClientAction
        if (isClientAction) {
            val tag = annotationEntity.annotation.tag
            if (tag is ARModelAnnotation) {
                viewModel.currentModel?.let { model ->
                    if (model.annotations == null) {
                        model.annotations = arrayListOf()
                    }
                    model.annotations!!.add(tag)
                }
            }
        }
        if (!modelClientActionData.isClientAction || modelClientActionData.clientActionType==1) {
            annotationEntity.registerGestureListener(this)
            annotationEntity.setAllowAnnotationMove(viewerConfig.isModelAnnotationAllowed)
        }
        updateUndoRedoEnableState()
    }

    /**
     * Removes the tag from currentModel whether the delete came from the menu or from undo, then
     * refreshes undo/redo.
     */
    override fun onAnnotationDeleted(
        annotationEntity: AnnotationEntity,
        modelClientActionData: ModelClientActionData
    ) {
        val tag = annotationEntity.annotation.tag
        if (tag is ARModelAnnotation) {
            viewModel.currentModel?.let { model ->
                model.annotations?.remove(tag)
            }
        }
        updateUndoRedoEnableState()
    }

    /**
     * Writes the new geometry and camera positions into the tag object itself, so currentModel
     * reflects the move.
     */
    override fun onAnnotationMoved(
        annotationEntity: AnnotationEntity,
        oldPosition: Point3,
        oldCameraPosition: Point3,
        toPosition: Point3,
        toCameraPosition: Point3,
        modelClientActionData: ModelClientActionData
    ) {
        val tag = annotationEntity.annotation.tag
        if (tag is ARModelAnnotation) {
            tag.setGeometryPosition(getVector3d(toPosition))
            tag.setCameraPosition(getVector3d(toCameraPosition))
        }
        updateUndoRedoEnableState()
    }

    override fun onAnnotationDataUpdated(
        annotationEntity: AnnotationEntity,
        oldData: AnnotationData?,
        newData: AnnotationData?,
        modelClientActionData: ModelClientActionData
    ) {
        updateUndoRedoEnableState()
    }

    /**
     * Builds a tag at the hit point with a suggested numeric title and adds it as client action
     * type 1. Once the entity exists, it opens the input sheet so the user can fill in the tag.
     */
    override fun onModelLongPressed(
        modelEntity: ModelEntity,
        hitPosition: Point3,
        cameraPosition: Point3
    ) {
        modelSceneView?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        val modelAnnotation = ARModelAnnotation()
        modelAnnotation.setTitle(getAnnotationLabelSuggestion())
        modelAnnotation.setGeometryPosition(getVector3d(hitPosition))
        modelAnnotation.setCameraPosition(getVector3d(cameraPosition))
        val modelAnnotaion = ModelAnnotaion(ModelAnnotaion.Type.TAG)
        modelAnnotaion.tag = modelAnnotation
        modelAnnotaion.data = AnnotationData(modelAnnotation.title, modelAnnotation.description)
        modelEntity.modelHelper.addAnnotationToModel(modelEntity, modelAnnotaion, hitPosition, cameraPosition, ModelClientActionData(true, 1), object : OnAnnotationAddListener {
            override fun onAnnotationEntityAdded(annotationEntity: AnnotationEntity) {
                getDataForTagAnnotationAndUpdateEntity(annotationEntity, modelAnnotation)
            }
        })
    }

    private fun getVector3d(point: Point3): Vector3D {
        return Vector3D(point.x, point.y, point.z)
    }

    private fun getDataForTagAnnotationAndUpdateEntity(entity: AnnotationEntity, annotation: ARModelAnnotation) {
        val helper = TagAnnotationUpdateHelper(entity, this)
        getDataForTagAnnotation(AnnotationActionType.ADD, annotation, helper)
    }

    /**
     * Moves the content up so the annotation sits mid-way between the top bar and the sheet. For
     * example, a top bar bottom of 200, content height 2000, sheet 800 and nav bar 100 give
     * bottomY 1100 and targetY 650. An annotation at 900 then gives translationY -250. A sheet
     * height of 0 or less resets it.
     */
    internal fun recenterAnnotationOnBottomSheetHeightUpdated(
        height: Int,
        entity: AnnotationEntity
    ) {
        if (height <= 0) {
            contentLayout.translationY = 0F
        } else {
            val screenPosition = entity.getAnnotationScreenPosition()
            if (screenPosition != null) {
                val dy = screenPosition.second
                val rect = Rect()
                topBarLayout.getGlobalVisibleRect(rect)
                val topY = rect.bottom
                val bottomY = contentLayout.height - (height + ZCBaseUtil.getNavigationBarHeight(fragmentContext))
                // Shift the content up when the annotation lies below the middle of the visible area
                val targetY = (topY + (bottomY - topY) / 2).toFloat()
                if (targetY < dy) {
                    contentLayout.translationY = (targetY - dy)
                }
            }
        }
    }

    /**
     * Focuses the camera on the annotation and then enables recenter. Where annotations are
     * allowed it opens the Edit/Delete menu; otherwise a non-blank TAG description appears as a
     * popup in object mode or as the overlay in AR. It returns true for any ARModelAnnotation tag.
     */
    override fun onAnnotationClicked(
        annotationEntity: AnnotationEntity,
        motionEvent: MotionEvent
    ): Boolean {
        val tag = annotationEntity.annotation.tag
        if (tag is ARModelAnnotation) {
            annotationEntity.modelEntity.modelHelper.focusToAnnotation(annotationEntity, true) {
                recenterIconView.isEnabled = true
                if (viewerConfig.isModelAnnotationAllowed) {
                    showAnnotationActionsMenu(annotationEntity, tag)
                } else if (tag.getType() == ARModelAnnotation.Type.TAG) {
                    val desc = tag.getDescription().trim()
                    if (desc.isNotBlank()) {
                        when (currentMode) {
                            ARViewerMode.OBJECT -> {
                                showTagAnnotationDescriptionPopup(annotationEntity, tag)
                            }
                            ARViewerMode.AR -> {
                                showTagAnnotationDescriptionView(tag)
                            }
                            else -> {}
                        }
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Reuses one bottom sheet and replaces its item click listener on each call, so a selection
     * acts on the annotation just clicked. Expanding is posted so it runs after the sheet is laid
     * out.
     */
    private fun showAnnotationActionsMenu(
        annotation: ARModelAnnotation,
        listener: AnnotationActionSelectListener
    ) {
        val menuView = annotationActionsMenuLayout
            ?: prepateAnnotationActionBottomSheet().also { annotationActionsMenuLayout = it }
        val behaviour = BottomSheetBehavior.from(menuView) as CustomBottomSheetBehavior
        val titleView = menuView.findViewById<TextView>(R.id.menu_title_textview)
        val menuItemsView = menuView.findViewById<RecyclerView>(R.id.menu_item_recyclerview)
        val adapter = menuItemsView.adapter as AnnotationActionsMenuAdapter
        titleView.text = annotation.getTitle()
        (menuItemsView.adapter as AnnotationActionsMenuAdapter)
            .setItemViewClickListener(AnnotationActionItemClickListener(behaviour, listener, annotation, adapter))
        menuView.post {
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * The sheet skips the collapsed state, can be hidden, and starts hidden. It always offers EDIT
     * then DELETE.
     */
    private fun prepateAnnotationActionBottomSheet(): View {
        val menuView = fragmentView.findViewById<ViewStub>(R.id.menu_viewstub).inflate()
        val behaviour = BottomSheetBehavior.from(menuView) as CustomBottomSheetBehavior
        behaviour.skipCollapsed = true
        behaviour.isHideable = true
        behaviour.isFocusableModeEnabled = true
        behaviour.state = BottomSheetBehavior.STATE_HIDDEN
        behaviour.setTransparentView(fragmentView.findViewById(R.id.bottom_sheet_transparent_view))
        val menuItemsView = menuView.findViewById<RecyclerView>(R.id.menu_item_recyclerview)
        menuItemsView.layoutManager = LinearLayoutManager(
            fragmentContext,
            RecyclerView.VERTICAL,
            false
        )
        val menuItemList = arrayListOf(AnnotationActionType.EDIT, AnnotationActionType.DELETE)
        menuItemsView.adapter = AnnotationActionsMenuAdapter(
            fragmentContext,
            menuItemList
        )
        return menuView
    }

    override fun getFragmentView(): View {
        return fragmentView
    }

    /**
     * EDIT opens the input sheet through AnnotationActionUpdateHelper. DELETE removes the entity
     * as client action type 1, which leads to onAnnotationDeleted.
     */
    private fun showAnnotationActionsMenu(annotationEntity: AnnotationEntity, annotation: ARModelAnnotation) {
        showAnnotationActionsMenu(annotation, object : AnnotationActionSelectListener {
          override fun onAnnotationActionSelected(annotation: ARModelAnnotation, actionType: AnnotationActionType) {
            val data = ModelClientActionData(true, 1);
            if (actionType == AnnotationActionType.EDIT) {
              val inputImplementation = AnnotationActionUpdateHelper(annotationEntity, this@ARViewerFragment);
              getDataForTagAnnotation(AnnotationActionType.EDIT, annotation, inputImplementation);
              return;
            }
            if (actionType == AnnotationActionType.DELETE) {
              val modelHelper = annotationEntity.modelEntity.modelHelper;
              modelHelper.deleteAnnotationFromModel(annotationEntity, data);
              return;
            }
          }
        });
    }

    /**
     * Places a one-off popup centred above the annotation, or below it when it would run too high.
     * For example, at density 3 with the anchor at (500, 400) and a 300x150 popup: top = 328, x =
     * 350, y = 328 - 150 - 48 = 130. If y fell under 48, it would become 400 + 48.
     */
    private fun showTagAnnotationDescriptionPopup(entity: AnnotationEntity, annotation: ARModelAnnotation) {
        val screenPosition = entity.getAnnotationScreenPosition() ?: return;
        val anchorX: Float = screenPosition.first.toFloat();
        val anchorY: Float = screenPosition.second.toFloat();
        val anchorTop = anchorY - ZCBaseUtil.dp2px(24, fragmentContext);
        val anchorBottom = anchorY + ZCBaseUtil.dp2px(0, fragmentContext);
        val inflater = LayoutInflater.from(fragmentContext);
        val layout = R.layout.ar_viewer_tag_description_popup_layout;
        val popupView = inflater.inflate(layout, FrameLayout(fragmentContext), false);
        val descriptionView = popupView.findViewById<TextView>(R.id.description_textview);
        val description = annotation.description;
        val descriptionText = description.trim();

        descriptionView.setText(descriptionText);

        val maxWidth = ZCBaseUtil.dp2px(16, fragmentContext);
        val padding = ZCBaseUtil.dp2px(6, fragmentContext);

        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the view reports its natural
        // size for the positioning maths.
        popupView.measure(0, 0);

        val popupWidth: Int = popupView.measuredWidth;
        val popupHeight: Float = popupView.measuredHeight.toFloat();

        var x = anchorX - popupWidth / 2;
        var y = anchorTop - popupHeight - maxWidth;

        x = max(padding.toFloat(), x);
        if (y < maxWidth) y = anchorBottom + maxWidth;

        // Not focusable but touchable outside; together with the background drawable, a touch
        // outside dismisses the popup.
        val popupWindow = PopupWindow(fragmentContext);
        // The width is WRAP_CONTENT, so the window takes the size the content measured to.
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow.isFocusable = false;

        popupWindow.setTouchModal(true);
        popupWindow.isOutsideTouchable = true;

        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(fragmentContext, R.drawable.ar_viewer_tag_description_popup_bg));
        popupWindow.contentView = popupView;
        popupWindow.elevation = ZCBaseUtil.dp2px(2, fragmentContext).toFloat();

        popupWindow.showAtLocation(fragmentView, Gravity.NO_GRAVITY, x.toInt(), y.toInt());
    }

    /**
     * The text is always updated. The fade-in runs only when the view is hidden, so tapping
     * another tag while the view is shown just swaps the text.
     */
    private fun showTagAnnotationDescriptionView(annotation: ARModelAnnotation) {
        val description = annotation.description;
        descriptionView.setText(description.trim());

        val visibility = descriptionView.visibility;
        if (visibility == View.VISIBLE) return;

        descriptionView.animate().scaleX(1.0f).alpha(1.0f).setInterpolator(DecelerateInterpolator(2.0f)).setDuration(200).withStartAction({
            descriptionView.visibility = View.VISIBLE;
        }).start();
    }

    /**
     * Fades to alpha 0.2 over 100 ms and then sets GONE. The show animation restores alpha 1.
     */
    private fun dismissTagAnnotationDescriptionView() {
        val visibility = descriptionView.visibility;
        if (visibility == View.GONE) return;

        descriptionView.animate().alpha(0.2f).setInterpolator(AccelerateInterpolator(0.5f)).setDuration(100).withEndAction({
            descriptionView.visibility = View.GONE;
        }).start();
    }

    override fun onAnnotationMoveStarted(annotationEntity: AnnotationEntity) {
        modelSceneView?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    override fun onAnnotationMoveEnded(annotationEntity: AnnotationEntity) {
        modelSceneView?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    /**
     * Each plane tap moves the loaded model to the new anchor. Before a model is loaded, taps are
     * ignored.
     */
    override fun onARPlaneTap(anchor: Anchor, arSceneHelper: ARSceneHelper) {
        val model = modelEntity;
        if (model != null) {
            arSceneHelper.modelLoader.reAttachModelEntity(model, anchor);
        }
    }

    /**
     * Any camera move makes recentering meaningful again, so the icon is re-enabled.
     */
    override fun onCameraBeingInteracted() {
        recenterIconView.isEnabled = true;
    }

    // Suggests the number following the last numeric annotation title
    private fun getAnnotationLabelSuggestion(): String {
        // Examples: titles "1", "Door", "3" give "4"; "5" then "2" gives "3"; no numeric title
        // gives "1"; "100", or a digit string too large for Int (read as MAX_VALUE), gives "2".
        val model = viewModel.currentModel;
        var last = 0;

        if (model != null) {
            val annotations = model.annotations;
            if (annotations != null) {
                for (title in annotations) {
                    val annotationTitle = title.title;
                    val annotationTitleTrim = annotationTitle.trim();

                    if (annotationTitleTrim.isNotEmpty() && annotationTitleTrim.all { it.isDigit() }) {
                        last = annotationTitleTrim.toIntOrNull() ?: Int.MAX_VALUE;
                    }
                }
            }
        }

        val suggestion = if (last > 99) 1 else last;
        return (suggestion + 1).toString();
    }

    /**
     * Returns true when the permission is already held; the callback handles later results. The
     * prompt names the app, and 211 is passed to AppPermissionsUtil as the request code.
     */
    private fun checkCameraPermission(callback1: AppPermissionRequestCallback): Boolean {
        val activity = mActivity;
        val message = fragmentContext.getString(R.string.ar_message_allowcamera, fragmentContext.getString(R.string.ui_label_appname));
        return AppPermissionsUtil.checkAppPermission(activity, this, AppPermissionsUtil.PERMISSION_CAMERA, 211, true, false, message, callback1);
    }

    /**
     * The margins are read as start, top, end, bottom in dp. embedState 0 uses the collapsed-state
     * set.
     */
    private fun updateTopBarMargin() {
        val margins =
            if (viewerConfig.embedState == 0)
                viewerConfig.collapsedStateTopBarMargins
            else viewerConfig.topBarMargins;

        val layoutParams = topBarLayout.layoutParams as ViewGroup.MarginLayoutParams;

        layoutParams.marginStart = ZCBaseUtil.dp2px(margins[0], fragmentContext);
        layoutParams.topMargin = ZCBaseUtil.dp2px(margins[1], fragmentContext);

        layoutParams.marginEnd = ZCBaseUtil.dp2px(margins[2], fragmentContext);
        layoutParams.bottomMargin = ZCBaseUtil.dp2px(margins[3], fragmentContext);

        topBarLayout.layoutParams = layoutParams;
    }

    /**
     * Ignored while the current embedState is -1 or already equals the new value. Otherwise it
     * stores the value and refreshes every UI part that depends on it.
     */
    fun updateEmbedState(embedState: Int) {
        if ((viewerConfig.embedState != -1) && (viewerConfig.embedState != embedState)) {
            viewerConfig.embedState = embedState;
            updateUIOnEmbedStateChanged();
        }
    }

    /**
     * Re-applies every embedState-dependent setting: margins, action icon, scan controls, touch
     * interception and field of view on both scene types, and tab visibility.
     */
    private fun updateUIOnEmbedStateChanged() {
        updateTopBarMargin();
        updateActionIconUI();
        updateScanOptionVisibility();

        val surfaceView = modelSceneView;
        if (surfaceView != null) {
            surfaceView.setInterceptTouchOnlyOnNodeTouched(!allowInterceptAllTouchEvents);
            surfaceView.setVerticalFov(cameraFov);
        }

        if (host != null) {
            val childFragManager = childFragmentManager;
            val id = arFragmentContainer.id;
            val fragment = childFragManager.findFragmentById(id);
            if (fragment is ARSceneFragment) {
                fragment.setInterceptTouchOnlyOnNodeTouched(!allowInterceptAllTouchEvents);
            }
        }

        if (isModelSwitchTabEnabled) {
            tabLayoutContainer.visibility = View.VISIBLE;
        } else {
            tabLayoutContainer.visibility = View.GONE;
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
            // The done icon uses the close-icon colour in dark mode and the theme text colour
            // otherwise, and it is drawn smaller than the expand/collapse icons.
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

    /**
     * Replaces each tab's view with a semi-bold text view. Its colour list gives the selected tab
     * the selected colour and every other tab the unselected one.
     */
    private fun updateTabLayoutUI() {
        val selectedColor: Int
        val unselectedColor: Int
        val textColor: Int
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
        // State lists match the first entry that fits, so the empty state set at the end acts as
        // the default for unselected tabs.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            ),
            intArrayOf(textColor, unselectedColor)
        )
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
     * Mode changes from outside apply only to markerless viewers. A request for the mode that is
     * already active does nothing.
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
     * True while the container's current child is the marker scan fragment, not an
     * ARSceneFragment.
     */
    private fun isMarkerScanInProgress() : Boolean {
        return childFragmentManager.findFragmentById(arFragmentContainer.id) is ARMarkerScanFragment
    }

    private fun isRescanEnabled() : Boolean {
        return viewerConfig.viewerType == ARViewerType.MARKER &&
                isMarkerScanInProgress() &&
                viewModel.currentModel != null
    }

    /**
     * Computed on each read, as are the properties below, so they follow embedState changes
     * without being reset.
     */
    private val showActionIconAlways: Boolean
        get() = viewerConfig.embedState == 0 ||
                viewerConfig.embedState == 1

    /**
     * Tabs need a model in the scene, and they are hidden when embedState is 0.
     */
    private val isModelSwitchTabEnabled: Boolean
        get() = canShowModeSwitch
                && viewerConfig.embedState != 0

    private val showCancelButton: Boolean
        get() = viewerConfig.isCancelActionEnabled

    /**
     * When embedState is 0 the scenes intercept only touches on nodes; in every other state they
     * intercept all touches.
     */
    private val allowInterceptAllTouchEvents: Boolean
        get() = when (viewerConfig.embedState) {
            0 -> false
            else -> true
        }

    /**
     * embedState 0 uses the collapsed-state field of view; any other state uses the normal one.
     */
    private val cameraFov: Float
        get() = when (viewerConfig.embedState) {
            0 -> viewerConfig.collapsedStateFov
            else -> viewerConfig.fov
        }

    private fun isScanOptionEnabled(): Boolean = ((viewerConfig.viewerType == ARViewerType.MARKERLESS) && (viewerConfig.isMarkerScanOptionEnabled))

    /**
     * The top-bar scan icon replaces the rescan button only when embedState is 0.
     */
    private val showTopBarScanButton: Boolean
        get() = isScanOptionEnabled() && (viewerConfig.embedState == 0)

    override fun supportsNightModeOverride(): Boolean {
        return true
    }
}
