/*
 * Shows the classic-themed barcode scanner and returns what it read to the caller. onCreate reads
 * ScannerProperties from the "SCANNER_PROPERTIES" extra, closing with a toast if it is missing,
 * and otherwise composes BarcodeScannerScreen with callbacks for success, error, failure and
 * picking an image. A picked image, from the photo picker or the legacy pick intent, goes through
 * handleResult to CodeAnalyzer, whose callbacks end in the same three exits. Success returns
 * RESULT_OK with SCAN_RESULT, FIELD_ID and IS_ONLOAD_CALL; the other exits return RESULT_CANCELED,
 * with any extras set by setErrorResult.
 */
package com.zoho.creator.ui.scanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.theme.ZCThemeContextWrapper
import com.zoho.creator.ui.base.theme.ZCThemeSupportActivity
import com.zoho.creator.ui.scanner.analyzer.CodeAnalyzer
import com.zoho.creator.ui.scanner.model.ScanMode
import com.zoho.creator.ui.scanner.model.ScannerProperties
import com.zoho.creator.ui.scanner.model.toScannerConfig
import com.zoho.creator.ui.scanner.view.BarcodeScannerScreen
import com.zoho.creator.ui.scanner.view.ScannerThemeMode

class ZCBarCodeScannerActivityClassicTheme : AppCompatActivity() {

    private var fieldId: String? = null
    private var scannerProperties: ScannerProperties? = null
    private var isOnLoadCall: Boolean = false
    /**
     * Registered while the activity is constructed, which meets the rule that registration happens
     * before the activity starts; leaving the picker without a choice yields a null uri, which
     * handleResult ignores.
     */
    private val galleryLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            handleResult(uri)
        }

    companion object {
        /**
         * Request code that ties the legacy pick intent's result back to onActivityResult.
         */
        private const val SELECT_IMAGE = 1001
    }

    override fun attachBaseContext(newBase: Context) {
        // The themed wrapper is applied to the base context before any resources are read.
        super.attachBaseContext(ZCThemeContextWrapper.create(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        applyTheme()
        // The field is kept for handleResult, and the local copy gives a non-null value that the
        // compose lambdas can capture.
        scannerProperties = intent.getParcelableExtra("SCANNER_PROPERTIES")
        val scannerProperties = scannerProperties
        if (scannerProperties == null) {
            finishWithErrorToast()
            return
        }
        fieldId = scannerProperties.fieldId
        isOnLoadCall = scannerProperties.isOnLoadCall
        setContent {
            MaterialTheme {
                BarcodeScannerScreen(
                    scannerProperties.toScannerConfig(),
                    { setErrorResultAndFinish() },
                    { result -> setResultAndFinish(result) },
                    { finishWithErrorToast() },
                    { launchGalleryPicker() },
                    ScannerThemeMode.CLASSIC
                )
            }
        }
    }

    /**
     * Used when properties are missing and when CodeAnalyzer fails: a toast is shown and the
     * cancelled result carries no extras, so the caller sees a plain cancellation.
     */
    private fun finishWithErrorToast() {
        Toast.makeText(applicationContext, R.string.form_error_failedtoscan, Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun applyTheme() {
        ZCThemeSupportActivity.applyTheme(this, null)
    }

    private fun launchGalleryPicker() {
        // The system photo picker needs no storage access; otherwise a legacy ACTION_PICK
        // intent is used, and its result arrives in onActivityResult under SELECT_IMAGE.
        // Neither asks for a runtime permission.
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            val pickPhoto = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            ZCBaseUtilKt.launchIntentSafely(
                context = this,
                intent = pickPhoto,
                actionCallback = Runnable {
                    startActivityForResult(pickPhoto, SELECT_IMAGE)
                }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the legacy pick reaches this branch; a result with no data is ignored and the
        // scanner screen stays open.
        if (requestCode == SELECT_IMAGE && data != null) {
            handleResult(data.data)
        }
    }

    private fun handleResult(selectedImage: Uri?) {
        selectedImage?.let {
            // Without properties, the image is scanned for all formats.
            val scanMode = scannerProperties?.scannerMode ?: ScanMode.ALL_FORMAT_MODE
            CodeAnalyzer.readFormFilePath(
                context = this,
                scanMode = scanMode,
                uri = it,
                resultCallBack = object : CodeAnalyzer.ResultCallBack {
                    override fun onSuccess(result: String) {
                        setResultAndFinish(result)
                    }

                    override fun onInvalidData(message: String) {
                        setErrorResultAndFinish(message)
                    }

                    override fun onFailure(message: String) {
                        finishWithErrorToast()
                    }
                },
            )
        }
    }

    /**
     * Sets a cancelled result.
     *
     * @param message Message from CodeAnalyzer. For an onload call or when the message is
     *                "Invalid image scan", the result intent carries the onload flag and the
     *                invalid image flag as they apply.
     */
    private fun setErrorResult(message: String = "") {
        // Examples: not an onload call with "Invalid image scan" gives an intent holding only
        // INVALID_IMAGE_SCAN true; an onload call with "" gives only IS_ONLOAD_CALL true; neither
        // case sets a result with no intent.
        when {
            isOnLoadCall || message == "Invalid image scan" -> {
                val resultIntent = Intent()
                if (isOnLoadCall) {
                    resultIntent.putExtra("IS_ONLOAD_CALL", isOnLoadCall)
                }
                // The message must exactly match the text CodeAnalyzer passes to onInvalidData;
                // any other text leaves out this flag, so toScanResult reports Cancelled rather
                // than InvalidData.
                if (message == "Invalid image scan") {
                    resultIntent.putExtra("INVALID_IMAGE_SCAN", true)
                }
                setResult(Activity.RESULT_CANCELED, resultIntent)
            }
            else -> {
                setResult(Activity.RESULT_CANCELED)
            }
        }
    }

    private fun setResultAndFinish(result: String) {
        val resultIntent = Intent()
        resultIntent.putExtra("SCAN_RESULT", result)
        // fieldId is null here when the properties carried none.
        resultIntent.putExtra("FIELD_ID", fieldId)
        resultIntent.putExtra("IS_ONLOAD_CALL", isOnLoadCall)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun setErrorResultAndFinish(message: String = "") {
        setErrorResult(message)
        finish()
    }

    /**
     * Back uses the empty default message, so its result can carry the onload flag but never the
     * invalid image flag.
     */
    override fun onBackPressed() {
        setErrorResult()
        super.onBackPressed()
    }
}
