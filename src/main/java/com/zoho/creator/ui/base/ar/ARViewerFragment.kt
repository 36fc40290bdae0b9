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

class ARViewerFragment : ZCFragment(),
    ModelEntityLoadListener, ModelActionsListener,
    ModelGestureListener, AnnotationGestureListener,
    MarkerARSceneController,
    OnARPlaneTapListener, ModelTranformationListener, CameraObserver {

    lateinit var dataProvider: ARViewerDataProvider
    private lateinit var viewerConfig: ARViewerConfig
    private lateinit var viewModel: ARViewModel
    private lateinit var mActivity: ZCBaseActivity
    private lateinit var fragmentContext: Context
    private var containerHelper: ARViewerFragmentContainerHelper? = null
    lateinit var contentLoaderHelper: ContentLoaderUIHelper
    var modeSwitchListener: ARViewerModeSwitchListener? = null

    //views
    private lateinit var fragmentView: CustomCoordinatorLayout
    private lateinit var actionButton: TextView
    private lateinit var actionButton2: TextView
    private lateinit var annotationActionsMenuLayout: View
    private lateinit var arFragmentContainer: FrameLayout
    private lateinit var arInstallStatusLayout: View
    private lateinit var bottomBarLayout: View
    private lateinit var bottombarIconSeperator: View
    private lateinit var cancelButton: View
    private lateinit var contentLayout: FrameLayout
    private lateinit var contentOverlayLayout: View
    private lateinit var descriptionView: TextView
    private lateinit var helpTipIconView: View
    private lateinit var helpTipsLayout: RecyclerView
    private lateinit var modeTabLayout: TabLayout
    private lateinit var modelNameView: TextView
    private lateinit var modelSceneView: ModelSceneView
    private lateinit var reScanButton: View
    private lateinit var recenterIconView: View
    private lateinit var redoIconView: View
    private lateinit var tabLayoutContainer: View
    private lateinit var topBarLayout: View
    private lateinit var undoIconView: View

    private var arMarkerScanHandler: ARMarkerScanHandler? = null
    private var canShowModeSwitch = false

    private var modelEntity: ModelEntity? = null

    internal val modelActionsTracker by lazy {
        SceneActionsDefaultTracker()
    }

    /**
     * Lazy so the context is read only after onCreate has set fragmentContext.
     */
    private val navigationBarHeight by lazy {
        ZCBaseUtilKt.getNavigationBarHeight2(fragmentContext)
    }

    private var currentMode: ARViewerMode = ARViewerMode.OBJECT


    companion object {
        fun getInstance(dataProvider: ARViewerDataProvider): ARViewerFragment {
            val fragment = ARViewerFragment()
            // dataProvider is assigned here rather than passed through arguments, so a fragment
            // recreated by the system without this factory has it uninitialized and onCreate
            // throws on first access.
            fragment.dataProvider = dataProvider
            return fragment
        }
    }

    fun setContainerHelper(containerHelper: ARViewerFragmentContainerHelper?) {
        this.containerHelper = containerHelper
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must be a ZCBaseActivity; any other host makes this cast throw.
        mActivity = activity as ZCBaseActivity
        fragmentContext = requireContext()
        val factory = ViewModelProvider(this)
        viewModel = factory.get(ARViewModel::class.java)

        // The ViewModel outlives configuration changes, so input data and helper are set only on
        // first creation; a recreated fragment keeps what it already holds instead of resetting it
        // from the provider.
        if (viewModel.isDataAvailable() == false) {
            viewModel.setData(dataProvider.getViewerInputData())
            viewModel.setViewModelHelper(dataProvider.getHelperClass())
        }
        viewerConfig = dataProvider.getViewerConfig()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ar_viewer_content_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inflated root of ar_viewer_content_layout must be a CustomCoordinatorLayout,
        // otherwise this cast throws.
        fragmentView = view as CustomCoordinatorLayout
        // The working model is a clone of the input model, so edits made in the viewer never touch
        // the input data; the null check keeps an edited model across view recreation.
        if (viewModel.getCurrentModel() == null) {
            val viewerInputData = viewModel.getInputData().getInputARModel()
            if (viewerInputData != null) {
                viewModel.setCurrentModel(viewerInputData.clone())
            }
        }

        // Views are bound before observers are registered, since observers may update views as
        // soon as they attach.
        prepareViews(view)
        registerObservers()
        // Removing before adding keeps exactly one registration of the shared observer on the
        // activity lifecycle, however many times the view is created.
        ARAssetManager.getLifecycleObserverForAssetClean().also {
            mActivity.lifecycle.removeObserver(it)
            mActivity.lifecycle.addObserver(it)
        }
        when (viewerConfig.getViewerType()) {
            ARViewerType.MARKERLESS -> {
                currentMode = ARViewerMode.OBJECT
                // Markerless viewing requires an input model; requireInputARModel is used instead
                // of the nullable current model.
                val model = viewModel.requireInputARModel()
                modelNameView.text = model.getName()
                loadMarkerlessModel(model)
            }
            ARViewerType.MARKER -> {
                // Marker mode starts in AR and loads nothing until the ARCore status check and
                // marker scan have run.
                currentMode = ARViewerMode.AR
                checkArCoreStatusAndStartMarkerScan()
            }
            else -> {}
        }
    }

}
