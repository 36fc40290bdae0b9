/*
 * Runs a full-screen photo capture screen on the legacy android.hardware.Camera API and returns
 * the captured or gallery-picked image path to the caller through setResult. onCreate builds the
 * views and the countdown timer through initialize. onResume opens a camera chosen from the
 * field's default facing, installs the picture and shutter callbacks and hands the camera to the
 * preview. onPause releases the camera, so every resume reopens it. A shutter tap goes through
 * focus, an optional countdown, setcameraRotation and takePicture, and pictureCallback writes the
 * JPEG bytes to a file and finishes with the result. The listeners keep mCamera,
 * isSafeToTakePicture, isCapturing, rotation and cameraOrientation current for that path.
 */
package com.zoho.creator.ui.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.MediaStore
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.camera.utils.CameraUtil
import com.zoho.creator.ui.camera.utils.ImageFieldProperties
import com.zoho.creator.ui.camera.views.CameraAutoFocusView
import com.zoho.creator.ui.camera.views.CameraPreview
import com.zoho.creator.ui.form.base.common.FormPermissionUtil
import java.io.FileOutputStream
import java.io.IOException

/**
 * Also listens to the orientation sensor so that each result can carry a coarse tilt class along
 * with the image.
 */
class CameraActivity : Activity(), SensorEventListener {
    private lateinit var timerTextView: ZCCustomTextView
    /**
     * Stays null from releaseCamera until onResume or chooseCamera opens a camera again, and
     * onResume opens one only while it is null.
     */
    private var mCamera: Camera? = null
    private lateinit var mPreview: CameraPreview
    private lateinit var drawingView: CameraAutoFocusView
    private lateinit var borderView: View
    private lateinit var myContext: Context
    private lateinit var mainLayout: FrameLayout
    private lateinit var capture: View
    private lateinit var switchCamera: RelativeLayout
    private lateinit var flashIconLayout: RelativeLayout
    private lateinit var gallery: RelativeLayout
    private lateinit var cameraPreview: LinearLayout
    private lateinit var titleTextView: ZCCustomTextView
    private lateinit var footerlLayout: RelativeLayout
    private lateinit var titleLayout: RelativeLayout
    private lateinit var cameraFieldProperties: ImageFieldProperties
    private var countDownTimer: CountDownTimer? = null
    private lateinit var timerView: View
    private var sensorManager: SensorManager? = null
    private var mySensor: Sensor? = null
    private var isFlashOn: Boolean = false
    /**
     * Set when a capture starts so repeated shutter taps are ignored, and cleared only by onResume
     * and cancelTimerIfRunning.
     */
    var isCapturing: Boolean = false
        private set
    var isCameraFacingFront:Boolean =  false
        private set
    /**
     * Guards every takePicture call and is cleared right after one. In this file it becomes true
     * only after a flash toggle restarts the preview, or when pictureCallback returns early with
     * no file or no data.
     */
    var isSafeToTakePicture: Boolean = false
    private lateinit var mPicture: Camera.PictureCallback
    /**
     * Tilt class from onSensorChanged (100, 101 or 102). It stays -1 until the first orientation
     * sensor event and is sent back as CAMERA_ORIENTATION.
     */
    private var cameraOrientation:Int = -1;

    /**
     * JPEG rotation in degrees, recomputed by the OrientationEventListener and applied by
     * setcameraRotation just before each capture.
     */
    private var rotation:Int = 0;
    private lateinit var mShutterCallBack: Camera.ShutterCallback
    private lateinit var myOrientationEventListener: OrientationEventListener

    companion object {
        /**
         * Companion state, so it is shared by all instances of the activity. Every successful find
         * call overwrites it, and pictureCallback reports it as CAMERA_FACING.
         */
        private var cameraFacing:Int = 0;
        var currentCameraFacing: Int = -1
            private set


    }

    /**
     * Stops any countdown first so a timed capture cannot fire on the camera that is being closed.
     * Switching only happens when the device reports more than one camera.
     */
    private val switchCameraListener = View.OnClickListener {
        cancelTimerIfRunning()

        if (Camera.getNumberOfCameras() > 1) {
            releaseCamera()
            chooseCamera()
        }
    }
    /**
     * Ignores taps while a capture is already running or before the camera is marked ready. If the
     * preview reports focus (or infinity focus), it captures at once or starts the timer.
     * Otherwise it autofocuses on the screen centre first.
     */
    private val captureListener = View.OnClickListener {
        if (!isCapturing && isSafeToTakePicture) {
            //Set it focused & take picture at focus
            isCapturing = true
            if (mPreview != null) {
                if (mPreview.isFocused || mPreview.isFocusInfinity) {
                    // With a timer, the countdown's onTick performs the capture later, so this
                    // path returns without taking a picture.
                    if (cameraFieldProperties.timerDuration > 0) {
                        timerTextView.visibility = View.VISIBLE
                        timerView.visibility = View.VISIBLE
                        countDownTimer!!.start()
                        return@OnClickListener
                    }
                    // Rotation and picture size have to be written into the parameters before
                    // takePicture, or the JPEG would miss the current device rotation.
                    setcameraRotation()

                    // get an image from the camera
                    try {
                        // The flag is cleared only after takePicture returns, so a failed call
                        // leaves it set. The catch cancels the result and closes the screen.
                        if(isSafeToTakePicture){
                            mCamera!!.takePicture(mShutterCallBack, null, mPicture)
                            isSafeToTakePicture = false
                        }
                    } catch (e: Exception) {
                        ZCToast.makeText(applicationContext, resources.getString(R.string.form_error_failedtotakephoto),
                                Toast.LENGTH_SHORT).show()
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                        ZOHOCreator.addJAnalyticsNonFatelException("Failed to take picture After focused",e)
                    }
                    return@OnClickListener
                }
            }

            //Let's focus first & take pic at the focused image
            val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay;
            // Centre of the display; for a 1080x1920 screen this gives (540, 960) and a focus
            // rectangle of Rect(440, 860, 640, 1060).
            val x: Int = display.width/2;
            val y: Int = display.height/2;

            val targetFocusRect = Rect(x - 100, y - 100, x + 100, y + 100)
            drawingView.setHaveTouch(true, targetFocusRect)
            drawingView.invalidate()
            // Hides the focus indicator after one second, whatever the focus outcome.
            Handler().postDelayed({
                drawingView.setHaveTouch(false, Rect(0, 0, 0, 0))
                drawingView.invalidate()
            }, 1000)

            // The callback ignores the success flag, so a failed focus still leads to the timer or
            // to the capture. It does nothing if no camera is open.
            mCamera?.autoFocus { success, camera ->
                if (cameraFieldProperties.timerDuration > 0) {
                    timerTextView.visibility = View.VISIBLE
                    timerView.visibility = View.VISIBLE
                    countDownTimer!!.start()
                    return@autoFocus
                }
                setcameraRotation()

                // get an image from the camera
                try {
                    if(isSafeToTakePicture){
                        mCamera!!.takePicture(mShutterCallBack, null, mPicture)
                        isSafeToTakePicture = false
                    }
                } catch (e: Exception) {
                    ZCToast.makeText(applicationContext, resources.getString(R.string.form_error_failedtotakephoto),
                            Toast.LENGTH_SHORT).show()
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                    ZOHOCreator.addJAnalyticsNonFatelException("Failed to take picture auto focus",e)
                }


            }
        }
    }
    private val galleryListener = View.OnClickListener {

        cancelTimerIfRunning()
        // The gallery is opened only once storage permission is granted; a refusal just leaves the
        // camera screen as it is.
        FormPermissionUtil.checkStoragePermission(this, null) { isGiven ->
            if (isGiven) {
                // The result comes back in onActivityResult under request code 1.
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                // request code 1 identifies the gallery pick result
                startActivityForResult(intent, 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before any view or listener is set up when the helper restarts the app from its
        // splash screen. onDestroy has to allow for that.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(this)) {
            return
        }
        setContentView(R.layout.activity_camera)
        // Keeps the display awake while the preview is on screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        myContext = this


        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // TYPE_ORIENTATION gives azimuth, pitch and roll in values[0..2]. The listener is
        // registered in onResume and unregistered in onPause.
        mySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)

        initialize()

        // Turns the device's angle into the JPEG rotation the camera needs. Calling the find
        // methods here also refreshes isCameraFacingFront and cameraFacing for the same facing.
        myOrientationEventListener = object : OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientationValue: Int) {
                if (orientationValue == ORIENTATION_UNKNOWN) {
                    return
                }
                val info: Camera.CameraInfo = android.hardware.Camera.CameraInfo()
                android.hardware.Camera.getCameraInfo( if (isCameraFacingFront) findFrontFacingCamera() else findBackFacingCamera(), info)
                // Rounds to the nearest multiple of 90: 100 gives 145/90*90 = 90, and 350 gives
                // 395/90*90 = 360.
                val distanceFromNearest:Int = ((orientationValue + 45) / 90 * 90)
                // With info.orientation 90 and a rounded angle of 90, a back camera gets
                // (90+90)%360 = 180. A front camera with orientation 270 gets (270-90+360)%360 =
                // 180, since its image is mirrored.
                rotation = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    (info.orientation - distanceFromNearest + 360) % 360
                } else {  // back-facing camera
                    (info.orientation + distanceFromNearest) % 360
                }
            }
        }
        // On devices without a usable sensor the listener is never enabled, and rotation stays 0.
        if (myOrientationEventListener.canDetectOrientation()) {
            myOrientationEventListener.enable()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is not initialized when onCreate returned early, and disabling it then
        // would throw.
        if (::myOrientationEventListener.isInitialized) {
            myOrientationEventListener.disable()
        }
    }

    /**
     * Writes the latest rotation and the largest supported picture size into the camera
     * parameters. It needs an open camera, because mCamera is dereferenced with !!.
     */
    private fun setcameraRotation() {
        val params: Camera.Parameters = mCamera!!.getParameters()


        params.setRotation(rotation)
        // The current size is read first so that the catch block can restore it if size selection
        // throws.
        val requestedSize: Camera.Size  = params.pictureSize

        // Use the supported picture size with the largest width
        try {
            val supportedPictureSizes = params.getSupportedPictureSizes()
            var maxHeightSize: Camera.Size? = null;

            if (supportedPictureSizes != null && supportedPictureSizes.size > 0) {
                var highestHeight = 0
                var highestHeightIndex = 0

                for (j in supportedPictureSizes.indices) {
                    val currentSize: Camera.Size = supportedPictureSizes[j]
                    // Compares widths, so with 640x480, 1920x1080 and 1280x720 it picks index 1
                    // (1920x1080). The strict > keeps the first of equal widths, and an empty list
                    // leaves the size unchanged.
                    if (currentSize.width > highestHeight) {
                        highestHeight = currentSize.width
                        highestHeightIndex = j
                    }
                }
                maxHeightSize = supportedPictureSizes[highestHeightIndex]
                params.setPictureSize(maxHeightSize.width, maxHeightSize.height)
            }
        } catch (exception: Exception) {
            params.setPictureSize(requestedSize.width, requestedSize.height)
        }
        mCamera!!.parameters = params
    }

    /**
     * Returns the first front camera id, or -1. On a match it also sets isCameraFacingFront and
     * cameraFacing, so whichever find call succeeded last decides those flags.
     */
    private fun findFrontFacingCamera(): Int {
        var cameraId = -1
        val numberOfCameras = Camera.getNumberOfCameras()
        for (i in 0 until numberOfCameras) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i
                isCameraFacingFront = true
                cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT
                break
            }
        }
        return cameraId
    }

    /**
     * Mirrors findFrontFacingCamera for the back facing, with the same side effects on a match.
     */
    private fun findBackFacingCamera(): Int {
        var cameraId = -1
        val numberOfCameras = Camera.getNumberOfCameras()
        for (i in 0 until numberOfCameras) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i
                isCameraFacingFront = false
                cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK
                break
            }
        }
        return cameraId
    }

    override fun onResume() {
        super.onResume()
        // A paused capture never completed, so the shutter is enabled again here.
        isCapturing = false
        if (sensorManager != null) {
            sensorManager!!.registerListener(this, mySensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
        // With zero cameras the screen shows a message and finishes.
        if (!hasCamera(myContext)) {
            ZCToast.makeText(myContext, resources.getString(R.string.form_mediafield_message_nocamera),
                    Toast.LENGTH_LONG).show()
            finish()
        }
        if (mCamera == null) {
            // This probe sets the facing flags to front when a front camera exists, so the
            // default-camera lookup below must run after it to leave the flags on the camera that
            // actually opens.
            if (findFrontFacingCamera() < 0) {
                ZCToast.makeText(this, resources.getString(R.string.form_mediafield_message_nofrontcamera),
                        Toast.LENGTH_LONG).show()
                switchCamera.visibility = View.GONE
            }

            var cameraId = -1
            // A back default falls back to the front camera when there is none. A front default
            // only warns when no front camera exists.
            if (cameraFieldProperties.defaultCamera == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = findBackFacingCamera()
                if (cameraId == -1){
                    cameraId = findFrontFacingCamera()
                }
            } else if (cameraFieldProperties.defaultCamera == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = findFrontFacingCamera()
                if (cameraId == -1) {
                    ZCToast.makeText(this, resources.getString(R.string.form_mediafield_message_nofrontcamera),
                            Toast.LENGTH_LONG).show()
                }
            }
            // This records the facing of the camera found, also when the fallback opened the
            // other camera.
            currentCameraFacing = cameraFacing
            // If opening fails, for example because the camera is in use, the screen returns
            // RESULT_CANCELED.
            try {
                mCamera = Camera.open(cameraId)
            } catch (e: Exception) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            // The callbacks are reassigned on every open because the capture paths read these
            // fields, not the getters.
            mPicture = pictureCallback
            mShutterCallBack = shutterCallBack
            mPreview!!.refreshCamera(mCamera)
        }
    }

    /**
     * Binds every view and listener, reads the field settings from the launching intent, and
     * builds the countdown timer. It runs once, from onCreate, before any camera is open.
     */
    fun initialize() {
        mainLayout = findViewById(R.id.mainLayout)

        // The caller must supply CameraFieldProperty; without it the !! throws and the activity
        // fails to start.
        cameraFieldProperties = intent.getParcelableExtra<ImageFieldProperties>("CameraFieldProperty")!!


        cameraPreview = findViewById(R.id.camera_preview)
        // The preview starts with no camera; onResume and chooseCamera pass the real one through
        // refreshCamera.
        mPreview = CameraPreview(myContext, mCamera)
        cameraPreview.addView(mPreview)
        titleTextView = findViewById(R.id.titleTextView)
        timerTextView = findViewById(R.id.timerTextView)
        timerView = findViewById(R.id.selfTimerView)
        capture = findViewById(R.id.cameraShutter)
        capture.setOnClickListener(captureListener)
        switchCamera = findViewById(R.id.cameraSwitchIconLayout)
        switchCamera.setOnClickListener(switchCameraListener)
        drawingView = findViewById(R.id.drawingView)
        mPreview.setDrawingView(drawingView)
        borderView = findViewById(R.id.borderView)
        flashIconLayout = findViewById(R.id.flashIconLayout)
        gallery = findViewById(R.id.albumIconLayout)
        gallery.setOnClickListener(galleryListener)
        footerlLayout = findViewById(R.id.footer_layout)
        // Empty click listeners make the header and footer clickable, so taps on them are consumed
        // there instead of reaching the views beneath.
        footerlLayout.setOnClickListener {}
        titleLayout = findViewById(R.id.title_layout)
        titleLayout.setOnClickListener {}
        titleTextView.setText(cameraFieldProperties.compDisplayName)
        if (!cameraFieldProperties.isCameraSwitchEnabled) {
            switchCamera.visibility = View.GONE
        } else {
            switchCamera.visibility = View.VISIBLE
        }
        if (!cameraFieldProperties.isImageFromGalleryEnabled) {
            gallery.visibility = View.GONE
        } else {
            gallery.visibility = View.VISIBLE
        }
        // The flash control appears only when the device reports a camera flash.
        if (applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flashIconLayout.visibility = View.VISIBLE
        } else {
            flashIconLayout.visibility = View.GONE
        }
        val flashIconImageView: ZCCustomTextView = findViewById(R.id.flashIconImageView)
        // Clears the ready flag before changing the flash. Flash uses torch mode, so the light
        // stays on during preview and capture rather than firing only for the shot.
        flashIconLayout.setOnClickListener {
            cancelTimerIfRunning()
            isSafeToTakePicture = false
            if (isFlashOn) {
                isFlashOn = false
                turnOffFlash()
                flashIconImageView.text = getString(R.string.icon_flash_on)
            } else {
                isFlashOn = true
                turnOnFlash()
                flashIconImageView.text = getString(R.string.icon_flash_off)
            }
        }
        // Adds two seconds to the configured duration; with timerDuration 3 the timer runs 5000 ms
        // and ticks every second.
        val delayDuration = ((cameraFieldProperties.timerDuration + 2) * 1000).toLong()
        countDownTimer = object : CountDownTimer(delayDuration, 1000) {
            override fun onTick(l: Long) {
                // Shows one less than the whole seconds remaining, so a tick with l between 1000
                // and 1999 shows 0.
                timerTextView.text = (l / 1000 - 1).toString()
                // The capture happens on that tick, about a second before the end, and onFinish
                // does nothing.
                if (l / 1000 == 1L) {
                    timerTextView.visibility = View.GONE;
                    timerView.visibility = View.GONE
                    if (mCamera == null) {
                        return
                    }
                    setcameraRotation()

                    // get an image from the camera
                    try {
                        if(isSafeToTakePicture){

                            mCamera!!.takePicture(mShutterCallBack, null, mPicture)
                            isSafeToTakePicture = false
                        }
                    } catch (e: Exception) {
                        ZCToast.makeText(applicationContext, resources.getString(R.string.form_error_failedtotakephoto),
                                Toast.LENGTH_SHORT).show()
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                        ZOHOCreator.addJAnalyticsNonFatelException("Failed to take picture on timer",e)
                    }

                }
            }

            override fun onFinish() {

            }
        }
    }

    /**
     * Opens the camera of the opposite facing to the current one. It expects releaseCamera to have
     * run first, as in switchCameraListener.
     */
    fun chooseCamera() {
        if (isCameraFacingFront) {
            val id = findBackFacingCamera()
            if (id >= 0) {
                // Open the next camera selected
                currentCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK
                mCamera = Camera.open(id)
                val cameraParameters = mCamera!!.parameters
                mPicture = pictureCallback
                mShutterCallBack = shutterCallBack
                mPreview.refreshCamera(mCamera)
            }
        } else {
            val id = findFrontFacingCamera()
            if (id >= 0) {
                currentCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT
                mCamera = Camera.open(id)
                val cameraParameters = mCamera!!.parameters
                mPicture = pictureCallback
                mShutterCallBack = shutterCallBack
                mPreview.refreshCamera(mCamera)
            }
        }
    }

    /**
     * Releasing on pause frees the camera for other apps, and onResume then reopens it because
     * mCamera is null.
     */
    override fun onPause() {
        super.onPause()
        if (sensorManager != null) {
            sensorManager!!.unregisterListener(this)
        }
        releaseCamera()
    }

    /**
     * The context argument is not read; the check relies only on the camera count.
     */
    private fun hasCamera(context: Context): Boolean {
        return Camera.getNumberOfCameras() != 0
    }

    /**
     * Each access builds a new callback. It saves the JPEG bytes to the file from CameraUtil and
     * returns the path, field id, facing, onload flag and tilt class.
     */
    private val pictureCallback: Camera.PictureCallback
        get() = Camera.PictureCallback { data, camera ->
            val pictureFile = CameraUtil.getOutputFile(myContext)
            // With no output file or no data the shutter is enabled again and the screen stays
            // open for another try.
            if (pictureFile == null) {
                isSafeToTakePicture = true
                return@PictureCallback
            } else if (data == null) {
                isSafeToTakePicture = true
                return@PictureCallback
            }
            var fos: FileOutputStream? = null
            try {
                // A write failure cancels the result. The finally block still closes the stream
                // and ignores any error from close.
                fos = FileOutputStream(pictureFile)
                fos.write(data)
            } catch (e: IOException) {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return@PictureCallback
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                }
            }

            val intent = Intent()
            intent.putExtra("CAPTURED_IMAGE_FILE_PATH", pictureFile.absolutePath)
            intent.putExtra("FIELD_ID", cameraFieldProperties.fieldId)
            intent.putExtra("CAMERA_FACING",cameraFacing)
            intent.putExtra("IS_ONLOAD_CALL",cameraFieldProperties.isOnLoadCall)
            intent.putExtra("CAMERA_ORIENTATION",cameraOrientation)

            setResult(RESULT_OK, intent)
            finish()
            mPreview.refreshCamera(mCamera)
        }

    /**
     * Shows the border view for 150 ms as a visible shutter flash.
     */
    private val shutterCallBack: Camera.ShutterCallback
        get() = Camera.ShutterCallback {
            borderView.visibility = View.VISIBLE
            Handler().postDelayed({ borderView.visibility = View.GONE }, 150)
        }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the gallery pick started by galleryListener uses request code 1.
        if (requestCode == 1) {
            // a cancelled pick returns no data
            val picUri = data?.data ?: return
            // The file path is read through the MediaStore DATA column.
            val filePath = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = contentResolver.query(picUri, filePath,
                    null, null, null) ?: return
            // use closes the cursor even when the block returns early, for example on an empty
            // cursor or a missing column.
            val imageFilePath = cursor.use {
                val columnIndex = it.getColumnIndex(filePath[0])
                if (!it.moveToFirst() || columnIndex < 0) {
                    return
                }
                it.getString(columnIndex)
            }
            // The gallery result reuses the camera result keys and also sets IS_FROM_CAMERA to
            // true, but carries no facing or tilt class.
            val intent = Intent()
            intent.putExtra("CAPTURED_IMAGE_FILE_PATH", imageFilePath)
            intent.putExtra("FIELD_ID", cameraFieldProperties.fieldId)
            intent.putExtra("IS_FROM_CAMERA", true)
            intent.putExtra("IS_ONLOAD_CALL",cameraFieldProperties.isOnLoadCall)
            setResult(RESULT_OK, intent)
            finish()

        }
    }

    /**
     * Nulls the field so later null checks and onResume treat the camera as closed.
     */
    private fun releaseCamera() {
        if (mCamera != null) {
            mCamera!!.release()
            mCamera = null
        }
    }

    /**
     * For onload calls it returns RESULT_FIRST_USER with an empty path and the field id. Otherwise
     * the default back handling applies, which leaves the activity's default RESULT_CANCELED.
     */
    override fun onBackPressed() {
        cancelTimerIfRunning()
        if (cameraFieldProperties.isOnLoadCall) {
            val intent = Intent()
            intent.putExtra("CAPTURED_IMAGE_FILE_PATH","")
            intent.putExtra("FIELD_ID", cameraFieldProperties.fieldId)
            setResult(Activity.RESULT_FIRST_USER, intent)
            finish()
        }
        super.onBackPressed()
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    /**
     * Classifies tilt from pitch and roll after remapping them for the current screen rotation.
     */
    override fun onSensorChanged(event: SensorEvent) {

        if (event.sensor.type == Sensor.TYPE_ORIENTATION) {
            // This local display rotation shadows the JPEG rotation field and does not change it.
            val rotation = windowManager.defaultDisplay.rotation
            var x: Float = 0.toFloat()
            var y: Float = 0.toFloat()
            val sensorY = event.values[1]
            val sensorZ = event.values[2]

            // In portrait (ROTATION_0) x is the roll. At 90 and 270 degrees the pitch is used
            // instead, negated at 270, and at 180 the roll is negated.
            when (rotation) {
                Surface.ROTATION_0 -> {
                    x = sensorZ
                    y = sensorY
                }
                Surface.ROTATION_90 -> {
                    x = sensorY
                    y = sensorZ
                }
                Surface.ROTATION_180 -> {
                    x = -sensorZ
                    y = sensorY
                }
                Surface.ROTATION_270 -> {
                    x = -sensorY
                    y = sensorZ
                }
            }

            // 100: held level, 102: tilted below -45, 101: tilted above 45
            var orientation = 100

            // An x of 60 gives 101 and -60 gives 102. Exactly 45 or -45 fails every test and stays
            // 100.
            if (x < 45 && x > -45) {
                orientation = 100
            } else if (x < -45) {
                orientation = 102
            } else if (x > 45) {
                orientation = 101
            }

            if (cameraOrientation != orientation) {
                cameraOrientation = orientation
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }


    /**
     * Sets torch mode and restarts the preview, then marks the camera ready. If no camera is open,
     * the ready flag stays false.
     */
    private fun turnOnFlash() {
        try {
            if (mCamera != null) {
                val p = mCamera!!.parameters
                p.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                mCamera!!.parameters = p

                mCamera!!.startPreview()
                isSafeToTakePicture = true;
            }
        }catch(e: Exception){
            ZCToast.makeText(applicationContext, resources.getString(R.string.form_error_failedtotakephoto),
                    Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_CANCELED)
            finish()
            ZOHOCreator.addJAnalyticsNonFatelException("Failed to start preview",e)
            return
        }
    }

    /**
     * Same as turnOnFlash but with flash mode off. Any failure while setting parameters or
     * restarting the preview cancels the result and closes the screen.
     */
    private fun turnOffFlash() {
        try {
            if (mCamera != null) {
                val p = mCamera!!.parameters
                p.flashMode = Camera.Parameters.FLASH_MODE_OFF
                mCamera!!.parameters = p
                mCamera!!.startPreview()
                isSafeToTakePicture = true;
            }
        }catch(e: Exception){
            ZCToast.makeText(applicationContext, resources.getString(R.string.form_error_failedtotakephoto),
                    Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_CANCELED)
            finish()
            ZOHOCreator.addJAnalyticsNonFatelException("Failed to start preview",e)
            return
        }
    }

    /**
     * Hides the countdown views, cancels the timer and enables the shutter again. It does this
     * every time, even when no countdown was running.
     */
    private fun cancelTimerIfRunning() {
        if (countDownTimer != null) {
            timerTextView.visibility = View.GONE
            timerView.visibility = View.GONE
            countDownTimer!!.cancel()
            isCapturing = false
        }
    }
}
