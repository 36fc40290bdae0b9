package com.zoho.creator.ui.base.ar

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.ar.core.ArCoreApk
import com.zoho.creator.ar.ModelSceneView
import com.zoho.creator.ar.entity.ModelEntity
import com.zoho.creator.ar.interfaces.AnnotationGestureListener
import com.zoho.creator.ar.interfaces.CameraObserver
import com.zoho.creator.ar.interfaces.ModelActionsListener
import com.zoho.creator.ar.interfaces.ModelEntityLoadListener
import com.zoho.creator.ar.interfaces.ModelGestureListener
import com.zoho.creator.ar.interfaces.ModelTranformationListener
import com.zoho.creator.ar.interfaces.OnARPlaneTapListener
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ar.interfaces.ARMarkerScanHandler
import com.zoho.creator.ui.base.ar.interfaces.ARViewerFragmentContainerHelper
import com.zoho.creator.ui.base.ar.interfaces.ARViewerModeSwitchListener
import com.zoho.creator.ui.base.ar.interfaces.MarkerARSceneController
import com.zoho.creator.ui.base.ar.model.ARViewerConfig
import com.zoho.creator.ui.base.ar.model.ARViewerMode
import com.zoho.creator.ui.base.ar.model.ARViewerType
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback

class ARViewerFragment : ZCFragment(), ModelEntityLoadListener, ModelActionsListener, ModelGestureListener, AnnotationGestureListener, MarkerARSceneController, OnARPlaneTapListener, ModelTranformationListener, CameraObserver {
    private lateinit var fragmentContext: Context
    private var containerHelper: ARViewerFragmentContainerHelper? = null
    private lateinit var viewModel: ARViewModel
    private lateinit var fragmentView: CustomCoordinatorLayout
    private var canShowModeSwitch = false
    private var currentMode = ARViewerMode.OBJECT
    private var modelSceneView: ModelSceneView? = null
    private lateinit var viewerConfig: ARViewerConfig
    private lateinit var contentLoaderHelper: ContentLoaderUIHelper
    private var arInstallStatusLayout: View? = null
    private var modeSwitchListener: ARViewerModeSwitchListener? = null
    private lateinit var modeTabLayout: TabLayout
    private var arMarkerScanHandler: ARMarkerScanHandler? = null
    private var helpTipsLayout: RecyclerView? = null
    private lateinit var helpTipIconView: View
    private var modelEntity: ModelEntity? = null
    private lateinit var undoIconView: View
    private lateinit var redoIconView: View
    private lateinit var recenterIconView: View
    private lateinit var actionButton: TextView
    private lateinit var actionButton2: TextView
    private lateinit var cancelButton: View
    private lateinit var reScanButton: View

    private fun registerListeners(view: View) {
        cancelButton.setOnClickListener {
            containerHelper?.onCancelButtonClicked()
        }

        actionButton.setOnClickListener {
            containerHelper?.onActionButtonClicked(viewModel.currentModel)
        }
        actionButton2.setOnClickListener {
            containerHelper?.onSecondaryActionButtonClicked()
        }

        helpTipIconView.setOnClickListener {
            // The help tips layout is inflated from its ViewStub on first use only. Later taps
            // reuse the same view.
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
            if (currentMode == ARViewerMode.OBJECT) {
                // The button stays disabled after a tap and is not re-enabled in this method.
                // Recentering has no effect outside object mode.
                recenterIconView.isEnabled = false
                modelEntity?.let {
                    it.modelHelper.sceneHelper.recenterModelInScene(it)
                }
            }
        }

        // Undo and redo get click handlers only when annotation is allowed. Otherwise taps on
        // these icons do nothing.
        if (viewerConfig.isModelAnnotationAllowed) {
            redoIconView.setOnClickListener {
                getModelActionsTracker().redoLastUndo()
                // The enabled state is refreshed after every undo or redo, because each one
                // changes what remains available in the tracker.
                updateUndoRedoEnableState()
            }
            undoIconView.setOnClickListener {
                getModelActionsTracker().undoLastAction()
                updateUndoRedoEnableState()
            }
        }

        modeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        // Switching runs only when the mode actually changes. Selecting a tab for
                        // the mode already active does nothing.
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
            if (viewerConfig.viewerType == ARViewerType.MARKER) {
                // Clearing the current model first means the action button reports null until a
                // new marker is detected, and the mode switch stays hidden while scanning.
                viewModel.currentModel = null
                canShowModeSwitch = false
                // The UI reset is posted, so it runs after this click handler returns rather than
                // in the middle of the state changes.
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
                        // Tracking resumes one second after the rescan tap, by which time the old
                        // model has been removed from the scene and the UI has been reset for
                        // scanning. Clearing the handler afterwards means a later rescan does
                        // nothing here until a new handler is assigned.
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

    private fun registerObservers() {
        // Observe Markerless view's model read call
        viewModel.modelLoadEvent.observerEvent(viewLifecycleOwner) { modelFetchState ->
            when (modelFetchState.status) {
                ResourceStatus.LOADING -> {
                    // Only events tagged with action ID 11 are handled in this observer. Events
                    // with any other ID fall through without changing the UI.
                    if (modelFetchState.asyncProperties.actionID == 11) {
                        showLoaderForMarkerlessModelFetch(modelFetchState.asyncProperties)
                    }
                }

                ResourceStatus.SUCCESS -> {
                    if (modelFetchState.asyncProperties.actionID == 11) {
                        // The file path is used only if a current model is still set. If a rescan
                        // has cleared it meanwhile, a late result is dropped.
                        modelFetchState.data?.let { modelFilePath ->
                            viewModel.currentModel?.let { model ->
                                onMarkerlessModelFileAvailable(model, modelFilePath)
                            }
                        }
                    }
                }

                ResourceStatus.ERROR -> {
                    if (modelFetchState.asyncProperties.actionID == 11) {
                        contentLoaderHelper.showError(
                            modelFetchState.asyncProperties,
                            modelFetchState.zcException
                        )
                    }
                }

                else -> {}
            }
        }

        //Marker scan mode specific observers
        if (viewerConfig.viewerType == ARViewerType.MARKER) {
            viewModel.markerArSets.observe(viewLifecycleOwner)
            {
                when (it.status) {
                    ResourceStatus.LOADING -> {
                        showLoaderForMarkerDetailsFetch(it.asyncProperties)
                    }

                    ResourceStatus.ERROR -> {
                        contentLoaderHelper.showError(it.asyncProperties, it.zcException)
                    }

                    ResourceStatus.SUCCESS -> {
                        it.data?.let { arSetList ->
                            prepareMarkerImagesAndStartSession(it.asyncProperties, arSetList)
                        } ?: contentLoaderHelper.showError(fragmentContext.getString(R.string.commonerror_erroroccured))
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        // Every marker scan child fragment is given this fragment as its controller when it
        // attaches.
        if (childFragment is ARMarkerScanFragment) {
            childFragment.setController(this)
        }
    }

    private fun checkArCoreStatusAndStartMarkerScan() {
        val availability =
            ArCoreApk.getInstance().checkAvailability(fragmentContext.applicationContext)
        when {
            // The scan continues only when ARCore is supported and installed. In every other state
            // an install status layout is shown first, and the scan resumes from its installed
            // callback.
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

    private fun checkCameraPermissionAndStartMarkerScan() {
        // The install status layout is hidden here because this method also runs after ARCore
        // finishes installing.
        arInstallStatusLayout?.visibility = View.GONE
        val markerScanCallback = object: AppPermissionRequestCallback {
            override fun onPermissionGranted() {
                fetchMarkersDetailsAndStartSession()
            }

            override fun onPermissionRequestDenied() {
                // If camera permission is denied, the viewer behaves exactly as if the cancel
                // button had been pressed.
                cancelButton.callOnClick()
            }
        }

        // When permission is already held, the granted path is run directly. Otherwise it runs
        // later through the callback, if the user grants it.
        if (checkCameraPermission(markerScanCallback)) {
            markerScanCallback.onPermissionGranted()
        }
    }

    private fun onObjectModeSelected() {
        // The listener is notified before the switch and again after it, so it sees both the old
        // and the new mode.
        modeSwitchListener?.onPreARViewerModeSelect(ARViewerMode.OBJECT)
        currentMode = ARViewerMode.OBJECT

        // The scene view is created lazily the first time object mode is entered, and reused after
        // that.
        if (modelSceneView == null) {
            createModelSceneView()
        }
        updateARSceneFragmentContainerVisibility(false)
        updateActionContentViewStateAfterArCheck()
        recenterIconView.visibility = View.VISIBLE
        reScanButton.visibility = View.GONE


        modelSceneView?.let { modelSceneView ->
            if (isResumed) {
                modelSceneView.resume()
            }
            modelSceneView.visibility = View.VISIBLE
            modelEntity?.let {
                // An entity that was already loaded is re-attached to the scene instead of being
                // loaded again.
                modelSceneView.modelLoader.reAttachModelEntity(it)
            }
        }
        modeSwitchListener?.onARViewerModeSelected(currentMode)
    }
}
