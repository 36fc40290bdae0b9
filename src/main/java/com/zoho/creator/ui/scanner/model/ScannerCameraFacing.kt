/*
 * Camera direction choice; both settings types default to CAMERA_FACING_BACK.
 */
package com.zoho.creator.ui.scanner.model

enum class ScannerCameraFacing {
    CAMERA_FACING_BACK, CAMERA_FACING_FRONT;
}
