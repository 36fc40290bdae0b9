/*
 * Starts the scanner screen for a ScannerConfig and reports the outcome as a ScanResult. register
 * is the only way to reach the private constructor, and it registers the activity-result callback.
 * launch later converts the config with toScannerProperties, builds the intent through ScannerUtil
 * and starts it. The returned ActivityResult is turned into a ScanResult by toScanResult and
 * passed to onResult.
 */
package com.zoho.creator.ui.scanner

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zoho.creator.ui.scanner.model.ScanResult
import com.zoho.creator.ui.scanner.model.ScannerConfig
import com.zoho.creator.ui.scanner.model.toScannerProperties
import com.zoho.creator.ui.scanner.util.ScannerUtil

class AndroidScannerLauncher private constructor(
    private val activity: ComponentActivity,
    private val isNewUI: Boolean,
    private val resultLauncher: ActivityResultLauncher<Intent>
) : ScannerLauncher {

    override fun launch(config: ScannerConfig) {
        val intent = ScannerUtil.getScannerIntent(
            activity,
            config.toScannerProperties(),
            isNewUI
        )
        resultLauncher.launch(intent)
    }

    companion object {
        fun register(
            activity: ComponentActivity,
            isNewUI: Boolean,
            onResult: (ScanResult) -> Unit
        ): AndroidScannerLauncher {
            // registerForActivityResult has to be called before the activity reaches STARTED, so
            // register belongs in the activity's setup, not in a click handler.
            val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onResult(result.toScanResult())
            }
            return AndroidScannerLauncher(activity, isNewUI, launcher)
        }
    }
}

fun ActivityResult.toScanResult(): ScanResult {
    val data = this.data
    val resultCode = this.resultCode

    // Examples: RESULT_OK with SCAN_RESULT "123" gives Success("123"); RESULT_OK without it gives
    // Failure; RESULT_CANCELED with INVALID_IMAGE_SCAN true gives InvalidData; any other code,
    // such as RESULT_FIRST_USER, gives Failure naming that code.
    return when (resultCode) {
        Activity.RESULT_OK -> {
            val scanValue = data?.getStringExtra("SCAN_RESULT")

            if (scanValue != null) {
                ScanResult.Success(scanValue)
            } else {
                ScanResult.Failure("Scanner returned RESULT_OK without a scan value")
            }
        }

        Activity.RESULT_CANCELED -> {
            // Comparing with true turns missing data into false, so a cancel with no intent is
            // plain Cancelled.
            val invalidImageScan = data?.getBooleanExtra("INVALID_IMAGE_SCAN", false) == true

            if (invalidImageScan) {
                ScanResult.InvalidData("Invalid image selected for scanning")
            } else {
                ScanResult.Cancelled
            }
        }

        else -> {
            ScanResult.Failure("Unexpected scanner result code: $resultCode")
        }
    }
}
