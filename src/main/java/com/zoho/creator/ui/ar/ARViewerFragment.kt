/*
 * Hosts an augmented-reality viewer that shows a model either in an on-screen object scene or in
 * an ARCore camera session, and lets the user view or edit tag annotations on it. Setup runs in
 * two steps: onCreate binds the ViewModel and the viewer config from viewerInput, and
 * onViewCreated themes the top and bottom bars, wires the click and tab listeners, and then either
 * loads the model file (markerless) or checks ARCore and camera permission (marker). Once a scene
 * exists, onSceneCreated registers this fragment and the undo/redo manager as listeners and
 * replays the saved annotations. From then on the annotation callbacks keep
 * viewModel.editingRecord and the undo/redo icons in step with the scene. currentMode and
 * viewerConfig.displayMode are the shared state that most visibility methods read, so mode and
 * display changes go through changeMode and setDisplayMode.
 */
package com.zoho.creator.ui.ar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.ar.core.ArCoreApk
import com.google.ar.core.Session
import com.zoho.creator.ar.ModelSceneView
import com.zoho.creator.customviews.ZCCustomImageView
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CustomBottomSheetBehavior
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ar.interfaces.ARClientHelper
import com.zoho.creator.ui.base.ar.interfaces.ARViewerModeChangeListener
import com.zoho.creator.ui.base.ar.model.ARViewerConfig
import com.zoho.creator.ui.base.ar.model.ARViewerInputData
import com.zoho.creator.ui.base.ar.model.ARViewerMode
import com.zoho.creator.ui.base.ar.model.ARViewerType
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.observeEvent
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.theme.getThemeConfig
import kotlinx.coroutines.launch
import unnamed.ARViewerViewModel
import unnamed.ActionRunner
import unnamed.Annotated
import unnamed.AnnotationController
import unnamed.AnnotationMenuActionListener
import unnamed.AnnotationType
import unnamed.AnnotationVector
import unnamed.AppCoroutines
import unnamed.ArActionClickListener
import unnamed.ArAnnotation
import unnamed.ArAnnotationListener
import unnamed.ArControlClickListener
import unnamed.ArModeCallback
import unnamed.ArModel
import unnamed.ArNodeChangeListener
import unnamed.ArNodeTapListener
import unnamed.ArResourceObserver
import unnamed.ArScene
import unnamed.ArSceneFragment
import unnamed.ArSceneHostBase
import unnamed.ArSceneNodeListener
import unnamed.ArSessionLaunch
import unnamed.ArSetupCoroutine
import unnamed.ArTagNode
import unnamed.ArViewerResultListener
import unnamed.BackPressListener
import unnamed.CacheSectionTask
import unnamed.ColorScheme2
import unnamed.DescriptionShowAction
import unnamed.EntityAnnotation
import unnamed.LoaderErrorHelper
import unnamed.ModeTabSelectedListener
import unnamed.ModelLoaderCallback
import unnamed.OrientationHolder
import unnamed.PopupContent
import unnamed.RecordAction
import unnamed.TagEditListener
import unnamed.TaskScope
import unnamed.ThemeColors
import unnamed.ThemeConfig
import unnamed.ThemeHolder
import unnamed.Vec3

/**
 * Implements the scene, node, tap and annotation listener interfaces so the scene can call back
 * into it. These registrations happen in onSceneCreated and onAnnotationAdded. Each one checks
 * membership first, so the fragment appears at most once in any listener list.
 */
class ARViewerFragment : ZCFragment(), ArSceneNodeListener, ArNodeChangeListener, ArNodeTapListener,
                         ArAnnotationListener, TaskScope {

    /**
     * Obtained in onCreate from a ViewModelProvider scoped to this fragment, so it and its
     * editingRecord, input data and client helper outlive recreation of the view.
     */
    lateinit var viewModel: ARViewerViewModel

    var viewerListener: ArViewerResultListener? = null
    var modeChangeListener: ARViewerModeChangeListener? = null
    /**
     * Set by the caller before onCreate. Its first, second and third slots are read as
     * ARViewerInputData, ARViewerConfig and ARClientHelper. When it is null, onCreate stops before
     * reading a config and onViewCreated skips all view setup.
     */
    var viewerInput: ArModel? = null
    /**
     * Assigned in onCreate. setDisplayMode changes its displayMode in place, and the compact,
     * embedded and field-of-view properties read it.
     */
    lateinit var viewerConfig: ARViewerConfig
    lateinit var fragmentContext: Context
    lateinit var mActivity: ZCBaseActivity
    /**
     * The root view, cast to CustomCoordinatorLayout in onViewCreated. Besides being the popup
     * anchor, it carries a list of back-press listeners that onViewCreated appends to.
     */
    lateinit var fragmentView: CustomCoordinatorLayout

    lateinit var topBarLayout: View
    lateinit var cancelButton: View
    lateinit var actionButton: TextView
    lateinit var actionButton2: TextView
    lateinit var tabLayoutContainer: View
    lateinit var modeTabLayout: TabLayout
    lateinit var bottomBarLayout: View
    lateinit var modelNameView: TextView
    lateinit var helpTipIconView: View
    lateinit var recenterIconView: View
    lateinit var bottombarIconSeperator: View
    lateinit var undoIconView: View
    lateinit var redoIconView: View
    lateinit var contentLayout: FrameLayout
    lateinit var arFragmentContainer: FrameLayout
    lateinit var reScanButton: View
    lateinit var descriptionView: TextView
    lateinit var contentOverlayLayout: View
    lateinit var contentLoaderHelper: LoaderErrorHelper

    /**
     * Views inflated lazily from ViewStubs. arcoreStatusView, menuView and modelSceneView are null
     * until first needed and are reset to null in onDestroyView, so a new view hierarchy inflates
     * its own copies.
     */
    var arcoreStatusView: View? = null
    var menuRecyclerView: RecyclerView? = null
    var menuView: View? = null
    var modelSceneView: ModelSceneView? = null
    /**
     * The last scene passed to onSceneCreated. showObjectMode loads it into the model scene view's
     * AnnotationController when switching back to object mode.
     */
    var arSession: ArScene? = null

    var arFragment: ArMarkerScanFragment? = null

    /**
     * Starts as OBJECT. onViewCreated sets AR for marker viewers, and startArMode and
     * showObjectMode switch it afterwards. Pause, resume and hide handling use it to decide
     * whether the model scene view or the AR session is acted on.
     */
    var currentMode: ARViewerMode = ARViewerMode.OBJECT
    /**
     * Set to true by showModeLayout and never cleared in this class. Tabs are shown only while
     * this is true and displayMode is not 0.
     */
    var modeTabsVisible = false

    /**
     * Non-null only when the context supplies a theme config, which is what makes isNewTheme true.
     * Every themeConfig!! read in this class sits on a new-theme path.
     */
    var themeConfig: ThemeConfig? = null
    var isNewTheme: Boolean = false
    /**
     * Set to 32dp in pixels, and only for the new theme. The button and tab background helpers
     * read it with !!, so they must run after it is assigned.
     */
    var cornerRadius: Int? = null

    /**
     * Created on first use through getUndoRedoManager. The sizes of its undoStack and redoStack
     * decide whether the undo and redo icons are enabled.
     */
    val undoRedoLazy = lazy { CacheSectionTask() }

    /**
     * Computed on first access and cached from then on, so it must not be read before fragmentView
     * is set. It falls back to 0 when the root has no window insets yet, and that 0 is then kept
     * for the life of the fragment.
     */
    val statusBarHeightLazy = lazy {
        val view = fragmentView
        ViewCompat.getRootWindowInsets(view)
            ?.getInsets(WindowInsetsCompat.Type.statusBars())
            ?.top ?: 0
    }

    override fun initialize() {

    }

    /**
     * True for displayMode 0 and 1. Compact mode keeps the action button visible even on a loading
     * error, and keeps the top bar when the AR fragment layout is shown.
     */
    val isCompactMode: Boolean
        get() = viewerConfig.displayMode == 0 || viewerConfig.displayMode == 1

    /**
     * Every displayMode except 0 counts as embedded, so mode 1 is both compact and embedded. When
     * not embedded, the scene views intercept only touches that hit a node.
     */
    val isEmbeddedMode: Boolean
        get() = viewerConfig.displayMode != 0

    /**
     * Marker viewers never satisfy this. updateRescanButton uses it to choose between the top-bar
     * scan icon and the rescan button.
     */
    val isMarkerlessScanEnabled: Boolean
        get() = viewerConfig.viewerType == ARViewerType.MARKERLESS && viewerConfig.isScanEnabled

    /**
     * Mode 0 uses a 50 degree vertical field of view and every other mode uses 75. The value is
     * applied when the scene view is created and again on each display mode change.
     */
    val verticalFov: Float
        get() = if (viewerConfig.displayMode == 0) 50f else 75f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mActivity = activity as ZCBaseActivity
        fragmentContext = requireContext()
        // A fragment-scoped provider returns the same ViewModel after a configuration change,
        // which is the case isInitialized detects.
        val viewModel = ViewModelProvider(this)[ARViewerViewModel::class.java]
        this.viewModel = viewModel

        // Without viewerInput the rest of onCreate is skipped, so themeConfig stays null and
        // isNewTheme stays false.
        val input = viewerInput ?: return
        // On first creation the input data and client helper are stored on the ViewModel. On later
        // creations the stored ones are kept, and only the config is read again from viewerInput.
        viewerConfig = if (viewModel.isInitialized) {
            input.second as ARViewerConfig
        } else {
            viewModel.viewerInputData = input.first as ARViewerInputData
            viewModel.isInitialized = true
            viewModel.clientHelper = viewerInput!!.third as ARClientHelper
            viewerInput!!.second as ARViewerConfig
        }

        // isNewTheme is derived once here. It chooses the layout in onCreateView and every themed
        // branch after it.
        themeConfig = requireContext().getThemeConfig()
        isNewTheme = themeConfig != null
    }

    /**
     * Both layouts need the same view ids, because onViewCreated looks them up without checking
     * the theme.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (isNewTheme) {
            inflater.inflate(R.layout.new_theme_ar_viewer_content_layout, container, false)
        } else {
            inflater.inflate(R.layout.ar_viewer_content_layout, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view as CustomCoordinatorLayout
        // editingRecord lives on the ViewModel, so it is filled from modelRecord.duplicate() only
        // the first time. After the view is recreated, the annotations already stored on it are
        // kept.
        if (viewModel.editingRecord == null) {
            val record = viewModel.getViewerInput().modelRecord
            if (record != null) {
                viewModel.editingRecord = record.duplicate()
            }
        }

        // All view lookup and wiring below runs only when viewerInput was supplied.
        if (viewerInput != null) {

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

            // New-theme styling: rounded backgrounds with a 32dp corner radius for the tab
            // container and buttons, and the accent primary color on the first tab only.
            if (isNewTheme) {

                cornerRadius = ZCBaseUtil.dpToPxInt(requireContext(), 32)
                tabLayoutContainer.background = getCancelButtonBackground()
                cancelButton.background = getCancelButtonBackground()
                actionButton.background = getActionButtonBackground()
                actionButton2.background = getActionButtonBackground()
                // In a dark new theme the cancel label takes the button palette's
                // onContainerColor.
                if (ZCBaseUtilKt.isDarkTheme(mActivity)) (cancelButton as ZCCustomTextView).setTextColor(
                    (themeConfig!!.palette.button as ThemeColors).onContainerColor
                )
                val tabColor = (themeConfig!!.palette.accent as ThemeColors).primaryColor
                setTabBackground(0, ZCBaseUtilKt.getGradientDrawable(tabColor, 0, cornerRadius!!, 0, 0))

                // Enabled icons get the theme color, and disabled ones get the same color at alpha
                // 102 of 255 (40%). Because of this, the isEnabled changes made by
                // updateUndoRedoEnabled and for recenter also change how the icons look.
                val state = arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf()
                )
                val iconColor = ZCBaseUtilKt.getThemeColor(fragmentContext)
                val colors = intArrayOf(
                    iconColor,
                    ColorUtils.setAlphaComponent(iconColor, 102)
                )
                (undoIconView as ZCCustomImageView).imageTintList = ColorStateList(state, colors)
                (redoIconView as ZCCustomImageView).imageTintList = ColorStateList(state, colors)
                (recenterIconView as ZCCustomImageView).imageTintList = ColorStateList(state, colors)
                (helpTipIconView as ZCCustomImageView).setColorFilter(
                    iconColor,
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            applyTopBarMargins()

            // The ripple corner radius follows the button shape: 32dp in the new theme, otherwise
            // the top bar radius dimension.
            val bgCornerRadius = if (isNewTheme) cornerRadius!! else fragmentContext.resources.getDimension(R.dimen.ar_viewer_topbar_bg_radius)
                .toInt()
            // The ripple wraps the background assigned above as its content, so this must run
            // after the new-theme backgrounds are set.
            cancelButton.background = ZCBaseUtilKt.getRippleDrawable(
                fragmentContext.getColor(R.color.ar_viewer_topbar_icon_ripple_color),
                bgCornerRadius,
                cancelButton.background
            )
            updateActionButtonStyle()
            val tabSelectedTextColor: ColorStateList

            // Selected tabs use the new theme's theme color or a fixed resource in dark themes,
            // and always the theme color in light themes. Unselected text uses the tab palette's
            // secondary text color (dark new theme), black (light new theme), or a fixed resource
            // (old theme).
            if (ZCBaseUtilKt.isDarkTheme(fragmentContext)) {
                val tabSelectedIconColor: Int
                val tabSelectedTextColorCode: Int
                if (isNewTheme) {
                    tabSelectedIconColor = ZCBaseUtilKt.getThemeColor(fragmentContext)
                } else {
                    tabSelectedIconColor = fragmentContext.getColor(R.color.ar_viewer_topbar_selected_tabcolor)
                }
                if (isNewTheme) {
                    tabSelectedTextColorCode = (themeConfig!!.palette.tab as ThemeColors).secondaryTextColor
                } else {
                    tabSelectedTextColorCode =
                        fragmentContext.getColor(R.color.ar_viewer_topbar_tab_text_color)
                }

                modeTabLayout.setSelectedTabIndicatorColor(tabSelectedIconColor)
                tabSelectedTextColor = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf()
                    ), intArrayOf(
                        tabSelectedIconColor, tabSelectedTextColorCode
                    )
                )
            } else {
                val tabSelectedIconColor = ZCBaseUtilKt.getThemeColor(fragmentContext)
                val tabSelectedTextColorCode: Int
                if (isNewTheme) {
                    tabSelectedTextColorCode = Color.BLACK
                } else {
                    tabSelectedTextColorCode =
                        fragmentContext.getColor(R.color.ar_viewer_topbar_tab_text_color)
                }

                tabSelectedTextColor = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf()
                    ), intArrayOf(
                        tabSelectedIconColor, tabSelectedTextColorCode
                    )
                )
                modeTabLayout.setSelectedTabIndicatorColor(tabSelectedIconColor)
            }
            // Each tab gets a custom text view so the 14sp semibold font and the color list apply.
            // The color list switches on state_selected, so the selected tab's text matches the
            // indicator color.
            for (index in 0 until modeTabLayout.tabCount) {
                val tab = modeTabLayout.getTabAt(index) ?: continue
                val tabText = ZCCustomTextView(fragmentContext, null as AttributeSet?)
                tabText.textSize = 14f
                tabText.gravity = Gravity.CENTER
                tabText.setPadding(0, 0, 0, ZCBaseUtil.dpToPxInt(fragmentContext, 1))
                tabText.typeface = TypefaceManager.getTypeface(
                    fragmentContext,
                    ZCCustomTextStyle.SEMI_BOLD
                )
                tabText.text = tab.text
                tabText.setTextColor(tabSelectedTextColor)
                tab.setCustomView(tabText)
            }

            actionButton.background = ZCBaseUtilKt.getRippleDrawable(
                fragmentContext.getColor(R.color.ar_viewer_topbar_icon_ripple_color),
                bgCornerRadius,
                actionButton.background
            )

            // actionButton2 shows the scan icon and stays as laid out until updateRescanButton
            // decides its visibility.
            actionButton2.text = fragmentContext.getString(com.zoho.creator.ui.base.R.string.icon_card_scan)
            actionButton2.setTextColor(fragmentContext.getColor(R.color.ar_viewer_topbar_close_icon_color))
            actionButton2.textSize = 24f
            actionButton2.background = ZCBaseUtilKt.getRippleDrawable(
                fragmentContext.getColor(R.color.ar_viewer_topbar_icon_ripple_color),
                bgCornerRadius,
                actionButton2.background
            )

            helpTipIconView.background = createRippleBackground(helpTipIconView)

            recenterIconView.background = createRippleBackground(recenterIconView)
            // Recenter stays disabled until a tag popup is first shown.
            recenterIconView.isEnabled = false

            // Undo and redo exist only in edit mode, and they start disabled until the undo/redo
            // manager has entries.
            if (viewerConfig.isEditMode) {
                bottombarIconSeperator.visibility = View.VISIBLE
                redoIconView.visibility = View.VISIBLE
                undoIconView.visibility = View.VISIBLE
                redoIconView.background = createRippleBackground(redoIconView)
                undoIconView.background = createRippleBackground(undoIconView)
                redoIconView.isEnabled = false
                undoIconView.isEnabled = false
            } else {
                redoIconView.visibility = View.GONE
                undoIconView.visibility = View.GONE
                bottombarIconSeperator.visibility = View.GONE
            }
            reScanButton = view.findViewById(R.id.rescan_button)

            val iconColor = ZCBaseUtilKt.getThemeColor(fragmentContext)

            reScanButton.findViewById<TextView>(R.id.action_icon).setTextColor(iconColor)
            reScanButton.findViewById<TextView>(R.id.label_textview).setTextColor(iconColor)
            // Marker viewers keep the layout's label; markerless viewers relabel it with the scan
            // string.
            if (viewerConfig.viewerType == ARViewerType.MARKERLESS) {
                reScanButton.findViewById<TextView>(R.id.label_textview).text =
                    fragmentContext.getString(R.string.ar_label_scan)
            }
            // Hidden here; updateRescanButton later decides when it shows.
            reScanButton.visibility = View.GONE
            reScanButton.background = ZCBaseUtilKt.getRippleDrawable(
                fragmentContext.getColor(R.color.ar_viewer_topbar_icon_ripple_color),
                fragmentContext.resources.getDimension(R.dimen.ar_viewer_default_bg_radius).toInt(),
                reScanButton.background
            )

            // Wraps the shared loading layout. showModeLayout, showArFragmentLayout and
            // startArMode hide it, and showLoadingError shows it with a message.
            contentLoaderHelper = LoaderErrorHelper(
                fragmentContext,
                fragmentView.findViewById(com.zoho.creator.ui.base.R.id.content_loading_layout)
            )

            // The same listener is added to the activity and to the root layout's list, and that
            // list is created on first use.
            val backPressListener = BackPressListener(this, 1)
            mActivity.addBackPressListener(backPressListener)
            if (fragmentView.backPressListeners == null) {
                fragmentView.backPressListeners = ArrayList()
            }
            fragmentView.backPressListeners!!.add(backPressListener)
            // The control buttons share ArControlClickListener; the instances differ only in the
            // integer passed with this fragment.
            cancelButton.setOnClickListener(ArControlClickListener(this, 4))

            actionButton.setOnClickListener(ArControlClickListener(this, 5))
            actionButton2.setOnClickListener(ArControlClickListener(this, 6))

            helpTipIconView.setOnClickListener(ArActionClickListener(1, this, view))
            recenterIconView.setOnClickListener(ArControlClickListener(this, 0))
            // Undo and redo handlers are attached only in edit mode, matching the visibility set
            // above.
            if (viewerConfig.isEditMode) {
                redoIconView.setOnClickListener(ArControlClickListener(this, 1))
                undoIconView.setOnClickListener(ArControlClickListener(this, 2))
            }
            modeTabLayout.addOnTabSelectedListener(ModeTabSelectedListener(this))

            reScanButton.setOnClickListener(ArControlClickListener(this, 3))
            // Model load results arrive through modelResource as one-time events. The cache-hit
            // path below posts into it directly.
            viewModel.modelResource.observeEvent(
                viewLifecycleOwner,
                ArResourceObserver(this, 0)
            )

            // Marker data is observed only for marker viewers.
            if (viewerConfig.viewerType == ARViewerType.MARKER) {
                viewModel.getMarkerData().observe(
                    viewLifecycleOwner,
                    Observer(ArResourceObserver(this, 1))
                )
            }
            // Removing before adding keeps the shared AppCoroutines observer registered once on
            // the activity lifecycle, even when the view is recreated.
            mActivity.lifecycle.removeObserver(AppCoroutines.lifecycleObserver.value)
            mActivity.lifecycle.addObserver(AppCoroutines.lifecycleObserver.value)
            // Markerless viewers start in object mode and load the model file. Marker viewers
            // start in AR mode and need ARCore and the camera.
            when (viewerConfig.viewerType) {
                ARViewerType.MARKERLESS -> {
                    currentMode = ARViewerMode.OBJECT
                    // A model record is required for markerless viewers; a missing one throws
                    // here.
                    val currentZone = viewModel.getViewerInput().modelRecord!!
                    val componentName = currentZone.modelFileName
                    modelNameView.text = currentZone.displayName
                    val modelIdentifier = viewModel.getModelInfo(currentZone)
                    // A cached file for this source, model id and file name skips the download.
                    // The same loading properties accompany either the cached result or the
                    // download callback.
                    val existingFile = AppCoroutines.getCachedModelFile(
                        fragmentContext, viewModel.getViewerInput().sourceInfo, modelIdentifier, componentName
                    )
                    val loadingProperties = AsyncProperties(viewModel).apply {
                        actionType = 11
                        loadingMessage = fragmentContext.getString(R.string.ar_message_downloadingmodel)
                    }
                    if (existingFile != null) {
                        viewModel.modelResource.value =
                            ViewModelEvent(
                                Resource.success(
                                    existingFile.absolutePath, loadingProperties
                                )
                            )
                    } else {
                        AppCoroutines.downloadModel(
                            fragmentContext, viewModel.getViewerInput().sourceInfo, modelIdentifier,
                            ModelLoaderCallback(this, loadingProperties), componentName
                        )
                    }
                }

                ARViewerType.MARKER -> {
                    currentMode = ARViewerMode.AR
                    // Every status other than SUPPORTED_INSTALLED, including the transient unknown
                    // states, goes to showArCoreStatus.
                    val availabilityStatus = ArCoreApk.getInstance().checkAvailability(
                        fragmentContext.applicationContext
                    )
                    if (availabilityStatus == ArCoreApk.Availability.SUPPORTED_INSTALLED) {
                        arcoreStatusView?.visibility = View.GONE
                        val modeCallback = ArModeCallback(this, 1)
                        // A true result is treated as an immediate grant, and the callback is run
                        // directly. On false, the callback has been handed to the permission
                        // request instead.
                        if (requestCameraPermission(modeCallback)) {
                            modeCallback.onPermissionGranted()
                        }
                    } else {
                        showArCoreStatus(availabilityStatus, ActionRunner(this, 0))
                    }
                }
            }
        }
    }

    /**
     * Delegates to AppPermissionsUtil with this fragment as the requester and a rationale message
     * that names the app. The numeric arguments are passed through unchanged. Callers use the
     * Boolean result to decide whether to run the callback themselves.
     */
    fun requestCameraPermission(callback: AppPermissionRequestCallback): Boolean {
        return AppPermissionsUtil.checkAndRequestPermission(
            mActivity,
            this,
            106,
            211,
            true, false,
            fragmentContext.getString(
                R.string.ar_message_allowcamera, fragmentContext.getString(
                    com.zoho.creator.ui.base.R.string.ui_label_appname
                )
            ),
            callback
        )
    }

    /**
     * Responds to a tag being selected. In edit mode, the new theme shows a Compose popup near the
     * tag and the old theme shows a bottom-sheet menu with edit and delete. In view mode, only
     * tags with a non-blank description show anything: a popup in object mode, or descriptionView
     * in AR mode. data must be an EntityAnnotation, or the cast throws.
     */
    fun showTagPopup(properties: ArAnnotation, data: Any?) {
        // Any tag selection enables recenter, which onViewCreated left disabled.
        recenterIconView.isEnabled = true
        if (viewerConfig.isEditMode) {
            if (isNewTheme) {
                val zaAnnotation = data as EntityAnnotation
                // The popup is not focusable but is outside-touchable with a background, so a tap
                // outside dismisses it without the popup taking key focus.
                val currentWindow = PopupWindow(mActivity).apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    isFocusable = false
                    isTouchModal = true
                    isOutsideTouchable = true
                    setBackgroundDrawable(
                        ZCBaseUtilKt.getGradientDrawable(
                            (themeConfig!!.palette.accent as ThemeColors).primaryColor,
                            0, ZCBaseUtil.dpToPxInt(requireContext(), 24), 0, 0
                        )
                    )
                    elevation = ZCBaseUtil.dpToPxInt(fragmentContext, 4).toFloat()
                }

                // ComposeView looks up its lifecycle and saved-state owners in its view tree. A
                // PopupWindow's content does not sit under the fragment's view, so this wrapper
                // sets both owners to this fragment.
                val content: FrameLayout = FrameLayout(
                    requireContext()
                ).apply {
                    id = android.R.id.content
                    this.setViewTreeLifecycleOwner(this@ARViewerFragment)
                    this.setViewTreeSavedStateRegistryOwner(this@ARViewerFragment)
                    this.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    background = ColorDrawable(Color.TRANSPARENT)
                }
                val dropView = ComposeView(requireContext())
                val isInitialComposition = Annotated(true, 1)
                dropView.setContent {
                    PopupContent(
                        this@ARViewerFragment,
                        properties,
                        zaAnnotation,
                        currentWindow,
                        isInitialComposition
                    )
                }
                content.addView(dropView)

                // Nothing is shown when the tag has no screen position.
                val location = properties.getScreenPosition()
                if (location != null) {
                    val zaX = location.first.toFloat()
                    val zaY = location.second.toFloat()
                    val offsetY = zaY - ZCBaseUtil.dpToPxInt(fragmentContext, 24)
                    val belowY = zaY + ZCBaseUtil.dpToPxInt(fragmentContext, 0)
                    val zaYOffset = ZCBaseUtil.dpToPxInt(fragmentContext, 32)
                    val zaLeftPadding = ZCBaseUtil.dpToPxInt(fragmentContext, 6)

                    // The popup sits above the tag; if there is no room it is shown below it.
                    content.measure(
                        View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
                    )
                    // Example at density 2, with the tag at (500, 800) and a 200x100 popup:
                    // offsetY is 752 and zaYOffset is 64, so x = 500 - 100 = 400 and y = 752 - 100
                    // + 64 = 716. With the tag at y 60, y = 12 - 100 + 64 = -24, which is under
                    // 64, so y becomes 60 + 64 = 124. x is never less than 6dp (12px).
                    val centeredX = zaX - content.measuredWidth / 2
                    var finalY = offsetY - content.measuredHeight + zaYOffset
                    val finalX = if (zaLeftPadding < centeredX) centeredX else zaLeftPadding.toFloat()
                    if (finalY < zaYOffset) {
                        finalY = belowY + zaYOffset
                    }

                    // contentView is set only after measuring. The popup is anchored to the
                    // fragment's root view and placed by window coordinates.
                    currentWindow.contentView = content
                    currentWindow.showAtLocation(this.view, Gravity.NO_GRAVITY, finalX.toInt(), finalY.toInt())
                }
            } else {
                val zaAnnotation = data as EntityAnnotation
                val editActionListener = TagEditListener(this, properties)
                // The menu sheet is inflated from its stub on the first tap and reused afterwards
                // through menuView. Its behavior, callback and adapter are therefore configured
                // once, and only the per-tap state is set below.
                val bottomSheetView = menuView ?: fragmentView.findViewById<ViewStub>(R.id.menu_viewstub).inflate()
                    .apply {
                        (BottomSheetBehavior.from(this) as CustomBottomSheetBehavior).apply {
                            isDismissible = true
                            setHideable(true)
                            hideOnOutsideTouch = true
                            addBottomSheetCallback(callbackLazy.value)
                            // The sheet starts hidden and is expanded only after the post below.
                            state = BottomSheetBehavior.STATE_HIDDEN
                            transparentViewForZD = fragmentView.findViewById(R.id.bottom_sheet_transparent_view)
                        }

                        findViewById<RecyclerView>(R.id.menu_item_recyclerview).apply {
                            layoutManager = LinearLayoutManager(fragmentContext)
                            adapter = AnnotationMenuAdapter(
                                fragmentContext,
                                ArrayList<RecordAction>().apply {
                                    add(RecordAction.EDIT)
                                    add(RecordAction.DELETE)
                                }
                            )
                        }
                    }
                menuView = bottomSheetView
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView) as CustomBottomSheetBehavior
                val titleTextView = bottomSheetView.findViewById<TextView>(R.id.menu_title_textview)
                val menuRecyclerView = bottomSheetView.findViewById<RecyclerView>(R.id.menu_item_recyclerview)
                val menuAdapter = menuRecyclerView.adapter as AnnotationMenuAdapter

                // The title and action listener are refreshed on every tap because the same sheet
                // is reused across annotations.
                titleTextView.text = zaAnnotation.title

                (menuRecyclerView.adapter as AnnotationMenuAdapter).actionListener =
                    AnnotationMenuActionListener(bottomSheetBehavior, editActionListener, zaAnnotation, menuAdapter)

                // Posting defers the expand until after the freshly inflated sheet has been laid
                // out.
                bottomSheetView.post {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        } else {
            val zaAnnotation = data as EntityAnnotation
            // View mode shows only TAG annotations whose description has text other than
            // whitespace.
            if (zaAnnotation.type == AnnotationType.TAG && !zaAnnotation.description.trim().isBlank()) {
                if (currentMode == ARViewerMode.OBJECT) {
                    val location = properties.getScreenPosition()
                    if (location != null) {
                        val zaX = location.first.toFloat()
                        val zaY = location.second.toFloat()
                        val offsetY = zaY - ZCBaseUtil.dpToPxInt(fragmentContext, 24)
                        val belowY = zaY + ZCBaseUtil.dpToPxInt(fragmentContext, 0)

                        // Inflated against a throwaway FrameLayout so the root's layout params
                        // resolve without attaching the view to anything.
                        val contentView =
                            LayoutInflater.from(fragmentContext).inflate(
                                R.layout.ar_viewer_tag_description_popup_layout,
                                FrameLayout(fragmentContext), false
                            )
                        contentView.findViewById<TextView>(R.id.description_textview).text =
                            zaAnnotation.description.trim()

                        // Unlike the edit popup, the 16dp gap is subtracted, so the popup sits
                        // higher above the tag. Example at density 2, tag at (500, 800), 200x100
                        // content: y = 752 - 100 - 32 = 620. With the tag at y 100, 52 - 100 - 32
                        // = -80 falls below 32, and y becomes 100 + 32 = 132.
                        val zaYOffset = ZCBaseUtil.dpToPxInt(fragmentContext, 16)
                        val zaLeftPadding = ZCBaseUtil.dpToPxInt(fragmentContext, 6)

                        contentView.measure(
                            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
                        )

                        var finalX = zaX - contentView.measuredWidth / 2
                        val finalY = offsetY - contentView.measuredHeight
                        var finalY2 = finalY - zaYOffset
                        if (!(zaLeftPadding < finalX)) {
                            finalX = zaLeftPadding.toFloat()
                        }
                        if (finalY2 < zaYOffset) {
                            finalY2 = belowY + zaYOffset
                        }

                        // A new popup is built for each tap, and none is kept in a field.
                        PopupWindow(fragmentContext).apply {
                            width = ViewGroup.LayoutParams.WRAP_CONTENT
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                            isFocusable = false
                            isTouchModal = true
                            isOutsideTouchable = true
                            setBackgroundDrawable(fragmentContext.getDrawable(R.drawable.ar_viewer_tag_description_popup_bg))
                        }.apply {
                            this.contentView = contentView
                            elevation = ZCBaseUtil.dpToPxInt(fragmentContext, 2).toFloat()
                            showAtLocation(
                                fragmentView, Gravity.NO_GRAVITY, finalX.toInt(), finalY2.toInt()
                            )
                        }
                    }
                } else if (currentMode == ARViewerMode.AR) {
                    // The text is always replaced; the show animation runs only when the view is
                    // not already visible.
                    descriptionView.text = zaAnnotation.description.trim()
                    if (descriptionView.visibility == View.VISIBLE) return
                    // Scale and alpha animate to 1 over 200ms, and DescriptionShowAction runs at
                    // the start of the animation.
                    descriptionView.animate().scaleX(1f).alpha(1f)
                        .setInterpolator(DecelerateInterpolator(2f)).setDuration(200)
                        .withStartAction(
                            DescriptionShowAction(this, 2)
                        ).start()
                }
            }
        }
    }

    /**
     * The Session constructor throws when ARCore or the camera cannot be used; the error is
     * printed and nothing is launched. Otherwise setup continues in a coroutine bound to the view
     * lifecycle, so it is cancelled when the view is destroyed.
     */
    fun startArSession(list: List<*>) {
        val session: Session
        try {
            session = Session(mActivity)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        viewLifecycleOwner.lifecycleScope.launch(block = ArSessionLaunch(session, this, list, null))
    }

    /**
     * Shifts the content up so the selected tag stays visible above a menu that is menuHeight
     * pixels tall. menuTop is the middle of the band between the top bar's bottom and the menu's
     * top. Example: top bar bottom 200, content height 2000, menu 800, status bar 60 gives menuTop
     * = 200 + (2000 - 860 - 200) / 2 = 670. A tag at y 900 then gets translationY -230, while a
     * tag at y 500 leaves the translation as it was.
     */
    fun updateContentTranslation(menuHeight: Int, zaAnnotation: ArAnnotation) {
        if (menuHeight <= 0) {
            contentLayout.translationY = 0f
            return
        }

        val location = zaAnnotation.getScreenPosition()
        if (location != null) {
            val zaY = location.second.toFloat()
            val topBarRect = Rect()
            topBarLayout.getGlobalVisibleRect(topBarRect)
            val menuTop =
                topBarRect.bottom + (contentLayout.height - (menuHeight + statusBarHeightLazy.value) - topBarRect.bottom) / 2
            if (menuTop < zaY) {
                contentLayout.translationY = menuTop - zaY
            }
        }
    }

    /**
     * Mode 0 shows the expand icon and mode 1 the collapse icon, both at 24sp in the close-icon
     * color. Every other mode shows the done icon at 14sp, in the onPrimary color (new theme), the
     * close-icon color (dark theme) or the theme color (light theme). setDisplayMode re-runs this
     * after each change.
     */
    fun updateActionButtonStyle() {
        when (viewerConfig.displayMode) {
            0 -> {
                actionButton.text = fragmentContext.getString(com.zoho.creator.ui.base.R.string.icon_expand)
                actionButton.setTextColor(fragmentContext.getColor(R.color.ar_viewer_topbar_close_icon_color))
                actionButton.textSize = 24f
            }

            1 -> {
                actionButton.text = fragmentContext.getString(com.zoho.creator.ui.base.R.string.icon_collapse)
                actionButton.setTextColor(fragmentContext.getColor(R.color.ar_viewer_topbar_close_icon_color))
                actionButton.textSize = 24f
            }

            else -> {
                actionButton.text = fragmentContext.getString(com.zoho.creator.ui.base.R.string.icon_done)
                actionButton.setTextColor(
                    if (isNewTheme) {
                        (themeConfig!!.colorScheme.onPrimary as ColorScheme2).color
                    } else if (ZCBaseUtilKt.isDarkTheme(fragmentContext)) {
                        fragmentContext.getColor(R.color.ar_viewer_topbar_close_icon_color)
                    } else {
                        ZCBaseUtilKt.getThemeColor(fragmentContext)
                    }
                )
                actionButton.textSize = 14f
            }
        }
    }

    /**
     * Inflates the model scene view from its stub once per view hierarchy; later calls return
     * early. The surface is requested transparent, and touch interception and field of view follow
     * the display mode. In the new theme, the background and accent color are also set.
     */
    fun ensureModelSceneView() {
        if (modelSceneView != null)
            return
        val sceneView = fragmentView.findViewById<ViewStub>(
            R.id.model_scene_viewstub
        ).inflate() as ModelSceneView
        sceneView.holder.setFormat(PixelFormat.TRANSPARENT)
        sceneView.setInterceptTouchOnlyOnNodeTouched(!isEmbeddedMode)
        sceneView.setVerticalFov(verticalFov)
        if (isNewTheme) {
            sceneView.findViewById<View>(R.id.model_scene_view)
                .setBackgroundColor((themeConfig!!.palette.accent as ThemeColors).backgroundColor)
            sceneView.setThemeConfigProperties(ThemeHolder().apply {
                accentColor = (themeConfig!!.colorScheme.primary as ColorScheme2).color
            })
        }
        modelSceneView = sceneView
    }

    /**
     * Shows the tag input bottom sheet on the activity's fragment manager, passing the action,
     * annotation and edit listener through its properties.
     */
    fun showTagAnnotationInput(zaAnnotationType: RecordAction, zaAnnotation: EntityAnnotation, editActionListener: TagEditListener) {
        ArTagAnnotationInputFragment().apply {
            action = zaAnnotationType
            annotation = zaAnnotation
            editListener = editActionListener
        }.show(
            mActivity.supportFragmentManager, "TagAnnotationInputBottomSheet"
        )
    }

    /**
     * Needs themeConfig and cornerRadius, so it is valid only on the new-theme path after
     * cornerRadius is set. Uses the accent primary color.
     */
    fun getActionButtonBackground(): GradientDrawable {
        return ZCBaseUtilKt.getGradientDrawable(
            (themeConfig!!.palette.accent as ThemeColors).primaryColor, 0, cornerRadius!!, 0, 0
        )
    }

    /**
     * Same preconditions as getActionButtonBackground, but uses the surface palette's container
     * color.
     */
    fun getCancelButtonBackground(): GradientDrawable {
        return ZCBaseUtilKt.getGradientDrawable(
            (themeConfig!!.palette.surface as ThemeColors).containerColor, 0, cornerRadius!!, 0, 0
        )
    }

    /**
     * A single access point, so the lazy manager is created on first use. onSceneCreated registers
     * it as a node listener in edit mode.
     */
    fun getUndoRedoManager(): CacheSectionTask {
        return undoRedoLazy.value
    }

    /**
     * A displayMode of -1 is never changed, and an unchanged value does nothing. Otherwise the new
     * value is written into viewerConfig and everything derived from it is reapplied: margins,
     * action button, rescan button, scene view touch interception and field of view, AR scene
     * fragment touch interception, and tab visibility.
     */
    fun setDisplayMode(newDisplayMode: Int) {
        val currentDisplayMode = viewerConfig.displayMode
        if (currentDisplayMode == -1 || currentDisplayMode == newDisplayMode) {
            return
        }
        viewerConfig.displayMode = newDisplayMode
        applyTopBarMargins()
        updateActionButtonStyle()
        updateRescanButton()

        modelSceneView?.let { sceneView ->
            sceneView.setInterceptTouchOnlyOnNodeTouched(!isEmbeddedMode)
            sceneView.setVerticalFov(verticalFov)
            if (isNewTheme) {
                modelSceneView?.setThemeConfigProperties(ThemeHolder().apply {
                    accentColor = (themeConfig!!.colorScheme.primary as ColorScheme2).color
                })
            }
        }

        // host is null once the fragment is detached, and the child fragment manager must not be
        // used then.
        if (host != null) {
            (childFragmentManager.findFragmentById(
                arFragmentContainer.id
            ) as? ArSceneFragment)?.let { sceneFragment ->
                val interceptOnlyOnNode = !isEmbeddedMode
                sceneFragment.interceptTouchOnlyOnNodeTouched = interceptOnlyOnNode
                sceneFragment.sceneView?.setInterceptTouchOnlyOnNodeTouched(interceptOnlyOnNode)
            }
        }

        // Tabs stay hidden in mode 0 even after showModeLayout has run.
        val showModes = modeTabsVisible && viewerConfig.displayMode != 0
        tabLayoutContainer.visibility = if (showModes) View.VISIBLE else View.GONE
    }

    /**
     * Each margins array is read as start, top, end, bottom in dp, so it needs at least four
     * entries. primaryMargins is used for mode 0 and secondaryMargins otherwise. Assigning
     * layoutParams back requests the new layout.
     */
    fun applyTopBarMargins() {
        val margins = if (viewerConfig.displayMode == 0)
            viewerConfig.primaryMargins else viewerConfig.secondaryMargins
        (topBarLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = ZCBaseUtil.convertDpToPx(margins[0], fragmentContext)
            topMargin = ZCBaseUtil.convertDpToPx(margins[1], fragmentContext)
            marginEnd = ZCBaseUtil.convertDpToPx(margins[2], fragmentContext)
            bottomMargin = ZCBaseUtil.convertDpToPx(margins[3], fragmentContext)
            topBarLayout.layoutParams = this
        }
    }

    /**
     * Layout for the AR fragment. Compact modes keep a top bar with cancel and action buttons but
     * no tabs; other modes hide the top bar. The rescan button, bottom bar and loader are always
     * hidden.
     */
    fun showArFragmentLayout() {
        if (isCompactMode) {
            cancelButton.visibility = View.VISIBLE
            actionButton.visibility = View.VISIBLE
            tabLayoutContainer.visibility = View.GONE
            topBarLayout.visibility = View.VISIBLE
        } else {
            topBarLayout.visibility = View.GONE
        }
        reScanButton.visibility = View.GONE
        bottomBarLayout.visibility = View.GONE
        contentLoaderHelper.loadingLayout.visibility = View.GONE
        arFragmentContainer.visibility = View.VISIBLE
        contentLayout.visibility = View.VISIBLE
    }

    /**
     * Each icon is enabled only while its stack has items. Through the enabled-state color list,
     * this also switches the icon's tint.
     */
    fun updateUndoRedoEnabled() {
        undoIconView.isEnabled = getUndoRedoManager().undoStack.value.items.size > 0
        redoIconView.isEnabled = getUndoRedoManager().redoStack.value.items.size > 0
    }

    /**
     * Applies one visibility to undo, redo and their separator together.
     */
    fun setUndoRedoVisibility(visibility: Int) {
        undoIconView.visibility = visibility
        redoIconView.visibility = visibility
        bottombarIconSeperator.visibility = visibility
    }

    /**
     * Reuses or inflates the status panel. Not installed or too old shows install or update text
     * and a button whose click passes actionListener on. Any other status shows the
     * unsupported-device message with no button.
     */
    fun showArCoreStatus(installStatus: ArCoreApk.Availability, actionListener: ActionRunner) {
        arcoreStatusView = arcoreStatusView ?: fragmentView.findViewById<ViewStub>(
            R.id.arcore_status_viewstub
        ).inflate()
        (arcoreStatusView as View).apply {
            visibility = View.VISIBLE
            val statusTextView = findViewById<TextView>(R.id.status_textview)
            val actionButton = findViewById<TextView>(R.id.action_button)
            if (installStatus == ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED ||
                installStatus == ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD
            ) {
                statusTextView.text =
                    if (installStatus == ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD) fragmentContext.getString(
                        com.zoho.creator.ar.R.string.ar_update_arcore
                    )
                    else fragmentContext.getString(com.zoho.creator.ar.R.string.ar_install_arcore)
                actionButton.text =
                    if (installStatus == ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD) fragmentContext.getString(
                        com.zoho.creator.ui.base.R.string.ui_label_update
                    )
                    else fragmentContext.getString(
                        com.zoho.creator.ui.base.R.string.ui_label_install
                    )
                actionButton.visibility = View.VISIBLE
                actionButton.setOnClickListener(ArActionClickListener(0, this@ARViewerFragment, actionListener))
            } else {
                statusTextView.text = fragmentContext.getString(com.zoho.creator.ar.R.string.ar_unsupported_device_msg)
                actionButton.visibility = View.GONE
            }
        }
    }

    /**
     * Tab 0 stands for object mode and tab 1 for AR mode here, so selecting the tab that matches
     * currentMode keeps them in step. The recenter icon appears only in object mode, and the AR
     * container only in AR mode.
     */
    fun showModeLayout() {
        modeTabsVisible = true
        if (currentMode == ARViewerMode.AR) {
            modeTabLayout.selectTab(modeTabLayout.getTabAt(1), true)
            recenterIconView.visibility = View.GONE
            arFragmentContainer.visibility = View.VISIBLE
        } else {
            modeTabLayout.selectTab(modeTabLayout.getTabAt(0), true)
            recenterIconView.visibility = View.VISIBLE
            arFragmentContainer.visibility = View.GONE
        }

        cancelButton.visibility = if (viewerConfig.showCancelButton) View.VISIBLE else View.GONE
        val showModes = modeTabsVisible && viewerConfig.displayMode != 0

        tabLayoutContainer.visibility = if (showModes) View.VISIBLE else View.GONE
        helpTipIconView.visibility = View.VISIBLE

        // Edit mode always shows the action button and undo/redo. Otherwise the action button
        // shows only when the config asks for it or in compact modes.
        if (viewerConfig.isEditMode) {
            actionButton.visibility = View.VISIBLE
            updateUndoRedoEnabled()
            setUndoRedoVisibility(View.VISIBLE)
        } else if (viewerConfig.showActionButton || isCompactMode) {
            actionButton.visibility = View.VISIBLE
        } else {
            actionButton.visibility = View.GONE
        }
        updateRescanButton()
        topBarLayout.visibility = View.VISIBLE
        bottomBarLayout.visibility = View.VISIBLE
        contentLoaderHelper.loadingLayout.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
    }

    /**
     * Acts only when the container holds an ArSceneFragment. Container visibility changes at once,
     * while the show and hide transactions run only while attached.
     */
    fun setArFragmentVisible(visible: Boolean) {
        val fragment = childFragmentManager.findFragmentById(arFragmentContainer.id)
        if (fragment is ArSceneFragment) {
            if (visible) {
                if (host != null) {
                    childFragmentManager.commit {
                        show(fragment)
                    }
                }
                arFragmentContainer.visibility = View.VISIBLE
            } else {
                arFragmentContainer.visibility = View.GONE
                if (host != null) {
                    childFragmentManager.commit {
                        hide(fragment)
                    }
                }
            }
        }
    }

    /**
     * Re-enables help and refreshes undo/redo, which startArMode may have disabled.
     */
    fun showContentLayout() {
        contentLayout.visibility = View.VISIBLE
        contentOverlayLayout.visibility = View.VISIBLE
        updateUndoRedoEnabled()
        helpTipIconView.isEnabled = true
    }

    /**
     * currentMode becomes AR before ARCore is checked, so it stays AR even when the status panel
     * is shown instead. On any non-installed status, the content and loader are hidden, undo/redo
     * disabled, the model scene paused, and the status panel shown.
     */
    fun startArMode() {

        val availabilityStatus = ArCoreApk.getInstance().checkAvailability(
            fragmentContext.applicationContext
        )
        currentMode = ARViewerMode.AR
        if (availabilityStatus == ArCoreApk.Availability.SUPPORTED_INSTALLED) {
            arcoreStatusView?.visibility = View.GONE
            val modeCallback = ArModeCallback(this, 0)
            if (requestCameraPermission(modeCallback)) {
                modeCallback.onPermissionGranted()
            }
        } else {
            contentLoaderHelper.loadingLayout.visibility = View.GONE
            contentLayout.visibility = View.GONE
            contentOverlayLayout.visibility = View.GONE
            redoIconView.isEnabled = false
            undoIconView.isEnabled = false
            helpTipIconView.isEnabled = true
            recenterIconView.visibility = View.GONE
            modelSceneView?.pause()
            showArCoreStatus(availabilityStatus, ActionRunner(this, 1))
        }
    }

    /**
     * Only markerless viewers switch modes, and only to a mode different from the current one.
     */
    fun changeMode(mode: ARViewerMode) {
        if (currentMode != mode && viewerConfig.viewerType == ARViewerType.MARKERLESS) {
            if (mode == ARViewerMode.OBJECT) {
                showObjectMode()
            } else if (mode == ARViewerMode.AR) {
                startArMode()
            }
        }
    }

    /**
     * The listener gets onModeChangeStarted before any change and onModeChanged after. The scene
     * view is created if needed, the AR fragment hidden, and the scene view resumed only when the
     * fragment is resumed; otherwise onResume does it. The last AR scene, if any, is loaded into
     * the scene view's AnnotationController.
     */
    fun showObjectMode() {
        modeChangeListener?.onModeChangeStarted(ARViewerMode.OBJECT)
        currentMode = ARViewerMode.OBJECT
        val mode = currentMode
        if (modelSceneView == null) {
            ensureModelSceneView()
        }

        setArFragmentVisible(false)
        showContentLayout()

        recenterIconView.visibility = View.VISIBLE
        reScanButton.visibility = View.GONE

        modelSceneView?.let { sceneView ->
            if (isResumed) {
                sceneView.resume()
            }
            sceneView.visibility = View.VISIBLE
            arSession?.let { scene ->
                (sceneView.modelLoader as AnnotationController).loadScene(
                    scene, null
                )
            }
        }
        modeChangeListener?.onModeChanged(mode)
    }

    /**
     * Markerless with scan enabled: mode 0 shows the top-bar scan icon (actionButton2) and hides
     * the rescan button, and other modes do the reverse. Otherwise actionButton2 is hidden. Rescan
     * then shows only for a marker viewer whose container holds an ArMarkerScanFragment and that
     * has an editing record.
     */
    fun updateRescanButton() {
        if (isMarkerlessScanEnabled) {
            reScanButton.visibility = if (isMarkerlessScanEnabled && viewerConfig.displayMode
                == 0
            ) View.GONE else View.VISIBLE
            actionButton2.visibility = if (isMarkerlessScanEnabled && viewerConfig.displayMode
                == 0
            ) View.VISIBLE else View.GONE

        } else {
            reScanButton.visibility =
                if (viewerConfig.viewerType == ARViewerType.MARKER
                    && childFragmentManager.findFragmentById(
                        arFragmentContainer.id
                    ) is ArMarkerScanFragment && viewModel.editingRecord != null
                ) View.VISIBLE
                else View.GONE
            actionButton2.visibility = View.GONE
        }
    }

    /**
     * Keeps the view's current background as the ripple content, with a separate mask drawable
     * bounding the ripple. Call it after any other background has been set on the view.
     */
    fun createRippleBackground(view: View): RippleDrawable {
        val rippleColor = fragmentContext.getColor(R.color.ar_viewer_default_ripple_color)
        val background = view.background
        val maskDrawable = ZCBaseUtilKt.getGradientDrawable(-1, 1, 0, 0, 0)

        return RippleDrawable(
            ColorStateList.valueOf(
                rippleColor
            ),
            background,
            maskDrawable
        )
    }

    /**
     * Relies on TabLayout's first child being the strip that holds the tab views. An index past
     * the end is ignored.
     */
    fun setTabBackground(index: Int, drawable: Drawable) {
        val tabStrip = (modeTabLayout as ViewGroup).getChildAt(0) as ViewGroup
        tabStrip.getChildAt(index)?.background = drawable
    }

    /**
     * May be called for more than one scene. Each registration checks membership first, so a
     * repeated call adds no duplicates. In edit mode the undo/redo manager becomes a node listener
     * and this fragment a transform listener. In every mode this fragment listens to nodes, taps
     * and, when present, the gesture handler.
     */
    override fun onSceneCreated(scene: ArScene) {
        val tapListeners = scene.tapListeners
        val transformListeners = scene.transformListeners

        arSession = scene

        if (viewerConfig.isEditMode) {
            val undoRedoManager = getUndoRedoManager()
            if (!scene.getNodeListeners().contains(undoRedoManager)) {
                scene.getNodeListeners().add(undoRedoManager)
            }
            if (!(transformListeners.value)
                    .contains(this@ARViewerFragment)
            ) {
                (transformListeners.value).add(
                    this@ARViewerFragment
                )
            }
        }

        if (!scene.getNodeListeners().contains(this@ARViewerFragment)) {
            scene.getNodeListeners().add(this@ARViewerFragment)
        }

        if (!(tapListeners.value).contains(
                this@ARViewerFragment
            )
        ) {
            (tapListeners.value).add(
                this@ARViewerFragment
            )
        }

        (scene.modelLoader as AnnotationController).gestureHandler?.let { handler ->
            if (!handler.listeners.contains(this@ARViewerFragment)) {
                handler.listeners.add(this@ARViewerFragment)
            }
        }
        // Each annotation saved on the editing record is wrapped as a TAG ArModel holding its
        // entity, title and description. It is then added at its stored position and rotation with
        // default options. onAnnotationAdded appends to the record only when those options report
        // fromUser.
        viewModel.editingRecord?.annotations?.let { crudEditData ->
            crudEditData.forEach { entityAnnotation ->
                val zaAnnotation = ArModel(ArSetupCoroutine.TAG).apply {
                    second = entityAnnotation
                    third = OrientationHolder(entityAnnotation.title, entityAnnotation.description)
                }
                val position = entityAnnotation.position
                val rotation = entityAnnotation.rotation
                (scene.modelLoader as AnnotationController).addAnnotation(
                    scene,
                    zaAnnotation,
                    Vec3(position.x, position.y, position.z),
                    Vec3(rotation.x, rotation.y, rotation.z),
                    Annotated(),
                    null
                )
            }
        }
    }

    /**
     * Drops the removed annotation's entity from the editing record; a null entity or record is
     * skipped.
     */
    override fun onAnnotationRemoved(properties: ArAnnotation, options: Annotated) {
        ((properties.data as ArModel).second as EntityAnnotation?)?.let {
            viewModel.editingRecord?.annotations?.remove(
                it
            )
        }

        updateUndoRedoEnabled()
    }

    /**
     * Object mode pauses or resumes the model scene view. AR mode pauses or resumes the session of
     * every ArSceneFragment child, and only while attached.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (currentMode == ARViewerMode.OBJECT) {
            if (hidden) {
                modelSceneView?.pause()
            } else if (currentMode == ARViewerMode.OBJECT) {
                modelSceneView?.resume()
            }
        } else if (currentMode == ARViewerMode.AR) {
            if (host != null) {
                childFragmentManager.fragments.forEach { fragment ->
                    if (fragment is ArSceneFragment) {
                        if (hidden)
                            fragment.pauseSession()
                        else
                            fragment.resumeSession()
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        modelSceneView?.pause()
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment, or AR mode, leaves the model scene paused after onPause.
        if (!isHidden && currentMode == ARViewerMode.OBJECT) {
            modelSceneView?.resume()
        }
    }

    /**
     * Destroys the scene view and clears the stub-inflated references, so a recreated view
     * inflates fresh ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        modelSceneView?.destroy()
        modelSceneView = null
        menuView = null
        arcoreStatusView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        modelSceneView?.destroy()
    }

    /**
     * Copies the new position and rotation into the annotation's entity so the editing record
     * follows moves. The old values are not used here.
     */
    override fun onAnnotationTransformed(
        properties: ArAnnotation,
        oldPosition: Vec3,
        oldRotation: Vec3,
        newPosition: Vec3,
        newRotation: Vec3,
        options: Annotated
    ) {
        ((properties.data as ArModel).second as EntityAnnotation?)?.apply {
            position = AnnotationVector(newPosition.x, newPosition.y, newPosition.z)
            rotation = AnnotationVector(newRotation.x, newRotation.y, newRotation.z)
        }
        updateUndoRedoEnabled()
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Gives each ArMarkerScanFragment child a reference back to this fragment when it
        // attaches.
        if (childFragment is ArMarkerScanFragment) {
            childFragment.viewerFragment = this@ARViewerFragment
        }
    }

    /**
     * User-made annotations are appended to the editing record, creating its list on first use.
     * Annotations not made by the user, or with origin 1, get this fragment as an annotation
     * listener once. They also have their tag node's editability set from edit mode.
     */
    override fun onAnnotationAdded(properties: ArAnnotation, options: Annotated) {
        val fromUser = options.fromUser
        if (fromUser) {
            ((properties.data as ArModel).second as EntityAnnotation?)?.let { entityAnnotation ->
                viewModel.editingRecord?.let { record ->
                    if (record.annotations == null) {
                        record.annotations = ArrayList()
                    }
                    record.annotations!!.add(entityAnnotation)
                }
            }
        }
        if (!fromUser || options.origin == 1) {
            if (!properties.getAnnotationListeners().contains(this)) {
                properties.getAnnotationListeners().add(this)
            }
            (properties.node as ArTagNode).isEditable = viewerConfig.isEditMode
        }
        updateUndoRedoEnabled()
    }

    /**
     * Info changes only affect undo/redo availability here.
     */
    override fun onAnnotationInfoChanged(properties: ArAnnotation, info: OrientationHolder, options: Annotated) {
        updateUndoRedoEnabled()
    }

    /**
     * Hides the tabs, ARCore panel, bottom bar and content, and shows the loader with the
     * properties' message. Compact modes keep the action button visible.
     */
    fun showLoadingError(properties: AsyncProperties) {
        tabLayoutContainer.visibility = View.GONE
        arcoreStatusView?.visibility = View.GONE
        if (isCompactMode) {
            actionButton.visibility = View.VISIBLE
        } else {
            actionButton.visibility = View.GONE
        }
        bottomBarLayout.visibility = View.GONE
        contentLayout.visibility = View.GONE
        contentLoaderHelper.showLoadingView(
            properties.loadingMessage
        )
    }

    override fun isContentFragment(): Boolean {
        return true
    }

    /**
     * Returns the root set in onViewCreated; calling it earlier throws, because fragmentView is
     * lateinit.
     */
    override fun getLayoutView(): View {
        return fragmentView
    }

    companion object {

        /**
         * Fading in goes to alpha 1 over 200ms and makes the view visible at the start. Fading out
         * goes to 0.2 over 100ms and sets GONE at the end. Each direction returns early when the
         * view is already VISIBLE or GONE respectively, so an INVISIBLE view takes either path.
         */
        fun animateViewVisibility(view: RecyclerView, visible: Boolean) {
            if (visible) {
                if (view.visibility == View.VISIBLE)
                    return
                view.animate().alpha(1f)
                    .setInterpolator(DecelerateInterpolator(2f)).setDuration(200)
                    .withStartAction { view.visibility = View.VISIBLE }.start()
            } else {
                if (view.visibility == View.GONE)
                    return
                view.animate().alpha(0.2f)
                    .setInterpolator(AccelerateInterpolator(0.5f)).setDuration(100)
                    .withEndAction { view.visibility = View.GONE }.start()
            }
        }
    }
}
