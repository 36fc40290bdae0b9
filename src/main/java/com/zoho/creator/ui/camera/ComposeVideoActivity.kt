/*
 * Runs a portrait video recording screen. onCreate reads VideoProps from the "VideoFieldProperty"
 * extra, falling back to defaults when the extra is absent, then sets up a CameraPreviewController
 * with the storage folder, field id and callbacks that each hold this activity, and finally
 * installs Compose content. showVideoScreen feeds the controller's UI state and a remembered
 * preview surface into VideoFullScreenRecorder, and showPreviewDialog shows a thumbnail with retry
 * and ok labels for a given video Uri. Because onDestroy releases the controller's camera binding,
 * recording and provider, controller must be assigned in onCreate first.
 */
package com.zoho.creator.ui.camera

import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zoho.creator.ui.base.media.MediaFileUtil
import com.zoho.creator.ui.base.theme.ZCThemeContextWrapper
import com.zoho.creator.ui.base.theme.ZCThemeSupportActivity
import unnamed.CameraPreviewController
import unnamed.CameraSlotContent
import unnamed.ComposableContent
import unnamed.DialogHelper
import unnamed.HostActivity
import unnamed.PreviewSurface
import unnamed.RecordingStateEffect
import unnamed.RootModifier
import unnamed.StateFactory
import unnamed.StateUpdateTask
import unnamed.ThumbnailContent
import unnamed.ValueSerializer
import unnamed.VideoFullScreenRecorder
import unnamed.VideoPreviewAction
import unnamed.VideoProps
import unnamed.VideoScreenAction
import unnamed.VideoScreenCallback
import unnamed.VideoScreenContent
import unnamed.applySafePadding
import unnamed.asPaddingInsets
import unnamed.collectAsValueState
import unnamed.currentWindowInsets
import unnamed.disposableKeyedEffect
import unnamed.fillArea
import unnamed.launchKeyedEffect
import unnamed.mutableValueStateOf
import unnamed.rememberComposableContent
import unnamed.setComposeViewContent

class ComposeVideoActivity : HostActivity() {

    lateinit var videoProps: VideoProps
    lateinit var controller: CameraPreviewController
    var isBusy = false
    /**
     * A state holder for a nullable Uri that starts as null.
     */
    val videoState = StateFactory.create<Uri?>(null)

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ZCThemeContextWrapper.create(newBase))
    }

    @Suppress("IncorrectFormatting")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ZCThemeSupportActivity.applyTheme(this, null)

        // Locks the screen to portrait, whatever the device orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The contrast-enforcement window properties only exist from API 29 (Q), so older devices
        // skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
        // The extra is decoded with the VideoProps serializer; with no extra, or no intent, a
        // default VideoProps is used.
        videoProps = intent?.getStringExtra("VideoFieldProperty")?.let { ValueSerializer.decode(VideoProps.serializer(), it) }
            ?: VideoProps()

        controller = CameraPreviewController().apply {
            storageFolderName = videoProps.storageFolderName
            fieldId = videoProps.fieldId
            // Each callback is built from this activity plus an integer, and the two action
            // objects passed with 0 and 1 differ only by that integer.
            onVideoRecorded = VideoScreenCallback(this@ComposeVideoActivity, 0)
            onCloseRequested = VideoScreenAction(this@ComposeVideoActivity, 0)
            onPermissionDenied = VideoScreenAction(this@ComposeVideoActivity, 1)
            onRecordingError = VideoScreenCallback(this@ComposeVideoActivity, 3)
        }

        // The content is set last, after controller is configured, because the composables read
        // controller and its state.
        val content = VideoScreenContent(this)
        setComposeViewContent(ComposableContent(1947783306, true, content))
    }

    @Composable
    fun showPreviewDialog(uri: Uri) {
        // Keyed on uri, so the thumbnail is made once per Uri rather than on every recomposition;
        // a Uri without a path gives a null thumbnail.
        val thumbnail = remember(uri) {
            uri.path?.let { MediaFileUtil.createVideoThumbnail(it) }
        }
        // Passes the navigation bar's bottom inset to the dialog so its content can stay clear of
        // the system bar.
        val bottomPadding = currentWindowInsets().navigationBarInsets.asPaddingInsets().calculateBottom()
        val retryText = getString(R.string.Retry)
        val okText = getString(R.string.ui_label_ok)

        DialogHelper.showPreviewDialog(
            VideoPreviewAction(this, uri, 0),
            VideoPreviewAction(uri, this),
            VideoPreviewAction(this, uri, 2),
            rememberComposableContent(-609290872, ThumbnailContent(thumbnail, 6)),
            null,
            retryText,
            okText,
            bottomPadding
        )
    }

    @Composable
    fun showVideoScreen() {
        // Collecting the controller's flow as state makes the screen recompose on each new UI
        // state.
        val uiState = collectAsValueState(controller.uiStateFlow)
        // The preview surface starts as null and is shared with the camera slot content below.
        val previewSurfaceState = remember { mutableValueStateOf<PreviewSurface?>(null) }
        val previewSurface = previewSurfaceState.value
        // This effect is keyed on the current surface, so it restarts whenever the surface
        // changes.
        launchKeyedEffect(StateUpdateTask(previewSurfaceState, null, 7), previewSurface)
        // This effect is keyed on isRecording, so it is disposed and set up again each time
        // recording starts or stops.
        disposableKeyedEffect(uiState.value.isRecording, RecordingStateEffect(14, this, uiState))

        // Every recorder argument is read from uiState.value during composition, so a new UI state
        // redraws the buttons, zoom and duration together.
        VideoFullScreenRecorder(
            uiState.value.isRecording,
            uiState.value.durationText,
            VideoScreenAction(this, 2),
            VideoScreenAction(this, 3),
            VideoScreenAction(this, 4),
            VideoScreenAction(this, 5),
            rememberComposableContent(-1473206505, CameraSlotContent(11, this, previewSurfaceState)),
            RootModifier.INSTANCE.fillArea().applySafePadding(),
            uiState.value.isFlashOn,
            uiState.value.isLensFront,
            uiState.value.isFlashAvailable,
            uiState.value.zoomRatio,
            previewSurfaceState.value,
            uiState.value.zoomLevels,
            uiState.value.zoomDisplayRatio,
            VideoScreenCallback(this, 1)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown releases the camera binding, stops orientation updates, closes any active
        // recording and unbinds every use case before dropping the camera reference.
        controller.cameraBinding.release()
        controller.orientationListener?.disable()
        controller.orientationListener = null
        controller.activeRecording?.close()
        controller.activeRecording = null
        controller.cameraProvider?.unbindAll()
        controller.boundCamera = null
    }
}
