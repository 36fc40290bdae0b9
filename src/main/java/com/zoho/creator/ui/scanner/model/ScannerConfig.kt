/*
 * Immutable scanner settings in which every field has a default, so callers name only what
 * differs; the package mappers convert it to and from the parcelable ScannerProperties.
 */
package com.zoho.creator.ui.scanner.model

data class ScannerConfig(
    val isOnLoadCall: Boolean = false,
    val fieldId: String = "",
    val fieldDisplayName: String = "",
    val isCameraSwitchingAllowed: Boolean = false,
    val isImageFromGalleryAllowed: Boolean = false,
    val scannerMode: ScanMode = ScanMode.ALL_FORMAT_MODE,
    val toolTipMessage: String = "",
    val defaultCameraFacing: ScannerCameraFacing = ScannerCameraFacing.CAMERA_FACING_BACK,
    val isPreviewEnabled: Boolean = false,
    val previewDuration: Int = 0
)
