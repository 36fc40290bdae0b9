/*
 * Carries one scan's settings: target field, camera switching and gallery options, optional
 * tooltip, on-load flag, starting lens and scan mode.
 */
package com.zoho.creator.ui.base.scanner

data class ScannerRequest(
        val fieldId: String,
        val fieldDisplayName: String,
        val isCameraSwitchingAllowed: Boolean,
        val isImageFromGalleryAllowed: Boolean,
        val toolTipMessage: String?,
        val isOnLoadCall: Boolean,
        val defaultCameraFacing: ScannerLensFacing,
        val scannerMode: ScannerScanMode
)
