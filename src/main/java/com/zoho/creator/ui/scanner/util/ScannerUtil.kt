package com.zoho.creator.ui.scanner.util

import android.content.Context
import android.content.Intent
import com.google.mlkit.vision.barcode.common.Barcode
import com.zoho.creator.ui.scanner.model.ScannerProperties

/**
 * Builds the intent that opens the barcode / QR scanner screen with the field's scanner settings
 * (read back by the screen from the "SCANNER_PROPERTIES" extra).
 */
object ScannerUtil {

    @JvmStatic
    @JvmOverloads
    fun getScannerIntent(context: Context, scannerProperties: ScannerProperties, isNewUI: Boolean = false): Intent {
        // Both themes open the classic-theme screen, the only scanner screen there is; it is named
        // rather than referenced, as the scanner screens sit in their own module.
        val intent = Intent().setClassName(context, "com.zoho.creator.ui.scanner.ZCBarCodeScannerActivityClassicTheme")
        intent.putExtra("SCANNER_PROPERTIES", scannerProperties)
        return intent
    }
}

/**
 * The one-dimensional barcode formats the bar-code mode scans (QR and the other 2D codes are
 * added by the all-formats mode).
 */
fun getSupportedBarCodeFormats(): List<Int> = listOf(
    Barcode.FORMAT_CODE_128,
    Barcode.FORMAT_CODE_39,
    Barcode.FORMAT_CODE_93,
    Barcode.FORMAT_CODABAR,
    Barcode.FORMAT_EAN_13,
    Barcode.FORMAT_EAN_8,
    Barcode.FORMAT_ITF,
    Barcode.FORMAT_UPC_A,
    Barcode.FORMAT_UPC_E
)
