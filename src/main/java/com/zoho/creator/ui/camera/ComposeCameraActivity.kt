package com.zoho.creator.ui.camera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaActionSound
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.zoho.creator.ui.base.media.MediaFileUtil
import com.zoho.creator.ui.base.media.model.camera.CameraProperties
import com.zoho.creator.ui.base.theme.ZCThemeContextWrapper
import com.zoho.creator.ui.base.theme.ZCThemeSupportActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import unnamed.CapturedImage
import unnamed.HostActivity
import unnamed.ImageFieldPropertiesValue

/**
 * Camera screen for an image field (opened by MultiImageCameraLauncher); configuration comes from
 * the JSON extra "CameraFieldProperty", and defaults are used when it is absent. Captured photos
 * (and images picked from the gallery) are returned as CapturedImage entries under
 * "MULTI_IMAGE_FILE_PATH_LIST".
 */
class ComposeCameraActivity : HostActivity() {

    lateinit var props: ImageFieldPropertiesValue
    val selectedImagePaths = ArrayList<Parcelable>()

    /** Lens the camera is bound to (CameraSelector.LENS_FACING_*). */
    var lensFacing = CameraSelector.LENS_FACING_BACK
    var cameraProvider: ProcessCameraProvider? = null
    var imageCapture: ImageCapture? = null
    var previewView: PreviewView? = null
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /** True while a photo is being taken; further clicks are ignored until it is saved. */
    var isCapturing = false
    private var countTextView: TextView? = null

    @Suppress("DEPRECATION")
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ZCThemeContextWrapper.create(newBase))
    }

    val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        // Without the camera there is nothing to do here: the screen closes with what it has.
        if (granted) bindCamera() else finishWithImages()
    }

    val galleryLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
        if (uri != null) {
            addImage(CapturedImage(2).apply { this.uri = uri })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ZCThemeSupportActivity.applyTheme(this, null)

        val json = intent?.getStringExtra("CameraFieldProperty")
        props = json?.let { ImageFieldPropertiesValue.fromJson(it) } ?: ImageFieldPropertiesValue()
        lensFacing = if (props.lensFacing == CameraProperties.FRONT_FACING) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK

        setContentView(buildContent())

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            bindCamera()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun buildContent(): ViewGroup {
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        val preview = PreviewView(this)
        previewView = preview
        root.addView(preview, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        val title = TextView(this)
        title.setTextColor(Color.WHITE)
        title.text = props.title ?: ""
        title.setPadding(32, 32, 32, 32)
        root.addView(title, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))

        val bar = LinearLayout(this)
        bar.orientation = LinearLayout.HORIZONTAL
        bar.gravity = Gravity.CENTER
        bar.setPadding(16, 32, 16, 32)
        bar.addView(barButton(getString(R.string.ui_label_close), R.id.camera_close_button) { finishWithImages() })
        bar.addView(barButton("\u21BB", R.id.camera_switch_button) { switchCamera() })
        bar.addView(barButton("\u25CF", R.id.camera_capture_button) { capturePhoto() })
        bar.addView(barButton("\u25A6", R.id.camera_gallery_button) {
            galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        })
        val done = barButton(getString(R.string.ui_label_done), R.id.camera_done_button) { finishWithImages() }
        countTextView = done
        bar.addView(done)
        root.addView(bar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        return root
    }

    private fun barButton(label: String, id: Int, onClick: () -> Unit): TextView {
        val button = TextView(this)
        button.id = id
        button.text = label
        button.setTextColor(Color.WHITE)
        button.textSize = 18f
        button.gravity = Gravity.CENTER
        button.setOnClickListener { onClick() }
        button.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        return button
    }

    /** Binds preview and still capture on the current lens once the provider is ready. */
    fun bindCamera() {
        val providerFuture = try {
            ProcessCameraProvider.getInstance(this)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        providerFuture.addListener({
            try {
                val provider = providerFuture.get()
                cameraProvider = provider
                rebindCamera()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    fun rebindCamera() {
        val provider = cameraProvider ?: return
        val preview = Preview.Builder().build()
        previewView?.let { preview.setSurfaceProvider(it.surfaceProvider) }
        val capture = ImageCapture.Builder()
            .setFlashMode(if (props.flashEnabled) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF)
            .build()
        imageCapture = capture
        val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        try {
            provider.unbindAll()
            provider.bindToLifecycle(this, selector, preview, capture)
        } catch (e: Exception) {
            // The lens is not available on this device: the preview stays empty.
            e.printStackTrace()
        }
    }

    /** Toggles between the front and the back lens, then rebinds the camera. */
    fun switchCamera() {
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
        rebindCamera()
    }

    /**
     * Takes a photo into a new file in the form's photo folder; ignored while another capture is in
     * progress. Without a bound camera or a file nothing is captured.
     */
    fun capturePhoto() {
        if (isCapturing) return
        val capture = imageCapture ?: return
        val fileName = "camera_capture_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + ".jpg"
        val file: File = MediaFileUtil.createImageFile(this, "form", fileName) ?: return
        try {
            MediaActionSound().play(MediaActionSound.SHUTTER_CLICK)
        } catch (e: Exception) {
            // The click sound never stops the capture.
            e.printStackTrace()
        }
        isCapturing = true
        val metadata = ImageCapture.Metadata()
        // Front-lens captures are flagged as horizontally reversed in the saved metadata.
        metadata.isReversedHorizontal = lensFacing == CameraSelector.LENS_FACING_FRONT
        val options = ImageCapture.OutputFileOptions.Builder(file).setMetadata(metadata).build()
        capture.takePicture(options, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                runOnUiThread {
                    isCapturing = false
                    addImage(CapturedImage(1).apply { filePath = file.absolutePath })
                }
            }

            override fun onError(exception: ImageCaptureException) {
                runOnUiThread { isCapturing = false }
                exception.printStackTrace()
            }
        })
    }

    /**
     * Adds a captured or picked image; in capture mode 4 the screen returns once [ImageFieldPropertiesValue.maxImages]
     * images are taken.
     */
    fun addImage(image: CapturedImage) {
        selectedImagePaths.add(image)
        countTextView?.text = getString(R.string.ui_label_done) + " (" + selectedImagePaths.size + ")"
        if (props.captureMode == 4 && props.maxImages > 0 && selectedImagePaths.size >= props.maxImages) {
            finishWithImages()
        }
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
                putExtra("CAMERA_MULTI_IMAGE_EXIT_TYPE", 1)
            }.let { setResult(RESULT_OK, it) }
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    fun isImageCaptureMode(): Boolean =
        props.captureMode == 3 || props.captureMode == 4

    override fun onDestroy() {
        super.onDestroy()
        cameraProvider?.unbindAll()
        previewView = null
        if (!cameraExecutor.isShutdown) {
            cameraExecutor.shutdown()
        }
    }
}
