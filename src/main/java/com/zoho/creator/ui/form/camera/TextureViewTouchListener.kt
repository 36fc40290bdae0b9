/*
 * Turns touches on the camera preview into camera2 requests on the shared Camera2Fragment. A
 * two-finger gesture steps the digital zoom by cropping the sensor's active array, and lifting a
 * single finger that was not part of the last pinch starts a tap-to-focus. Both paths read and
 * write fragment state such as finger_spacing, zoom_level, mManualFocusEngaged and
 * mPreviewRequestBuilder, and both need mCaptureSession to exist. Tap-to-focus runs in a fixed
 * order: stop the repeating preview, send one AF-cancel capture, then restart the repeating
 * request with the focus region and an AF start trigger.
 */
package com.zoho.creator.ui.form.camera

import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.MeteringRectangle
import android.os.Build
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

class TextureViewTouchListener(private val fragment: Camera2Fragment) : View.OnTouchListener {
    /**
     * Pointer ids of the last two-finger gesture, or -1 when cleared; an up event from one of them
     * resets both instead of starting a focus.
     */
    private var ponterID1 = -1
    private var ponterID2 = -1
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Every touch, even one that is otherwise ignored, cancels a running self-timer.
        fragment.cancelTimerIfRunning()
        // Touches that arrive without a capture session or during a still capture change nothing,
        // but they are still consumed.
        if (fragment.mCaptureSession != null && !fragment.iscapturingPicture) {
            if (event.pointerCount == 2) {
                try {
                    ponterID1 = event.getPointerId(0)
                    ponterID2 = event.getPointerId(1)
                    val maxzoom =
                        fragment.mCameraInfo!![CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM]!! * 5

                    val m = fragment.mCameraInfo!![CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE]
                    val action = event.action
                    val current_finger_spacing = fragment.getFingerSpacing(event)
                    // A spacing of 0 means no earlier two-finger sample is stored, so the first
                    // event only records the spacing below.
                    if (fragment.finger_spacing != 0) {
                        // The spacing must change by more than 3 to count, and each step is 0.6.
                        // The bounds are tested before stepping, so zoom_level can end up to 0.6
                        // past maxzoom or below 1.
                        if (current_finger_spacing > fragment.finger_spacing && current_finger_spacing - fragment.finger_spacing > 3 && maxzoom > fragment.zoom_level
                        ) {
                            fragment.zoom_level = fragment.zoom_level + 0.6
                        } else if (current_finger_spacing < fragment.finger_spacing && fragment.finger_spacing - current_finger_spacing > 3 && fragment.zoom_level > 1) {
                            fragment.zoom_level = fragment.zoom_level - 0.6
                        }
                        // The crop grows with the integer part of zoom_level. Example: a 4000x3000
                        // array, maxzoom 20 and zoom_level 2.8 give minW 200, difW 3800 and cropW
                        // 3800/100*2 = 76. They also give minH 150, difH 2850 and cropH 28*2 = 56,
                        // so the result is Rect(76, 56, 3924, 2944). The division by 100 happens
                        // before the multiplication, so remainders are dropped.
                        val minW = (m!!.width() / maxzoom).toInt()
                        val minH = (m.height() / maxzoom).toInt()
                        val difW = m.width() - minW
                        val difH = m.height() - minH
                        var cropW = difW / 100 * fragment.zoom_level.toInt()
                        var cropH = difH / 100 * fragment.zoom_level.toInt()
                        // align the crop offsets to multiples of 4
                        cropW -= cropW and 3
                        cropH -= cropH and 3
                        val zoom = Rect(cropW, cropH, m.width() - cropW, m.height() - cropH)
                        fragment.mPreviewRequestBuilder!!.set(
                            CaptureRequest.SCALER_CROP_REGION,
                            zoom
                        )
                    }
                    // Stored so the next two-finger event compares against this spacing.
                    fragment.finger_spacing = current_finger_spacing
                    try {
                        // The preview request is reissued on every two-finger event, including the
                        // first one, which leaves the crop unchanged.
                        fragment.mCaptureSession!!.setRepeatingRequest(
                            fragment.mPreviewRequestBuilder!!.build(),
                            fragment.mCaptureCallback, null
                        )
                    } catch (e: CameraAccessException) {
                    } catch (e: NullPointerException) {
                    }
                } catch (ex: Exception) {
                    // Any other failure here, including a missing camera characteristic hit by a
                    // non-null assertion, is rethrown as an unchecked exception.
                    throw RuntimeException("can not access camera.", ex)
                }
            } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                val fingerID = event.getPointerId(event.actionIndex)
                if (fingerID != ponterID1 && fingerID != ponterID2) {
                    // Further taps are ignored while a manual focus is engaged; the flag is set at
                    // the end of this branch.
                    if (fragment.mManualFocusEngaged) {
                        return true
                    }
                    val activeArraySize = fragment.mCameraInfo!![CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE]
                    // View coordinates map to sensor coordinates with the axes swapped: view y
                    // scales to sensor x, and the mirrored view x scales to sensor y. Example: a
                    // 1080x1920 view, a 4000x3000 array and a touch at (270, 960) give the sensor
                    // point (2000, 2250).
                    val touchRect_eventX =
                        (((event.y / fragment.mTextureView!!.height) * activeArraySize!!.width()).toInt())
                    val touchRect_eventY =
                        (((1 - event.x / fragment.mTextureView!!.width) * activeArraySize.height()).toInt())
                    // The half-size of the metering square is 57 scaled by fragment.scale and
                    // rounded; with scale 3 that is 171, so the square is 342 wide.
                    val half_touch_width = (57 * fragment.scale + 0.5f).toInt()
                    val half_touch_height = (57 * fragment.scale + 0.5f).toInt()
                    // Only the left and top edges are clamped to 0; the width and height stay
                    // fixed at twice the half-size.
                    val focusArea = MeteringRectangle(
                        Math.max(touchRect_eventX - half_touch_width, 0),
                        Math.max(touchRect_eventY - half_touch_height, 0),
                        half_touch_width * 2,
                        half_touch_height * 2,
                        MeteringRectangle.METERING_WEIGHT_MAX - 1
                    )
                    val wm = fragment.activity_2!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val display = wm.defaultDisplay
                    // The indicator position starts as raw screen coordinates and is then adjusted
                    // so the circle keeps one initial outer radius from each view edge.
                    var eventX = event.rawX
                    var eventY = event.rawY
                    val x = event.x
                    val y = event.y
                    val touch_initialRadius = fragment.mTouchFocusView!!.initialRadiusOuterCircle
                    // The right and bottom limits leave one initial outer radius of margin inside
                    // the view.
                    var touch_max_right_xval =
                        fragment.mTextureView!!.width - fragment.mTouchFocusView!!.initialRadiusOuterCircle
                    var touch_max_bottom_yval =
                        fragment.mTextureView!!.height - fragment.mTouchFocusView!!.initialRadiusOuterCircle
                    // out of bound ld
                    if (x < touch_initialRadius) {
                        // Near the left or right edge, eventX is replaced by the view-relative
                        // limit itself.
                        eventX = touch_initialRadius
                    }

                    // out of bound rd
                    if (x > touch_max_right_xval) {
                        eventX = touch_max_right_xval
                    }

                    // out of bound lt
                    if (y < touch_initialRadius) {
                        // Near the top or bottom edge, eventY stays in screen coordinates and is
                        // shifted by the overshoot; with a radius of 60 and y = 20, it moves down
                        // by 40.
                        eventY = eventY + (touch_initialRadius - y)
                    }
                    if (y > touch_max_bottom_yval) {
                        eventY = eventY - (y - touch_max_bottom_yval)
                    }
                    // Shows the indicator at the adjusted point with the starting radius; the
                    // invalidate call that follows makes it draw.
                    fragment.mTouchFocusView!!.setHaveTouch(
                        true,
                        eventX,
                        eventY,
                        fragment.mTouchFocusView!!.initialRadiusOuterCircle
                    )
                    fragment.mTouchFocusView!!.invalidate()
                    // The radius animates from the initial to the final outer radius over 300 ms,
                    // and a reset runnable is posted on the current thread's looper one second
                    // later.
                    val valueAnimator = ValueAnimator.ofFloat(
                        fragment.mTouchFocusView!!.initialRadiusOuterCircle, fragment.mTouchFocusView!!.finalRadiusOuterCircle
                    )
                    valueAnimator.duration = 300
                    valueAnimator.addUpdateListener(FocusAnimatorUpdateListener(this))
                    valueAnimator.start()
                    Handler().postDelayed(FocusResetRunnable(this), (1 * 1000).toLong())
                    val captureCallback = FocusCaptureCallback(this)
                    try {
                        // The repeating preview is stopped first, so the single AF-cancel capture,
                        // sent with AF switched off, runs on its own before the new focus request.
                        fragment.mCaptureSession!!.stopRepeating()
                    } catch (e: CameraAccessException) {
                    }
                    fragment.mPreviewRequestBuilder!!.set(
                        CaptureRequest.CONTROL_AF_TRIGGER,
                        CameraMetadata.CONTROL_AF_TRIGGER_CANCEL
                    )
                    fragment.mPreviewRequestBuilder!!.set(
                        CaptureRequest.CONTROL_AF_MODE,
                        CameraMetadata.CONTROL_AF_MODE_OFF
                    )
                    try {
                        fragment.mCaptureSession!!.capture(
                            fragment.mPreviewRequestBuilder!!.build(), captureCallback,
                            fragment.mBackgroundHandler
                        )
                    } catch (e: CameraAccessException) {
                    }
                    // The tap region is set only when the device supports AF metering areas;
                    // otherwise the builder's AF regions are left unchanged.
                    if (fragment.isMeteringAreaAFSupported()) {
                        fragment.mPreviewRequestBuilder!!.set(
                            CaptureRequest.CONTROL_AF_REGIONS,
                            arrayOf(focusArea)
                        )
                    }
                    fragment.mPreviewRequestBuilder!!.set(
                        CaptureRequest.CONTROL_MODE,
                        CameraMetadata.CONTROL_MODE_AUTO
                    )
                    fragment.mPreviewRequestBuilder!!.set(
                        CaptureRequest.CONTROL_AF_MODE,
                        CameraMetadata.CONTROL_AF_MODE_AUTO
                    )
                    fragment.mPreviewRequestBuilder!!.set(
                        CaptureRequest.CONTROL_AF_TRIGGER,
                        CameraMetadata.CONTROL_AF_TRIGGER_START
                    )
                    // The tag travels with every request built from this builder and can be read
                    // from its results through CaptureRequest.getTag.
                    fragment.mPreviewRequestBuilder!!.setTag("FOCUS_TAG")
                    try {
                        // Restarting the preview with captureCallback means that callback receives
                        // every repeated preview frame, not just a single capture.
                        fragment.mCaptureSession!!.setRepeatingRequest(
                            fragment.mPreviewRequestBuilder!!.build(), captureCallback,
                            fragment.mBackgroundHandler
                        )
                    } catch (e: CameraAccessException) {
                    }
                    // Set only after the focus requests are issued; while it stays true, later
                    // taps are ignored.
                    fragment.mManualFocusEngaged = true
                } else {
                    // An up event from a pinch finger clears the stored ids, so the next single
                    // tap can start a focus.
                    ponterID1 = -1
                    ponterID2 = -1
                }
            }
            // Every path returns true, so the view consumes all touch events.
            return true
        }
        return true
    }
}
