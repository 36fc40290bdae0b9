/*
 * Shows a live camera preview for a form field, takes a photo (optionally with a self-timer, flash
 * or front/back switching) or picks one from the gallery, and hands the file path back to the
 * caller through setResult. onCreate reads the intent extras and builds the views and countdown in
 * initialize. onResume opens a camera and gives it to CameraPreview, and onPause releases it
 * again. A shutter tap goes through a focus check, an optional autofocus and an optional
 * countdown, then setcameraRotation and takePicture, whose callback writes the bytes and finishes
 * with RESULT_OK. isCapturing and isSafeToTakePicture gate each shot, while an orientation
 * listener and the orientation sensor keep rotation and cameraOrientation current for the capture
 * and the result.
 */
package com.zoho.creator.ui.form.camera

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
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.form.R

import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

@Suppress("DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER")
class CameraActivity : Activity(), SensorEventListener {

    /**
     * Created in initialize; it receives every newly opened camera through refreshCamera and
     * reports focus state to the capture listener.
     */
    private var mPreview: CameraPreview? = null
    private var myContext: Context? = null
    /**
     * Opened in onResume or chooseCamera and set back to null by releaseCamera, so a null value
     * means the camera must be reopened before use.
     */
    private var mCamera: Camera? = null
    private var fieldId: String? = null
    /**
     * Written as a side effect by findFrontFacingCamera and findBackFacingCamera whenever they
     * find a camera, so even plain lookups change it.
     */
    var isCameraFacingFront: Boolean = false
        private set
    private var flashIconLayout: RelativeLayout? = null
    private var switchCamera: RelativeLayout? = null
    private var gallery: RelativeLayout? = null
    private var borderView: View? = null
    private var capture: View? = null
    private var titleTextView: ZCCustomTextView? = null
    private var compDisplayName: String? = null
    private var isCameraSwitchEnabled: Boolean = false
    private var isImageFromGalleryEnabled: Boolean = false
    private var isTimerEnabled: Boolean = false
    /**
     * Echoed back in every result and makes a back press return an empty path with result code 1.
     */
    private var isOnLoadCall: Boolean = false
    private var cameraPreview: LinearLayout? = null
    private var footerlLayout: RelativeLayout? = null
    private var titleLayout: RelativeLayout? = null
    /**
     * 0 tries the back camera first and falls back to the front one; 1 uses only the front camera;
     * any other value leaves no camera chosen.
     */
    private var defaultCamer: Int = 0
    internal var timerTextView: ZCCustomTextView? = null
    internal var timerView: View? = null
    internal var mPicture: Camera.PictureCallback? = null
    internal var mShutterCallBack: Camera.ShutterCallback? = null
    private var isFlashOn: Boolean = false
    internal var drawingView: CameraAutoFocusView? = null
    /**
     * Stays -1 until the first sensor event, then holds 100, 101 or 102 from onSensorChanged and
     * is returned as CAMERA_ORIENTATION.
     */
    var cameraOrientation: Int = -1
        private set
    /**
     * Must be true for takePicture to be called. It is cleared after each call and on every flash
     * tap, and set again once a flash change has restarted the preview or when the picture
     * callback gets no file or no data.
     */
    var isSafeToTakePicture: Boolean = false
    private var mySensor: Sensor? = null
    private var sensorManager: SensorManager? = null
    internal var countDownTimer: CountDownTimer? = null
    /**
     * Degrees in 0..359 from the orientation listener, written into the camera parameters by
     * setcameraRotation just before each shot.
     */
    var rotation: Int = 0
    var isCapturing: Boolean = false
        private set

    companion object {
        /**
         * Static, so the value is shared by all instances and outlives this activity; it stays -1
         * until a camera has been chosen.
         */
        var currentCameraFacing = -1
            private set
        /**
         * Static facing value recorded by the last successful camera lookup and returned as
         * CAMERA_FACING.
         */
        private var cameraFacing: Int = 0


        /**
         * Self-timer length in seconds, 3 or 0. It is static, so initialize resets it on every
         * launch.
         */
        internal var timer: Int = 0
    }

    private var myOrientationEventListener: OrientationEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the helper restarts the app, onCreate returns before any view or listener is set
        // up.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(this)) {
            return
        }

        setContentView(R.layout.activity_camera)

        // Keeps the display awake while the preview is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        this.myContext = this

        this.sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // This sensor feeds onSensorChanged once onResume registers the listener.
        this.mySensor = this.sensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION)

        // Must run before onResume, which relies on mPreview and switchCamera being set.
        initialize()
        // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL.
        myOrientationEventListener = object : OrientationEventListener(this@CameraActivity, 3) {

            override fun onOrientationChanged(i: Int) {
                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported for example when
                // the device lies flat.
                if (i == -1) {
                    return
                }
                val cameraInfo = Camera.CameraInfo()
                // The lookup also rewrites isCameraFacingFront and cameraFacing, though to the
                // side that is already selected.
                Camera.getCameraInfo(if (isCameraFacingFront) findFrontFacingCamera() else findBackFacingCamera(), cameraInfo)

                // Rounds to the nearest multiple of 90: 44 gives 0, 50 gives 90, and 350 gives
                // 360, which the modulo below turns into 0.
                val newOrientation = (i + 45) / 90 * 90

                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    // Back camera with sensor orientation 90 and device at 90 gives (90 + 90) %
                    // 360 = 180.
                    rotation = (cameraInfo.orientation + newOrientation) % 360
                } else { // front-facing
                    // Front camera with sensor orientation 270 and device at 90 gives (270 - 90 +
                    // 360) % 360 = 180; the added 360 keeps the value non-negative.
                    rotation = (cameraInfo.orientation - newOrientation + 360) % 360
                }
            }
        }
        if (myOrientationEventListener!!.canDetectOrientation()) {
            myOrientationEventListener!!.enable()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null-safe because onCreate can return before the listener exists.
        myOrientationEventListener?.disable()
    }

    /**
     * Runs just before each takePicture and needs mCamera to be non-null. It sets the JPEG
     * rotation and the widest supported picture size.
     */
    internal fun setcameraRotation() {
        val parameters = mCamera!!.parameters
        parameters.setRotation(rotation)
        val defaultSize = parameters.pictureSize

        try {
            val supportedSizes = parameters.supportedPictureSizes
            if (supportedSizes != null && supportedSizes.isNotEmpty()) {
                var maxSize: Camera.Size
                var maxIndex = 0
                // Keeps the entry with the greatest width, and on equal widths the earlier one;
                // its own height comes with it. Example: [1280x720, 4000x3000, 4000x2250] selects
                // 4000x3000.
                for (i in supportedSizes.indices) {
                    maxSize = supportedSizes[i]
                    if (maxSize.width > supportedSizes[maxIndex].width) {
                        maxIndex = i
                    }
                }
                maxSize = supportedSizes[maxIndex]
                parameters.setPictureSize(maxSize.width, maxSize.height)
            }
        } catch (ex: Exception) {
            // When reading or setting sizes fails, the size the camera already had is restored.
            parameters.setPictureSize(defaultSize.width, defaultSize.height)
        }

        // Changes to the parameters take effect only when they are written back here.
        mCamera!!.parameters = parameters
    }

    @Suppress("DEPRECATION")
    private fun findFrontFacingCamera(): Int {
        var cameraId = -1
        val numberOfCameras = Camera.getNumberOfCameras()
        for (i in 0 until numberOfCameras) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i
                isCameraFacingFront = true
                cameraFacing = info.facing

                break
            }
        }
        return cameraId
    }

    /**
     * Mirror of findFrontFacingCamera for the back camera, with the same side effects on a match.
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
                cameraFacing = info.facing

                break
            }
        }
        return cameraId
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        // Unlocks the shutter after a pause or a return from the gallery.
        isCapturing = false
        // Registered here and unregistered in onPause, so sensor events arrive only while the
        // activity is in the foreground.
        sensorManager?.registerListener(this, mySensor, SensorManager.SENSOR_DELAY_NORMAL)
        if (!this.hasCamera(myContext)) {
            ZCToast.makeText(myContext, resources.getString(R.string.form_mediafield_message_nocamera), Toast.LENGTH_LONG).show()
            finish()
        }

        // Null on the first resume and after every onPause release.
        if (mCamera == null) {
            // This probe only decides whether to hide the switch icon. Its facing side effects are
            // overwritten when the following lookup picks the back camera.
            if (findFrontFacingCamera() < 0) {
                ZCToast.makeText(this, resources.getString(R.string.form_mediafield_message_nofrontcamera), Toast.LENGTH_LONG).show()
                switchCamera!!.visibility = View.GONE
            }
            var cameraId = -1
            // Example: with defaultCamer 0 on a device that has only a front camera, the back
            // lookup returns -1 and the front id is used.
            if (defaultCamer == 0) {
                cameraId = this.findBackFacingCamera()
                if (cameraId < 0) {
                    cameraId = this.findFrontFacingCamera()
                }
            } else if (defaultCamer == 1) {
                cameraId = this.findFrontFacingCamera()
                if (cameraId < 0) {
                    ZCToast.makeText(this, resources.getString(R.string.form_mediafield_message_nofrontcamera), Toast.LENGTH_LONG).show()
                }
            }
            // Copies the facing recorded by whichever lookup succeeded last.
            currentCameraFacing = cameraFacing
            try {
                mCamera = Camera.open(cameraId)
            } catch (ex: Exception) {
                // A camera that cannot be opened cancels the whole screen.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            mPicture = getPictureCallback()
            mShutterCallBack = getShutterCallBack()
            // Hands the newly opened camera to the preview so it can start showing frames.
            mPreview!!.refreshCamera(this.mCamera)
        }
    }

    fun initialize() {
        val combinedLayout = findViewById<FrameLayout>(R.id.mainLayout)
        if (intent.hasExtra("FIELD_ID")) {
            // Each extra overrides its default only when present.
            fieldId = intent.extras!!.getString("FIELD_ID")
        }
        if (intent.hasExtra("DEFAULT_CAMERA")) {
            defaultCamer = intent.getIntExtra("DEFAULT_CAMERA", 0)
        }
        if (intent.hasExtra("IS_CAMEAR_SWITCHING_ALLOWED")) {
            isCameraSwitchEnabled = intent.getBooleanExtra("IS_CAMEAR_SWITCHING_ALLOWED", false)
        }
        if (intent.hasExtra("IS_IMG_FROM_GALLERY_ALLOWED")) {
            isImageFromGalleryEnabled = intent.getBooleanExtra("IS_IMG_FROM_GALLERY_ALLOWED", false)
        }
        if (intent.hasExtra("IS_SELF_TIMER_ENABLED")) {
            isTimerEnabled = intent.getBooleanExtra("IS_SELF_TIMER_ENABLED", false)
        }
        if (intent.hasExtra("COMPONENT_DISP_NAME")) {
            compDisplayName = intent.extras!!.getString("COMPONENT_DISP_NAME")
        }
        if (intent.hasExtra("IS_ONLOAD_CALL")) {
            isOnLoadCall = intent.extras!!.getBoolean("IS_ONLOAD_CALL")
        }

        // A 3-second countdown is used when the self-timer is enabled; 0 means shoot at once.
        timer = if (isTimerEnabled) {
            3
        } else {
            0
        }
        cameraPreview = findViewById(R.id.camera_preview)
        // mCamera is still null here; the real camera reaches the preview in onResume.
        mPreview = CameraPreview(myContext, mCamera)
        cameraPreview!!.addView(mPreview)
        titleTextView = findViewById(R.id.titleTextView)
        timerTextView = findViewById(R.id.timerTextView)
        timerView = findViewById(R.id.selfTimerView)
        capture = findViewById(R.id.cameraShutter)
        capture!!.setOnClickListener(captureListener)
        switchCamera = findViewById(R.id.cameraSwitchIconLayout)
        switchCamera!!.setOnClickListener(switchCameraListener)
        drawingView = findViewById(R.id.drawingView)
        // The preview uses drawingView to draw its focus indicator.
        mPreview!!.setDrawingView(drawingView)
        borderView = findViewById(R.id.borderView)
        flashIconLayout = findViewById(R.id.flashIconLayout)
        gallery = findViewById(R.id.albumIconLayout)
        gallery!!.setOnClickListener(galleryListener)
        footerlLayout = findViewById(R.id.footer_layout)
        footerlLayout!!.setOnClickListener(FooterLayoutClickListener)
        titleLayout = findViewById(R.id.title_layout)
        titleLayout!!.setOnClickListener(TitleLayoutClickListener)
        titleTextView!!.text = compDisplayName
        // The switch icon may also be hidden later in onResume when no front camera exists.
        if (!isCameraSwitchEnabled) {
            switchCamera!!.visibility = View.GONE
        } else {
            switchCamera!!.visibility = View.VISIBLE
        }
        if (!isImageFromGalleryEnabled) {
            gallery!!.visibility = View.GONE
        } else {
            gallery!!.visibility = View.VISIBLE
        }

        val hasFlash = applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        if (hasFlash) {
            flashIconLayout!!.visibility = View.VISIBLE
        } else {
            flashIconLayout!!.visibility = View.GONE
        }
        val flashIconImageView = findViewById<ZCCustomTextView>(R.id.flashIconImageView)
        // Cancels any countdown and blocks shooting until turnOnFlash or turnOffFlash has
        // restarted the preview. The icon text shows what the next tap will do.
        flashIconLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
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
        })
        // Runs for timer + 2 seconds and ticks every second, so timer 3 gives 5000 ms. The label
        // shows the whole seconds left minus one, and the shot is taken on the tick with 1000–1999
        // ms remaining, where the label reads 0.
        countDownTimer = object : CountDownTimer(((timer + 2) * 1000).toLong(), 1000) {

            override fun onTick(millisUntilFinished: Long) {
                timerTextView!!.text = ((millisUntilFinished / 1000).toInt() - 1).toString()
                if (millisUntilFinished / 1000 == 1L) {
                    timerTextView!!.visibility = View.GONE
                    timerView!!.visibility = View.GONE
                    // The camera may have been released by onPause during the countdown.
                    if (mCamera == null) {
                        return
                    }
                    setcameraRotation()
                    try {
                        if (isSafeToTakePicture) {
                            mCamera!!.takePicture(mShutterCallBack, null, mPicture)
                            isSafeToTakePicture = false
                        } else {
                            // No shot was taken, so the shutter is unlocked for another tap.
                            isCapturing = false
                        }
                    } catch (e: Exception) {
                        ZCToast.makeText(applicationContext, resources.getString(R.string.form_error_failedtotakephoto), Toast.LENGTH_SHORT).show()
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                        ZOHOCreator.addJAnalyticsNonFatelException("Failed to take picture on timer", e)
                    }

                }
            }

            // Left empty because the picture is taken in onTick before the timer ends.
            override fun onFinish() {

            }
        }
    }

    /**
     * Acts only with more than one camera. The current camera is released before another is
     * opened, because a Camera can be held by only one client.
     */
    private val switchCameraListener = object : View.OnClickListener {

        override fun onClick(v: View?) {
            cancelTimerIfRunning()
            val camerasCount = Camera.getNumberOfCameras()
            if (camerasCount > 1) {
                releaseCamera()
                chooseCamera()
            }
        }
    }
    private val captureListener = object : View.OnClickListener {

        override fun onClick(v: View?) {
            // isCapturing blocks repeated taps; it is reset in onResume or when a capture does
            // not go ahead.
            if (!isCapturing) {
                isCapturing = true
                // When the preview already reports focus or infinity focus, the shot (or the
                // countdown) starts at once. Otherwise a focus box is drawn and autofocus runs
                // first.
                if (mPreview != null && (mPreview!!.isFocused || mPreview!!.isFocusInfinity)) {
                    if (timer > 0) {
                        timerTextView!!.visibility = View.VISIBLE
                        timerView!!.visibility = View.VISIBLE
                        countDownTimer!!.start()
                    } else {
                        setcameraRotation()
                        try {
                            if (isSafeToTakePicture) {
                                mCamera!!.takePicture(mShutterCallBack, null, mPicture)
                                isSafeToTakePicture = false
                            } else {
                                isCapturing = false
                            }
                        } catch (e: Exception) {
                            ZCToast.makeText(applicationContext, resources.getString(R.string.form_error_failedtotakephoto), Toast.LENGTH_SHORT).show()
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                            ZOHOCreator.addJAnalyticsNonFatelException("Failed to take picture After focused", e)
                        }

                    }
                } else {
                    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val display = wm.defaultDisplay
                    val cX = display.width / 2
                    val cY = display.height / 2
                    // Square of 200 px around the screen centre; on a 1080x1920 display this is
                    // (440, 860, 640, 1060). It is cleared after 1 second.
                    val r = Rect((cX - 100).toInt(), (cY - 100).toInt(), (cX + 100).toInt(), (cY + 100).toInt())
                    drawingView!!.setHaveTouch(true, r)
                    drawingView!!.invalidate()
                    Handler().postDelayed(Runnable {
                        drawingView!!.setHaveTouch(false, Rect(0, 0, 0, 0))
                        drawingView!!.invalidate()
                    }, 1000)
                    if (mCamera != null) {
                        // The callback goes on to the countdown or the shot whether or not
                        // focusing succeeded.
                        mCamera!!.autoFocus { success, camera ->
                            if (timer > 0) {
                                timerTextView!!.visibility = View.VISIBLE
                                timerView!!.visibility = View.VISIBLE
                                countDownTimer!!.start()
                            } else {
                                setcameraRotation()
                                try {
                                    if (isSafeToTakePicture) {
                                        mCamera!!.takePicture(mShutterCallBack, null, mPicture)
                                        isSafeToTakePicture = false
                                    } else {
                                        isCapturing = false
                                    }
                                } catch (e: Exception) {
                                    ZCToast.makeText(applicationContext, resources.getString(R.string.form_error_failedtotakephoto), Toast.LENGTH_SHORT).show()
                                    setResult(Activity.RESULT_CANCELED)
                                    finish()
                                    ZOHOCreator.addJAnalyticsNonFatelException("Failed to take picture auto focus", e)
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the side opposite to isCameraFacingFront; if that side has no camera, nothing is
     * opened. The caller must release the previous camera first.
     */
    fun chooseCamera() {
        if (isCameraFacingFront) {
            val cameraId = findBackFacingCamera()
            if (cameraId >= 0) {
                currentCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK
                mCamera = Camera.open(cameraId)
                val params = mCamera!!.parameters
                mPicture = getPictureCallback()
                mShutterCallBack = getShutterCallBack()
                mPreview!!.refreshCamera(mCamera)
            }
        } else {
            val cameraId = findFrontFacingCamera()
            if (cameraId >= 0) {
                currentCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT
                mCamera = Camera.open(cameraId)
                val params = mCamera!!.parameters
                mPicture = getPictureCallback()
                mShutterCallBack = getShutterCallBack()
                mPreview!!.refreshCamera(mCamera)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
        // Frees the camera for other apps while paused; onResume opens it again because mCamera is
        // null.
        releaseCamera()
    }

    /**
     * True when the device reports at least one camera.
     */
    private fun hasCamera(context: Context?): Boolean {
        val numberOfCameras = Camera.getNumberOfCameras()
        return numberOfCameras != 0
    }

    /**
     * Writes the JPEG bytes to the file from CameraUtil.getOutputMediaFile and returns its path
     * together with the field id, facing, on-load flag and orientation. A failed write cancels the
     * screen.
     */
    private fun getPictureCallback(): Camera.PictureCallback {
        return object : Camera.PictureCallback {

            override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
                val pictureFile = CameraUtil.getOutputMediaFile(myContext!!)

                if (pictureFile != null && data != null) {
                    var fos: FileOutputStream? = null
                    try {
                        fos = FileOutputStream(pictureFile)
                        fos.write(data)
                    } catch (e: FileNotFoundException) {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                        return
                    } catch (e: IOException) {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                        return
                    } finally {
                        // The stream is closed when it was opened; a path is returned only after
                        // the bytes were written.
                        if (fos != null) {
                            try {
                                fos.close()
                            } catch (ex: IOException) {

                            }

                        }
                    }

                    val intent = Intent()
                    intent.putExtra("CAPTURED_IMAGE_FILE_PATH", pictureFile.absolutePath)
                    intent.putExtra("FIELD_ID", fieldId)
                    intent.putExtra("CAMERA_FACING", cameraFacing)
                    intent.putExtra("IS_ONLOAD_CALL", isOnLoadCall)
                    intent.putExtra("CAMERA_ORIENTATION", cameraOrientation)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    mPreview!!.refreshCamera(mCamera)
                } else {
                    // Without a file or data nothing is returned and shooting is allowed again.
                    isSafeToTakePicture = true
                }
            }
        }
    }

    /**
     * Shows borderView for 150 ms as visual feedback when the shutter fires.
     */
    private fun getShutterCallBack(): Camera.ShutterCallback {
        return object : Camera.ShutterCallback {

            override fun onShutter() {
                borderView!!.visibility = View.VISIBLE
                Handler().postDelayed({ borderView!!.visibility = View.GONE }, 150)
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the gallery pick started by galleryListener.
        if (requestCode == 1 && data != null) {
            val selectedImage = data.data
            // Resolves the picked content URI to a file path through the MediaStore DATA column;
            // the cursor is closed in every case.
            val filePath = arrayOf(MediaStore.Images.Media.DATA)
            // With no cursor or no path the activity stays open and the user can try again.
            val c = contentResolver.query(selectedImage, filePath, null, null, null) ?: return
            var picturePath: String? = null
            try {
                if (c.moveToFirst()) {
                    val columnIndex = c.getColumnIndex(filePath[0])
                    if (columnIndex >= 0) {
                        picturePath = c.getString(columnIndex)
                    }
                }
            } finally {
                c.close()
            }
            if (picturePath == null) {
                return
            }

            // Unlike a camera result, this result carries no facing or orientation.
            val intent = Intent()
            intent.putExtra("CAPTURED_IMAGE_FILE_PATH", picturePath)
            intent.putExtra("FIELD_ID", fieldId)
            intent.putExtra("IS_FROM_CAMERA", true)
            intent.putExtra("IS_ONLOAD_CALL", isOnLoadCall)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private val galleryListener = object : View.OnClickListener {

        override fun onClick(v: View?) {
            cancelTimerIfRunning()

            // Must match the request code checked in onActivityResult.
            val requestCode = 1
            val permissionRequestCode = 103
            val requestBody = 211
            val permissionRequestCallback = object : AppPermissionRequestCallback {

                override fun onPermissionGranted() {
                    val i = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

                    startActivityForResult(i, requestCode)
                }

                // Denial leaves the screen as it is.
                override fun onPermissionRequestDenied() {

                }
            }
            val permissionsNeedAlertNotSupportDialog = true
            // When the check returns true the pick is started at once; otherwise the call goes
            // through the permission flow first.
            if (AppPermissionsUtil.checkAppPermission(this@CameraActivity,
                    null, permissionRequestCode, requestBody, permissionsNeedAlertNotSupportDialog, false, null, permissionRequestCallback)) {
                permissionRequestCallback.onPermissionGranted()
            }
        }

    }

    private fun releaseCamera() {
        if (mCamera != null) {
            mCamera!!.release() // release the camera for other applications
            mCamera = null
        }
    }

    /**
     * Stops any countdown first. For an on-load call it returns result code 1 (RESULT_FIRST_USER)
     * with an empty path; the default back handling then still runs.
     */
    override fun onBackPressed() {
        cancelTimerIfRunning()

        if (isOnLoadCall) {
            val intent = Intent()
            intent.putExtra("CAPTURED_IMAGE_FILE_PATH", "")
            intent.putExtra("FIELD_ID", fieldId)
            setResult(1, intent)
            finish()
        }
        super.onBackPressed()
    }

    /**
     * Picks the tilt axis that matches the display rotation, flipping its sign for 180 and 270,
     * then buckets it: between -45 and 45 gives 100, below -45 gives 102, above 45 gives 101, and
     * exactly ±45 stays 100. Example: at rotation 0 with values[2] = 60, the result is 101.
     */
    override fun onSensorChanged(event: SensorEvent) {
        val sensor = event.sensor
        if (sensor!!.type == Sensor.TYPE_ORIENTATION) {
            val x: Float
            @Suppress("DEPRECATION")
            when (windowManager.defaultDisplay.rotation) {
                Surface.ROTATION_0 -> x = event.values[2]
                Surface.ROTATION_90 -> x = event.values[1]
                Surface.ROTATION_180 -> x = -event.values[2]
                Surface.ROTATION_270 -> x = -event.values[1]
                else -> x = 0f
            }
            var mOrientation = 100
            if (x < 45 && x > -45) {
                mOrientation = 100
            } else if (x < -45) {
                mOrientation = 102
            } else if (x > 45) {
                mOrientation = 101
            }
            if (cameraOrientation != mOrientation) {
                cameraOrientation = mOrientation

            }
        }

    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Torch mode keeps the flash lit during the preview. The preview is restarted before shooting
     * is allowed again, and any failure cancels the screen.
     */
    private fun turnOnFlash() {
        try {
            if (mCamera == null)
                return

            val params = mCamera!!.parameters
            params.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            mCamera!!.parameters = params
            mCamera!!.startPreview()
            isSafeToTakePicture = true
        } catch (e: Exception) {
            ZCToast.makeText(applicationContext, resources.getString(R.string.form_error_failedtotakephoto), Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_CANCELED)
            finish()
            ZOHOCreator.addJAnalyticsNonFatelException("Failed to start preview", e)
        }

    }

    /**
     * Turns the flash off and restarts the preview before shooting is allowed again; failures
     * cancel the screen as in turnOnFlash.
     */
    private fun turnOffFlash() {
        try {
            if (mCamera == null)
                return

            val params = mCamera!!.getParameters()
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF)
            mCamera!!.setParameters(params)
            mCamera!!.startPreview()
            isSafeToTakePicture = true
        } catch (e: Exception) {
            ZCToast.makeText(applicationContext, resources.getString(R.string.form_error_failedtotakephoto), Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_CANCELED)
            finish()
            ZOHOCreator.addJAnalyticsNonFatelException("Failed to start preview", e)
        }

    }

    /**
     * countDownTimer is set in initialize, so after that this body runs on every call whether or
     * not a countdown is active. It hides the countdown and unlocks the shutter.
     */
    internal fun cancelTimerIfRunning() {
        if (countDownTimer != null) {
            timerTextView!!.visibility = View.GONE
            timerView!!.visibility = View.GONE
            countDownTimer!!.cancel()
            isCapturing = false
        }
    }

}
