/*
 * Carries scan and camera settings for a user input field: three fixed flags from the constructor
 * and mutable options set afterward, all starting false or zero.
 */
package com.zoho.creator.framework.model.components.form

class ZCUserInput(
    val isManualEntryDisabled: Boolean,
    val isBarCode: Boolean, val isQRCode: Boolean
) {

    var isShowOnLoad: Boolean = false
    var preViewDuration: Int = 0
    var isCameraSwitchAllowed: Boolean = false
    var defaultCamera: Int = 0
    var isImageFromGalleryAllowed: Boolean = false
    var isTimerEnabled: Boolean = false
    var isPreViewEnabled: Boolean = false
    private var isPreViewTimerEnabled: Boolean = false
    var isSubmitAfterScan: Boolean = false
    var isNfcEnabled: Boolean = false

    companion object {
        private const val SECONDARY_CAMERA = 1
    }

    /**
     * The preview-timer flag is private with no getter, so it is written only through this setter.
     */
    fun setPreViewTimerEnabled(isPreViewTimerEnabled: Boolean) {
        this.isPreViewTimerEnabled = isPreViewTimerEnabled
    }
}
