/*
 * Reads the camera field's settings from the extras of the Intent passed to the constructor into
 * public fields, which other code reads directly. Each setting is read only when its extra is
 * present, so a missing extra leaves the field at its default of null, 0 or false.
 */
package com.zoho.creator.ui.form.camera

import android.content.Intent

class CameraFieldProperties(cameraIntent: Intent) {

    @JvmField
    var fieldId: String? = null
    @JvmField
    var defaultCamer: Int = 0
    @JvmField
    var isCameraSwitchEnabled = false
    @JvmField
    var isImageFromGalleryEnabled = false
    @JvmField
    var isTimerEnabled = false
    @JvmField
    var timerDuration = 0
    @JvmField
    var compDisplayName: String? = null
    @JvmField
    var isOnLoadCall = false

    init
    {
        //camera field properties
        if (cameraIntent.hasExtra("FIELD_ID")) {
            // hasExtra returning true implies the extras bundle exists, so the non-null assertion
            // holds here.
            fieldId = cameraIntent.extras!!.getString("FIELD_ID")
        }

        //camera field properties
        if (cameraIntent.hasExtra("DEFAULT_CAMERA")) {
            defaultCamer = cameraIntent.getIntExtra("DEFAULT_CAMERA", 0)
        }

        if (cameraIntent.hasExtra("IS_CAMEAR_SWITCHING_ALLOWED")) {
            isCameraSwitchEnabled =
                cameraIntent.getBooleanExtra("IS_CAMEAR_SWITCHING_ALLOWED", false)
        }

        if (cameraIntent.hasExtra("IS_IMG_FROM_GALLERY_ALLOWED")) {
            isImageFromGalleryEnabled =
                cameraIntent.getBooleanExtra("IS_IMG_FROM_GALLERY_ALLOWED", false)
        }

        if (cameraIntent.hasExtra("IS_SELF_TIMER_ENABLED")) {
            isTimerEnabled =
                cameraIntent.getBooleanExtra("IS_SELF_TIMER_ENABLED", false)
            // The duration is fixed at 3 when the timer extra is true and 0 when it is false;
            // without the extra it keeps its default of 0.
            timerDuration = if (isTimerEnabled) 3 else 0
        }
        if (cameraIntent.hasExtra("COMPONENT_DISP_NAME")) {
            compDisplayName =
                cameraIntent.extras!!.getString("COMPONENT_DISP_NAME")
        }

        if (cameraIntent.hasExtra("IS_ONLOAD_CALL")) {
            // Bundle.getBoolean gives false when the value is missing or is not a Boolean.
            isOnLoadCall =
                cameraIntent.extras!!.getBoolean("IS_ONLOAD_CALL")
        }
    }
}
