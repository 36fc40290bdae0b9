/*
 * Handles the result of the touch-to-focus capture. Every completion or failure clears the
 * fragment's manual-focus flag, and only a request tagged FOCUS_TAG is examined further. When
 * autofocus reports a locked state, whether focused or not, it sets the fragment state to 5. It
 * also clears the AF trigger on the preview builder and restarts the repeating preview, so the
 * trigger is not sent again with every frame. Errors are logged as non-fatal analytics events and
 * are not rethrown.
 */
package com.zoho.creator.ui.form.camera

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult

import com.zoho.creator.framework.utils.ZOHOCreator

internal class TouchFocusCaptureCallback(private val listener: TextureViewTouchListener) : CameraCaptureSession.CaptureCallback() {

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest,
                                    result: TotalCaptureResult) {
        super.onCaptureCompleted(session, request, result)
        listener.fragment.mManualFocusEngaged = false
        // === compares references, so the tag must be the same String instance. Equal string
        // literals are interned, so a literal tag matches.
        if (request.tag === "FOCUS_TAG") {
            //the focus trigger is complete - check whether focus is locked
            try {
                // The AF state can be null when the result carries no value for it; nothing more
                // is done then.
                val afState: Int? = result.get(CaptureResult.CONTROL_AF_STATE)
                if (afState != null) {
                    if (CameraMetadata.CONTROL_AF_STATE_FOCUSED_LOCKED == afState || afState == CameraMetadata.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                        listener.fragment.mManualFocusEngaged = false
                        listener.fragment.mState = 5
                        //cancel af triggers
                        listener.fragment.mPreviewRequestBuilder!!
                            .set(CaptureRequest.CONTROL_AF_TRIGGER, null)
                        try {
                            listener.fragment.mCaptureSession!!
                                .setRepeatingRequest(listener.fragment.mPreviewRequestBuilder!!.build(),
                                    null, null)
                        } catch (e: CameraAccessException) {
                            ZOHOCreator.addJAnalyticsNonFatelException("Failed to take picture -  Touch focus failed", e)
                        }
                    }
                }
            } catch (e: Exception) {
                ZOHOCreator.addJAnalyticsNonFatelException("Failed to take picture -  Touch focus failed", e)
            }
        }
    }


    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest,
                                 failure: CaptureFailure) {
        super.onCaptureFailed(session, request, failure)
        listener.fragment.mManualFocusEngaged = false
    }


}
