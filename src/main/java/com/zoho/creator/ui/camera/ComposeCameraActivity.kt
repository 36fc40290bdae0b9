package com.zoho.creator.ui.camera

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Parcelable
import com.zoho.creator.ui.base.media.MediaFileUtil
import com.zoho.creator.ui.base.theme.ZCThemeContextWrapper
import com.zoho.creator.ui.base.theme.ZCThemeSupportActivity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import unnamed.BitmapImage
import unnamed.CameraActivityAction
import unnamed.CameraBindTask
import unnamed.CameraProviderLoader
import unnamed.CameraScreenContent
import unnamed.CameraUiState
import unnamed.CameraXController
import unnamed.CaptureOutputOptions
import unnamed.ClickSoundReleaseListener
import unnamed.ComposableContent
import unnamed.ComposeCameraResultHandler
import unnamed.ContextExecutors
import unnamed.CoroutineLauncher
import unnamed.CountdownCaptureTask
import unnamed.HostActivity
import unnamed.ImageCapturedCallback
import unnamed.ImageFieldPropertiesValue
import unnamed.ImageMetadata
import unnamed.ImageSavedCallback
import unnamed.LensFacing
import unnamed.MultiImageCaptureCallback
import unnamed.PermissionContract
import unnamed.PickVisualMediaContract
import unnamed.RunningJob
import unnamed.StateFactory
import unnamed.StateHolder
import unnamed.StateUpdateTask
import unnamed.TaskScope
import unnamed.ValueSerializer
import unnamed.setComposeViewContent

/**
 * Camera screen for an image field; configuration comes from the JSON extra "CameraFieldProperty",
 * and defaults are used when it is absent.
 */
class ComposeCameraActivity : HostActivity() {

    lateinit var props: ImageFieldPropertiesValue
    lateinit var controller: CameraXController
    val selectedImagePaths = ArrayList<Parcelable>()
    /**
     * Set from defaultCaptureMode only when previewMode is 4; otherwise stays 0.
     */
    var pendingMode = 0

    /**
     * The state starts at 0.
     */
    val captureState = StateFactory.create(0)

    @Suppress("DEPRECATION")
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ZCThemeContextWrapper.create(newBase))
    }

    val cameraPermissionLauncher = registerForActivityResult(
        PermissionContract(1),
        ComposeCameraResultHandler(this, 0)
    )

    val galleryLauncher = registerForActivityResult(
        PickVisualMediaContract(),
        ComposeCameraResultHandler(this, 1)
    )

    @Suppress("IncorrectFormatting")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ZCThemeSupportActivity.applyTheme(this, null)


        val json = intent?.getStringExtra("CameraFieldProperty")
        props = json?.let {
            ValueSerializer.decode(ImageFieldPropertiesValue.serializer(), it)
        } ?: ImageFieldPropertiesValue()

        // previewMode 2 locks the lens, and modes 3 and 4 are image capture modes that enable
        // multi-capture.
        if (props.previewMode == 4)
            pendingMode = props.defaultCaptureMode

        // The controller must be assigned before the provider listener and the compose content are
        // set up, since both take it.
        controller = CameraXController().apply {
            storageFolderName = props.storageFolderName
            isLensLocked = props.previewMode == 2
            onPermissionDenied = CameraActivityAction(this@ComposeCameraActivity, 0)
            onCaptureError = CameraActivityAction(this@ComposeCameraActivity, 1)
            onCloseRequested = CameraActivityAction(this@ComposeCameraActivity, 3)
            if (isImageCaptureMode()) {
                // Multi-capture is configured only for image capture modes, with the value 10
                // passed in.
                multiCaptureCallback = MultiImageCaptureCallback(10)
            }
            onImageCaptured = ImageCapturedCallback(this@ComposeCameraActivity, 2)
            context = applicationContext
            lifecycleOwner = this@ComposeCameraActivity
            // cameraFacing 1 starts on the front camera; any other value starts on the default
            // lens.
            startWithFrontCamera = props.cameraFacing == 1
        }

        val providerFuture = CameraProviderLoader.load(this)
        // Binding runs on the main executor once the provider future completes, so it can run
        // after onCreate has returned.
        providerFuture.addListener(
            CameraBindTask(controller, providerFuture, this, 10),
            ContextExecutors.mainExecutor(this)
        )

        setComposeViewContent(ComposableContent(1902574802, true, CameraScreenContent(this, 4)))
    }

    fun finishWithCapturedImage() {
        // Closing with sendEmptyResultOnClose returns RESULT_FIRST_USER with an empty path, so the
        // caller still receives the field id; otherwise the result is RESULT_CANCELED.
        if (props.sendEmptyResultOnClose) {
            Intent().apply {
                putExtra("CAPTURED_IMAGE_FILE_PATH", "")
                putExtra("FIELD_ID", props.fieldId)
            }.let {
                setResult(RESULT_FIRST_USER, it)
            }
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    fun finishWithImages() {
        // Sends a copy of the list so later changes to selectedImagePaths do not change the
        // result; an empty selection reports RESULT_CANCELED.
        if (selectedImagePaths.isNotEmpty()) {
            Intent().apply {
                putParcelableArrayListExtra(
                    "MULTI_IMAGE_FILE_PATH_LIST",
                    ArrayList(selectedImagePaths)
                )
                putExtra("FIELD_ID", props.fieldId)
                putExtra("CAMERA_MULTI_IMAGE_EXIT_TYPE", 1)
            }.let { setResult(RESULT_OK, it) }
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    fun isImageCaptureMode(): Boolean =
        props.previewMode == 3 || props.previewMode == 4

    /**
     * The controller is lateinit, so the check avoids an exception if the activity is destroyed
     * before onCreate assigned it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::controller.isInitialized) {
            // The executor reference is read before the teardown steps so it can still be shut
            // down afterwards; the isShutdown check skips a second shutdown.
            val executor = controller.cameraExecutor
            controller.cameraBinding.release()
            controller.orientationListener?.disable()
            controller.orientationListener = null
            controller.cameraProvider?.unbindAll()
            controller.boundCamera = null
            controller.previewView = null
            controller.lifecycleOwner = null
            if (!executor.isShutdown) {
                executor.shutdown()
            }
        }
    }

    companion object {

        /**
         * Cancels any running countdown job and clears both states, so a later startCapture is no
         * longer blocked by a countdown value.
         */
        @JvmStatic
        fun cancelTimer(timerJobState: StateHolder<RunningJob?>, countdownState: StateHolder<Int?>) {
            timerJobState.value?.cancel(null)
            timerJobState.value = null
            countdownState.value = null
        }

        @JvmStatic
        fun startCapture(
            activity: ComposeCameraActivity,
            scope: TaskScope,
            countdownState: StateHolder<Int?>,
            uiState: StateHolder<CameraUiState>,
            timerJobState: StateHolder<RunningJob?>,
            flashState: StateHolder<Boolean>
        ) {
            // Ignore the click while a countdown is running or a capture is in progress
            if (countdownState.value == null && !uiState.value.isCapturing) {
                if (activity.props.timerEnabled) {
                    // With the timer enabled the capture is deferred to a countdown task and the
                    // job is kept so cancelTimer can stop it.
                    timerJobState.value = CoroutineLauncher.launch(
                        scope,
                        null,
                        null,
                        CountdownCaptureTask(activity, countdownState, timerJobState, scope, flashState, null),
                        3
                    )
                    return
                }
                capturePhoto(activity, scope, flashState)
                return
            }
        }

        @JvmStatic
        fun switchCamera(
            activity: ComposeCameraActivity,
            frozenFrameState: StateHolder<BitmapImage?>,
            isSwitchingState: StateHolder<Boolean>,
            switchCountState: StateHolder<Int>
        ) {
            // The current preview frame is frozen and the switch count is bumped even when the
            // lens is locked, so the UI still reacts to the request.
            val bitmap = activity.controller.previewView?.bitmap
            frozenFrameState.value = if (bitmap != null) BitmapImage(bitmap) else null
            isSwitchingState.value = true
            switchCountState.value = switchCountState.value + 1
            val cameraController = activity.controller
            if (cameraController.isLensLocked) {
                return
            }
            // Toggle between lens 0 and lens 1, then rebind the camera
            val lens = cameraController.lensFacing
            // Example: lens 0 becomes 1; lens 1 or null becomes 0.
            cameraController.lensFacing = if (lens == null || lens != 0) 0 else 1
            cameraController.rebindCamera()
        }

        @JvmStatic
        fun capturePhoto(activity: ComposeCameraActivity, scope: TaskScope, flashState: StateHolder<Boolean>) {
            // Failure to play the click sound is logged and never stops the capture.
            try {
                val player = MediaPlayer.create(activity, R.raw.camera_click)
                if (player != null) {
                    player.setOnCompletionListener(ClickSoundReleaseListener())
                    player.start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            CoroutineLauncher.launch(scope, null, null, StateUpdateTask(flashState, null, 6), 3)
            val cameraController = activity.controller
            val uiState = cameraController.uiState
            val imageCapture = cameraController.imageCapture
            val context = cameraController.context
            if (imageCapture != null && context != null) {
                val file = MediaFileUtil.createOutputFile(
                    context,
                    cameraController.storageFolderName,
                    "camera_capture_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + ".jpg"
                )
                // A null file or a missing capture use case or context reports a capture error
                // instead of throwing.
                if (file == null) {
                    cameraController.onCaptureError?.invoke()
                } else {
                    val metadata = ImageMetadata(2)
                    // Front-lens captures are flagged as horizontally reversed in the saved
                    // metadata.
                    metadata.isReversedHorizontal = uiState.value.lensFacing == LensFacing.FRONT
                    val outputOptions = CaptureOutputOptions(26, file, metadata)
                    // Compare-and-set loop: retries until isCapturing is set without overwriting a
                    // concurrent update, which blocks further clicks until the capture finishes.
                    while (true) {
                        val value = uiState.value
                        if (uiState.compareAndSet(value, value.copy(isCapturing = true))) {
                            break
                        }
                    }
                    imageCapture.takePicture(
                        outputOptions,
                        cameraController.cameraExecutor,
                        ImageSavedCallback(cameraController, file)
                    )
                }
            } else {
                cameraController.onCaptureError?.invoke()
            }
        }
    }
}
