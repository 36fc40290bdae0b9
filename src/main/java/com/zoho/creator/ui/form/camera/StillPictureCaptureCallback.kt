/*
 * When the still capture completes, this plays the shutter feedback and clears the capturing flag.
 * It then returns the image path, field id and on-load flag to the calling activity as RESULT_OK.
 * The activity finishes once the static Camera2Fragment.isImageSaved flag is true, or when a
 * 4-second task on the background handler sets that flag.
 */
package com.zoho.creator.ui.form.camera

import android.app.Activity
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult

internal class StillPictureCaptureCallback(private val fragment: Camera2Fragment) : CameraCaptureSession.CaptureCallback() {

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest,
                                    result: TotalCaptureResult) {
        fragment.playShutterSoundAndAnimation()
        fragment.iscapturingPicture = false
        val intent = Intent()
        intent.putExtra("CAPTURED_IMAGE_FILE_PATH", fragment.mFile!!.absolutePath)
        intent.putExtra("FIELD_ID", fragment.cameraFieldProperties!!.fieldId)
        intent.putExtra("IS_ONLOAD_CALL", fragment.cameraFieldProperties!!.isOnLoadCall)
        fragment.activity!!.setResult(Activity.RESULT_OK, intent)

        // If the flag is already set, the activity finishes at once without waiting.
        if (Camera2Fragment.isImageSaved) {
            fragment.activity!!.finish()
        } else {
            // Give up waiting for the image to be saved after 4 seconds
            fragment.mBackgroundHandler!!.postDelayed({
                Camera2Fragment.isImageSaved = true
                fragment.activity!!.finish()
            }, 4000)
            // Wait until the image is saved or the timeout above fires
            while (!Camera2Fragment.isImageSaved) {
                try {
                    // The loop polls every 200 ms and blocks the thread delivering this callback;
                    // an interrupt is ignored and polling goes on.
                    Thread.sleep(200)
                } catch (e: InterruptedException) {

                }
            }
            fragment.activity!!.finish()
        }
    }
}
