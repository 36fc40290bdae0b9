/*
 * Runs ML Kit barcode detection on CameraX frames and on images read from a URI, and reports
 * decoded text through ResultCallBack. For camera frames, the scanner result goes to
 * handleAnalyzeResults. That step keeps only barcodes whose centre falls inside the middle 55%
 * box, then strips any AIM identifier prefix before calling onSuccess. Code 39, 93 and 128 are
 * reported only after a later frame sees such a barcode again, tracked by the companion flag
 * isRevalidated, which every instance shares. Each frame is closed either at once or after a 150
 * ms delay, and a held frame delays delivery of the next one. The URI path builds its own scanner
 * and closes it when the task completes.
 */
package com.zoho.creator.ui.scanner.analyzer

import android.content.Context
import android.graphics.Matrix
import android.net.Uri
import android.util.Size
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.zoho.creator.ui.scanner.model.ScanMode
import com.zoho.creator.ui.scanner.util.getSupportedBarCodeFormats

import java.io.IOException
import java.util.concurrent.ExecutorService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances come only from getAnalyzerInstance or readFormFilePath.
 */
class CodeAnalyzer private constructor(
    private val scanMode: ScanMode,
    private val resultCallBack: ResultCallBack
) : ImageAnalysis.Analyzer {

    companion object {
        /*Delay to keep image proxy for revalidate once it meets condition*/
        const val IMAGE_PROXY_CLOSE_DELAY = 150L

        /**
         * This is the message passed to onInvalidData when an image file contains no barcode at
         * all.
         */
        const val INVALID_IMAGE_SCAN = "Invalid image scan"

        fun getAnalyzerInstance(
            cameraExecutor: ExecutorService,
            resultCallBack: ResultCallBack,
            scanMode: ScanMode
        ): ImageAnalysis {
            // Frames are requested at 1280x720, and only the latest frame is kept while one is
            // being analysed.
            @Suppress("DEPRECATION")
            val imageAnalysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .setTargetResolution(Size(1280, 720))
                .build()
            // Each frame is handed to this analyzer on the given executor.
            imageAnalysis.setAnalyzer(cameraExecutor, CodeAnalyzer(scanMode, resultCallBack))
            return imageAnalysis
        }

        /**
         * This flag lives in the companion, so every analyzer instance shares it. It is set after
         * a first sighting of a Code 39/93/128 barcode and cleared by resetValidator.
         */
        var isRevalidated: Boolean = false

        /*
        * Matches an AIM symbology identifier prefix
        * */
        private val AIM_SYMBOLOGY_IDENTIFIER_REGEX = "^\\][A-Za-z]\\d".toRegex()

        /**
         * Uses rawValue first and falls back to displayValue. The regex is anchored with ^, so
         * only a leading prefix is removed: "]C1ABC123" becomes "ABC123", while "AB]C1" is left
         * unchanged.
         */
        fun extractScannedValue(barcode: Barcode): String? {
            val result = barcode.rawValue ?: barcode.displayValue ?: return null

            return AIM_SYMBOLOGY_IDENTIFIER_REGEX.replaceFirst(result, "")
        }

        fun resetValidator() {
            isRevalidated = false
        }

        fun isRevalidationRequired(format: Int): Boolean {
            /* check format for Code 39 or Code 93 or Code 128 */
            return (format == Barcode.FORMAT_CODE_39 ||
                    format == Barcode.FORMAT_CODE_93 ||
                    format == Barcode.FORMAT_CODE_128)
        }

        /**
         * Creates a fresh analyzer just to read one file; this instance is never attached to a
         * camera.
         */
        fun readFormFilePath(
            context: Context,
            scanMode: ScanMode,
            uri: Uri,
            resultCallBack: ResultCallBack
        ) {
            val analyzer = CodeAnalyzer(scanMode, resultCallBack)
            analyzer.readFromURI(context, uri)
        }
    }

    /*Percentage of central region for enabling barcode scanning*/
    private val scannerRegionPercentage: Float = 0.55f

    /**
     * The scanner is lazy, so it is created on the first analysed frame and then reused for every
     * later frame.
     */
    private val frameScanner by lazy { BarcodeScanning.getClient(buildBarCodeScanOptions(scanMode)) }

    public override fun getDefaultTargetResolution(): Size? {
        return null
    }

    public override fun getTargetCoordinateSystem(): Int {
        return 0
    }

    public override fun updateTransform(matrix: Matrix?) {
    }

    /*
   * Analyzer methods to find formats of barcode or QR code
   * */
    @ExperimentalGetImage
    public override fun analyze(imageProxy: ImageProxy) {
        val image = imageProxy.image
        if (image == null) {
            return
        }
        // Passing the rotation lets ML Kit detect in the upright orientation, so bounding boxes
        // come back in rotated coordinates; handleAnalyzeResults swaps width and height to match.
        val inputImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)

        val optionBuilder = buildBarCodeScanOptions(scanMode)

        // Get a barcode scanner
        val scanner = frameScanner
        // Process the image
        val task = scanner.process(inputImage)

        // Both listeners run after analyze has returned, so from here on handleAnalyzeResults or
        // the failure branch is responsible for closing the frame.
        task.addOnSuccessListener { barcodes ->
            handleAnalyzeResults(imageProxy, barcodes)
        }.addOnFailureListener {
            imageProxy.close()
            onAnalyzeFailure()
        }
    }

    private fun handleAnalyzeResults(imageProxy: ImageProxy, results: List<Barcode>) {
        // Task completed successfully
        if (results.isEmpty()) {
            // No barcode found: release the frame after a short delay
            closeWithDelay(imageProxy, IMAGE_PROXY_CLOSE_DELAY)
            return
        }
        // For a 1280x720 proxy rotated 90 degrees, the box check uses a width of 720 and a height
        // of 1280, matching the upright image the boxes refer to.
        val isRotated = imageProxy.imageInfo.rotationDegrees % 180 != 0
        val filteredBarcodes = results.filter { barcode ->
            if (isRotated) isBarcodeInCenterRegion(barcode, imageProxy.height, imageProxy.width)
            else isBarcodeInCenterRegion(barcode, imageProxy.width, imageProxy.height)
        }

        if (filteredBarcodes.isEmpty()) {
            // No barcode in the central region: release the frame immediately
            imageProxy.close()
            return
        }

        // Records whether this frame's close has been deferred. This stops a second deferral and
        // stops the final close at the end from running as well.
        var held = false
        when (scanMode) {
            ScanMode.BAR_CODE_MODE, ScanMode.ALL_FORMAT_MODE -> {
                for (barcode in filteredBarcodes) {

                    if (isRevalidationRequired(barcode.format)) {
                        // accept the value only when it is seen on a second frame
                        if (isRevalidated && !held) {
                            resetValidator()
                            extractScannedValue(barcode)?.let { finalValue ->
                                resultCallBack.onSuccess(finalValue)
                            }
                        } else if (!held) {
                            // This is a first sighting: the flag is set and the frame is kept for
                            // 150 ms before closing.
                            isRevalidated = true
                            held = true
                            closeWithDelay(imageProxy, IMAGE_PROXY_CLOSE_DELAY)
                        }
                    } else {
                        // Any other format clears the flag, so a pending Code 39/93/128 sighting
                        // on an earlier frame is discarded.
                        resetValidator()
                        extractScannedValue(barcode)?.let { finalValue ->
                            resultCallBack.onSuccess(finalValue)
                        }
                    }
                }
            }

            // QR codes are reported straight away, with no second-frame confirmation.
            ScanMode.QR_CODE_MODE -> {
                for (barcode in filteredBarcodes) {
                    extractScannedValue(barcode)?.let { finalValue ->
                        resultCallBack.onSuccess(finalValue)
                    }
                }
            }
        }
        // The frame is closed here unless a delayed close was already scheduled above, so it is
        // closed exactly once.
        if (!held) imageProxy.close()
    }

    private fun onAnalyzeFailure() {
        resultCallBack.onFailure("Failed to scan")
    }

    /**
     * setBarcodeFormats takes a first format plus varargs. The first list entry is passed
     * separately and again inside the array, which repeats it.
     */
    private fun buildBarCodeScanOptions(scanMode: ScanMode): BarcodeScannerOptions {
        val optionBuilder = BarcodeScannerOptions.Builder()
        when (scanMode) {
            ScanMode.BAR_CODE_MODE -> {
                val firstFormat = getSupportedBarCodeFormats()[0]
                val formats: IntArray = getSupportedBarCodeFormats().toIntArray()
                optionBuilder.setBarcodeFormats(firstFormat, *formats)
            }

            ScanMode.ALL_FORMAT_MODE -> {
                val formats: MutableList<Int> = ArrayList()
                formats.addAll(getSupportedBarCodeFormats())
                formats.add(Barcode.FORMAT_QR_CODE)
                // QR is appended after the supported barcode formats, so formats.get(0) is still
                // the first barcode format.
                optionBuilder.setBarcodeFormats(formats.get(0), *formats.toIntArray())
            }

            ScanMode.QR_CODE_MODE -> {
                optionBuilder.setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            }
        }
        return optionBuilder.build()
    }

    /**
     * Each call makes a new main-thread scope. The frame is closed after delay milliseconds, and
     * the next frame is not analysed until then.
     */
    private fun closeWithDelay(imageProxy: ImageProxy, delay: Long) {
        val scope = kotlinx.coroutines.CoroutineScope(Dispatchers.Main)
        scope.launch {
            delay(delay)
            imageProxy.close()
        }
    }

    private fun isBarcodeInCenterRegion(
        barcode: Barcode,
        containerWidth: Int,
        containerHeight: Int
    ): Boolean {
        barcode.boundingBox?.let {
            val barcodeCenterX = it.centerX()
            val barcodeCenterY = it.centerY()
            // For a width of 1280, the region is 1280*0.45/2 = 288 to 1280*1.55/2 = 992. For a
            // height of 720 it is 162 to 558. Both ends count as inside.
            val xStart = containerWidth * (1 - scannerRegionPercentage) / 2
            val xEnd = containerWidth * (1 + scannerRegionPercentage) / 2
            val yStart = containerHeight * (1 - scannerRegionPercentage) / 2
            val yEnd = containerHeight * (1 + scannerRegionPercentage) / 2

            return barcodeCenterX.toFloat() in xStart..xEnd && barcodeCenterY.toFloat() in yStart..yEnd
        } ?: kotlin.run {
            return false
        }
    }

    /*
    * methods to find barcode or QR code in an image given by uri
    * */

    private fun readFromURI(context: Context, fileUri: Uri) {
        // read image from file path and handle success or failure of the process
        val inputImage = try {
            // An IOException while opening the file is reported as a failure, and no scanner is
            // created.
            InputImage.fromFilePath(context, fileUri)
        } catch (e: IOException) {
            onReadFailure()
            return
        }
        // A separate scanner is used for each file, and the complete listener closes it after
        // success or failure.
        val scanner = BarcodeScanning.getClient(buildBarCodeScanOptions(scanMode))
        // Process the image
        val task = scanner.process(inputImage)
        task.addOnSuccessListener { results ->
            // Task completed successfully
            handleReadResults(results)
        }.addOnFailureListener {
            // Task failed with an exception
            // failed to read the barcodes or QR codes
            onReadFailure()
        }.addOnCompleteListener {
            scanner.close()
        }
    }

    private fun handleReadResults(results: List<Barcode>) {
        // No centre filtering or revalidation applies to files. An empty result is reported as
        // invalid data; otherwise onSuccess runs once for each barcode that has a value.
        if (results.isEmpty()) {
            resultCallBack.onInvalidData(INVALID_IMAGE_SCAN)
        } else {
            for (barcode in results) {
                extractScannedValue(barcode)?.let { finalValue ->
                    resultCallBack.onSuccess(finalValue)
                }
            }
        }
    }

    private fun onReadFailure() {
        // read the barcodes or QR codes failed
        resultCallBack.onFailure("Failed to scan")
    }

    /**
     * onSuccess can fire several times for one frame or image, once for each accepted barcode.
     */
    interface ResultCallBack {

        fun onFailure(message: String)

        fun onSuccess(result: String)

        fun onInvalidData(message: String)
    }
}
