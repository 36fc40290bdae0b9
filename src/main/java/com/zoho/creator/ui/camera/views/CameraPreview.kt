/*
 * Shows the live camera preview on a SurfaceView and turns touches into focus and zoom requests.
 * The surface callbacks drive the life cycle: surfaceCreated starts the preview, and
 * surfaceChanged calls refreshCamera. refreshCamera stops the preview, takes the given camera,
 * sets the display orientation, restarts the preview and sets the host activity's
 * isSafeToTakePicture by the outcome. A one-finger tap maps a 200-pixel square around the touch
 * into the camera's focus space, starts autofocus there and outlines the square on the view from
 * setDrawingView for one second. A two-finger move steps the zoom by one level per move event.
 */
package com.zoho.creator.ui.camera.views

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.os.Build
import android.os.Handler
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.zoho.creator.ui.camera.CameraActivity
import java.io.IOException

class CameraPreview(context: Context, private var mCamera: Camera?) : SurfaceView(context), SurfaceHolder.Callback {
    private val mHolder: SurfaceHolder
    var isFocusInfinity: Boolean = false
        private set

    /**
     * Finger spacing from the last pointer-down or zoom step. handleZoom compares each new spacing
     * against it, then replaces it.
     */
    private var mDist: Float = 0.toFloat()
    /**
     * Set true by a tap and cleared on every refresh. The isFocused override returns it, so the
     * view reports tap focus rather than input focus.
     */
    private var isFocused: Boolean = false
    private var drawingView: CameraAutoFocusView? = null
    private val mCameraActivity: CameraActivity?

    var myAutoFocusCallback: Camera.AutoFocusCallback = Camera.AutoFocusCallback {success, camera ->
        if (success) {
            // Only a successful focus cancels autofocus. A failed attempt is left as it is.
            mCamera!!.cancelAutoFocus()
        }
    }

    init {
        mHolder = holder
        mHolder.addCallback(this)
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        isFocused = false
        isFocusInfinity = false
        // The cast means the view can only be built with a CameraActivity context; any other
        // context throws ClassCastException.
        mCameraActivity = context as CameraActivity
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            if (mCamera != null) {
                mCamera!!.parameters
                mCamera!!.setPreviewDisplay(holder)
                mCamera!!.enableShutterSound(true)
                mCamera!!.startPreview()
                // Picture taking is marked safe only once startPreview has returned without
                // throwing.
                mCameraActivity!!.isSafeToTakePicture = true
            }
        } catch (e: IOException) {
        }

    }

    /**
     * Does nothing until the holder has a surface. The camera passed in replaces mCamera before
     * any settings are read.
     */
    fun refreshCamera(camera: Camera?) {
        isFocused = false
        if (mHolder.surface != null) {

            try {
                // The preview may not be running yet, so a failure to stop it is ignored.
                mCamera!!.stopPreview()
            } catch (e: Exception) {
                //@ignore
            }

            setCamera(camera)
            try {
                run {
                    // The flag is never reset to false after init, so once it is set it stays set.
                    if (mCamera!!.parameters.focusMode == Camera.Parameters.FOCUS_MODE_INFINITY) {
                        isFocusInfinity = true
                    }
                    val currentApiVersion = Build.VERSION.SDK

                    // The facing constant itself is passed as the camera id to
                    // setCameraDisplayOrientation.
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        val manufacturer = Build.MANUFACTURER
                        val deviceModel = Build.MODEL
                        if (CameraActivity.currentCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            setCameraDisplayOrientation(context as CameraActivity, Camera.CameraInfo.CAMERA_FACING_BACK, mCamera)
                        } else {
                            setCameraDisplayOrientation(context as CameraActivity, Camera.CameraInfo.CAMERA_FACING_FRONT, mCamera)
                        }
                    }

                    // In landscape the rotation is always 0, whatever the facing or display
                    // rotation. Orientations other than portrait and landscape leave the display
                    // orientation unchanged.
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        mCamera!!.setDisplayOrientation(0)
                    }
                } //END BLOCK
                // Any exception from here on is swallowed, and a failed restart marks
                // picture taking as unsafe.
                mCamera!!.setPreviewDisplay(mHolder)
                mCamera!!.enableShutterSound(true)
                mCamera!!.startPreview()
                mCameraActivity!!.isSafeToTakePicture = true

            } catch (e: Exception) {
                mCameraActivity!!.isSafeToTakePicture = false
            }
        }

    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        refreshCamera(mCamera)
    }

    /**
     * Nothing is stopped or released when the surface goes away.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {}

    fun setCamera(camera: Camera?) {
        mCamera = camera
    }

    fun doTouchFocus(tfocusRect: Rect) {
        try {
            val focusList = ArrayList<Camera.Area>()
            // A weight of 1000 is the top of the Camera.Area range. The same single-area list also
            // drives metering, so exposure follows the tapped spot.
            val focusArea = Camera.Area(tfocusRect, 1000)
            focusList.add(focusArea)

            val p = mCamera!!.parameters
            p.focusAreas = focusList
            p.meteringAreas = focusList
            // The parameters are written back before autoFocus so the new areas apply. Any
            // failure, such as focus areas being unsupported, is swallowed and no focus runs.
            mCamera!!.parameters = p
            mCamera!!.autoFocus(myAutoFocusCallback)
        } catch (e: Exception) {}
    }

    /**
     * Always returns true so the view keeps getting the rest of the gesture. While the activity is
     * capturing, touches are consumed but ignored.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mCamera != null && mCameraActivity != null && !mCameraActivity.isCapturing) {
            val params = mCamera!!.parameters

            if (event.pointerCount > 1) {
                val action = event.actionMasked
                if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    // Recording the spacing at the second finger's down event gives the first move
                    // event a baseline to compare against.
                    mDist = getFingerSpacing(event)
                } else if (action == MotionEvent.ACTION_MOVE && params.isZoomSupported) {
                    // Any running autofocus is cancelled before the zoom changes.
                    mCamera!!.cancelAutoFocus()
                    handleZoom(event, params)
                }
            } else {
                // In infinity focus mode a single-finger touch does nothing.
                if (mCamera!!.parameters.focusMode != Camera.Parameters.FOCUS_MODE_INFINITY) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        val x = event.x
                        val y = event.y

                        // For example, a tap at (300, 500) gives the rect (200, 400, 400, 600).
                        // The rect may reach past the view's edges; toCameraFocusRect clamps the
                        // result.
                        val touchRect = Rect(
                                (x - 100).toInt(), (y - 100).toInt(),
                                (x + 100).toInt(), (y + 100).toInt())

                        // Map the touch rectangle to the camera's -1000..1000 focus coordinate space
                        doTouchFocus(toCameraFocusRect(touchRect))
                        // setDrawingView must have been called before the first tap, because this
                        // path dereferences drawingView.
                        drawingView!!.setHaveTouch(true, touchRect)
                        drawingView!!.invalidate()

                        // After one second, the flag is turned off with an empty rect so the
                        // outline disappears.
                        Handler().postDelayed({
                            drawingView!!.setHaveTouch(false, Rect(0, 0, 0, 0))
                            drawingView!!.invalidate()
                        }, 1000)
                        isFocused = true
                    }
                }
            }
        }
        return true
    }

    /**
     * Builds the forward map from focus space (-1000..1000) to view pixels: mirror for a front
     * camera, rotate, scale 2000 units to the view size, then move the origin to the centre. It
     * inverts that map to bring the touch back. Example: a back camera in landscape (degrees 0) on
     * a 2000x1000 view with touch (900, 400, 1100, 600). Recentring gives (-100, -100, 100, 100);
     * dividing x by 1 and y by 0.5 gives (-100, -200, 100, 200).
     */
    private fun toCameraFocusRect(touchRect: Rect): Rect {
        val info = Camera.CameraInfo()
        // If getCameraInfo fails, the failure is ignored and info is used with its constructed
        // values.
        runCatching { Camera.getCameraInfo(CameraActivity.currentCameraFacing, info) }
        val front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
        var degrees = 0
        // Outside portrait, degrees stays 0, which matches refreshCamera setting display
        // orientation 0 in landscape.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val displayDegrees = (context as Activity).windowManager.defaultDisplay.rotation * 90
            // Same formula as setCameraDisplayOrientation. For example, a back camera with
            // orientation 90 at display rotation 0 gives 90.
            degrees = if (front) (360 - (info.orientation + displayDegrees) % 360) % 360
                      else (info.orientation - displayDegrees + 360) % 360
        }
        val matrix = Matrix()
        matrix.setScale(if (front) -1f else 1f, 1f)
        matrix.postRotate(degrees.toFloat())
        matrix.postScale(width / 2000f, height / 2000f)
        matrix.postTranslate(width / 2f, height / 2f)
        // The matrix is inverted in place, turning the focus-to-view map into a view-to-focus map.
        matrix.invert(matrix)
        val rectF = RectF(touchRect)
        matrix.mapRect(rectF)
        // Each edge is rounded and clamped, so a touch near the view's border still yields a rect
        // inside the allowed focus range.
        return Rect(
                Math.round(rectF.left).coerceIn(-1000, 1000),
                Math.round(rectF.top).coerceIn(-1000, 1000),
                Math.round(rectF.right).coerceIn(-1000, 1000),
                Math.round(rectF.bottom).coerceIn(-1000, 1000))
    }

    /**
     * Moves zoom by at most one level per move event, kept within 0..maxZoom. For example, zoom 5
     * of 10 with the fingers spreading becomes 6; equal spacing leaves it unchanged.
     */
    private fun handleZoom(event: MotionEvent, params: Camera.Parameters) {
        val maxZoom = params.maxZoom
        var zoom = params.zoom
        val newDist = getFingerSpacing(event)
        if (newDist > mDist) {
            if (zoom < maxZoom) zoom++
        } else if (newDist < mDist) {
            if (zoom > 0) zoom--
        }
        mDist = newDist
        params.zoom = zoom
        mCamera!!.parameters = params
    }

    /**
     * Euclidean distance between the first two pointers. It is only called while two or more
     * pointers are down.
     */
    private fun getFingerSpacing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = (event.getY(0) - event.getY(1)).toDouble()
        return Math.sqrt(x * x + y * y).toFloat()
    }

    fun setDrawingView(drawingView: CameraAutoFocusView?) {
        this.drawingView = drawingView
    }

    override fun isFocused(): Boolean {
        return isFocused
    }

    companion object {

        /**
         * Combines the sensor orientation with the display rotation; an unknown rotation counts as
         * 0. Front cameras are mirrored, so their sum is negated. For example, front orientation
         * 270 at rotation 90 gives (270+90)%360 = 0, then (360-0)%360 = 0. Back orientation 90 at
         * rotation 90 gives (90-90+360)%360 = 0.
         */
        fun setCameraDisplayOrientation(activity: Activity, cameraId: Int, camera: Camera?) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(cameraId, info)
            val rotation = activity.windowManager.defaultDisplay
                    .rotation
            var degrees = 0
            when (rotation) {
                Surface.ROTATION_0 -> degrees = 0
                Surface.ROTATION_90 -> degrees = 90
                Surface.ROTATION_180 -> degrees = 180
                Surface.ROTATION_270 -> degrees = 270
            }

            var result: Int
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360
                result = (360 - result) % 360
            } else {
                result = (info.orientation - degrees + 360) % 360
            }
            camera!!.setDisplayOrientation(result)

        }

    }
}
