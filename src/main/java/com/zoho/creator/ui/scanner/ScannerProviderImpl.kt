/*
 * Adapts the base module's ScannerRequest to this module's ScannerProperties and returns the
 * scanner intent from ScannerUtil, so callers outside this package need only the base types.
 * Fields are copied one for one, except the tooltip, which turns null into an empty string, and
 * the two enums, which are mapped value by value.
 */
package com.zoho.creator.ui.scanner

import android.content.Context
import android.content.Intent
import com.zoho.creator.ui.base.scanner.ScannerLensFacing
import com.zoho.creator.ui.base.scanner.ScannerProvider
import com.zoho.creator.ui.base.scanner.ScannerRequest
import com.zoho.creator.ui.base.scanner.ScannerScanMode
import com.zoho.creator.ui.scanner.model.ScanMode
import com.zoho.creator.ui.scanner.model.ScannerCameraFacing
import com.zoho.creator.ui.scanner.model.ScannerProperties
import com.zoho.creator.ui.scanner.util.ScannerUtil

class ScannerProviderImpl : ScannerProvider {
    override fun getScannerIntent(
        context: Context,
        request: ScannerRequest,
        isNewUI: Boolean
    ): Intent {
        val scannerProperties = ScannerProperties().apply {
            fieldId = request.fieldId
            fieldDisplayName = request.fieldDisplayName
            isCameraSwitchingAllowed = request.isCameraSwitchingAllowed
            isImageFromGalleryAllowed = request.isImageFromGalleryAllowed
            toolTipMessage = request.toolTipMessage.orEmpty()
            isOnLoadCall = request.isOnLoadCall

            // Both when expressions cover every enum value with no else branch, so adding a lens
            // facing or scan mode fails to compile until it is mapped here.
            val cameraFacing = when (request.defaultCameraFacing) {
                ScannerLensFacing.BACK -> ScannerCameraFacing.CAMERA_FACING_BACK
                ScannerLensFacing.FRONT -> ScannerCameraFacing.CAMERA_FACING_FRONT
            }
            defaultCameraFacing = cameraFacing

            val scanMode = when (request.scannerMode) {
                ScannerScanMode.BAR_CODE -> ScanMode.BAR_CODE_MODE
                ScannerScanMode.QR_CODE -> ScanMode.QR_CODE_MODE
                ScannerScanMode.ALL_FORMATS -> ScanMode.ALL_FORMAT_MODE
            }
            scannerMode = scanMode
        }

        return ScannerUtil.getScannerIntent(context, scannerProperties, isNewUI)
    }
}
