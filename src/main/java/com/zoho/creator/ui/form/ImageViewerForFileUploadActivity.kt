/*
 * Shows the image held by a form's image field, lets the user replace it from the gallery or a
 * camera, and returns the chosen bitmap to the caller. onCreate reads shared objects left by the
 * caller: a bitmap, a FileRecordValue and the form activity. It first looks for the full image in
 * the form fragment's bitmap cache; if it is not there, OriginalBitmapDownloadTask fetches it and
 * caches it. Each replacement image comes back through onActivityResult, keyed by request code,
 * and is decoded within 900x900, rotated upright and shown. The Done button publishes the current
 * bitmap under "BITMAPIMAGE" before finishing, and the Cancel button finishes with
 * RESULT_CANCELED.
 */
package com.zoho.creator.ui.form

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCUserInput
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ImageUtil
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.camera.utils.CameraUtil
import com.zoho.creator.ui.camera.utils.ImageFieldProperties

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL

class ImageViewerForFileUploadActivity : ZCBaseActivity() {
    /**
     * The image on screen. It is also the one published under "BITMAPIMAGE" when Done is pressed,
     * and every successful result branch replaces it.
     */
    private var bitmap: Bitmap? = null
    private var imgViewer: ImageView? = null
    /**
     * Set to the parent layout's height whenever window focus changes.
     */
    private var height: Int = 0
    /**
     * Starts from the IS_CANCEL_REQUIRED extra and becomes true once any new image is shown. Done
     * returns it as IS_IMAGE_SET_PROCESS, so the caller can tell whether the image was replaced.
     */
    private var isCancelBtnRequired: Boolean? = null
    private var cancelLayout: RelativeLayout? = null
    private var zcFieldDisplayName: String? = null
    /**
     * Assigned only when the cache held no original image. onBackPressed cancels it if it has not
     * finished.
     */
    private var orgBitmapDownloadTask: OriginalBitmapDownloadTask? = null
    /**
     * Read from system settings, with 1.0 as the default when the setting is absent.
     */
    private var activityFontScale: Float = 0f
    private var recvalue: FileRecordValue? = null
    private var zcUserInput: ZCUserInput? = null
    /**
     * Fragment found inside the caller's activity. It supplies the bitmap cache and the record id
     * that the download uses.
     */
    private var formFragmentInstance: FormFragment? = null
    /**
     * Kept by storeCameraDetails so that onRequestPermissionsResult can start the same intent with
     * the same code after a grant.
     */
    private var cameraIntent : Intent?=null
    private var cameraRequestCode : Int=0

    @SuppressLint("NewApi")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityFontScale = Settings.System.getFloat(contentResolver, Settings.System.FONT_SCALE, 1.0f)
        // When this returns true, the activity returns at once, and every field keeps its default
        // value.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(this)) {
            return
        }
        val mZcApp = ZOHOCreator.getCurrentApplication()
        // Requires a current application; a null one throws here.
        ZCBaseUtil.setTheme(mZcApp!!.themeColor, this)
        setContentView(R.layout.activity_image_viewer_for_file_upload)
        val toolbar = findViewById<View>(R.id.toolBar) as Toolbar
        toolbar.setTitle("")
        setSupportActionBar(toolbar)
        ZCBaseUtil.setTitleBarFromTheme(this, toolbar, 2, "")
        setListenerForToolbarButtons(toolbar)
        // The toolbar shows only the custom title view set below, so the stock home, logo and
        // title parts are turned off.
        this.getSupportActionBar()!!.setDisplayHomeAsUpEnabled(false)
        this.getSupportActionBar()!!.setDisplayShowHomeEnabled(false)
        this.getSupportActionBar()!!.setDisplayShowCustomEnabled(true)
        this.getSupportActionBar()!!.setDisplayShowTitleEnabled(false)
        this.getSupportActionBar()!!.setDisplayUseLogoEnabled(false)
        this.getSupportActionBar()!!.setDisplayShowHomeEnabled(false)
        LayoutInflater.from(this)
        zcFieldDisplayName = getIntent().getStringExtra("ZCFIELD_DISPLAY_NAME")
        isCancelBtnRequired = getIntent().getBooleanExtra("IS_CANCEL_REQUIRED", false)
        val zcImageViewActionBarTitle = findViewById<View>(R.id.actionBarTitle) as ZCCustomTextView
        zcImageViewActionBarTitle.text = zcFieldDisplayName
        zcImageViewActionBarTitle.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
        var isParentFormActivityAlive = false

        // The caller must have stored a Bitmap under "BITMAPIMAGE" and a FileRecordValue under
        // "CAMERA_FIELD"; a missing value makes these casts throw. This first bitmap is what shows
        // until the original is found in the cache or downloaded.
        bitmap = ZCBaseUtil.getSharedObject("BITMAPIMAGE") as Bitmap
        recvalue = ZCBaseUtil.getSharedObject("CAMERA_FIELD") as FileRecordValue
        // The field's user-input settings decide below whether the in-app camera or the system
        // capture intent is used.
        zcUserInput = recvalue!!.field.zcUserInput
        // The form can only reach the cache if the caller stored its activity under "FORMACTIVITY"
        // and the fragment in R.id.fragment_place is a FormFragment.
        val formActivityInstance = ZCBaseUtil.getSharedObject("FORMACTIVITY")
        if (formActivityInstance != null && recvalue != null) {
            val formFragment = (formActivityInstance as AppCompatActivity)
                .getSupportFragmentManager()
                .findFragmentById(R.id.fragment_place)
            if (formFragment is FormFragment) {
                formFragmentInstance = formFragment
                if(formFragmentInstance!!.getCacheKeyForBitmap(recvalue!!.field) != null) {
                    val cachedBitmap = formFragmentInstance!!.getBitmapFromCache(formFragmentInstance!!.getCacheKeyForBitmap(recvalue!!.field))
                    if (cachedBitmap != null) {
                        bitmap = cachedBitmap
                        // The cached original is shown, so it need not be downloaded again
                        isParentFormActivityAlive = true
                    }
                }
            }
        }

        // The maximum height leaves room for the status bar and 170 dp of controls. For example,
        // with a 2000 px screen, a 63 px status bar and an xdpi of 320, 170 dp becomes 340 px, so
        // the limit is 2000-(63+340)=1597 px.
        val screenHeight = getResources().displayMetrics.heightPixels
        imgViewer = findViewById<View>(R.id.imgViewer) as ImageView
        imgViewer!!.setVisibility(View.VISIBLE)
        imgViewer!!.setImageBitmap(bitmap)
        imgViewer!!.setAdjustViewBounds(true)

        imgViewer!!.setMaxHeight(screenHeight - (getStatusBarHeight() + dpToPx(170)))
        val zcImageViewTextViewGallery: TextView = findViewById<View>(R.id.textViewGallery) as ZCCustomTextView
        val zcImageViewTextViewCamera: TextView = findViewById<View>(R.id.textViewCamera) as ZCCustomTextView

        // The picked image comes back in the SELECT_PHOTO branch of onActivityResult.
        zcImageViewTextViewGallery.setOnClickListener(View.OnClickListener {
            val galleryIntent = Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(galleryIntent, SELECT_PHOTO)
        })
        // A configured user input routes the camera button to the CameraUtil camera. Without one,
        // the system capture intent is used, which writes to a fixed file.
        if(ZCFormUtil.isImageFieldZCUserInputConfigured(zcUserInput)) {
            // When the field does not allow gallery images, the gallery option and its separator
            // are removed.
            if(!zcUserInput!!.isImageFromGalleryAllowed){
                findViewById<View>(R.id.seperatorView).visibility = View.GONE
                zcImageViewTextViewGallery.visibility = View.GONE
            }
            zcImageViewTextViewCamera.setOnClickListener(View.OnClickListener {
                // The record value is stored under the field name as well. The result branches
                // look it up by the FIELD_ID extra, and that id is set to this same field name.
                ZCBaseUtil.putSharedObject(recvalue,"CAMERA_FIELD")
                ZCBaseUtil.putSharedObject(recvalue,recvalue!!.field.fieldName)
                // This local copy shadows the field inside the click handler.
                val recvalue = recvalue
                val cameraFieldProperties = ImageFieldProperties()
                cameraFieldProperties.fieldId = recvalue!!.field.fieldName
                if (zcUserInput != null) {
                    cameraFieldProperties.defaultCamera = zcUserInput!!.defaultCamera
                    cameraFieldProperties.compDisplayName = zcFieldDisplayName
                    cameraFieldProperties.isCameraSwitchEnabled =
                        zcUserInput!!.isCameraSwitchAllowed
                    cameraFieldProperties.isImageFromGalleryEnabled =
                        zcUserInput!!.isImageFromGalleryAllowed
                    cameraFieldProperties.isTimerEnabled = zcUserInput!!.isTimerEnabled
                }
                val cameraIntent = CameraUtil.getCameraIntent(
                    this,
                    cameraFieldProperties
                )
                // The intent and code are stored before the check, so a later permission grant can
                // replay them.
                storeCameraDetails(cameraIntent,PERMISSION_CAMERA_PICTURE)
                ZCFormUtil.startActivityForResultAfterCameraStorageCheck(this,null,cameraIntent,PERMISSION_CAMERA_PICTURE,995)

            })
        }else{
            // The system camera is told to write to image.jpg at the external storage root. The
            // REQ_CAMERA branch reads that same path back.
            zcImageViewTextViewCamera.setOnClickListener(View.OnClickListener {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val file: File = File(Environment.getExternalStorageDirectory().toString() + File.separator + "image.jpg".toString())
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
                startActivityForResult(intent, REQ_CAMERA)
            })
        }
        // A download runs only when the cache lookup above found nothing.
        if (!isParentFormActivityAlive && recvalue != null) {
            val zcField = recvalue!!.field
            orgBitmapDownloadTask = OriginalBitmapDownloadTask(zcField, imgViewer, formFragmentInstance)
            orgBitmapDownloadTask!!.execute()
        }
    }

    /**
     * This callback and onCreateOptionsMenu both just apply the cancel visibility and return true;
     * neither adds any menu items.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        setCancelButtonVisibility(isCancelBtnRequired!!)
        return true
    }

    override fun onToggleOfflineAndOnlineMode(isOfflineMode: Boolean, isAppLinkExistForEdit: Boolean) {}
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        setCancelButtonVisibility(isCancelBtnRequired!!)
        return true
    }

    /**
     * Returns false for every item. The Done and Cancel buttons have their own click listeners in
     * setListenerForToolbarButtons.
     */
    @SuppressLint("NewApi")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return false
    }

    /**
     * Dispatches on the request code. Each successful branch either shows a new bitmap and makes
     * Cancel visible, or starts another activity whose result comes back here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnedIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent)
        var file: File
        when (requestCode) {
            // Result of PreviewActivity, which the PERMISSION_CAMERA_PICTURE branch starts with
            // request code 996. IS_RETAKE restarts the camera; otherwise the image shown is the
            // bitmap that branch stored under "CapturedImage" plus the field name.
            996-> {
                if (resultCode == Activity.RESULT_OK && imageReturnedIntent != null) {
                    // Needs an extras bundle and a FileRecordValue stored under this id, or the !!
                    // and the cast throw.
                    val fieldID = imageReturnedIntent.getExtras()!!.getString("FIELD_ID")
                    val ZCCameraFieldUsedObject =
                        ZCBaseUtil.getSharedObject(fieldID) as FileRecordValue
                    val zcField = ZCCameraFieldUsedObject.field
                    val fileUploadConfig=zcField.zcUserInput
                   val isRetake = imageReturnedIntent.getBooleanExtra("IS_RETAKE", false)
                     if(fileUploadConfig != null) {
                         if (isRetake) {
                             val cameraFieldProperties = ImageFieldProperties()
                             cameraFieldProperties.fieldId = fieldID
                             cameraFieldProperties.defaultCamera = fileUploadConfig.defaultCamera
                             cameraFieldProperties.compDisplayName = zcField.displayName
                             cameraFieldProperties.isCameraSwitchEnabled = (fileUploadConfig.isCameraSwitchAllowed)
                             cameraFieldProperties.isImageFromGalleryEnabled = (fileUploadConfig.isImageFromGalleryAllowed)
                             cameraFieldProperties.isTimerEnabled = (fileUploadConfig.isTimerEnabled)
                             // Same properties as the first launch, except isOnLoadCall is false.
                             cameraFieldProperties.isOnLoadCall = false
                             val cameraIntent = CameraUtil.getCameraIntent(this, cameraFieldProperties)
                             storeCameraDetails(cameraIntent,PERMISSION_CAMERA_PICTURE)
                             ZCFormUtil.startActivityForResultAfterCameraStorageCheck(this,null,cameraIntent,PERMISSION_CAMERA_PICTURE,995)
                         } else {
                             bitmap= ZCBaseUtil.getSharedObject("CapturedImage" + ZCCameraFieldUsedObject.field.fieldName) as Bitmap
                             isCancelBtnRequired = true
                             setCancelButtonVisibility(isCancelBtnRequired!!)
                             imgViewer!!.setImageBitmap(bitmap)
                         }
                     }
                }
            }
            // Result of the CameraUtil camera. The file path defaults to "" when absent, and the
            // image is decoded within 900x900.
            PERMISSION_CAMERA_PICTURE -> {
                if (resultCode == Activity.RESULT_OK && imageReturnedIntent != null) {
                    val picturePath = imageReturnedIntent.getExtras()!!.getString("CAPTURED_IMAGE_FILE_PATH","")
                    val fieldID = imageReturnedIntent.getExtras()!!.getString("FIELD_ID")
                    // A missing extra yields -1 for either value, and -1 matches none of the
                    // rotation cases below.
                    val cameraFacing = if (imageReturnedIntent.hasExtra("CAMERA_FACING"))imageReturnedIntent.getIntExtra("CAMERA_FACING", -1) else -1
                    val cameraOrientation = if (imageReturnedIntent.hasExtra("CAMERA_ORIENTATION")) imageReturnedIntent.getIntExtra("CAMERA_ORIENTATION", 100) else -1
                    bitmap = ImageUtil.decodeBitmapFromFile(
                        picturePath!!, 900, 900)
                    val ZCCameraFieldUsedObject =
                        ZCBaseUtil.getSharedObject(fieldID) as FileRecordValue
                    val timerEnabled = ZCCameraFieldUsedObject.field.zcUserInput!!.preViewDuration
                    val previewEnabled = ZCCameraFieldUsedObject.field.zcUserInput!!.isPreViewEnabled
                    // Without IS_FROM_CAMERA, rotation comes from facing and orientation. Facing 0
                    // rotates 90 for 100 and 180 for 102; facing 1 rotates 270 for 100 and 180 for
                    // 102. Any other pair leaves the bitmap as decoded.
                    if (!imageReturnedIntent.getBooleanExtra("IS_FROM_CAMERA", false)) {
                        val matrix = Matrix()
                        when (cameraFacing) {
                            0 -> {
                                when (cameraOrientation) {
                                    100 -> {
                                        matrix.postRotate(90f)
                                        // createBitmap returns a new rotated copy, so a 900x600
                                        // bitmap turned 90 degrees becomes 600x900.
                                        bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, matrix, false)
                                    }
                                    102 -> {
                                        matrix.postRotate(180f)
                                        bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, matrix, false)
                                    }
                                }

                                //LG Nexus 5X phone issue.
                                //Captured image rotated automatically. So we are rotating again to original image orientation.
                                if (Build.MANUFACTURER == "LGE" && Build.MODEL == "Nexus 5X") {
                                    val rotate = Matrix()
                                    rotate.postRotate(180f)
                                    bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, rotate, true)
                                }
                            }
                            1 -> when (cameraOrientation) {
                                100 -> {
                                    matrix.postRotate(270f)
                                    bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, matrix, false)
                                }
                                102 -> {
                                    matrix.postRotate(180f)
                                    bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, matrix, false)
                                }
                            }
                        }
                    }else{
                        // If the EXIF data cannot be read, the orientation stays
                        // ORIENTATION_UNDEFINED and is still passed to rotateBitmap.
                        var orientation = ExifInterface.ORIENTATION_UNDEFINED
                        try {
                            val ei = ExifInterface(picturePath!!)
                            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        bitmap = ImageUtil.rotateBitmap(bitmap!!, orientation)
                    }

                   // With preview on, the record value and bitmap are put where the 996 branch
                   // reads them. The preview's result then decides between a retake and showing
                   // the stored bitmap.
                   if(previewEnabled) {
                        ZCBaseUtil.putSharedObject(ZCCameraFieldUsedObject, fieldID)
                        ZCBaseUtil.putSharedObject(bitmap, "CapturedImage" + ZCCameraFieldUsedObject.field.fieldName)
                        val intentToShowPreview = Intent(this, PreviewActivity::class.java)
                        intentToShowPreview.putExtra("FIELD_ID", fieldID)
                        intentToShowPreview.putExtra("PREVIEW_DURATION", timerEnabled)
                       intentToShowPreview.putExtra("IS_ONLOAD_PERVIEW", false)
                        startActivityForResult(intentToShowPreview, 996)
                    }
                    else{
                        isCancelBtnRequired = true
                        setCancelButtonVisibility(isCancelBtnRequired!!)
                        imgViewer!!.setImageBitmap(bitmap)
                    }
                }
            }
            // System camera result, read back from the fixed image.jpg path. The EXIF orientation
            // defaults to NORMAL, and values other than 90, 180 and 270 leave the bitmap
            // unrotated.
            REQ_CAMERA -> {
                if (resultCode == Activity.RESULT_OK) {
                    isCancelBtnRequired = true
                    setCancelButtonVisibility(isCancelBtnRequired!!)
                    file = File(Environment.getExternalStorageDirectory().toString() + File.separator + "image.jpg")
                    bitmap = ImageUtil.decodeBitmapFromFile(file.getAbsolutePath(),
                            900, 900)
                    var ei: ExifInterface? = null
                    try {
                        ei = ExifInterface(file.absolutePath)
                        val matrix = Matrix()
                        when (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> {
                                matrix.postRotate(90f)
                                bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, matrix, true)
                            }
                            ExifInterface.ORIENTATION_ROTATE_180 -> {
                                matrix.postRotate(180f)
                                bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, matrix, true)
                            }
                            ExifInterface.ORIENTATION_ROTATE_270 -> {
                                matrix.postRotate(270f)
                                bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, matrix, true)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    imgViewer!!.setImageBitmap(bitmap)
                }
            }
            // Turns the picked content URI into a file path through the MediaStore DATA column. If
            // that path is null, the method returns and the image stays as it was.
            SELECT_PHOTO -> if (resultCode == Activity.RESULT_OK && imageReturnedIntent != null) {
                val selectedImage = imageReturnedIntent.data
                isCancelBtnRequired = true
                setCancelButtonVisibility(isCancelBtnRequired!!)
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
               val cursor = contentResolver.query(selectedImage!!,
                    filePathColumn, null, null, null)
                // The finally block closes the cursor even when reading the column throws.
                val picturePath = try {
                    cursor!!.moveToFirst()
                    val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                    cursor.getString(columnIndex)
                } finally {
                    cursor?.close()
                }
                if (picturePath == null) return
                var exif : ExifInterface? = null
                var orientation = ExifInterface.ORIENTATION_UNDEFINED
                try {
                    exif  = ExifInterface(picturePath)
                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Decoded after the EXIF read, and then turned upright with the orientation found;
                // when the read failed, that is ORIENTATION_UNDEFINED.
                bitmap = ImageUtil.decodeBitmapFromFile(picturePath, 900, 900)
                bitmap = ImageUtil.rotateBitmap(bitmap!!, orientation)
                imgViewer!!.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Scales by xdpi, not density: px = round(dp * xdpi / 160). For example, 170 dp at an xdpi of
     * 420 gives round(446.25) = 446.
     */
    fun dpToPx(dp: Int): Int {
        val displayMetrics = getResources().displayMetrics
        val px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
        return px
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        updateSizeInfo()
    }

    /**
     * Records the current height of the root layout in the height field.
     */
    private fun updateSizeInfo() {
        val parentLayout = findViewById<View>(R.id.imageViewActivityParent) as RelativeLayout
        height = parentLayout.height
    }

    /**
     * Reads the platform's status_bar_height dimension. If the resource is not found, the result
     * is 0, which makes the maximum image height larger.
     */
    private fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * heightPixels changes with rotation, so the maximum height is recomputed with the same
     * formula as in onCreate.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val displayMetrics = getResources().displayMetrics
        imgViewer!!.setMaxHeight(displayMetrics.heightPixels - (getStatusBarHeight() + dpToPx(170)))
    }

    /**
     * Must be called before the camera launch check, so that a later permission grant can start
     * this intent.
     */
    fun storeCameraDetails(cameraIntent: Intent?, cameraRequestCode: Int) {
        this.cameraIntent=cameraIntent
        this.cameraRequestCode=cameraRequestCode

    }


    /**
     * Replays the stored camera intent only for request code 100 when the first result is a grant.
     * Any other outcome does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int ,permissions: Array<String> ,grantResults: IntArray) {
        if (requestCode == 100 && (grantResults.isNotEmpty()) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(cameraIntent!!,cameraRequestCode)
        }
    }


    override fun onResume() {
        super.onResume()

    }

    /**
     * Done copies PICTURE_PATH from the launching intent, which needs a non-null extras bundle. It
     * publishes the bitmap before setResult, so the caller finds it under "BITMAPIMAGE".
     */
    private fun setListenerForToolbarButtons(zcToolbar: Toolbar?) {
        if (zcToolbar != null) {
            val doneButton = zcToolbar.findViewById<View>(R.id.doneActionLayout) as RelativeLayout
            cancelLayout = zcToolbar.findViewById<View>(R.id.backCancelActionLayout) as RelativeLayout
            val cancelButton = cancelLayout!!.findViewById<View>(R.id.backCancelActionTextView) as ZCCustomTextView
            doneButton.setOnClickListener(View.OnClickListener {
                   val intent = Intent()
                    intent.putExtra("PICTURE_PATH", getIntent().getExtras()!!.getString("PICTURE_PATH"))
                    intent.putExtra("IS_IMAGE_SET_PROCESS", isCancelBtnRequired)
                    ZCBaseUtil.putSharedObject(bitmap, "BITMAPIMAGE")
                    setResult(Activity.RESULT_OK, intent)
                finish()
            })
            cancelLayout!!.setOnClickListener(View.OnClickListener {
                setResult(Activity.RESULT_CANCELED, Intent())
                finish()
            })
        }
    }

    /**
     * INVISIBLE hides the Cancel layout but keeps its space, so the toolbar layout does not shift.
     * Nothing happens before the toolbar listeners have set cancelLayout.
     */
    private fun setCancelButtonVisibility(isRequired: Boolean) {
        if (cancelLayout != null) {
            if (isRequired) {
                cancelLayout!!.visibility = View.VISIBLE
            } else {
                cancelLayout!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Passing true to cancel lets the running download be interrupted. A cancelled AsyncTask does
     * not run onPostExecute, so nothing gets cached.
     */
    override fun onBackPressed() {
        if (orgBitmapDownloadTask != null) {
            if (orgBitmapDownloadTask!!.status != AsyncTask.Status.FINISHED) {
                orgBitmapDownloadTask!!.cancel(true)
            }
        }
        super.onBackPressed()
    }

    /**
     * Takes everything it needs at construction: the form's record id ("-1" when there is no form
     * fragment), the field's current value and the current view as a ZCReport. It then downloads
     * off the main thread and, on success, shows and caches the image.
     */
    class OriginalBitmapDownloadTask(zcField: ZCField, imageView: ImageView?, formFragment: FormFragment?) : AsyncTask<Any, Any, Any>() {
        private var zcField: ZCField? = null
        /**
         * Held weakly so that a pending download does not keep the ImageView alive after the
         * activity ends.
         */
        private var imageViewReference: WeakReference<ImageView>? = null
        private var formFragmentInstance: FormFragment? = null
        private var zcReport: ZCReport? = null
       private var value: String? = null
        private var recordId : String? = "-1"

        init {
            if(formFragment != null){
                recordId = formFragment.recordId
            }
            formFragmentInstance = formFragment
            this.zcField = zcField
            this.imageViewReference = WeakReference(imageView)
            // Requires the field to have a record value; the !! throws otherwise.
            value = zcField.recordValueNew!!.fieldValue
            zcReport = ZOHOCreator.getCurrentView() as ZCReport?
        }

        /**
         * Builds the download request from the last path segment, so "/x/y/pic.jpg" and "pic.jpg"
         * both give "pic.jpg". It returns null when there is no usable value, when the URL is
         * malformed or when memory runs out.
         */
        override fun doInBackground(vararg arg0: Any): Any? {
            var bitmap: Bitmap? = null
            try {
                var imageDownloadUrl: URL? = null
                var imageDownloadUrlPair: URLPair? = null
                // Only an absolute path or a bare file name is downloaded
                if (value != null && value!!.length > 0 && (value!!.startsWith("/") || !value!!.contains("/"))){
                   val splittedValueArray = value!!.split("/".toRegex()).toTypedArray()
                    imageDownloadUrlPair = ZOHOCreator.getFileDownloadURLPair(splittedValueArray[splittedValueArray.size - 1],
                        zcReport!!.appOwner, zcReport!!.appLinkName, zcReport!!.componentLinkName, true,
                        zcField!!.fieldName, "1310", null,recordId ?: "-1",zcReport!!.zcApp)
                    // This URL only decides whether to download; downloadBitmap receives the URL
                    // pair itself.
                    imageDownloadUrl = URL(ZCURL.getURLString(imageDownloadUrlPair))
                }
                if (imageDownloadUrl != null) {
                    // The original image, not a thumbnail, fetched with the signed-in user's token.
                    bitmap = ZCBaseUtil.downloadBitmap(imageDownloadUrlPair!!, true, false, true)
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }
            return bitmap
        }

        /**
         * Shows the bitmap only if the ImageView still exists. It caches the bitmap under
         * owner_app_component_field_picName, for example "o_a_r_Photo_pic.jpg", which is the kind
         * of key whose cache entry lets onCreate skip this download.
         */
        override fun onPostExecute(bitmap: Any?) {
            if (bitmap != null && imageViewReference != null) {
                val mBitmap = bitmap as Bitmap?
                val imageView = imageViewReference!!.get()
                if (imageView != null) {
                    imageView.setImageBitmap(mBitmap)
                }
                if (ZOHOCreator.getCurrentView() != null && zcField != null) {
                    val splittedValueArray = value!!.split("/".toRegex()).toTypedArray()
                    val picName = splittedValueArray[splittedValueArray.size - 1]
                    val key = ZOHOCreator.getCurrentView()!!.appOwner + "_" + ZOHOCreator.getCurrentView()!!.appLinkName + "_" +
                            ZOHOCreator.getCurrentView()!!.componentLinkName + "_" + zcField!!.fieldName + "_" + picName
                    if (formFragmentInstance != null) {
                        formFragmentInstance!!.addBitmapToCache(key, mBitmap!!)
                    }
                }
            }
        }
    }

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    companion object {
        private const val PERMISSION_CAMERA_PICTURE = 997
        private const val REQ_CAMERA = 998
        private const val SELECT_PHOTO = 999
    }

}
