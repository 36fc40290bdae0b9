package com.zoho.creator.ui.base.ar

import android.content.Context
import android.graphics.PixelFormat
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.zoho.creator.ar.ModelSceneView
import com.zoho.creator.ar.interfaces.AnnotationGestureListener
import com.zoho.creator.ar.interfaces.CameraObserver
import com.zoho.creator.ar.interfaces.ModelActionsListener
import com.zoho.creator.ar.interfaces.ModelEntityLoadListener
import com.zoho.creator.ar.interfaces.ModelGestureListener
import com.zoho.creator.ar.interfaces.ModelTranformationListener
import com.zoho.creator.ar.interfaces.OnARPlaneTapListener
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.FileDownloader
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ar.interfaces.ARAssetLoadListener
import com.zoho.creator.ui.base.ar.interfaces.MarkerARSceneController
import com.zoho.creator.ui.base.ar.model.ARViewerConfig
import com.zoho.creator.ui.base.ar.model.ARViewerDataProvider
import com.zoho.creator.ui.base.ar.model.ARViewerMode
import com.zoho.creator.ui.base.common.Resource
import java.io.File

class ARViewerFragment : ZCFragment(), ModelEntityLoadListener, ModelActionsListener, ModelGestureListener, AnnotationGestureListener, MarkerARSceneController, OnARPlaneTapListener, ModelTranformationListener, CameraObserver {

    companion object {

        /**
         * The data provider is set before the fragment is returned, so it is in place before any
         * lifecycle callback runs.
         */
        fun getInstance(dataProvider: ARViewerDataProvider): ARViewerFragment {
            val arViewerFragment = ARViewerFragment().apply {
                setDataProvider(dataProvider)
            }
            return arViewerFragment
        }
    }

    internal lateinit var fragmentContext: Context

    private lateinit var mActivity: ZCBaseActivity


    internal lateinit var viewModel: ARViewModel

    internal lateinit var contentLoaderHelper: ContentLoaderUIHelper

    private lateinit var viewerConfig: ARViewerConfig

    private lateinit var fragmentView: CustomCoordinatorLayout

    private var canShowModeSwitch = false

    private var currentMode: ARViewerMode = ARViewerMode.OBJECT

    /** Container for the AR view, shown only in AR mode */
    private lateinit var arFragmentContainer: FrameLayout

    /** Scene view displaying the model; inflated from a view stub on first use */
    private var modelSceneView: ModelSceneView? = null

    /**Back Button in top bar*/
    private lateinit var cancelButton: View
    /**Layout which holds mode switch tab button*/
    private lateinit var tabLayoutContainer: View
    /**Tab which holds tab buttons for modes*/
    private lateinit var modeTabLayout: TabLayout
    /**help tip tool bar view*/
    private lateinit var helpTipIconView: View
    /**re-scan button in top bar*/
    private lateinit var reScanButton: View
    /**Recenter Icon to recenter the model in scene view in object mode*/
    private lateinit var recenterIconView: View
    private lateinit var undoIconView: View
    private lateinit var redoIconView: View
    private lateinit var bottombarIconSeperator: View
    private lateinit var topBarLayout: View
    private lateinit var bottomBarLayout: View
    private lateinit var contentLayout: FrameLayout
    private lateinit var actionButton: TextView
    private lateinit var actionButton2: TextView


    private fun updateViewOnModelLoadedInScene() {
        // From this point the mode switch may be offered, because a model is now in the scene.
        canShowModeSwitch = true

        // Tab index 1 stands for AR mode and index 0 for object mode; the tab order must match
        // these indices.
        if (currentMode == ARViewerMode.AR) {
            modeTabLayout.selectTab(modeTabLayout.getTabAt(1))
            // Recentering applies only in object mode, so its icon is hidden whenever the AR
            // container is shown.
            recenterIconView.setVisibility(View.GONE)
            arFragmentContainer.setVisibility(View.VISIBLE)
        } else {
            modeTabLayout.selectTab(modeTabLayout.getTabAt(0))
            recenterIconView.setVisibility(View.VISIBLE)
            arFragmentContainer.setVisibility(View.GONE)
        }

        if(getShowCancelButton()) {
            cancelButton.setVisibility(View.VISIBLE)
        } else {
            cancelButton.setVisibility(View.GONE)
        }

        if (isModelSwitchTabEnabled()) {
            tabLayoutContainer.setVisibility(View.VISIBLE)
        } else {
            tabLayoutContainer.setVisibility(View.GONE)
        }

        helpTipIconView.setVisibility(View.VISIBLE)

        // With annotation allowed, the action button is always shown together with undo and redo.
        // Their enabled state is refreshed before they become visible.
        if (viewerConfig.isModelAnnotationAllowed()) {
            actionButton.setVisibility(View.VISIBLE)
            updateUndoRedoEnableState()
            updateUndoRedoIconVisibility(View.VISIBLE)
        } else {
            // Without annotation, the action button appears only when the done action is enabled
            // or the viewer asks to show it always.
            if (viewerConfig.isDoneActionEnabled() || getShowActionIconAlways()) {
                actionButton.setVisibility(View.VISIBLE)
            } else {
                actionButton.setVisibility(View.GONE)
            }
        }

        updateScanOptionVisibility()

        topBarLayout.setVisibility(View.VISIBLE)
        bottomBarLayout.setVisibility(View.VISIBLE)

        // The loader is hidden only after every bar has its final visibility, so the content never
        // appears half set up.
        contentLoaderHelper.hideLoader()
        contentLayout.setVisibility(View.VISIBLE)
    }

    /**
     * When the scan option is on, exactly one scan control is visible: either the top-bar rescan
     * button or the second action button. When it is off, the second action button is always
     * hidden, and rescan depends only on its own flag.
     */
    private fun updateScanOptionVisibility() {
        val scanOptionEnabled = isScanOptionEnabled()
        if(scanOptionEnabled) {
            if(getShowTopBarScanButton()) {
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

    private fun createModelSceneView() {
        if(modelSceneView != null){
            return
        }

        // Runs once per fragment: a ViewStub can be inflated only once, so the null check above
        // must stay ahead of this lookup or a second call would fail.
        val viewStub = fragmentView.findViewById(R.id.model_scene_viewstub) as ViewStub
        val inflatedSceneView = viewStub.inflate() as ModelSceneView
        // A transparent surface format lets the views layered behind the scene view show through
        // wherever no model is drawn.
        inflatedSceneView.getHolder().setFormat(PixelFormat.TRANSPARENT)
        // Unless the viewer allows intercepting all touches, the scene view takes a touch only
        // when it lands on a node, so other touches reach the views around it.
        inflatedSceneView.setInterceptTouchOnlyOnNodeTouched(!getAllowInterceptAllTouchEvents())
        inflatedSceneView.setVerticalFov(getCameraFov())

        modelSceneView = inflatedSceneView
    }

    private fun updateUndoRedoIconVisibility(visibility: Int) {
        undoIconView.setVisibility(visibility)
        redoIconView.setVisibility(visibility)
        bottombarIconSeperator.setVisibility(visibility)
    }

    /**
     * A cached model file is used directly. Otherwise the model is downloaded first. Both paths
     * post to the same model load event with the same async properties, so observers handle them
     * alike.
     */
    private fun loadMarkerlessModel(arModel: ARModel) {

        val urlPair = viewModel.getModelDownloadUrl(arModel)

        val localFile = ARAssetManager.getCachedModelFile(fragmentContext, viewModel.requireComponent(), urlPair, arModel.getModelFileKey())
        val asyncProperties = AsyncProperties(viewModel)
        asyncProperties.setActionID(11)
        asyncProperties.setLoaderText(fragmentContext.getString(R.string.ar_message_downloadingmodel))
        if(localFile != null) {
            // No loading state is posted when the file is cached, so the loader text set above
            // shows only during a download.
            viewModel.modelLoadEvent.postValue(ViewModelEvent(Resource.success(localFile.absolutePath, asyncProperties)))
        } else {
            downloadModel(urlPair, arModel.getModelFileKey(), asyncProperties)
        }
    }

    /**
     * Each listener callback posts to the model load event: loading when the download starts,
     * success with the local path, or failure converted through the file downloader.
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
                viewModel.modelLoadEvent.postValue(ViewModelEvent(Resource.failure(FileDownloader.getZCExceptionForError(fragmentContext, errorType, msg), asyncProperties)))
            }

        }, fileKey)


    }

    /**
     * Marker sets already supplied in the input data are used as they are. Otherwise they are
     * fetched by id. If neither sets nor ids are present, the screen closes, since there is
     * nothing to track.
     */
    private fun fetchMarkersDetailsAndStartSession() {

        val asyncProperties = AsyncProperties(viewModel)
        asyncProperties.setLoaderType(998)
        asyncProperties.setLoaderText(fragmentContext.getString(R.string.ar_message_preparingmarkers))

        val inputMarkerSets = viewModel.getInputData().getInputMarkerSets()
        // An empty list is handled the same as null and falls through to the id lookup.
        if(inputMarkerSets != null &&!inputMarkerSets.isEmpty()) {
            viewModel.getMarkerArSets().postValue(Resource.success(inputMarkerSets, asyncProperties))
        } else {
            val inputMarkerSetIds = viewModel.getInputData().getInputMarkerSetIds()
            if (inputMarkerSetIds != null && !inputMarkerSetIds.isEmpty()) {
                viewModel.fetchARMarkerSetDetails(inputMarkerSetIds, asyncProperties)

            } else {
                mActivity.finish()
            }
        }

    }

}
