/*
 * Runs an ARCore session set up to track marker images and places the AR model tied to whichever
 * marker is fully tracked. Each frame update looks up the model for a tracked image in the shared
 * view model's marker AR sets, stores the image and model, and starts downloading the model asset.
 * Download callbacks are posted as events on markerModelLoadEvent. The observer for those events
 * anchors at the image centre once the download succeeds, loads the model and then clears the
 * stored pair. The session and image database must come from getInstance, and the view model is
 * shared with the parent fragment.
 */
package com.zoho.creator.ui.base.ar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.google.ar.core.Anchor
import com.google.ar.core.AugmentedImage
import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.Config
import com.google.ar.core.Frame
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.zoho.creator.ar.ARSceneFragment
import com.zoho.creator.ar.entity.ModelEntity
import com.zoho.creator.ar.interfaces.ModelEntityLoadListener
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.ui.base.FileDownloader
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ar.interfaces.ARAssetLoadListener
import com.zoho.creator.ui.base.ar.interfaces.ARMarkerScanHandler
import com.zoho.creator.ui.base.ar.interfaces.MarkerARSceneController
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observerEvent

import java.io.File

/**
 * The private constructor makes getInstance the only way to build this fragment, and getInstance
 * fills the lateinit session and database fields that onCreateSession and onCreateSessionConfig
 * read.
 */
class ARMarkerScanFragment private constructor(): ARSceneFragment(), ARMarkerScanHandler {

    private lateinit var mActivity: AppCompatActivity
    private lateinit var mSession: Session
    private lateinit var mAugmentedImageDatabase: AugmentedImageDatabase
    private lateinit var viewModel: ARViewModel
    /**
     * The last detection is kept here from onMarkerDetected until the model finishes loading, and
     * both fields go back to null after a successful load.
     */
    internal var detectedModel: ARModel? = null
    internal var detectedTarget: AugmentedImage? = null

    /**
     * While false, onARFrameUpdate skips marker matching. It starts true, so detection runs from
     * the first frame.
     */
    private var isTrackingEnabled: Boolean = true

    var controller: MarkerARSceneController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as AppCompatActivity
        // The view model is taken from the parent fragment's store, so this fragment sees the same
        // markerArSets and markerModelLoadEvent as its parent, and requireParentFragment throws if
        // there is no parent fragment.
        viewModel = ViewModelProvider(requireParentFragment()).get(ARViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The instruction layout is added only when the base fragment supplies a container, and it
        // is configured with the current tracking state.
        getInstructionsControllerContainer()?.let { container ->
            val view =
                inflater.inflate(R.layout.ar_marker_scan_instruction_layout, container, false)
            container.addView(view)
            configureInstructionView(2, isTrackingEnabled, view)
        }
        // Observers are registered here because they are bound to viewLifecycleOwner, which exists
        // only once the view is being created.
        registerObservers()
        return view
    }

    companion object {
        /** The session config of a marker scan: the image database to track, no plane finding. */
        fun getARScanSessionConfig(session: Session, augmentedImageDatabase: AugmentedImageDatabase): Config {
            // Builds the same settings that onCreateSessionConfig applies, so a session can be
            // configured before this fragment exists.
            val config = ARSceneFragment.createSessionConfig(session)
            config.augmentedImageDatabase = augmentedImageDatabase
            config.planeFindingMode = Config.PlaneFindingMode.DISABLED
            return config
        }

        fun getInstance(session: Session, augmentedImageDatabase: AugmentedImageDatabase) =
            ARMarkerScanFragment().apply {
                mSession = session
                mAugmentedImageDatabase = augmentedImageDatabase
            }
    }

    private fun registerObservers() {
        // Default screen handling runs for every status, so the loader and error display follow
        // each posted resource. Only a success goes on to place the model.
        viewModel.markerModelLoadEvent.observerEvent(viewLifecycleOwner) { resource ->
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, view ?: mActivity.window.decorView, resource)
            if (resource.status == ResourceStatus.SUCCESS) {
                // An anchor is made only while a detected image is stored, and the model loads
                // only when both an anchor and a detected model exist.
                var anchor: Anchor? = null
                detectedTarget?.let { detectedTarget ->
                    anchor = detectedTarget.createAnchor(detectedTarget.centerPose)
                }
                detectedModel?.let { detectedModel ->
                    if (anchor != null) {
                        // On success, resource.data holds the absolute path of the downloaded
                        // asset file, and an empty string is passed if it is null.
                        modelLoader.loadModel(
                            ARUtil.getModelData(
                                detectedModel,
                                resource.data ?: "",
                                anchor!!,
                                detectedTarget
                            ),
                            object : ModelEntityLoadListener {
                                override fun onModelEntityLoaded(modelEntity: ModelEntity) {
                                    controller?.onMarkerModelLoaded(
                                        this@ARMarkerScanFragment,
                                        modelEntity,
                                        detectedModel
                                    )
                                    // Here detectedTarget is the fragment property, because the
                                    // let scope that shadowed it has ended. Clearing it, along
                                    // with the model on the next line, lets a later detection
                                    // start fresh.
                                    detectedTarget = null
                                    this@ARMarkerScanFragment.detectedModel = null
                                }

                                override fun onModelEntityLoadFailed() {
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    override fun setTrackingEnabled(isTrackingEnabled: Boolean) {
        // The instruction view is reconfigured only when the value actually changes, so repeated
        // calls with the same value do nothing.
        if (this.isTrackingEnabled != isTrackingEnabled) {
            this.isTrackingEnabled = isTrackingEnabled
            configureInstructionView(
                2,
                isTrackingEnabled
            )
        }
    }

    /**
     * Returns the session handed to getInstance instead of creating a new one.
     */
    override fun onCreateSession(): Session {
        return mSession
    }

    override fun onCreateSessionConfig(session: Session): Config {
        val config = super.onCreateSessionConfig(session)
        config.augmentedImageDatabase = mAugmentedImageDatabase
        config.planeFindingMode = Config.PlaneFindingMode.DISABLED
        return config
    }

    override fun onARFrameUpdate(currentFrame: Frame) {
        super.onARFrameUpdate(currentFrame)
        // The base frame handling above still runs while tracking is disabled, and only marker
        // matching is skipped.
        if (!isTrackingEnabled) return
        // Only images updated in this frame are checked. An image must be TRACKING with
        // FULL_TRACKING before it is matched to a model.
        for (image in currentFrame.getUpdatedTrackables(AugmentedImage::class.java)) {
            if (image.trackingState == TrackingState.TRACKING) {
                if (image.trackingMethod == AugmentedImage.TrackingMethod.FULL_TRACKING) {
                    val detectedModel = findDetectedModel(image)
                    if (detectedModel != null) {
                        onMarkerDetected(image, detectedModel)
                    }
                }
            }
        }
    }

    /**
     * Searches sets, then models, then markers in order, and the first match wins. For example, an
     * image named k1 matches the first model whose markers include the file key k1. A missing
     * markerArSets value or no match gives null.
     */
    private fun findDetectedModel(image: AugmentedImage): ARModel? {
        // The model whose marker file key matches the detected image name
        viewModel.markerArSets.value?.data?.forEach { arSet ->
            arSet.models.forEach { model ->
                model.markers?.let { markers ->
                    markers.forEach { marker ->
                        if (marker.fileKey == image.name) {
                            return model
                        }
                    }
                }
            }
        }
        return null
    }

    private fun onMarkerDetected(detectedTarget: AugmentedImage, detectedModel: ARModel) {
        // The pair is stored before the download starts so the success observer can anchor at this
        // image when the file arrives.
        this.detectedModel = detectedModel
        this.detectedTarget = detectedTarget
        controller?.onMarkerDetected(this, detectedModel)
        val asyncProperties = viewModel.asyncProperties {
            loaderText = mActivity.getString(R.string.ar_message_downloadingmodel)
            loaderType = 999
            networkErrorType = 701
            showAlertDialogForErrorOccurredCase = true
        }
        // The asset is requested by the model's file key. The listener turns each callback into an
        // event: loading when the download starts, success carrying the file path, and failure
        // carrying FileDownloader's error response, all sharing the same asyncProperties.
        ARAssetManager.loadModelAsset(
            mActivity,
            viewModel.requireComponent(),
            viewModel.getModelDownloadUrl(detectedModel),
            object : ARAssetLoadListener {
                override fun onAssetDownloadStarted(urlPair: URLPair) {
                    // postValue lets these callbacks reach the observer on the main thread
                    // whatever thread they run on.
                    viewModel.markerModelLoadEvent.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
                }

                // The index argument is not used, and only the file's absolute path is passed on.
                override fun onAssetAvailable(result: File, urlPair: URLPair, index: Int) {
                    viewModel.markerModelLoadEvent.postValue(
                        ViewModelEvent(
                            Resource.success(
                                result.absolutePath,
                                asyncProperties
                            )
                        )
                    )
                }

                override fun onError(errorType: Int, msg: String) {
                    viewModel.markerModelLoadEvent.postValue(
                        ViewModelEvent(
                            Resource.failure(
                                FileDownloader.buildErrorResponse(
                                    mActivity,
                                    errorType,
                                    msg
                                ), asyncProperties
                            )
                        )
                    )
                }

            }, detectedModel.modelFileKey
        )
    }
}
