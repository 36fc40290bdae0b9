/*
 * Shows a full-screen barcode scanner in Compose, stacking a camera preview, a dimmed overlay with
 * a clear window, a centred frame with a scan line, and a themed top bar. Three remembered holders
 * carry the shared state: the bound Camera, the torch flag and the camera facing. The preview's
 * ready callback fills the camera holder. Pinch zoom, the torch button and the torch button's
 * visibility all read that holder, so they have no camera effect until a camera is reported.
 * Switching facing clears the torch flag, and the ready callback turns the torch back on only
 * while that flag is still set.
 */
package com.zoho.creator.ui.scanner.view

import androidx.camera.core.Camera
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.zoho.creator.ui.scanner.model.ScannerCameraFacing
import com.zoho.creator.ui.scanner.model.ScannerConfig

private val newFrameSize = 295.0f.dp

/**
 * Used only for the NEW overlay cutout, and 17dp smaller than the 295dp frame box, so the clear
 * window sits inside the drawn frame.
 */
private val newInnerFrameSize = 278.0f.dp

private val classicFrameWidth = 340.0f.dp

private val classicFrameHeight = 350.0f.dp

/**
 * Given in pixels rather than dp and passed straight to CornerRadius, so the cutout's rounding
 * does not scale with screen density.
 */
private const val classicCutoutCornerRadiusPx: Float = 20.0f

@Composable
internal fun BarcodeScannerScreen(config: ScannerConfig, onBack: () -> Unit, onCodeDetected: (String) -> Unit, onCancel: (Exception) -> Unit, onGalleryClick: (() -> Unit)? = null, themeMode: ScannerThemeMode = ScannerThemeMode.NEW) {
    val resolvedThemeMode = themeMode
    // The colours are recomputed only when the theme mode changes, not on every recomposition.
    val scannerColors = remember(resolvedThemeMode) { resolvedThemeMode.toColors() }
    // This stays null until AndroidCameraPreview reports a bound camera, and is replaced each time
    // the preview calls back after a rebind.
    val camera = remember { mutableStateOf<Camera?>(null) }
    val isTorchOn = remember { mutableStateOf(false) }
    // remember has no key here, so config.defaultCameraFacing is read only on first composition
    // and later config changes do not reset the facing.
    val cameraFacing = remember {
        mutableStateOf(
            config.defaultCameraFacing
        )
    }

    Box(
        modifier = Modifier.fillMaxSize().pointerInput(Unit) {
            // Pinch-to-zoom, clamped to the camera's supported zoom range
            detectTransformGestures { _, _, zoom, _ ->
                val currentCamera = camera.value
                if (currentCamera != null) {
                    // zoomState is LiveData, and its value can be null before the camera publishes
                    // a state, in which case the gesture is ignored.
                    val zoomState = currentCamera.cameraInfo.zoomState.value
                    if (zoomState != null) {
                        // The gesture's zoom is a per-event factor applied to the current ratio.
                        // With a range of 1.0 to 8.0, a ratio of 2.0 pinched by 1.5 becomes 3.0,
                        // while 6.0 × 1.5 = 9.0 is clamped to 8.0.
                        val zoomRatio = (zoomState.zoomRatio * zoom).coerceIn(zoomState.minZoomRatio, zoomState.maxZoomRatio)
                        currentCamera.cameraControl.setZoomRatio(zoomRatio)
                    }
                }
            }
        }
    ) {
        // A new cameraFacing value recomposes this call with the other facing, and the preview's
        // ready callback then runs again with the rebound camera.
        AndroidCameraPreview(cameraFacing = cameraFacing.value, scannerMode = config.scannerMode, onCameraProviderReady = { readyCamera ->
            camera.value = readyCamera
            // Re-apply the torch after the camera has been rebound
            if (isTorchOn.value && readyCamera != null && readyCamera.cameraInfo.hasFlashUnit()) {
                readyCamera.cameraControl.enableTorch(true)
            }
        }, onCodeDetected = onCodeDetected, onCancel = onCancel)
        // Box draws its children in order, so this overlay lies above the preview and below the
        // frame, scan line and bars.
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawOverlay(scannerColors, resolvedThemeMode)
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            val frameModifier = when (resolvedThemeMode) {
                ScannerThemeMode.NEW -> Modifier.size(newFrameSize)
                ScannerThemeMode.CLASSIC -> Modifier.size(classicFrameWidth, classicFrameHeight)
            }
            Box(modifier = frameModifier, contentAlignment = Alignment.Center) {
                val frameStrokeColor = scannerColors.frameStrokeColor
                when (resolvedThemeMode) {
                    ScannerThemeMode.NEW -> ScannerFrame(color = frameStrokeColor)
                    ScannerThemeMode.CLASSIC -> ClassicViewFinderFrame(color = frameStrokeColor)
                }
                ScannerScanLine(modifier = Modifier.fillMaxWidth(), color = scannerColors.scanLineColor)
            }
        }
        Column(modifier = Modifier.fillMaxSize()) {
            // The flag is flipped even when no camera is bound yet. In that case only the flag
            // changes, and the ready callback enables the torch later if the camera has a flash
            // unit.
            val onTorchClick: () -> Unit = {
                isTorchOn.value = !isTorchOn.value
                camera.value?.cameraControl?.enableTorch(isTorchOn.value)
            }
            val onCameraSwitchClick = { toggleCameraFacing(cameraFacing, isTorchOn) }
            val isCameraSwitchingAllowed = config.isCameraSwitchingAllowed
            val isImageFromGalleryAllowed = config.isImageFromGalleryAllowed
            // The button stays hidden until a camera is bound, and it disappears after switching
            // to a camera that reports no flash unit.
            val isTorchButtonVisible = camera.value?.cameraInfo?.hasFlashUnit() == true
            when (resolvedThemeMode) {
                // The gallery callback is wrapped so that a null onGalleryClick turns taps into a
                // no-op instead of needing a nullable parameter downstream.
                ScannerThemeMode.NEW -> ScannerTopBar(fieldName = config.fieldDisplayName, isTorchOn = isTorchOn.value, isCameraSwitchingAllowed = isCameraSwitchingAllowed, isImageFromGalleryAllowed = isImageFromGalleryAllowed, isTorchButtonVisible = isTorchButtonVisible, onBackClick = onBack, onGalleryClick = { onGalleryClick?.invoke() }, onTorchClick = onTorchClick, onCameraSwitchClick = onCameraSwitchClick, backgroundColor = scannerColors.topBarBackground, contentColor = scannerColors.topBarContentColor)
                ScannerThemeMode.CLASSIC -> ClassicScannerTopBar(fieldName = config.fieldDisplayName, isTorchOn = isTorchOn.value, isCameraSwitchingAllowed = isCameraSwitchingAllowed, isImageFromGalleryAllowed = isImageFromGalleryAllowed, isTorchButtonVisible = isTorchButtonVisible, onGalleryClick = { onGalleryClick?.invoke() }, onTorchClick = onTorchClick, onCameraSwitchClick = onCameraSwitchClick, backgroundColor = scannerColors.topBarBackground, contentColor = scannerColors.topBarContentColor)
            }
            if ((resolvedThemeMode == ScannerThemeMode.CLASSIC)) {
                ScannerTooltip(text = config.toolTipMessage, backgroundColor = scannerColors.tooltipBackground, textColor = scannerColors.tooltipTextColor)
            }
            // The weighted Spacer takes all the leftover height, which pushes the CLASSIC bottom
            // hint to the bottom edge.
            Spacer(modifier = Modifier.weight(1.0f))
            if ((resolvedThemeMode == ScannerThemeMode.CLASSIC)) {
                ScannerBottomHint(mode = config.scannerMode, backgroundColor = scannerColors.footerBackground, textColor = scannerColors.footerTextColor)
            }
        }
    }
}

// Dims the whole preview and clears a window where the scanner frame sits
private fun DrawScope.drawOverlay(scannerColors: ScannerColors, themeMode: ScannerThemeMode) {
    drawRect(color = Color.Black.copy(alpha = scannerColors.overlayAlpha), size = size)
    when (themeMode) {
        ScannerThemeMode.NEW -> {
            val frameSize = newInnerFrameSize.toPx()
            val left = (size.width - frameSize) / 2f
            val top = (size.height - frameSize) / 2f
            // BlendMode.Clear erases the dimming pixels under this rectangle, so the preview shows
            // through undimmed in a square centred on the canvas.
            drawRect(
                color = Color.Transparent,
                topLeft = Offset(left, top),
                size = Size(frameSize, frameSize),
                blendMode = BlendMode.Clear
            )
        }
        ScannerThemeMode.CLASSIC -> {
            val strokeWidth = 5.0f.dp.toPx()
            val strokeInset = strokeWidth / 2f
            // The cutout is shrunk by half the 5dp stroke on each side. At density 2 the stroke is
            // 10px and the inset is 5px, so a 680px-wide frame yields a 670px-wide window that
            // starts 5px inside the frame's left edge.
            val left = ((size.width - classicFrameWidth.toPx()) / 2f) + strokeInset
            val top = ((size.height - classicFrameHeight.toPx()) / 2f) + strokeInset
            val frameWidth = classicFrameWidth.toPx() - strokeWidth
            val frameHeight = classicFrameHeight.toPx() - strokeWidth
            drawRoundRect(
                color = Color.Transparent,
                topLeft = Offset(left, top),
                size = Size(frameWidth, frameHeight),
                cornerRadius = CornerRadius(classicCutoutCornerRadiusPx, classicCutoutCornerRadiusPx),
                blendMode = BlendMode.Clear
            )
        }
    }
}

/**
 * The torch flag is cleared because switching facing rebinds the camera. The ready callback then
 * sees the flag off and leaves the new camera's torch off, which keeps the button state matching
 * the camera.
 */
private fun toggleCameraFacing(cameraFacing: MutableState<ScannerCameraFacing>, isTorchOn: MutableState<Boolean>) {
    cameraFacing.value =
        if ((cameraFacing.value == ScannerCameraFacing.CAMERA_FACING_BACK)) ScannerCameraFacing.CAMERA_FACING_FRONT else ScannerCameraFacing.CAMERA_FACING_BACK
    if (isTorchOn.value) {
        isTorchOn.value = false
    }
}
