package com.zoho.creator.ui.camera

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.zoho.creator.ui.base.media.MediaFileUtil
import com.zoho.creator.ui.base.theme.ZCThemeContextWrapper
import com.zoho.creator.ui.base.theme.ZCThemeSupportActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CameraUiState
import unnamed.CameraXController
import unnamed.CapturedImage
import unnamed.HostActivity
import unnamed.ImageFieldPropertiesValue
import unnamed.LensFacing

/**
 * Camera screen for an image field; configuration comes from the JSON extra "CameraFieldProperty",
 * and defaults are used when it is absent. A single capture (or a picked image) comes back as
 * "CAPTURED_IMAGE_FILE_PATH"; in the image capture modes (entryType 3 and 4) captures and picks
 * collect as CapturedImage entries under "MULTI_IMAGE_FILE_PATH_LIST".
 */
class ComposeCameraActivity : HostActivity() {

    lateinit var props: ImageFieldPropertiesValue
    lateinit var controller: CameraXController
    val selectedImagePaths = ArrayList<Parcelable>()
    /**
     * Set from existingFileCount only when entryType is 4; otherwise stays 0.
     */
    var pendingMode = 0

    /**
     * The number of images taken or picked so far; the state starts at 0.
     */
    val captureState = mutableIntStateOf(0)

    @Suppress("DEPRECATION")
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ZCThemeContextWrapper.create(newBase))
    }

    /** Picks one image from the gallery as the single capture. */
    val singleImagePickLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri -> onSingleImagePicked(uri) }

    /** Picks images from the gallery into the image capture modes' list. */
    val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { uris -> onImagesPicked(uris) }

    @Suppress("IncorrectFormatting")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ZCThemeSupportActivity.applyTheme(this, null)


        val json = intent?.getStringExtra("CameraFieldProperty")
        props = json?.let {
            ImageFieldPropertiesValue.fromJson(it)
        } ?: ImageFieldPropertiesValue()

        // entryType 2 locks the lens, and types 3 and 4 are image capture modes that collect
        // several images.
        if (props.entryType == 4)
            pendingMode = props.existingFileCount

        // The controller must be assigned before the provider listener and the compose content are
        // set up, since both take it.
        controller = CameraXController().apply {
            storageFolderName = props.sessionKey
            isLensLocked = props.entryType == 2
            onPermissionDenied = { showMessage(R.string.camera_message_permission_denied); finishWithCapturedImage() }
            onCaptureError = { showMessage(R.string.commonerror_erroroccured) }
            onCloseRequested = { if (isImageCaptureMode()) finishWithImages() else finishWithCapturedImage() }
            onImageCaptured = { path -> this@ComposeCameraActivity.onImageCaptured(path) }
            context = applicationContext
            lifecycleOwner = this@ComposeCameraActivity
            // defaultCamera 1 starts on the front camera; any other value starts on the default
            // lens.
            startWithFrontCamera = props.defaultCamera == 1
        }

        val providerFuture = try {
            ProcessCameraProvider.getInstance(this)
        } catch (e: Exception) {
            // No camera service: the preview stays empty and a capture reports its error.
            e.printStackTrace()
            null
        }
        // Binding runs on the main executor once the provider future completes, so it can run
        // after onCreate has returned.
        providerFuture?.addListener({
            try {
                controller.cameraProvider = providerFuture.get()
                controller.rebindCamera()
            } catch (e: Exception) {
                // No camera could be opened: without the permission the screen closes, otherwise
                // the preview stays empty.
                e.printStackTrace()
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    controller.onPermissionDenied?.invoke()
                }
            }
        }, ContextCompat.getMainExecutor(this))

        setContent { CameraScreenContent(this) }
    }

    private fun showMessage(messageId: Int) {
        Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT).show()
    }

    /**
     * In image capture mode, paths accumulate until the limit is reached. Otherwise the single
     * path is returned and the activity finishes at once.
     */
    fun onImageCaptured(path: String) {
        if (isImageCaptureMode()) {
            selectedImagePaths.add(CapturedImage(1).apply { filePath = path })
            captureState.intValue = selectedImagePaths.size
            // The total counts stored paths plus pendingMode. For example, 2 stored, 1 pending
            // and a maxImageFileCount of 3 finishes the activity; a maximum of 0 or less never
            // finishes it.
            val total = selectedImagePaths.size + pendingMode
            if (props.maxImageFileCount > 0 && total >= props.maxImageFileCount) {
                finishWithImages()
            }
        } else {
            Intent().apply {
                putExtra("CAPTURED_IMAGE_FILE_PATH", path)
                putExtra("FIELD_ID", props.fieldId)
                putExtra("IS_ONLOAD_CALL", props.isOnLoadCall)
            }.let { setResult(RESULT_OK, it) }
            finish()
        }
    }

    /**
     * A picked image becomes the capture: its file path when the provider gives a readable one,
     * else a copy saved in the capture folder. No Uri (the pick was cancelled) or no usable path
     * ends the screen with RESULT_CANCELED.
     */
    fun onSingleImagePicked(resultUri: Uri?) {
        if (resultUri == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        keepReadPermission(resultUri)
        var path: String? = try {
            contentResolver.query(resultUri, arrayOf("_data"), null, null, null)?.use { cursor: Cursor ->
                val columnIndex = cursor.getColumnIndex("_data")
                if (cursor.moveToFirst() && columnIndex >= 0) cursor.getString(columnIndex) else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // When no readable file path came back, the Uri content is copied into a saved image
        // instead; an empty saved path counts as a failure.
        if (!MediaFileUtil.isReadableFile(path)) {
            path = MediaFileUtil.saveUriAsImage(resultUri, this, "", props.sessionKey, true).ifEmpty { null }
        }
        if (path == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        Intent().apply {
            putExtra("CAPTURED_IMAGE_FILE_PATH", path)
            putExtra("FIELD_ID", props.fieldId)
            putExtra("IS_FROM_CAMERA", true)
            putExtra("GALLERY_URI_STRING", resultUri.toString())
            putExtra("IS_ONLOAD_CALL", props.isOnLoadCall)
        }.let { setResult(RESULT_OK, it) }
        finish()
    }

    /**
     * Picked images join the selection up to the room left (maxImageFileCount less the images
     * taken and pendingMode; every pick without a positive maximum), then the screen returns; an
     * empty pick leaves it open.
     */
    fun onImagesPicked(uris: List<Uri>) {
        if (uris.isEmpty()) return
        val room = if (props.maxImageFileCount > 0) {
            (props.maxImageFileCount - (selectedImagePaths.size + pendingMode)).coerceAtLeast(0)
        } else {
            Int.MAX_VALUE
        }
        for (uri in uris.take(room)) {
            keepReadPermission(uri)
            selectedImagePaths.add(CapturedImage(2).apply { this.uri = uri })
        }
        finishWithImages()
    }

    /** Read permission is kept only above API 29 and for media provider Uris; a refusal is logged. */
    private fun keepReadPermission(uri: Uri) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && MediaFileUtil.isMediaProviderUri(uri)) {
                contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /** The gallery button: several images in the image capture modes, otherwise one. */
    fun pickFromGallery() {
        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        if (isImageCaptureMode()) galleryLauncher.launch(request) else singleImagePickLauncher.launch(request)
    }

    fun finishWithCapturedImage() {
        // Closing a camera opened on the form's load returns RESULT_FIRST_USER with an empty path,
        // so the caller still receives the field id; otherwise the result is RESULT_CANCELED.
        if (props.isOnLoadCall) {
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
        props.entryType == 3 || props.entryType == 4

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
        fun cancelTimer(timerJobState: MutableState<Job?>, countdownState: MutableState<Int?>) {
            timerJobState.value?.cancel(null)
            timerJobState.value = null
            countdownState.value = null
        }

        @JvmStatic
        fun startCapture(
            activity: ComposeCameraActivity,
            scope: CoroutineScope,
            countdownState: MutableState<Int?>,
            uiState: State<CameraUiState>,
            timerJobState: MutableState<Job?>,
            flashState: MutableState<Boolean>
        ) {
            // Ignore the click while a countdown is running or a capture is in progress
            if (countdownState.value == null && !uiState.value.isCapturing) {
                if (activity.props.isTimerEnabled) {
                    // With the timer enabled the capture is deferred to a countdown task and the
                    // job is kept so cancelTimer can stop it. The countdown shows timerDuration
                    // down to 1, a second each, then takes the photo.
                    timerJobState.value = scope.launch {
                        for (second in activity.props.timerDuration downTo 1) {
                            countdownState.value = second
                            delay(1000L)
                        }
                        countdownState.value = null
                        timerJobState.value = null
                        capturePhoto(activity, scope, flashState)
                    }
                    return
                }
                capturePhoto(activity, scope, flashState)
                return
            }
        }

        @JvmStatic
        fun switchCamera(
            activity: ComposeCameraActivity,
            frozenFrameState: MutableState<ImageBitmap?>,
            isSwitchingState: MutableState<Boolean>,
            switchCountState: MutableState<Int>
        ) {
            // The current preview frame is frozen and the switch count is bumped even when the
            // lens is locked, so the UI still reacts to the request.
            val bitmap = activity.controller.previewView?.bitmap
            frozenFrameState.value = bitmap?.asImageBitmap()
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
        fun capturePhoto(activity: ComposeCameraActivity, scope: CoroutineScope, flashState: MutableState<Boolean>) {
            // Failure to play the click sound is logged and never stops the capture.
            try {
                val player = MediaPlayer.create(activity, R.raw.camera_click)
                if (player != null) {
                    // The player is released as soon as playback finishes.
                    player.setOnCompletionListener { it.release() }
                    player.start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The screen flashes white for a moment as the shutter fires.
            scope.launch {
                flashState.value = true
                delay(150L)
                flashState.value = false
            }
            val cameraController = activity.controller
            val uiState = cameraController.uiState
            val imageCapture = cameraController.imageCapture
            val context = cameraController.context
            if (imageCapture != null && context != null) {
                val file: File? = MediaFileUtil.createImageFile(
                    context,
                    cameraController.storageFolderName,
                    "camera_capture_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + ".jpg"
                )
                // A null file or a missing capture use case or context reports a capture error
                // instead of throwing.
                if (file == null) {
                    cameraController.onCaptureError?.invoke()
                } else {
                    val metadata = ImageCapture.Metadata()
                    // Front-lens captures are flagged as horizontally reversed in the saved
                    // metadata.
                    metadata.isReversedHorizontal = uiState.value.lensFacing == LensFacing.FRONT
                    val outputOptions = ImageCapture.OutputFileOptions.Builder(file).setMetadata(metadata).build()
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
                        object : ImageCapture.OnImageSavedCallback {
                            // Either way the capture ends; the outcome is handed on on the main
                            // thread.
                            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                                endCapture(cameraController)
                                activity.runOnUiThread { cameraController.onImageCaptured?.invoke(file.absolutePath) }
                            }

                            override fun onError(exception: ImageCaptureException) {
                                exception.printStackTrace()
                                endCapture(cameraController)
                                activity.runOnUiThread { cameraController.onCaptureError?.invoke() }
                            }
                        }
                    )
                }
            } else {
                cameraController.onCaptureError?.invoke()
            }
        }

        private fun endCapture(cameraController: CameraXController) {
            while (true) {
                val value = cameraController.uiState.value
                if (cameraController.uiState.compareAndSet(value, value.copy(isCapturing = false))) {
                    break
                }
            }
        }
    }
}

/**
 * The camera screen: the preview fills the screen (the frame before a lens switch stays frozen on
 * it until the new lens is bound), a countdown shows over it while the timer runs (tap it to cancel),
 * the screen flashes as a photo is taken. The top bar closes the screen and turns the torch on or
 * off; the bottom bar picks from the gallery, takes the photo, switches the lens, and in the image
 * capture modes returns the images taken so far.
 */
@Composable
fun CameraScreenContent(activity: ComposeCameraActivity) {
    val scope = rememberCoroutineScope()
    val controller = activity.controller
    val props = activity.props
    val uiState = controller.uiState.collectAsState()
    val countdownState = remember { mutableStateOf<Int?>(null) }
    val timerJobState = remember { mutableStateOf<Job?>(null) }
    val flashState = remember { mutableStateOf(false) }
    val frozenFrameState = remember { mutableStateOf<ImageBitmap?>(null) }
    val isSwitchingState = remember { mutableStateOf(false) }
    val switchCountState = remember { mutableStateOf(0) }
    val captured = activity.captureState.intValue

    // The frozen frame covers the preview for a moment while the new lens is bound.
    LaunchedEffect(switchCountState.value) {
        delay(400L)
        isSwitchingState.value = false
        frozenFrameState.value = null
    }

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        AndroidView(
            factory = { context ->
                PreviewView(context).also {
                    controller.previewView = it
                    controller.rebindCamera()
                }
            },
            modifier = Modifier.fillMaxSize()
        )
        val frozenFrame = frozenFrameState.value
        if (isSwitchingState.value && frozenFrame != null) {
            Image(frozenFrame, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        if (flashState.value) {
            Box(Modifier.fillMaxSize().background(Color.White))
        }
        countdownState.value?.let { second ->
            Text(
                second.toString(),
                color = Color.White,
                fontSize = 96.sp,
                modifier = Modifier.align(Alignment.Center)
                    .clickable { ComposeCameraActivity.cancelTimer(timerJobState, countdownState) }
            )
        }

        Row(
            Modifier.fillMaxWidth().align(Alignment.TopCenter).background(Color(0x99000000)).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CameraBarButton(stringResource(R.string.ui_label_close)) { controller.onCloseRequested?.invoke() }
            Text(
                props.compDisplayName ?: "",
                color = Color.White,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f)
            )
            if (uiState.value.hasFlashUnit) {
                CameraBarButton(stringResource(R.string.camera_label_flash), selected = uiState.value.torchEnabled) {
                    controller.toggleTorch()
                }
            }
        }

        Row(
            Modifier.fillMaxWidth().align(Alignment.BottomCenter).background(Color(0x99000000)).padding(16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (props.isImageFromGalleryEnabled) {
                CameraBarButton(stringResource(R.string.choose_from_gallery)) { activity.pickFromGallery() }
            }
            CameraBarButton(stringResource(R.string.camera_label_capture), selected = true) {
                ComposeCameraActivity.startCapture(activity, scope, countdownState, uiState, timerJobState, flashState)
            }
            if (props.isCameraSwitchEnabled && !controller.isLensLocked) {
                CameraBarButton(stringResource(R.string.camera_label_switch_camera)) {
                    ComposeCameraActivity.switchCamera(activity, frozenFrameState, isSwitchingState, switchCountState)
                }
            }
            if (activity.isImageCaptureMode()) {
                CameraBarButton(stringResource(R.string.ui_label_done) + " (" + captured + ")") { activity.finishWithImages() }
            }
        }
    }
}

/** A bar button: white text on a dark chip, on a light chip when [selected]. */
@Composable
private fun CameraBarButton(label: String, selected: Boolean = false, onClick: () -> Unit) {
    Text(
        label,
        color = if (selected) Color.Black else Color.White,
        modifier = Modifier
            .background(if (selected) Color.White else Color(0xFF424242), RoundedCornerShape(20.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp)
    )
}
