/*
 * Runs a full-screen barcode and QR scanner that hands what it reads back to the activity that
 * started it. onCreate reads intent extras to choose the camera facing, the title, the allowed
 * formats and which header and footer controls show, then adds a ZXingScannerView to the layout.
 * onResume registers this activity as the result handler and starts the camera, and onPause stops
 * it. A live decode arrives in handleResult, while a picked gallery image goes through getPath,
 * convert and getQrValueFromImage. Every result is returned with setResult followed by finish.
 */
package com.zoho.creator.ui.form

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView

import java.util.ArrayList
import java.util.Hashtable

import me.dm7.barcodescanner.core.CameraUtils
import me.dm7.barcodescanner.zxing.ZXingScannerView

class ZCScannerActivity : ZCBaseActivity(), ZXingScannerView.ResultHandler {

    /**
     * Created in onCreate and dereferenced with !! by onResume, onPause and the click handlers, so
     * all of them rely on onCreate having run first.
     */
    private var mScannerView: ZXingScannerView? = null

    /**
     * Index passed to startCamera. It starts as the library default, is replaced by the first
     * camera whose facing matches defaultCamerFacing, and is changed again by switchCamera.
     */
    private var mCameraId: Int = 0
    private var fieldId: String? = null
    private var isFlashOn: Boolean = false
    private var hasFlash: Boolean = false
    /**
     * Picks the back-press result code (1 or 0) and is echoed in every result intent.
     */
    private var isOnloadCall: Boolean = false
    /**
     * Holds a Camera.CameraInfo facing constant, 0 (back) unless DEFAULT_CAMERA is given;
     * switchCamera overwrites it with the facing it moved to.
     */
    private var defaultCamerFacing: Int = 0
    private var titleTextView: ZCCustomTextView? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.scanner_activity_layout)
        val intent = intent
        if (getIntent().hasExtra("DEFAULT_CAMERA")) {
            defaultCamerFacing = getIntent().getIntExtra("DEFAULT_CAMERA", 0)
        }
        // If no camera has the requested facing, the loop below leaves this default in place.
        mCameraId = CameraUtils.getDefaultCameraId()
        val numCameras = Camera.getNumberOfCameras()
        val info = Camera.CameraInfo()
        // Stops at the first match. For example, with back camera 0 and front camera 1, a
        // DEFAULT_CAMERA of 1 selects index 1.
        for (i in 0 until numCameras) {
            Camera.getCameraInfo(i, info)
            if (info.facing == defaultCamerFacing) {
                mCameraId = i
                break
            }
        }
        if (intent.hasExtra("IS_ONLOAD_CALL")) {
            isOnloadCall = intent.getBooleanExtra("IS_ONLOAD_CALL", false)
        }
        if (intent.hasExtra("FIELD_ID")) {
            fieldId = intent.extras!!.getString("FIELD_ID")
        }
        titleTextView = findViewById<View>(R.id.titleTextView) as ZCCustomTextView
        if (intent.hasExtra("COMPONENT_DISP_NAME")) {
            titleTextView!!.setText(intent.extras!!.getString("COMPONENT_DISP_NAME"))
        }
        val cameraSwitchIconLayout = findViewById<View>(R.id.cameraSwitchIconLayout) as RelativeLayout
        val galleryIconLayout = findViewById<View>(R.id.galleryIconLayout) as RelativeLayout
        // Visibility changes only when the extra is present; otherwise the layout's own setting
        // stays.
        if (intent.hasExtra("IS_CAMEAR_SWITCHING_ALLOWED")) {
            if (intent.getBooleanExtra("IS_CAMEAR_SWITCHING_ALLOWED", false)) {
                cameraSwitchIconLayout.visibility = View.VISIBLE
            } else {
                cameraSwitchIconLayout.visibility = View.GONE
            }
        }
        if (intent.hasExtra("IS_IMG_FROM_GALLERY_ALLOWED")) {
            if (intent.getBooleanExtra("IS_IMG_FROM_GALLERY_ALLOWED", false)) {
                galleryIconLayout.visibility = View.VISIBLE
            } else {
                galleryIconLayout.visibility = View.GONE
            }
        }
        // The running camera is stopped before switchCamera starts the newly chosen id.
        cameraSwitchIconLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mScannerView!!.stopCamera()
                switchCamera()
            }
        })
        galleryIconLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val i = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                // onActivityResult uses request code 1001 to recognise the returned intent as a
                // picked image.
                startActivityForResult(i, 1001)
            }
        })
        val contentFrame = findViewById<View>(R.id.scannerViewContainer) as ViewGroup
        mScannerView = ZXingScannerView(this)
        val footerLayout = findViewById<View>(R.id.footerlayout) as LinearLayout
        footerLayout.alpha = 0.4f
        val headerLayout = findViewById<View>(R.id.title_layout) as RelativeLayout
        val statusView = findViewById<View>(R.id.statusView) as ZCCustomTextView
        // A SCAN_MODE other than the two values below leaves the status text from the layout and
        // the formats unchanged. With no SCAN_MODE the status names both kinds and no format
        // restriction is set.
        if (intent.hasExtra("SCAN_MODE")) {
            if (intent.extras!!.getString("SCAN_MODE") == "BAR_CODE_MODE") {
                statusView.text = this.getString(R.string.form_qrandbarcodescanner_label_barcode)
                setupBarFormat(mScannerView!!)
            } else if (intent.extras!!.getString("SCAN_MODE") == "QR_CODE_MODE") {
                statusView.text = this.getString(R.string.form_qrandbarcodescanner_label_qrcode)
                setupQRFormat(mScannerView!!)
            }
        } else {
            statusView.text = this.getString(R.string.form_qrandbarcodescanner_label_barandqr)
        }

        val toolTipVisibility = intent.getBooleanExtra("ToolTipVisibility", false)
        if (toolTipVisibility) {
            val toolTipMessage = findViewById<View>(R.id.toolTipMessageScan) as TextView
            toolTipMessage.visibility = View.VISIBLE
            toolTipMessage.text = intent.getStringExtra("ToolTipMessage")
            // Alpha 90 out of 255 gives a translucent black behind the tooltip.
            toolTipMessage.setBackgroundColor(Color.argb(90, 0, 0, 0))
        }

        val flashIconLayout = findViewById<View>(R.id.flashIconLayout) as RelativeLayout
        val context = applicationContext
        val pm = context.packageManager
        // Checks the device-level feature, not whether the currently selected camera has a flash.
        hasFlash = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        if (hasFlash) {
            flashIconLayout.visibility = View.VISIBLE
        } else {
            flashIconLayout.visibility = View.GONE
        }

        val flashIconImageView = findViewById<View>(R.id.flashIconImageView) as ZCCustomTextView
        flashIconLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {
                    // The icon text is set to the opposite of the new state, so turning the flash
                    // on shows the flash-off icon.
                    if (isFlashOn) {
                        flashIconImageView.text = this@ZCScannerActivity.getString(R.string.icon_flash_on)
                        isFlashOn = false
                    } else {
                        flashIconImageView.text = this@ZCScannerActivity.getString(R.string.icon_flash_off)
                        isFlashOn = true
                    }
                    mScannerView!!.setFlash(isFlashOn)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The report includes whether the device claims flash support, alongside the
                    // thrown exception.
                    ZOHOCreator.addJAnalyticsNonFatelException("Exception occured toggling flash : \n HasFlash :$hasFlash", e)
                }

            }
        })
        contentFrame.addView(mScannerView)
    }

    /**
     * Left empty, so online or offline mode changes have no effect on this screen.
     */
    override fun onToggleOfflineAndOnlineMode(isOnline: Boolean, isOffline: Boolean) {

    }

    override fun onResume() {
        super.onResume()
        // Registered before startCamera so that decodes from this camera session reach
        // handleResult.
        mScannerView!!.setResultHandler(this)
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(mCameraId, info)
        mScannerView!!.startCamera(mCameraId)
    }

    override fun onPause() {
        super.onPause()
        // onResume restarts with the current mCameraId, so a camera chosen through switchCamera
        // survives a pause.
        mScannerView!!.stopCamera()
    }

    override fun onBackPressed() {
        // These codes carry no data intent; 0 is the same value as RESULT_CANCELED.
        if (isOnloadCall) {
            this@ZCScannerActivity.setResult(1)
        } else {
            this@ZCScannerActivity.setResult(0)
        }
        super.onBackPressed()
    }

    override fun handleResult(rawResult: Result) {
        val data = Intent()
        // A null decoded text becomes an empty string, so SCAN_RESULT is never null.
        data.putExtra("SCAN_RESULT", rawResult.text ?: "")//send scanned result
        data.putExtra("FIELD_ID", fieldId)
        data.putExtra("IS_ONLOAD_CALL", isOnloadCall)
        this@ZCScannerActivity.setResult(RESULT_OK, data)
        this@ZCScannerActivity.finish()
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the picker returns no intent, nothing happens and the scanner stays open.
        if (requestCode == 1001 && data != null) {
            val selectedImage = data.data

            val bm: Bitmap?
            bm = BitmapFactory.decodeFile(getPath(selectedImage!!, this@ZCScannerActivity), BitmapFactory.Options())
            val qrValue = getQrValueFromImage(bm)
            // Frees the pixel memory of the decoded file once getQrValueFromImage has read it.
            bm?.recycle()
            val data = Intent()
            // A null value from decoding is sent as an empty SCAN_RESULT, still under RESULT_OK.
            if (qrValue != null) {
                data.putExtra("SCAN_RESULT", qrValue)//send scanned result
            } else {
                data.putExtra("SCAN_RESULT", "")//send scanned result
            }
            data.putExtra("FIELD_ID", fieldId)
            data.putExtra("IS_ONLOAD_CALL", isOnloadCall)
            this@ZCScannerActivity.setResult(RESULT_OK, data)
            this@ZCScannerActivity.finish()
        }
    }

    /**
     * Takes the first camera whose facing differs from the current one and records that facing, so
     * repeated taps alternate, for example back to front and back again. If every camera shares
     * the current facing, mCameraId keeps its value and the same camera restarts.
     */
    private fun switchCamera() {
        val numCameras = Camera.getNumberOfCameras()
        val info = Camera.CameraInfo()
        for (i in 0 until numCameras) {
            Camera.getCameraInfo(i, info)
            if (defaultCamerFacing != info.facing) {
                mCameraId = i
                defaultCamerFacing = info.facing
                break
            }
        }
        mScannerView!!.startCamera(mCameraId)
    }

    /**
     * Decodes one code from a still image. The bitmap is copied to ARGB_8888, its pixels are read
     * into an int array, wrapped as an RGBLuminanceSource, binarized with HybridBinarizer and
     * decoded by MultiFormatReader. TRY_HARDER trades speed for accuracy, and PURE_BARCODE expects
     * an image holding only the code. ZXing throws when no code is found, so a miss also ends in
     * setErrorAndFinish, and null is returned.
     */
    fun getQrValueFromImage(bm: Bitmap?): String? {
        var contents: String? = null
        try {
            var source: RGBLuminanceSource? = null
            if (bm != null) {
                val bitmap8888 = convert(bm, Bitmap.Config.ARGB_8888)
                // Row-major pixel buffer with a stride equal to the width; a 640x480 image needs
                // 307,200 ints.
                val intArray = IntArray(bitmap8888.width * bitmap8888.height)
                bitmap8888.getPixels(intArray, 0, bitmap8888.width, 0, 0, bitmap8888.width, bitmap8888.height)
                source = RGBLuminanceSource(bitmap8888.width, bitmap8888.height, intArray)
            }
            val bitmap = BinaryBitmap(HybridBinarizer(source))
            val reader = MultiFormatReader()
            val hints = Hashtable<DecodeHintType, Any>()
            hints[DecodeHintType.TRY_HARDER] = true
            hints[DecodeHintType.PURE_BARCODE] = true
            val result = reader.decode(bitmap, hints)
            contents = result.text
            result.rawBytes
            result.barcodeFormat
            result.resultPoints
        } catch (e1: OutOfMemoryError) {
            setErrorAndFinish()
        } catch (e: Exception) {
            e.printStackTrace()
            setErrorAndFinish()
        }

        return contents
    }

    /**
     * Draws the source at the origin onto a new bitmap of the same size, giving the same image in
     * the requested pixel config.
     */
    private fun convert(bitmap: Bitmap, config: Bitmap.Config): Bitmap {
        val convertedBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, config)
        val canvas = Canvas(convertedBitmap)
        val paint = Paint()
        paint.color = Color.BLACK
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return convertedBitmap
    }

    /**
     * Returns RESULT_CANCELED with IS_ERROR_OCCURED_ZXING, which sets a decoder failure apart from
     * a back press, since a back press sends no data.
     */
    private fun setErrorAndFinish() {
        val data = Intent()
        data.putExtra("IS_ERROR_OCCURED_ZXING", true)
        data.putExtra("IS_ONLOAD_CALL", isOnloadCall)
        this@ZCScannerActivity.setResult(Activity.RESULT_CANCELED, data)
        this@ZCScannerActivity.finish()
    }

    // Resolves the file path of a picked media item through its "_data" column
    private fun getPath(uri: Uri, activity: Activity): String {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // A null cursor also gives an empty path.
        val cursor = activity.managedQuery(uri, projection, null, null, null) ?: return ""
        val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
        // A missing column, an empty cursor or a null value gives an empty path.
        if (columnIndex < 0 || !cursor.moveToFirst()) return ""
        return cursor.getString(columnIndex) ?: ""
    }

    /**
     * Allows every format in ALL_FORMATS except QR_CODE, so BAR_CODE_MODE does not read QR codes.
     */
    private fun setupBarFormat(view: ZXingScannerView) {
        val barcodeFormats = ArrayList<BarcodeFormat>()

        for (i in ZXingScannerView.ALL_FORMATS.indices) {

            if (ZXingScannerView.ALL_FORMATS[i] != BarcodeFormat.QR_CODE) {
                barcodeFormats.add(ZXingScannerView.ALL_FORMATS[i])
            }

        }
        view.setFormats(barcodeFormats)
    }

    /**
     * Limits the view to QR_CODE alone.
     */
    private fun setupQRFormat(view: ZXingScannerView) {
        val qrCodeFormats = ArrayList<BarcodeFormat>()
        qrCodeFormats.add(BarcodeFormat.QR_CODE)
        view.setFormats(qrCodeFormats)
    }
}
