/*
 * Records a video with CameraX and hands the saved file to a previewer fragment in the host
 * activity. When the fragment is created, an async job checks the back and front cameras and
 * stores the qualities each supports, limited to UHD, FHD, HD and SD. Once the view exists,
 * initCameraFragment waits for that check. It then binds a Preview and a VideoCapture for the
 * selected camera, and after that installs the zoom/focus touch handling and the orientation
 * listener. The capture button starts a recording or toggles pause and resume, based on
 * recordingState. captureListener updates recordingState from recorder events delivered on the
 * main executor. A Finalize event opens the previewer unless the recording was discarded, and
 * Status events drive the timer, the duration limit and the discard when audio is disabled.
 */
package com.zoho.creator.ui.camera.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.hardware.camera2.params.MeteringRectangle
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.AudioStats
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.RecordingStats
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.concurrent.futures.await
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.camera.R
import com.zoho.creator.ui.camera.VideoRecordActivity
import com.zoho.creator.ui.camera.databinding.FragmentVideoRecordBinding
import com.zoho.creator.ui.camera.extensions.getAspectRatio
import com.zoho.creator.ui.camera.extensions.getAspectRatioString
import com.zoho.creator.ui.camera.utils.CameraUtil
import com.zoho.creator.ui.camera.utils.VideoFieldProperties
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Holds the camera binding, the active Recording and the UI state for one recording session.
 * cameraCapabilities must be filled before any binding or camera switch.
 */
class VideoRecordFragment : ZCFragment() {

    /**
     * Set in onCreateView; the viewBinder getter throws if it is read before then.
     */
    private var _viewBinder: FragmentVideoRecordBinding? = null
    private val viewBinder: FragmentVideoRecordBinding
        get() = _viewBinder!!
    /**
     * Index into cameraCapabilities, advanced modulo its size by the switch button. Index 0 is the
     * back camera whenever one was found.
     */
    private var cameraIndex = 0
    /**
     * One entry per camera that exists and could be bound during the check, added back camera
     * first, then front.
     */
    private val cameraCapabilities = ArrayList<CameraCapability>()
    private lateinit var videoCapture: VideoCapture<Recorder>
    private var currentRecording: Recording? = null
    /**
     * Last recorder event that is not a Status event. It stays uninitialized until the first
     * recording starts, which the capture button checks with isInitialized.
     */
    private lateinit var recordingState: VideoRecordEvent
    /**
     * Set by discardRecording so that the Finalize event caused by its stop does not open the
     * previewer.
     */
    private var isDiscardRecording: Boolean = false

    /**
     * Lazy because requireContext only works once the fragment is attached. Recorder callbacks run
     * on the main thread, so they can touch views directly.
     */
    private val mainThreadExecutor by lazy { ContextCompat.getMainExecutor(requireContext()) }
    private var camera: Camera? = null
    private var isFlashOn = false
    private var videoFieldProperties: VideoFieldProperties? = null
    private var orientationListener: CameraUtil.OrientationListener? = null
    /**
     * Target file of the current recording, kept so discardRecording can delete it.
     */
    private var resultFile: File? = null

    /**
     * Starts when the fragment is constructed. whenCreated suspends until the fragment reaches
     * CREATED, so requireContext and requireActivity are valid inside. It is set to null after the
     * first await.
     */
    private var cameraCapabilityDeferred: Deferred<Unit>? =
        lifecycleScope.async {
            whenCreated {
                val cameraProvider =
                    ProcessCameraProvider.getInstance(requireContext()).await()
                // Each camera is bound to the activity below only to read its cameraInfo, so
                // earlier bindings are cleared first.
                cameraProvider.unbindAll()
                for (camSelector in arrayOf(
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    CameraSelector.DEFAULT_FRONT_CAMERA
                )) {
                    // A camera that throws here is silently left out of cameraCapabilities.
                    try {
                        if (cameraProvider.hasCamera(camSelector)) {
                            // Binding with no use cases still yields cameraInfo. The supported
                            // qualities are filtered to the four listed, keeping the order
                            // getSupportedQualities returns.
                            val qualityList = QualitySelector.getSupportedQualities(
                                cameraProvider.bindToLifecycle(
                                    requireActivity(),
                                    camSelector
                                ).cameraInfo
                            ).filter { quality ->
                                listOf(Quality.UHD, Quality.FHD, Quality.HD, Quality.SD)
                                    .contains(quality)
                            }
                            cameraCapabilities.add(CameraCapability(camSelector, qualityList))
                        }
                    } catch (exception: Exception) {
                    }
                }
            }
        }

    /**
     * Wires the listeners synchronously, with the buttons disabled, then waits for the camera
     * check in the view's lifecycle scope. The order matters: binding reads cameraCapabilities,
     * and the touch handler dereferences camera.
     */
    private fun initCameraFragment() {
        initializeUI()
        viewLifecycleOwner.lifecycleScope.launch {
            // On a later call the deferred is already null, so the check is not awaited again.
            cameraCapabilityDeferred?.let {
                it.await()
                cameraCapabilityDeferred = null
            }
            bindPreviewWithCamera()
            // Installed after binding so that camera is set before any gesture reaches it.
            pinchZoomAndTouchFocusListener()
            registerOrientationListener()
        }
    }

    private fun initializeUI() {
        viewBinder.cameraSwitchButton.apply {
            setOnClickListener {
                // With two cameras the index goes 0 → 1 → 0. The controls stay disabled until the
                // rebind calls enableUI(true), and isFlashOn is reset so the next flash tap turns
                // the torch on.
                cameraIndex = (cameraIndex + 1) % cameraCapabilities.size
                enableUI(false)
                viewLifecycleOwner.lifecycleScope.launch{
                    bindPreviewWithCamera()
                }
                isFlashOn = false
            }
            // Enabled only by enableUI(true) at the end of bindPreviewWithCamera.
            isEnabled = false
        }
        viewBinder.captureButton.apply {
            setOnClickListener {
                // Acts as a state machine. With no recording yet, or the last one finalized, it
                // starts a new recording; Start pauses and shows stop; Pause resumes; Resume
                // pauses. The icon changes only when the matching recorder event arrives in
                // captureListener.
                if (!this@VideoRecordFragment::recordingState.isInitialized || recordingState is VideoRecordEvent.Finalize) {
                    // The controls stay disabled until the Start event, when updateUI(RECORDING)
                    // re-enables capture and stop.
                    enableUI(false)
                    startRecording()
                    enableKeepScreenOn()
                } else {
                    when (recordingState) {
                        is VideoRecordEvent.Start -> {
                            currentRecording?.pause()
                            viewBinder.stopButton.visibility = View.VISIBLE
                        }
                        is VideoRecordEvent.Pause -> currentRecording?.resume()
                        is VideoRecordEvent.Resume -> currentRecording?.pause()
                        else -> throw IllegalStateException("recordingState in unknown state")
                    }
                }
            }
            isEnabled = false
        }
        viewBinder.stopButton.apply {
            setOnClickListener {
                viewBinder.stopButton.visibility = View.GONE
                // With no recording, or one already finalized, the tap only hides the button.
                if (currentRecording == null || recordingState is VideoRecordEvent.Finalize) {
                    return@setOnClickListener
                }
                val recording = currentRecording
                if (recording != null) {
                    // stop() returns before the file is finalized; the later Finalize event opens
                    // the previewer. Clearing currentRecording makes a repeated tap return early
                    // at the guard above.
                    recording.stop()
                    disableKeepScreenOn()
                    currentRecording = null
                }
                // The icon resets immediately instead of waiting for Finalize.
                setVideoRecordIcon()
            }
            visibility = View.GONE
            isEnabled = false
        }
        viewBinder.flashButton.apply {
            setOnClickListener {
                // isFlashOn tracks only the torch requests made by this button; the result of
                // enableTorch is not checked.
                when (isFlashOn) {
                    false -> {
                        camera?.cameraControl?.enableTorch(true)
                        isFlashOn = true
                    }

                    true -> {
                        camera?.cameraControl?.enableTorch(false)
                        isFlashOn = false
                    }
                }
            }
        }
        // Read from the host intent. When it is absent the field stays null and no duration limit
        // is applied.
        videoFieldProperties =
            activity!!.intent.getParcelableExtra("VideoFieldProperty")
    }

    /**
     * Exits with an error if no camera was found. Otherwise it builds a Recorder at the chosen
     * quality and gives the preview view a ConstraintLayout ratio derived from that quality and
     * the orientation. It then binds VideoCapture and Preview together to the view lifecycle.
     * enableUI(true) runs even when the bind failed.
     */
    private suspend fun bindPreviewWithCamera() {
        val cameraProvider = ProcessCameraProvider.getInstance(requireContext()).await()
        if (cameraCapabilities.size == 0) {
            finishWithErrorToast()
            return
        }
        val cameraSelector: CameraSelector = getCameraSelector(cameraIndex)
        // Chosen per camera, so the front and back cameras can record at different qualities.
        val quality =
            qualitySelectorHigherOrLowerThanRequired(
                cameraCapabilities[cameraIndex].qualities
            )
        val recorder = Recorder.Builder().setQualitySelector(QualitySelector.from(quality)).build()
        val dimensionRatio = quality.getAspectRatioString(
            quality, resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        )
        viewBinder.previewView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.dimensionRatio = dimensionRatio
        }
        val preview = Preview.Builder()
            .setTargetAspectRatio(quality.getAspectRatio(quality))
            .build()
        preview.setSurfaceProvider(viewBinder.previewView.surfaceProvider)
        // Replaced on every bind; startRecording always uses the latest instance.
        videoCapture = VideoCapture.withOutput(recorder)
        try {
            // Unbinding first stops a camera switch from leaving the previous camera's use cases
            // bound.
            cameraProvider.unbindAll()
            camera = cameraProvider.bindToLifecycle(
                viewLifecycleOwner,
                cameraSelector,
                videoCapture,
                preview
            )
            // Shows the flash button only if the newly bound camera has a flash unit.
            updateFlashButton()
        } catch (exception: Exception) {
            finishWithErrorToast()
        }
        enableUI(true)
    }

    /**
     * Gets a new output file; if it is null the activity finishes and the let block is skipped.
     * The target rotation is taken from the orientation listener before the recording is prepared,
     * so the clip follows the device orientation at start. Events go to captureListener on the
     * main executor.
     */
    private fun startRecording() {
        resultFile = CameraUtil.getOutputVideoFile(requireContext())
        if (resultFile == null) {
            finishWithErrorToast()
        }
        resultFile?.let { it ->
            val videoCapture = videoCapture
            orientationListener?.let {
                videoCapture.targetRotation = it.rotation
            }
            val outputOptions = FileOutputOptions.Builder(it).build()
            currentRecording = videoCapture.output.prepareRecording(
                requireActivity(), outputOptions
            ).withAudioEnabled().start(mainThreadExecutor, captureListener)
        }
    }

    /**
     * Status events are kept out of recordingState so the capture button's state machine sees only
     * Start, Pause, Resume and Finalize. The isAdded check avoids touching views after the
     * fragment is detached.
     */
    private val captureListener = Consumer<VideoRecordEvent> { event ->
        if (event !is VideoRecordEvent.Status) {
            recordingState = event
        }
        if (this.isAdded) {
            eventListenerCallBackUI(event)
        }
    }

    /**
     * Every event, including Status, also refreshes the timer and checks the duration limit below.
     */
    private fun eventListenerCallBackUI(
        event: VideoRecordEvent
    ) {
        if (event is VideoRecordEvent.Start) {
            updateUI(UiState.RECORDING)
        } else if (event is VideoRecordEvent.Finalize) {
            try {
                updateUI(UiState.FINALIZED)
                if (isDiscardRecording.not()) {
                    // The previewer receives the output URI under "uri" and replaces this fragment
                    // in the activity's container, without a back-stack entry. If the transaction
                    // throws IllegalStateException, for example a commit after the state was
                    // saved, the activity is finished instead.
                    val fragment = VideoPreviewerFragment()
                    val args = Bundle()
                    args.putParcelable("uri", event.outputResults.outputUri)
                    fragment.arguments = args
                    val activity = requireActivity() as VideoRecordActivity
                    val fragmentTransaction =
                        activity.supportFragmentManager.beginTransaction()
                    fragmentTransaction.replace(activity.viewBinder.fragmentPlace.id, fragment)
                    fragmentTransaction.disallowAddToBackStack()
                    fragmentTransaction.commit()
                }
            } catch (exception: IllegalStateException) {
                activity?.finish()
            }
        } else if (event is VideoRecordEvent.Pause) {
            setVideoRecordIcon()
        } else if (event is VideoRecordEvent.Resume) {
            setVideoPauseIcon()
        } else if (event is VideoRecordEvent.Status) {
            // Audio is not being recorded, so the recording is thrown away
            if (event.recordingStats.audioStats.audioState == AudioStats.AUDIO_STATE_DISABLED) {
                discardRecording()
            }
        }
        val stats: RecordingStats = event.recordingStats
        // Example: 125 s gives min 2 and sec 5, shown as "02 : 05". Minutes are not wrapped at 60.
        val recordsDurationSec = TimeUnit.NANOSECONDS.toSeconds(stats.recordedDurationNanos)
        val min = recordsDurationSec / 60
        val sec = recordsDurationSec % 60
        val timerSeconds = String.format("%02d", min)
        val timerSecondsString = String.format("%02d", sec)
        viewBinder.recordDurationTimer.text = "$timerSeconds : $timerSecondsString"
        videoFieldProperties?.let {
            // A recordDuration of -1 means no limit. The match is exact on whole seconds, so it
            // needs an event reported during the limit second. Stopping through performClick
            // reuses the stop button's guard and cleanup.
            if (it.recordDuration != -1 && recordsDurationSec.toInt() == it.recordDuration) {
                ZCToast.makeText(
                    activity!!.applicationContext,
                    resources.getString(R.string.form_mediafield_message_maximumdurationlimitexceeded),
                    Toast.LENGTH_SHORT
                ).show()
                viewBinder.stopButton.performClick()
            }
        }
    }

    /**
     * Red record glyph at 30dp, shown when the recording is idle, paused or stopped.
     */
    private fun setVideoRecordIcon() {
        viewBinder.captureIcon.apply {
            text = resources.getString(R.string.icon_recording)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0f)
            setTextColor(ContextCompat.getColor(context, R.color.red))
        }
    }

    /**
     * Smaller black pause glyph at 17dp, shown while actively recording so that a tap pauses.
     */
    private fun setVideoPauseIcon() {
        viewBinder.captureIcon.apply {
            text = resources.getString(R.string.icon_pause)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f)
            setTextColor(ContextCompat.getColor(context, R.color.black))
        }
    }

    /**
     * Sets the flag before stopping so that the Finalize event does not open the previewer. The
     * stop goes through the stop button, the file is removed and the activity closes. Errors while
     * deleting are ignored.
     */
    private fun discardRecording() {
        isDiscardRecording = true
        viewBinder.stopButton.performClick()
        resultFile?.let {
            try {
                if (it.exists()) {
                    it.delete()
                }
            } catch (exception: Exception) {
            }
        }
        ZCToast.makeText(requireContext(), "   " + resources.getString(R.string.form_error_microphone) + "   ", Toast.LENGTH_SHORT).show()
        requireActivity().finish()
    }

    /**
     * Applies the visibility and enabled state of the controls for each phase of a recording.
     */
    private fun updateUI(state: UiState) {
        when (state) {
            UiState.IDLE -> {
                setVideoRecordIcon()
                viewBinder.stopButton.visibility = View.GONE
                viewBinder.cameraSwitchButton.visibility = View.VISIBLE
                viewBinder.recordIndicatorContainer.visibility = View.GONE
            }

            UiState.RECORDING -> {
                setVideoPauseIcon()
                // Re-enables the controls that were disabled when the capture tap started the
                // recording. The camera switch is hidden so the camera cannot change
                // mid-recording.
                viewBinder.captureButton.isEnabled = true
                viewBinder.stopButton.visibility = View.VISIBLE
                viewBinder.stopButton.isEnabled = true
                viewBinder.cameraSwitchButton.visibility = View.GONE
                viewBinder.recordIndicatorContainer.visibility = View.VISIBLE
            }

            UiState.FINALIZED -> {
                setVideoRecordIcon()
                viewBinder.stopButton.visibility = View.GONE
                viewBinder.recordIndicatorContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Returns [DEFAULT_VIDEO_QUALITY] if the supported-quality list contains it, otherwise
     * the first of [Quality.FHD], [Quality.UHD] and [Quality.SD] that is supported,
     * otherwise the first quality in the list.
     */
    private fun qualitySelectorHigherOrLowerThanRequired(qualityList: List<Quality>): Quality {
        // HD is tried first, then FHD, UHD and SD. Example: [UHD, FHD] gives FHD.
        return when {
            qualityList.contains(DEFAULT_VIDEO_QUALITY) -> qualityList[qualityList.indexOf(DEFAULT_VIDEO_QUALITY)]
            qualityList.contains(Quality.FHD) -> qualityList[qualityList.indexOf(Quality.FHD)]
            qualityList.contains(Quality.UHD) -> qualityList[qualityList.indexOf(Quality.UHD)]
            qualityList.contains(Quality.SD) -> qualityList[qualityList.indexOf(Quality.SD)]
            else -> qualityList[0]
        }
    }

    /**
     * The modulo keeps the index in range; for example, with one camera and index 1 it uses entry
     * 0. bindPreviewWithCamera checks for an empty list before calling this.
     */
    private fun getCameraSelector(camIndex: Int): CameraSelector {
        if (cameraCapabilities.size == 0) {
            finishWithErrorToast()
        }
        return cameraCapabilities[camIndex % cameraCapabilities.size].camSelector
    }

    /**
     * Created after binding. startRecording reads its rotation for the target rotation.
     */
    private fun registerOrientationListener() {
        orientationListener = CameraUtil.OrientationListener(requireContext())
        orientationListener!!.enable()
    }

    /**
     * Only disables the listener; onResume re-enables the same instance.
     */
    private fun releaseOrientationListener() {
        orientationListener?.let {
            it.disable()
        }
    }

    /**
     * Toggles the three buttons together. With one camera or none, the switch button is hidden
     * regardless.
     */
    private fun enableUI(enable: Boolean) {
        arrayOf(
            viewBinder.cameraSwitchButton,
            viewBinder.captureButton,
            viewBinder.stopButton
        ).forEach {
            it.isEnabled = enable
        }
        if(cameraCapabilities.size <= 1){
            viewBinder.cameraSwitchButton.visibility = View.GONE
        }
    }

    private fun updateFlashButton() {
        if (camera?.cameraInfo?.hasFlashUnit() == true) {
            viewBinder.flashButton.visibility = View.VISIBLE
        } else {
            viewBinder.flashButton.visibility = View.GONE
        }
    }

    /**
     * The toast uses the application context so it can still show after the activity finishes.
     */
    private fun finishWithErrorToast() {
        ZCToast.makeText(
            requireActivity().applicationContext,
            resources.getString(R.string.form_error_failedtorecordvideo),
            Toast.LENGTH_SHORT
        ).show()
        requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _viewBinder = FragmentVideoRecordBinding.inflate(inflater, container, false)
        return viewBinder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCameraFragment()
    }

    override fun onPause() {
        super.onPause()
        // Stops orientation sensing while the fragment is paused; onResume turns it back on.
        releaseOrientationListener()
    }

    override fun onResume() {
        super.onResume()
        // Null until the first binding has finished, so this does nothing before then.
        orientationListener?.enable()
    }

    override fun reloadComponent() {
    }

    /**
     * A camera selector paired with the filtered qualities it supports, in the order they were
     * found.
     */
    data class CameraCapability(val camSelector: CameraSelector, val qualities: List<Quality>)

    enum class UiState {
        IDLE,       // Not recording, all UI controls are in default states.
        RECORDING,  // Camera is recording.
        FINALIZED  // Camera recording just finalized
    }

    /**
     * Valid only between onCreateView and the end of the view's life, because viewBinder throws
     * otherwise.
     */
    override fun getFragmentView(): View = viewBinder.root

    override fun onAttach(context: Context) {
        // The fragment is passed as the lifecycle owner, so the callback is tied to the fragment's
        // lifecycle.
        super.onAttach(context)
        // This callback will only be called when this fragment is at least Started.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

    }

    /**
     * Enabled from construction. Back closes the whole activity instead of popping fragments.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        }

    /**
     * Pinch scales the current zoom ratio by the gesture's factor, e.g. 2.0 × 1.1 = 2.2. A
     * single-finger tap starts autofocus at the touched point and animates the focus ring there.
     */
    private fun pinchZoomAndTouchFocusListener() {
        val scale = requireContext().resources.displayMetrics.density
        val cameraPreview = viewBinder.previewView
        val focusView = viewBinder.mAutoFocusView
        val scaleGestureDetector =
            ScaleGestureDetector(
                cameraPreview.context,
                object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    override fun onScale(detector: ScaleGestureDetector): Boolean {
                        val currentZoomRatio =
                            camera!!.cameraInfo.zoomState.value?.zoomRatio ?: 1f
                        val delta = detector.scaleFactor
                        camera!!.cameraControl.setZoomRatio(currentZoomRatio * delta)
                        return true
                    }
                }
            )
        // These remember the pointers of the last two-finger gesture, so the finger lifted after a
        // pinch is not treated as a tap.
        var firstFingerId = -1
        var secondFingerId = -1
        cameraPreview.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.pointerCount == 2) {
                firstFingerId = event.getPointerId(0)
                secondFingerId = event.getPointerId(1)
                scaleGestureDetector.onTouchEvent(event)
                return@OnTouchListener true
            }
            if (event.action == MotionEvent.ACTION_UP) {
                val oneTouch = event.getPointerId(event.actionIndex)
                // Lifting a pointer that belonged to the pinch only clears the remembered ids; any
                // other lift counts as a tap.
                if ((oneTouch == firstFingerId).not() && (oneTouch == secondFingerId).not()) {
                    val x = event.x
                    val y = event.y
                    val tapPoint =
                        MeteringRectangle(
                            max((x / cameraPreview.width * cameraPreview.height).toInt() - (57 * scale + 0.5f).toInt(), 0),
                            max((y / cameraPreview.height * cameraPreview.width).toInt() - (57 * scale + 0.5f).toInt(), 0),
                            (57 * scale + 0.5f).toInt() * 2,
                            (57 * scale + 0.5f).toInt() * 2,
                            MeteringRectangle.METERING_WEIGHT_MAX - 1
                        )
                    // rawX and rawY are screen coordinates. They are shifted so the ring stays
                    // fully inside the preview; for example, with radius 40 and a tap at x=10, x1
                    // moves right by 30.
                    var x1 = event.rawX
                    var y1 = event.rawY
                    val event_x = event.x
                    val event_y = event.y
                    val radiusOuterCircle = focusView.initialRadiusOuterCircle

                    val endOffsetX = cameraPreview.width - radiusOuterCircle
                    val endOffsetY = cameraPreview.height - radiusOuterCircle
                    if (event_x < radiusOuterCircle) {
                        x1 += radiusOuterCircle - event_x
                    }
                    if (event_x > endOffsetX) {
                        x1 -= event_x - endOffsetX
                    }
                    if (event_y < radiusOuterCircle) {
                        y1 += radiusOuterCircle - event_y
                    }
                    if (event_y > endOffsetY) {
                        y1 -= event_y - endOffsetY
                    }
                    focusView.setHaveTouch(true, x1, y1, radiusOuterCircle)
                    focusView.invalidate()
                    // The ring grows from its initial to its final radius over 300 ms and is
                    // hidden after 1000 ms. Handler() binds to the current (main) looper, where
                    // touch events arrive.
                    val valueAnimator = ValueAnimator.ofFloat(
                        focusView.initialRadiusOuterCircle, focusView.finalRadiusOuterCircle
                    )
                    valueAnimator.duration = 300
                    valueAnimator.addUpdateListener { animation ->
                        val radius = animation.animatedValue as Float
                        focusView.setOutterCircleRadius(radius)
                        focusView.invalidate()
                    }
                    valueAnimator.start()
                    Handler().postDelayed({
                        focusView.setHaveTouch(false, 0f, 0f, 0f)
                        focusView.invalidate()
                    }, 1000)
                    // meteringPointFactory converts view coordinates into a camera metering point.
                    // FLAG_AF requests autofocus only, and the action is cancelled automatically
                    // after 5 s.
                    val autoFocusPoint = cameraPreview.meteringPointFactory.createPoint(
                        event.x, event.y
                    )
                    val autoFocusAction =
                        FocusMeteringAction.Builder(
                            autoFocusPoint,
                            FocusMeteringAction.FLAG_AF
                        )
                            .setAutoCancelDuration(
                                5, TimeUnit.SECONDS
                            ).build()

                    val camera = camera!!
                    camera.cameraControl.startFocusAndMetering(autoFocusAction)
                } else {
                    firstFingerId = -1
                    secondFingerId = -1
                }
            }
            // Every event is consumed, so the preview gets no click handling of its own.
            return@OnTouchListener true
        })
    }

    companion object {
        /**
         * The quality tried first by qualitySelectorHigherOrLowerThanRequired.
         */
        private val DEFAULT_VIDEO_QUALITY = Quality.HD
    }

    /**
     * Keeps the screen on during recording; called when capture starts and cleared by the stop
     * button.
     */
    fun enableKeepScreenOn(){
        activity?.let {
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun disableKeepScreenOn(){
        activity?.let {
            it.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
