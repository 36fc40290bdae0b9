/*
 * Two extension functions copy scanner settings between the immutable ScannerConfig and the
 * mutable ScannerProperties, one field at a time. A round trip from config to properties and back
 * gives an equal config, since all ten fields are copied both ways.
 */
package com.zoho.creator.ui.scanner.model

fun ScannerProperties.toScannerConfig(): ScannerConfig {
    return ScannerConfig(
        isOnLoadCall = isOnLoadCall,
        fieldId = fieldId,
        fieldDisplayName = fieldDisplayName,
        isCameraSwitchingAllowed = isCameraSwitchingAllowed,
        isImageFromGalleryAllowed = isImageFromGalleryAllowed,
        scannerMode = scannerMode,
        toolTipMessage = toolTipMessage,
        defaultCameraFacing = defaultCameraFacing,
        isPreviewEnabled = isPreviewEnabled,
        previewDuration = preViewDuration
    )
}

fun ScannerConfig.toScannerProperties(): ScannerProperties {
    // Inside apply, bare names refer to the new ScannerProperties, so the labelled this is needed
    // to read from the source config.
    return ScannerProperties().apply {
        isOnLoadCall = this@toScannerProperties.isOnLoadCall
        fieldId = this@toScannerProperties.fieldId
        fieldDisplayName = this@toScannerProperties.fieldDisplayName
        isCameraSwitchingAllowed = this@toScannerProperties.isCameraSwitchingAllowed
        isImageFromGalleryAllowed = this@toScannerProperties.isImageFromGalleryAllowed
        scannerMode = this@toScannerProperties.scannerMode
        toolTipMessage = this@toScannerProperties.toolTipMessage
        defaultCameraFacing = this@toScannerProperties.defaultCameraFacing
        isPreviewEnabled = this@toScannerProperties.isPreviewEnabled
        // This is the only field whose name differs between the two types.
        preViewDuration = this@toScannerProperties.previewDuration
    }
}
