/*
 * Binds CameraX to the composition's lifecycle owner and shows the result in a PreviewView hosted
 * through AndroidView. Two effects split the work: one keyed on Unit owns the analyzer thread for
 * the composable's whole life, the other, keyed on facing and mode, fetches the process-wide
 * provider asynchronously, rebinds, and unbinds when its keys change or the composable leaves.
 */
package com.zoho.creator.ui.scanner.view

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zoho.creator.ui.scanner.analyzer.CodeAnalyzer
import com.zoho.creator.ui.scanner.model.ScanMode
import com.zoho.creator.ui.scanner.model.ScannerCameraFacing
import java.util.concurrent.Executors

/**
 * The camera preview of the scanner: binds a preview and the code analyzer of [scannerMode] to the
 * camera facing [cameraFacing] (bound again when either changes), reports the bound camera (null
 * when binding failed) and hands each detected code to [onCodeDetected] on the main thread.
 */
@Composable
internal fun AndroidCameraPreview(
    cameraFacing: ScannerCameraFacing,
    scannerMode: ScanMode,
    onCameraProviderReady: (Camera?) -> Unit,
    onCodeDetected: (String) -> Unit,
    onCancel: (Exception) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val previewView = remember { PreviewView(context) }
    // remember keeps one executor across recompositions, so a rebind after a facing or mode change
    // reuses the same analyzer thread.
    val cameraExecutor = remember { Executors.newSingleThreadExecutor() }
    // Keyed on Unit, so the executor is shut down only when the composable leaves, not on each
    // rebind.
    DisposableEffect(Unit) {
        onDispose { cameraExecutor.shutdown() }
    }
    DisposableEffect(cameraFacing, scannerMode) {
        val mainExecutor = ContextCompat.getMainExecutor(context)
        val providerFuture = ProcessCameraProvider.getInstance(context)
        // Stays null until the provider listener has run, so a dispose before that point unbinds
        // nothing.
        var boundProvider: ProcessCameraProvider? = null
        providerFuture.addListener({
            try {
                val cameraProvider = providerFuture.get()
                boundProvider = cameraProvider
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(previewView.surfaceProvider)
                val analysis = CodeAnalyzer.getAnalyzerInstance(cameraExecutor, object : CodeAnalyzer.ResultCallBack {
                    // A frame that could not be read is skipped; the next frame is tried.
                    override fun onFailure(message: String) {}

                    override fun onSuccess(result: String) {
                        // The analyzer reports on cameraExecutor, so the result is posted to the
                        // main thread before onCodeDetected runs.
                        mainExecutor.execute { onCodeDetected(result) }
                    }

                    override fun onInvalidData(message: String) {}
                }, scannerMode)
                val selector = if (cameraFacing == ScannerCameraFacing.CAMERA_FACING_FRONT) {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                } else {
                    CameraSelector.DEFAULT_BACK_CAMERA
                }
                // The provider is shared by the whole process, so the previous facing's or mode's
                // use cases are dropped before the new ones are bound.
                cameraProvider.unbindAll()
                onCameraProviderReady(cameraProvider.bindToLifecycle(lifecycleOwner, selector, preview, analysis))
            } catch (e: Exception) {
                // Any failure in getting the provider or binding reports a null camera first, then
                // hands the exception to onCancel.
                onCameraProviderReady(null)
                onCancel(e)
            }
        }, mainExecutor)
        onDispose { boundProvider?.unbindAll() }
    }
    AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())
}
