/*
 * Gathers form-screen helpers in one singleton: phone and e-mail checks built on libphonenumber
 * and a regex, country lookups over ZCCountries.COUNTRIES, an image pipeline, a date/time picker
 * binding, offline form saving and small view tweaks. Image data flows from a Uri or a path
 * through decoding, optional EXIF rotation and downscaling, and ends in storeBitmapToPath, which
 * writes a JPEG and returns its path, or "" on failure. getPath resolves Uris through
 * getDataColumn. The only shared state is the cached keyboard heights and the popup window
 * reference. Many helpers print and swallow errors and return null, "" or false, while
 * saveFormOffline reports errors to OfflineHelper and throws ZCException.
 */
package com.zoho.creator.ui.form

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCButton
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.utils.ImageUtil
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.framework.utils.parser.ConnectionParser
import com.zoho.creator.ui.base.OfflineHelper
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.ar.model.ARViewerConfig
import com.zoho.creator.ui.base.ar.model.ARViewerType
import com.zoho.creator.ui.base.storage.StorageManager
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.form.base.FormUtilBase
import com.zoho.creator.ui.form.base.common.FormPermissionUtil
import com.zoho.creator.ui.form.ImageViewerDialog
import com.zoho.creator.ui.scanner.model.ScanMode
import com.zoho.creator.ui.scanner.model.ScannerCameraFacing
import com.zoho.creator.ui.scanner.model.ScannerProperties
import com.zoho.creator.ui.scanner.util.ScannerUtil
import com.zoho.creator.ui.audio.Mp4ParserMerger
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.UUID

public object ZCFormUtil {
    /**
     * Keyboard height cache, filled lazily from the SharedPreferences file "Keyboard". 0 means not
     * yet read, so a stored 0 causes a fresh read on every call.
     */
    private var keyboardHeight: Int = 0
    /**
     * Same cache for the number-pad height, read from the key "KEYBOARDHEIGHTFORNUMBERPAD".
     */
    private var keyboardHeightForNumberPad: Int = 0
    /**
     * Exposed to Java as a static property. Its setter is private, so only code inside this object
     * can replace the window.
     */
    @JvmStatic
    public var currentPopupWindow: PopupWindow? = null
        private set

    /** The image field has camera input settings (default camera, gallery, timer) configured. */
    @JvmStatic
    fun isImageFieldZCUserInputConfigured(zcUserInput: com.zoho.creator.framework.model.components.form.ZCUserInput?): Boolean {
        // Only null-ness is tested. None of the camera, gallery or timer settings inside the input
        // object is examined.
        return zcUserInput != null
    }

    /**
     * Starts the camera intent for resultRequestCode once the camera (and, before Android 10,
     * storage) permissions are granted; missing ones are requested with permissionRequestCode and
     * the intent starts from the grant.
     */
    @JvmStatic
    fun startActivityForResultAfterCameraStorageCheck(activity: Activity, fragment: Fragment?, intent: Intent, permissionRequestCode: Int, resultRequestCode: Int) {
        // Launches through the fragment when one is given, so the result reaches that fragment's
        // onActivityResult; otherwise the activity receives it. Both paths use resultRequestCode.
        val start = {
            if (fragment != null) fragment.startActivityForResult(intent, resultRequestCode) else activity.startActivityForResult(intent, resultRequestCode)
        }
        // Invoked once the storage permission is granted after a request. It only starts the
        // intent, because the camera check has already passed by then.
        val storageCallback = object : com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback {
            override fun onPermissionGranted() {
                start()
            }
        }
        // Runs once the camera permission is available and chains the storage check. A true return
        // from checkAndRequestPermission is treated as already granted, so the intent starts at
        // once; after a false return the start is left to storageCallback.
        val cameraCallback = object : com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback {
            override fun onPermissionGranted() {
                if (com.zoho.creator.ui.base.AppPermissionsUtil.checkAndRequestPermission(activity, fragment, com.zoho.creator.ui.base.AppPermissionsUtil.PERMISSION_STORAGE, permissionRequestCode, true, false, null, storageCallback)) {
                    start()
                }
            }
        }
        // Entry point of the chain. When the camera permission is already held, the callback is
        // called directly, so both paths meet the same storage check. Both permission requests
        // share permissionRequestCode.
        if (com.zoho.creator.ui.base.AppPermissionsUtil.checkAndRequestPermission(activity, fragment, com.zoho.creator.ui.base.AppPermissionsUtil.PERMISSION_CAMERA, permissionRequestCode, true, false, null, cameraCallback)) {
            cameraCallback.onPermissionGranted()
        }
    }

    /**
     * Turns a content or file Uri into an absolute file-system path by asking the owning provider
     * for its _data column. Returns null whenever no branch resolves it. Provider failures are
     * printed rather than thrown.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        var filePath: String? = null
        if (DocumentsContract.isDocumentUri(
                context,
                uri
            )
        ) {
            if (isExternalStorageDocument(uri)) {
                val docId: String = DocumentsContract.getDocumentId(uri)
                // Document ids have the form volume:relative path. For example,
                // "primary:DCIM/a.jpg" becomes the external storage root plus "/DCIM/a.jpg". Only
                // the primary volume is handled; any other volume leaves the result null.
                val split = docId.split(":".toRegex()).toTypedArray()
                if ("primary".equals(split[0], true)) {
                    filePath =
                        Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                val idSplit: String = DocumentsContract.getDocumentId(uri)
                try {
                    // The downloads id must parse as a long. A non-numeric id throws
                    // NumberFormatException, which the catch swallows, leaving null.
                    val contentUri: Uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        java.lang.Long.valueOf(idSplit)
                    )
                    filePath = getDataColumn(context, contentUri, null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (isMediaDocument(uri)) {
                val docId: String = DocumentsContract.getDocumentId(uri)
                // Media ids look like "image:42": the prefix picks the MediaStore table and the
                // number becomes the _id selection argument. A prefix other than image, video or
                // audio leaves contentUri null; the query then throws inside getDataColumn and the
                // catch leaves the result null.
                val split = docId.split(":".toRegex()).toTypedArray()
                val type: String = split[0]
                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf<String>(split[1])
                try {
                    filePath = getDataColumn(
                        context,
                        contentUri, selection, selectionArgs
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } else if ("content".equals(uri.getScheme(), true)) {
            // Plain content Uris that aren't document Uris are queried directly for _data.
            try {
                filePath = getDataColumn(context, uri, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if ("file".equals(uri.getScheme(), true)) {
            filePath = uri.getPath()
        }

        return filePath
    }

    /**
     * Parses with an empty default region, so the number must carry its country code after a
     * leading plus. Without it, libphonenumber throws NumberParseException and false is returned.
     * Parsing alone isn't enough: isValidNumber also checks the length and prefix rules for the
     * detected region.
     */
    @JvmStatic
    public fun validatePhoneNumber(phonenumber: String): Boolean {
        val validPhoneNumber: Boolean
        val phoneNumUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
        try {
            val phno: Phonenumber.PhoneNumber = phoneNumUtil.parseAndKeepRawInput(phonenumber, "")
            validPhoneNumber = phoneNumUtil.isValidNumber(phno)
        } catch (e: NumberParseException) {
            e.printStackTrace()
            return false
        }

        return validPhoneNumber
    }

    public fun validateEmail(email: String): Boolean {
        val modelRegex = Regex("^[\\w]([\\w\\-\\!\\.\\+\\'\\&]*)@[a-zA-Z0-9]([\\w\\-\\.]*)(\\.[a-zA-Z]{2,15}(\\.[a-zA-Z]{2}){0,2})\$")
        val isEmailPatternMatched = modelRegex.matches(email)
        return isEmailPatternMatched
    }

    /**
     * Normalizes a phone number to E.164 form (a plus sign and digits only) when it is valid. A
     * null or blank number, one that can't be parsed, or one that isn't valid is returned
     * unchanged.
     */
    @JvmStatic
    public fun removePrependedZero(prefix: String?, phone_number: String?): String? {
        if (phone_number != null && phone_number.length > 0) {
            val phoneNumUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
            // The prefix is a region code whose dial code is prepended when the number has none
            val numberToParse = if (!phone_number.startsWith("+") && prefix != null) {
                // An unknown or empty region code maps to an empty dial code, so the number is
                // then parsed as typed.
                getDialCodeFormRegion(prefix) + phone_number
            } else {
                phone_number
            }

            try {
                val phno: Phonenumber.PhoneNumber =
                    phoneNumUtil.parseAndKeepRawInput(numberToParse, "")
                // An invalid number falls through to the final return of the original input.
                if (phoneNumUtil.isValidNumber(phno)) {
                    return phoneNumUtil.format(phno, PhoneNumberUtil.PhoneNumberFormat.E164)
                }
            } catch (e: NumberParseException) {
                e.printStackTrace()
            }

        }

        return phone_number
    }

    /**
     * Returns the cached height if it is non-zero; otherwise reads it from preferences. 0 comes
     * back when nothing was ever stored.
     */
    @JvmStatic
    fun getKeyboardHeight(context: Context): Int {
        if (keyboardHeight == 0) {
            keyboardHeight =
                context.getSharedPreferences("Keyboard", Context.MODE_PRIVATE).getInt("KEYBOARDHEIGHT", 0)
        }

        return keyboardHeight
    }

    @JvmStatic
    fun getKeyboardHeightForNumberPad(context: Context): Int {
        if (keyboardHeightForNumberPad == 0) {
            keyboardHeightForNumberPad =
                context.getSharedPreferences("Keyboard", Context.MODE_PRIVATE).getInt("KEYBOARDHEIGHTFORNUMBERPAD", 0)
        }

        return keyboardHeightForNumberPad
    }

    /**
     * Case-insensitive linear scan of ZCCountries.COUNTRIES in which the first entry with a
     * matching code wins. Null or empty input returns null without scanning.
     */
    @JvmStatic
    public fun getCountryFromRegionCode(regionCode: String?): Country? {
        if (regionCode != null && regionCode.length != 0) {
            for (country in ZCCountries.COUNTRIES) {
                if (regionCode.equals(country.code, true)) {
                    return country
                }
            }
        }

        return null
    }

    /**
     * Same scan as getCountryFromRegionCode, but returns the matched dial code. Unknown, null or
     * empty region codes give an empty string, which removePrependedZero prepends as nothing.
     */
    @JvmStatic
    public fun getDialCodeFormRegion(regionCode: String?): String {
        if (regionCode != null && regionCode.length != 0) {
            for (country in ZCCountries.COUNTRIES) {
                if (regionCode.equals(country.code, true)) {
                    return country.dialCode
                }
            }
        }

        return ""
    }


    /**
     * Formats the number in libphonenumber's INTERNATIONAL style and cuts off the leading
     * country-code part by length. A dial code of n characters drops n + 1 characters (the code
     * plus the following space), except a five-character dial code, which drops seven. For a
     * three-character code like "+91", "+91 98765 43210" loses four characters and yields "98765
     * 43210". Any exception yields "".
     */
    public fun getPhoneNumberWithoutAreaCode(number: Phonenumber.PhoneNumber?, dialCode: String): String {
        return try {
            val formatedNumber = PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            val areaCodeLength = if (dialCode.length == 5) {
                7
            } else {
                dialCode.length + 1
            }
            formatedNumber.substring(areaCodeLength)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Builds a placeholder from libphonenumber's example mobile number for the upper-cased region,
     * stripped of its country-code part. Returns an empty string when no region is given.
     */
    @JvmStatic
    public fun getSamplePhoneNumber(regionCode: String?, dialCode: String): String {
        return if (!regionCode.isNullOrEmpty()) {
            val phoneNumberUtil = PhoneNumberUtil.getInstance()
            val sampleNum: Phonenumber.PhoneNumber? = phoneNumberUtil.getExampleNumberForType(regionCode!!.uppercase(Locale.getDefault()), PhoneNumberUtil.PhoneNumberType.MOBILE)
            ZCFormUtil.getPhoneNumberWithoutAreaCode(sampleNum, dialCode)
        } else ""
    }

    /**
     * Needs a number with a leading plus and country code, because the default region is empty.
     * Parse failures, and numbers whose region can't be determined, give "".
     */
    @JvmStatic
    public fun getRegionCodeFromNumber(number: String?): String {
        val phoneNumUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
        return try {
            val phno: Phonenumber.PhoneNumber = phoneNumUtil.parseAndKeepRawInput(number, "")
            phoneNumUtil.getRegionCodeForNumber(phno) ?: ""
        } catch (e: NumberParseException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Chooses the country preselected for a phone field, in this order: the field's default
     * country, when there is no allowed list or the list contains it; else the first allowed
     * country; when no default is set, the first allowed country; else the device locale's
     * country; else the first entry in ZCCountries.COUNTRIES. For example, default "IN" with
     * allowed ["US","GB"] gives "US". Returns "" when the chosen code isn't found.
     */
    @JvmStatic
    public fun getInitialRegionCode(field: ZCField): String {
        val result: Country?
        val regionCode = field.getDefaultCountry()
        result = if (!regionCode.isNullOrEmpty()) {
            if (field.allowedCountries.size > 0) {
                var PresetCountry = false
                var country: Country? = null
                // The loop doesn't break, but every match resolves the same regionCode, so the
                // result is unchanged.
                for (allowedCountryCode in field.allowedCountries) {
                    if (regionCode.equals(allowedCountryCode, true)) {
                        country = getCountryFromRegionCode(regionCode)
                        PresetCountry = true
                    }
                }
                if (!PresetCountry) {
                    getCountryFromRegionCode(field.allowedCountries[0])
                } else {
                    country
                }
            } else {
                getCountryFromRegionCode(regionCode)
            }
        } else if (field.allowedCountries.size > 0) {
            getCountryFromRegionCode(field.allowedCountries[0])
        } else {
            // A locale's country is a two-letter region code or empty. An empty or unknown one
            // falls back to the first listed country.
            var country: Country? = getCountryFromRegionCode(ZOHOCreator.getDeviceLocale().country)
            if (country == null) {
                country = getCountryFromRegionCode(ZCCountries.COUNTRIES[0].code)
            }
            country
        }

        return if (result != null && result.code != null) {
            result.code!!
        } else {
            ""
        }
    }


    /**
     * Prepares an image file for upload. Images of at most 64,000,000 pixels that don't come from
     * the camera keep their original path untouched. Others are decoded in RGB_565, EXIF-rotated
     * when they come from the camera, scaled so the longer side is at most 7680 pixels, and
     * written as a new JPEG at quality 90 through storeBitmapToPath. Returns "" on any decode or
     * write failure.
     */
    @JvmStatic
    public fun storeImagefromPath(path: String, context: Context, isImageFromCamera: Boolean = false): String {
        var myBitmap: Bitmap? = null
        var returnImagePath: String = ""
        val options: BitmapFactory.Options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // This first pass reads only the dimensions into options; no pixel memory is allocated.
        BitmapFactory.decodeFile(path, options)
        val imageHeight: Int = options.outHeight
        val imageWidth: Int = options.outWidth
        /**
         * We will reduce the image resolution only if the total pixel is greater than
         * 64000000, otherwise we are not changing the original image.
         */
        val totalPixel: Int = imageHeight * imageWidth
        var inputWidth: Int
        var inputHeight: Int
        val acceptablePixelSize: Int = 64000000
        if (totalPixel > acceptablePixelSize || isImageFromCamera) {
            // RGB_565 uses two bytes per pixel instead of four, halving the memory of the full
            // decode at the cost of transparency.
            options.inPreferredConfig = Bitmap.Config.RGB_565
            // Setting acceptable Width and height of image
            inputWidth = imageWidth
            inputHeight = imageHeight
            val acceptableWidth: Float = 7680f
            val acceptableHeight: Float = 7680f


            // Determine how much to scale down the image
            val widthScaleFactor: Float
            val heightScaleFactor: Float

            // Example: 12000 x 8000 (96M pixels) gives a factor of 0.64 and a 7680 x 5120 result.
            // A 4000 x 3000 camera photo gets factor 1 and is only rotated and re-encoded.
            if (inputWidth > inputHeight && inputWidth > acceptableWidth) {
                widthScaleFactor = ((acceptableWidth / inputWidth))
                heightScaleFactor = ((acceptableWidth / inputWidth))
            } else if (inputHeight > acceptableHeight) {
                widthScaleFactor = ((acceptableHeight / inputHeight))
                heightScaleFactor = ((acceptableHeight / inputHeight))
            } else {
                widthScaleFactor = 1f
                heightScaleFactor = 1f
            }
            // The second decode is at full resolution; shrinking happens afterwards with
            // createScaledBitmap.
            options.inJustDecodeBounds = false
            try {
                myBitmap = BitmapFactory.decodeFile(path, options)
                var orientation = 0
                if (isImageFromCamera) {
                    try {
                        val exif = ExifInterface(path)
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                        if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                            // ORIENTATION_UNDEFINED also covers files without EXIF data; such a
                            // bitmap is kept as decoded.
                            myBitmap = ImageUtil.rotateBitmap(myBitmap!!, orientation)
                            // These orientations turn the image by 90 degrees, so width and height swap
                            if (orientation == ExifInterface.ORIENTATION_TRANSPOSE || orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_TRANSVERSE || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                val temp: Int = inputHeight
                                inputHeight = inputWidth
                                inputWidth = temp
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                if (myBitmap == null) {
                    ZCToast.makeText(
                        context,
                        context.resources.getString(R.string.downloadsoffline_message_imagecannotretrived),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    var scaledBitmap: Bitmap? = null
                    // The same factor applies to both axes, so the aspect ratio is kept. The
                    // factors were computed before the rotation swap, and because they are equal
                    // the swap doesn't change the result.
                    if (widthScaleFactor < 1.0f) {
                        scaledBitmap = Bitmap.createScaledBitmap(
                            myBitmap,
                            (inputWidth * widthScaleFactor).toInt(),
                            (inputHeight * heightScaleFactor).toInt(),
                            false
                        )
                        returnImagePath = storeBitmapToPath(scaledBitmap, context)
                    } else {
                        returnImagePath = storeBitmapToPath(myBitmap, context)
                    }

                    // Both bitmaps are recycled after writing, so the file on disk is the only
                    // thing kept.
                    if (!myBitmap.isRecycled) {
                        myBitmap.recycle()
                    }
                    if (scaledBitmap != null && !scaledBitmap.isRecycled) {
                        scaledBitmap.recycle()
                    }
                }

            } catch (e1: OutOfMemoryError) {
                // OutOfMemoryError is an Error, not an Exception, so it needs its own catch. The
                // decoded bitmap is freed and "" is returned.
                e1.printStackTrace()
                if (myBitmap != null && !myBitmap.isRecycled) {
                    myBitmap.recycle()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            return path
        }

        return returnImagePath
    }

    /**
     * Always re-encodes: decodes the file in RGB_565, applies its EXIF orientation if there is
     * one, and writes a new JPEG through storeBitmapToPath. Returns the new path, or "" on
     * failure. A toast tells the user when the file can't be decoded.
     */
    @JvmStatic
    public fun rotateAndSaveImageFromPath(
        imagePath: String,
        context: Context
    ): String {
        var returnImagePath = ""
        var bitmap: Bitmap? = null
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inJustDecodeBounds = false
        try {
            bitmap = BitmapFactory.decodeFile(imagePath, options)
            var orientation = 0
            try {
                val exif = ExifInterface(imagePath)
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                    // The !! throws when decoding returned null. The inner catch prints it, and
                    // the null bitmap then leads to the toast below.
                    bitmap = ImageUtil.rotateBitmap(bitmap!!, orientation)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            bitmap?.let {
                returnImagePath = storeBitmapToPath(it, context)
                if (!it.isRecycled) {
                    bitmap!!.recycle()
                }
            } ?: run {
                ZCToast.makeText(
                    context,
                    context.resources.getString(R.string.downloadsoffline_message_imagecannotretrived),
                    Toast.LENGTH_LONG
                ).show()

            }
        } catch (e1: OutOfMemoryError) {
            e1.printStackTrace()
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return returnImagePath
    }



    /**
     * Full-resolution decode in RGB_565 with no scaling. Returns null when the file can't be
     * decoded or memory runs out.
     */
    @JvmStatic
    public fun getImageFromPath(path: String?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val options: BitmapFactory.Options = BitmapFactory.Options()
            options.inJustDecodeBounds = false
            options.inPreferredConfig = Bitmap.Config.RGB_565
            bitmap = BitmapFactory.decodeFile(path, options)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }

        return bitmap
    }

    /**
     * Null paths and missing files are ignored. The result of delete is not checked.
     */
    @JvmStatic
    public fun deleteFileFromPath(path: String?) {
        if (path != null) {
            val file: File? = File(path)
            if (file!!.exists()) {
                file.delete()
            }
        }
    }

    /**
     * Sizes a date/time edit text to fit its label. The edit text's parent must be a
     * RelativeLayout whose first child is the label RelativeLayout; other layouts throw
     * ClassCastException. The work waits for the first global layout, when heights are known.
     */
    public fun updateDateTimeFieldHeight(editText: ZCCustomEditText) {

        val rlWrapper: RelativeLayout = editText.getParent() as RelativeLayout
        val rlwrapper2nd = rlWrapper.getChildAt(0) as RelativeLayout
        val lpmodifiedlabel =
            rlwrapper2nd.getLayoutParams() as RelativeLayout.LayoutParams
        rlWrapper.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The minimum is 48dp, for example 96 px at density 2.0.
                val minEditTextHeight: Int = (48 * editText.resources.displayMetrics.density).toInt()
                if (rlWrapper.minimumHeight != minEditTextHeight) {
                    rlWrapper.minimumHeight = minEditTextHeight
                }
                val textviewHeight: Int = rlwrapper2nd.height
                val modifiedlabelPadding: Int = editText.getPaddingTop() +
                        editText.getPaddingBottom() + editText.getCompoundPaddingTop() + editText.getCompoundPaddingBottom()
                val margin: ViewGroup.MarginLayoutParams =
                    editText.getLayoutParams() as ViewGroup.MarginLayoutParams
                val marginVertical: Int = margin.topMargin + margin.bottomMargin
                // Example at density 2.0: a 60 px label, a padding sum of 40 and margins of 16
                // give 116 > 96, so the height becomes 100 px. At or below 96, the params height
                // is left as it was.
                val tempHeight: Int = textviewHeight + modifiedlabelPadding + marginVertical
                if (tempHeight > minEditTextHeight) {
                    lpmodifiedlabel.height = tempHeight - marginVertical
                }
                editText.setLayoutParams(lpmodifiedlabel)
                // The listener removes itself after its first run, so the adjustment happens once.
                // removeOnGlobalLayoutListener exists from API 16; older releases use the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rlWrapper.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                } else {
                    rlWrapper.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
            }
        })
    }


    /**
     * Decodes a downsampled bitmap from a content Uri in two passes over two separate streams:
     * bounds first, then pixels with inSampleSize. Any exception, including a Uri that can't be
     * opened, returns null.
     */
    @JvmStatic
    public fun decodeBitMapFromURI(
        context: Context,
        selectedFileUri: Uri,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap? {
        try {
            var inputStream: InputStream? = context.getContentResolver().openInputStream(
                selectedFileUri
            )
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            inputStream.use { BitmapFactory.decodeStream(it, null, options) }
            val h: Int = options.outHeight
            val w: Int = options.outWidth
            options.inPreferredConfig = Bitmap.Config.RGB_565
            // Height sets the sample size first. If the width still exceeds reqWidth after that,
            // the width ratio replaces it. Example: 4000 x 3000 for 1000 x 1000 gives 3 from the
            // height, then 4000/3 = 1333 > 1000, so the width gives 4. BitmapFactory rounds
            // inSampleSize down to a power of two, so 4 decodes at 1000 x 750, while 3 would act
            // as 2.
            var inSampleSize: Int = 1
            if (h > reqHeight) {
                inSampleSize = Math.round((h.toFloat() / reqHeight.toFloat()))
            }
            var expectedWidth: Int = w / inSampleSize
            if (expectedWidth > reqWidth) {
                inSampleSize = Math.round((w.toFloat() / reqWidth.toFloat()))
            }
            options.inSampleSize = inSampleSize

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false
            val startTime = System.currentTimeMillis()
            // The stream used for the bounds pass has already been consumed, so a second stream is
            // opened for the real decode. Each stream is closed after its decode.
            inputStream = context.getContentResolver().openInputStream(
                selectedFileUri
            )
            return inputStream.use { BitmapFactory.decodeStream(it, null, options) }

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Returns the first row's _data column for the Uri. Returns null when the query gives no
     * cursor or no rows. Exceptions from the query, and a null uri through !!, propagate, which is
     * why getPath wraps each call in try. The cursor is closed in finally whenever one was
     * returned.
     */
    public fun getDataColumn(
        context: Context, uri: Uri?, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        var projection = arrayOf(column)

        try {
            cursor = context.getContentResolver().query(
                uri!!, projection, selection, selectionArgs,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val column_index: Int = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } finally {
            if (cursor != null)
                cursor.close()

        }
        return null
    }

    /**
     * Authority of the system external-storage documents provider; getPath maps these ids onto the
     * primary volume path.
     */
    public fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.getAuthority()
    }

    /**
     * Authority of the downloads documents provider; getPath treats its ids as numeric download
     * row ids.
     */
    public fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.getAuthority()
    }


    /**
     * Authority of the media documents provider; its ids carry a media-type prefix and a row id.
     */
    public fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.getAuthority()
    }


    /**
     * Creates the target file for an audio recording in the app's external private audio folder
     * for forms, creating the folder if needed. An empty name gets a millisecond timestamp plus
     * ".m4a". Returns null when the folder can't be made, or when a file of that name already
     * exists because createNewFile then returns false. An IOException from createNewFile
     * propagates.
     */
    public fun getOutputAudioFile(context: Context, audioName: String): File? {
        var storageDir: File = StorageManager.externalPrivateStorage.getExternalPrivateDir(context,
            ZCBaseUtil.getInternalStorageAudioPathForForm(context)
        )
        var mediaFile: File? = null
        /**
         * Check if the storage path is present or not.
         */
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                return null
            }
        }
        /**
         * Create a media file name by taking timestamp as unique name.
         */
        if (audioName.length == 0) {
            mediaFile = File(storageDir.getPath(), System.currentTimeMillis().toString() + ".m4a")
        } else {
            mediaFile = File(storageDir.getPath(), audioName)
        }
        if (mediaFile!!.createNewFile()) {
            return mediaFile
        }

        return null
    }

    /**
     * Copies an existing file into the public image media store under fileName. The context must
     * be an AppCompatActivity or the cast throws. A missing input file does nothing.
     */
    public fun saveImageToGallery(inputFilePath: String, fileName: String, context: Context) {
        val inputFile = File(inputFilePath)
        if (inputFile.exists()) {
            StorageManager.externalPublicStorage.addToImageMediaStore(context as AppCompatActivity, fileName,
                inputFile, false)
        }

    }

    /**
     * Writes the bitmap as a quality-90 JPEG to a fresh file from FormUtilBase.getOutputImageFile.
     * Returns "" when no file could be provided, the bitmap is null or the write fails.
     */
    public fun storeBitmapToPath(bitmap: Bitmap?, context: Context): String {
        val imageFile = FormUtilBase.getOutputImageFile(context)
        var imagePath = ""
        if (imageFile != null && bitmap != null) {
            imagePath = imageFile.absolutePath
            imagePath = storeBitmapToPath(bitmap, context, 90, imagePath)
        }
        return imagePath
    }

    /**
     * Writes a JPEG at the given quality to the exact path. Returns that path only when compress
     * succeeded and the stream flushed and closed without error; otherwise returns "". A null
     * bitmap or an empty path returns "" without touching disk.
     */
    public fun storeBitmapToPath(
        bitmap: Bitmap?,
        context: Context,
        quality: Int,
        filePathToSave: String
    ): String {
        if (bitmap != null && filePathToSave.length > 0) {
            var fos: FileOutputStream? = null
            var saved = false
            // An empty string is returned when the file could not be written.
            try {
                fos = FileOutputStream(filePathToSave)
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)

            } catch (e: Exception) {
                e.printStackTrace()

            } finally {
                try {
                    fos?.flush()
                    fos?.close()
                } catch (e: IOException) {
                    // A failure while flushing or closing means the data may not be complete on
                    // disk, so the write counts as failed.
                    saved = false
                    e.printStackTrace()
                }

            }
            return if (saved) filePathToSave else ""
        }
        return ""
    }

    /**
     * Decodes the full image behind a content Uri in RGB_565, optionally applies its EXIF
     * orientation, and writes it as a quality-90 JPEG to the upload file named fileName. Unlike
     * storeImagefromPath, it applies no size cap. Returns the written path, or "".
     */
    @JvmStatic
    public fun storeOriginalImageToFile(
        imageUri: Uri,
        context: Context,
        fileName: String,
        isImageFromCamera: Boolean = false
    ): String {
        var bitmap: Bitmap? = null
        var imagePath = ""
        try {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.RGB_565
            options.inJustDecodeBounds = false
            try {
                bitmap = context.getContentResolver().openInputStream(imageUri).use {
                    BitmapFactory.decodeStream(it, null, options)
                }
                if (isImageFromCamera) {
                    // The value is an EXIF orientation code, not degrees. 0 means undefined or
                    // unreadable, which skips rotation.
                    val imageRotation: Int = ZCFormUtil.getRotation(context, imageUri)
                    if (imageRotation != 0) {
                        bitmap = ImageUtil.rotateBitmap(bitmap!!, imageRotation)
                    }
                }
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }

            if (bitmap == null) {
                ZCToast.makeText(
                    context,
                    context.getResources().getString(R.string.downloadsoffline_message_imagecannotretrived),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                val imageFile = FormUtilBase.getOutputFileUploadFile(context, fileName)
                if (imageFile != null) {
                    imagePath = imageFile!!.absolutePath
                    imagePath = storeBitmapToPath(bitmap, context, 90, imagePath)
                }
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The bitmap is freed whatever happened; by this point any file has already been
            // written.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle()
            }
        }

        return imagePath
    }

    /**
     * Thin alias of getRotationFromImageUri.
     */
    public fun getRotation(context: Context, imageUri: Uri): Int {
        return getRotationFromImageUri(context, imageUri)
    }

    /**
     * Reads the EXIF orientation tag from the Uri's stream, which use closes. Returns 0
     * (ORIENTATION_UNDEFINED) when the stream is null, the tag is absent, or any exception occurs.
     */
    public fun getRotationFromImageUri(context: Context, imageUri: Uri): Int {
        try {
            val inputStream: InputStream? = context.getContentResolver().openInputStream(imageUri)
            if (inputStream != null) {
                val ei = inputStream.use { ExifInterface(it) }
                return ei.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
                )
            }
        } catch (e: Exception) {
            //ignore
        }
        return 0
    }
    /**
     * Same EXIF orientation read for a file path, returning 0 on any exception.
     */
    public fun getRotationFromImagePath(filePath: String): Int {
        return try {
            val exif = ExifInterface(filePath)
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Maps a file extension to an icon-font string, ignoring case; for example, "PDF" gives the
     * pdf icon. Null and extensions outside the listed ones give the unknown icon. "xls" uses the
     * xlsx icon, and "txt" shares the docx one.
     */
    @JvmStatic
    public fun getFileTypeIconString(fileExtension: String?, context: Context): String {
        var iconString = ""

        if (fileExtension != null) {
            if (fileExtension.equals("xls", true)) {
                iconString = context.getString(R.string.icon_form_xlsx)
            } else if (fileExtension.equals("pdf", true)) {
                iconString = context.getString(R.string.icon_form_pdf)
            } else if (fileExtension.equals("docx", true) || fileExtension.equals("doc", true) || fileExtension.equals(
                    "txt",
                    true
                )
            ) {
                iconString = context.getString(R.string.icon_form_docx)
            } else if (fileExtension.equals("pptx", true) || fileExtension.equals("ppt", true)) {
                iconString = context.getString(R.string.icon_form_pptx)
            } else if (fileExtension.equals("zip", true)) {
                iconString = context.getString(R.string.icon_form_zip)
            } else if (fileExtension.equals("mp3", true)) {
                iconString = context.getString(R.string.icon_form_audiomp3)
            } else if (fileExtension.equals("mp4", true) || fileExtension.equals(
                    "flv",
                    true
                )
                || fileExtension.equals("mkv", true)
            ) {
                iconString = context.getString(R.string.icon_form_video)
            }

        }

        return if (iconString.length == 0) context.getString(R.string.icon_form_unknown) else iconString

    }

    /**
     * Formats the string resource with messageToApply as its argument. If formatting throws, the
     * raw resource text is returned instead.
     */
    public fun getCustomisedString(c: Context, fallbackToResId: Int, messageToApply: String?): String {
        try {
            return c.getString(fallbackToResId, messageToApply)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return c.getString(fallbackToResId)
    }

    /**
     * Builds scanner launch properties from the field's user-input settings. The field must have
     * zcUserInput and a display name, or !! throws. Default camera 0 means the back camera; any
     * other value means the front. The scan mode is set only when exactly one of barcode or QR is
     * enabled; with both or neither, it keeps the ScannerProperties default.
     */
    public fun getBarCodeQRCodeScannerIntent(context: Context, fieldObject: ZCField, isOnLoad: Boolean = false) : Intent {
        val zcUserInput = fieldObject.zcUserInput!!
        val zcIntentProperty = ScannerProperties()
        zcIntentProperty.fieldDisplayName = fieldObject.getDisplayName()!!
        zcIntentProperty.isCameraSwitchingAllowed = zcUserInput.isCameraSwitchAllowed
        zcIntentProperty.isImageFromGalleryAllowed = zcUserInput.isImageFromGalleryAllowed
        zcIntentProperty.toolTipMessage = fieldObject.getDescriptionMessage()
        zcIntentProperty.fieldId = fieldObject.fieldName
        zcIntentProperty.isOnLoadCall = isOnLoad

        zcIntentProperty.defaultCameraFacing = if(zcUserInput.defaultCamera == 0)
            ScannerCameraFacing.CAMERA_FACING_BACK
        else
            ScannerCameraFacing.CAMERA_FACING_FRONT

        if(zcUserInput.isBarCode && !zcUserInput.isQRCode){
            zcIntentProperty.scannerMode = ScanMode.BAR_CODE_MODE
        }else if(zcUserInput.isQRCode && !zcUserInput.isBarCode){
            zcIntentProperty.scannerMode = ScanMode.QR_CODE_MODE
        }
        return ScannerUtil.getScannerIntent(context, zcIntentProperty)
    }

    /**
     * The field's current record value is stored on the fragment under the field name before the
     * permission check. The scanner starts only when the camera permission status comes back true.
     */
    @JvmStatic
    public fun callQRCodeBarCodeScannerActivity(fieldObject: ZCField, context: Context, formFragment: FormFragment) {
        val intent = getBarCodeQRCodeScannerIntent(context, fieldObject)
        formFragment.setUserObject(fieldObject.fieldName, fieldObject.recordValueNew)
        FormPermissionUtil.checkCameraPermission(formFragment.requireActivity(),formFragment){ status->
            if(status){
                // 29 is the request code of the scanner result
                formFragment.startActivityForResult(intent, 29)
            }
        }
    }

    /**
     * Shows or reuses the shared date/time picker for a date, time or date-time field. The chosen
     * value is written back to editText and to the field's TextRecordValue using the form's
     * pattern, then checkAndCallOnUserInput is called. The field must not be null past the label
     * setup, and context must be a ZCBaseActivity.
     */
    @JvmStatic
    public fun createSwitchDateTimePickerDialog(
        editText: ZCCustomEditText,
        fieldValue :String?,
        context: Context,
        formFragment: FormFragment,
        field: ZCField?,
        formUtilObject : ZCFormMethodsInterface,
        ll_modifiedTCsWrapper: LinearLayout?,
        dialogListener:FormFragment.DialogListener?
    ) {

        // Default labels for the combined picker are Cancel and Next.
        var negativeButtonText = context.getString(R.string.ui_label_cancel).uppercase(Locale.getDefault())
        var positiveButtonText = context.getString(R.string.ui_label_next).uppercase(Locale.getDefault())
        // 1 - date picker, 2 - time picker, 0 - date and time picker
        var entryType = 0
        if(field != null) {
            val fieldType = field.baseFieldType
            if(ZCFieldType.DATE==fieldType) {
                entryType = 1
            } else if(ZCFieldType.TIME == fieldType) {
                entryType = 2
            }
        }
        if(entryType == 1 || entryType == 2) {
            positiveButtonText = context.getString(R.string.ui_label_set).uppercase(Locale.getDefault())
        }
        // A field that already has a value offers Clear instead of Cancel.
        if(field != null && field!!.recordValueNew != null && field!!.recordValueNew!!.getFieldValue().length > 0) {
            negativeButtonText = context.getString(R.string.ui_label_clear).uppercase(Locale.getDefault())
        }

        // Subform entries follow the parent form's 24-hour setting. A subform entry without a base
        // subform field defaults to 24-hour.
        val is24HoursMode = if (formFragment.isSubFormEntry()) {
            if (formFragment.getBaseSubFormField() != null) {
                formFragment.getBaseSubFormField()!!.baseForm!!.is24HourFormat()
            } else {
                true
            }
        } else {
            formFragment.getLoadedForm()!!.is24HourFormat()
        }

        val dateTimeFragment: SwitchDateTimeDialogFragment?
        val supportFragmentManager =
            (context as ZCBaseActivity).getSupportFragmentManager()
        // The picker is looked up by tag, so an existing instance, such as one restored by the
        // fragment manager, is reused instead of stacking a second one. Labels and colour are
        // applied only when a new instance is made.
        dateTimeFragment = supportFragmentManager.findFragmentByTag("TAG_DATETIME_FRAGMENT"
        ) as SwitchDateTimeDialogFragment?
        val finalDateTimeFragment: SwitchDateTimeDialogFragment
        if(dateTimeFragment == null){
            // The theme's primary colour wins; ZCBaseUtil.getThemeColor is the fallback when none
            // is set.
            val androidTheme = context.getZCAndroidTheme()
            val colorPrimary = androidTheme?.colorPrimary
            finalDateTimeFragment  = SwitchDateTimeDialogFragment.newInstance(
                "",positiveButtonText,negativeButtonText,
                colorPrimary ?: ZCBaseUtil.getThemeColor(context)
            )
        } else {
            finalDateTimeFragment = dateTimeFragment
        }
        finalDateTimeFragment.setAlertStyle(R.style.DialogThemeForDateTimePicker)
        finalDateTimeFragment.setAllowedDays(field!!.allowedDays)
        // descriptiontype 1 shows the field description as a tooltip inside the picker. Any other
        // type hides the tooltip and clears its message.
        if(field!!.descriptiontype == 1){
            finalDateTimeFragment.setToolTipVisibility(true)
            finalDateTimeFragment.setToolTipMessage(field!!.descriptionMessage)
        } else {
            finalDateTimeFragment.setToolTipVisibility(false)
            finalDateTimeFragment.setToolTipMessage("")
        }
        finalDateTimeFragment!!.setFieldName(field!!.displayName)
        finalDateTimeFragment!!.setFieldType(entryType)
        finalDateTimeFragment!!.setShowError(true)
        finalDateTimeFragment!!.set24HoursMode(is24HoursMode)
        finalDateTimeFragment!!.setSecondsNeeded(field!!.isShowSeconds)
        finalDateTimeFragment!!.setTimeInterval(field!!.timeInterval)
        finalDateTimeFragment!!.setAllowedHours(field!!.allowedHours)
        var dateFormatWithTime = ""
        // Dates use the form's date format, times use the field's time format, and date-time joins
        // both with a space; for example, "dd-MMM-yyyy" and "HH:mm" give "dd-MMM-yyyy HH:mm". A
        // subform entry without a base field gets an empty pattern.
        when (entryType) {
            1 -> dateFormatWithTime = if (formFragment.isSubFormEntry()) {
                if (formFragment.getBaseSubFormField() != null) {
                    val baseForm = formFragment.getBaseSubFormField()!!.baseForm
                    baseForm!!.dateFormat
                } else {
                    ""
                }
            } else {
                formFragment.getLoadedForm()!!.dateFormat
            }
            2 -> dateFormatWithTime = field!!.timeFormat
            else -> dateFormatWithTime = if (formFragment.isSubFormEntry()) {
                if (formFragment.getBaseSubFormField() != null) {
                    val baseForm = formFragment.getBaseSubFormField()!!.baseForm
                    baseForm!!.dateFormat + " " + field!!.timeFormat
                } else {
                    ""
                }
            } else {
                formFragment.getLoadedForm()!!.dateFormat + " " + field!!.timeFormat
            }
        }
        // Locale.US keeps month and day names in English for both parsing and formatting, so
        // written values don't vary with the device language.
        val datainputFormat = SimpleDateFormat(dateFormatWithTime, Locale.US)
        val currentCalendar = Calendar.getInstance()
        // An empty value, or one that doesn't match the pattern, leaves the picker at the current
        // date and time.
        if (!fieldValue.isNullOrEmpty()) {
            try {
                currentCalendar.setTime(datainputFormat.parse(fieldValue))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        // Only these components are copied into the default, so milliseconds are dropped.
        val year = currentCalendar.get(Calendar.YEAR)
        val month = currentCalendar.get(Calendar.MONTH)
        val day = currentCalendar.get(Calendar.DATE)
        val hour = currentCalendar.get(Calendar.HOUR_OF_DAY)
        val minute = currentCalendar.get(Calendar.MINUTE)
        val seconds = currentCalendar.get(Calendar.SECOND)

        finalDateTimeFragment!!.setDefaultDateTime(
            GregorianCalendar(
                year,
                month,
                day,
                hour,
                minute,
                seconds
            ).getTime()
        )
        // A two-digit-year pattern limits choices to 1 January 79 years back through 31 December
        // 20 years ahead. This is in line with the window SimpleDateFormat uses to expand
        // two-digit years, so a picked date keeps its century when the formatted text is parsed
        // again.
        if (dateFormatWithTime.contains("yy") && !dateFormatWithTime.contains("yyyy")) {
            finalDateTimeFragment!!.setMinimumDateTime(
                GregorianCalendar(
                    Calendar.getInstance().get(Calendar.YEAR) - 79,
                    Calendar.JANUARY,
                    1
                ).getTime()
            )
            finalDateTimeFragment!!.setMaximumDateTime(
                GregorianCalendar(
                    Calendar.getInstance().get(Calendar.YEAR) + 20,
                    Calendar.DECEMBER,
                    31
                ).getTime()
            )
        }
        // A fragment that is already showing has a dialog, so show is skipped for a reused,
        // visible picker.
        if (finalDateTimeFragment.getDialog() == null) {
            finalDateTimeFragment!!.show(((context as AppCompatActivity).getSupportFragmentManager()), "TAG_DATETIME_FRAGMENT")
        }
        // The listeners capture this call's field, editText and date pattern, so results always go
        // to the field that opened the picker.
        finalDateTimeFragment!!.setOnButtonClickListener(object : SwitchDateTimeDialogFragment.OnButtonClickListener {
            override fun onPositiveButtonClick(date: Date) {
                // For date-only and time-only fields the label is already Set, so the first
                // positive press commits. For date-time the label starts as Next, and that press
                // only relabels the button to Set; a later press while it reads Set commits. The
                // check compares against the localized Set text through isTranslatedStringEquals.
                if(ZCBaseUtil.isTranslatedStringEquals(finalDateTimeFragment.getPositiveButtonText(),context.getString(R.string.ui_label_set),true)) {
                    formFragment.setExitFormWithAlert(true)
                    editText.setText(datainputFormat.format(date))
                    (field!!.getRecordValueNew() as TextRecordValue).textValue =
                        (datainputFormat.format(date))
                    formUtilObject.checkAndCallOnUserInput(
                        field
                    )
                    finalDateTimeFragment.dismiss()
                } else {
                    finalDateTimeFragment!!.setPositiveButtonText(context.getString(R.string.ui_label_set))
                }
            }

            override fun onNegativeButtonClick(date: Date) {
                // Clearing an already empty field does nothing, so no user-input event fires for
                // it.
                if (editText.getText().toString().length > 0) {
                    editText.setText("")
                    (field!!.getRecordValueNew() as TextRecordValue).textValue =
                        ("")
                    formUtilObject.checkAndCallOnUserInput(
                        field
                    )
                }
            }
        })
        // Forwards the picker's attach and detach to dialogListener's show and dismiss callbacks.
        // A null listener is ignored.
        finalDateTimeFragment.setOnDialogAttachmentListener(object : SwitchDateTimeDialogFragment.OnDialogAttachmentListener {
            override fun onDialogAttached() {
                if(dialogListener != null) {
                    dialogListener.onShowListener()
                }
            }

            override fun onDialogDetached() {
                if(dialogListener != null) {
                    dialogListener.onDismissListener()
                }
            }
        })
    }

    /**
     * Builds the dialog without showing it and routes its show and dismiss events to the listener.
     * The caller must call show.
     */
    @JvmStatic
    fun getPopUpDialogForMediaField(builder: AlertDialog.Builder, dismissListener: FormFragment.DialogListener): AlertDialog {
        val alert = builder.create()
        alert.setOnShowListener {
            dismissListener.onShowListener()
        }
        alert.setOnDismissListener {
            dismissListener.onDismissListener()
        }
        return alert
    }

    /**
     * Opens the image in a full-screen ImageViewerDialog that isn't cancelled by touching outside.
     */
    @JvmStatic
    public fun previewImageFromThumb(activity : Activity, thumbView: View?, mMediaRecordValue : FileRecordValue?, mainBitmapCache: Bitmap?, appOwner: String,
                                     appLinkName : String, formLinkName : String, zcApp : ZCApplication) {
        val longAnimationDuration = activity.resources.getInteger(
            android.R.integer.config_shortAnimTime)
        val imageDialog = ImageViewerDialog(activity, R.style.FullscreenTheme, mainBitmapCache, mMediaRecordValue)
        imageDialog.setCanceledOnTouchOutside(false)
        // Window attributes are copied first, so only width and height change to MATCH_PARENT and
        // the other window settings stay as the dialog theme set them.
        val layoutParams = WindowManager.LayoutParams()
        val window = imageDialog.getWindow()
        layoutParams.copyFrom(window!!.getAttributes())
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setAttributes(layoutParams)
        imageDialog.show()

    }

    /**
     * THREAD_POOL_EXECUTOR lets tasks run in parallel; plain execute would queue them on
     * AsyncTask's single serial executor.
     */
    @JvmStatic
    public fun executeTask(task: BitmapDownloaderTask) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Calls Mp4ParserMerger.appendAudioFiles(String, String) by reflection. The Any() receiver is
     * ignored only when that method is static. Any reflection or merge exception is printed and
     * swallowed, so callers get no signal of failure.
     */
    @JvmStatic
    public fun appendAudioFiles(audioOneStoragePath : String?, audioTwoStoragePath : String?){
        try {
            Mp4ParserMerger::class.java.getDeclaredMethod("appendAudioFiles", String::class.java, String::class.java)
                .invoke(Any(), audioOneStoragePath, audioTwoStoragePath)
        }catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Saves a form for offline use through ZOHOCreatorFormUtil, then prepares offline lookup data
     * for it. Every failure is reported to offlineHelper and thrown as a ZCException: type 5001,
     * type 5003, or the original connection-error exception.
     */
    public suspend fun saveFormOffline(
        context: Context,
        zApp: ZCApplication,
        component: ZCComponent,
        offlineHelper: OfflineHelper,
        storeInDB: Boolean
    ) {
        try {
            val storedForm = ZOHOCreatorFormUtil.saveFormOffline(zApp, component)
            // The save call runs first. If the component then isn't marked for offline storage,
            // 5001 is reported and thrown, and the catch below passes it on.
            if (!component.shouldStoredInOffline) {
                val exception = ZCException("", 5001)
                offlineHelper.setErrorOccurred("", exception)
                throw exception
            } else if (storedForm?.hasLookupField == true) {
                // With storeInDB, the form's existing lookup tables are dropped first, so the
                // rebuild starts empty.
                if (storeInDB) {
                    ZOHOCreatorFormUtil.deleteOfflineLookupRelatedTables(
                        zApp.appLinkName!!,
                        zApp.appOwner!!,
                        storedForm.componentLinkName
                    )
                }
                // A lookup hash table is created. Then each lookup field, at the top level or one
                // level inside a subform, is stored through lookupOffline; advanced-search lookups
                // also save their display fields first.
                ZOHOCreatorFormUtil.createHashTableForLookupOffline(
                    zApp.appLinkName!!,
                    zApp.appOwner!!,
                    storedForm.componentLinkName
                )
                for (field in storedForm.fields) {
                    if (field.isLookup) {
                        if (field.isAdvancedSearchEnabled) {
                            ZOHOCreatorFormUtil.saveLookupDisplayFieldsOffline(
                                zApp,
                                storedForm,
                                field
                            )
                        }
                        ZOHOCreatorFormUtil.lookupOffline(
                            zApp.appLinkName!!,
                            zApp.appOwner!!,
                            storedForm.componentLinkName,
                            field
                        )
                    } else if (field.type === ZCFieldType.SUB_FORM) {
                        // Subforms are walked one level deep; fields of a subform are not searched
                        // for further subforms.
                        val subForm = field.subForm!!
                        for (subFormField in subForm.fields) {
                            if (subFormField.isLookup) {
                                if (subFormField.isAdvancedSearchEnabled) {
                                    ZOHOCreatorFormUtil.saveLookupDisplayFieldsOffline(
                                        zApp,
                                        storedForm,
                                        subFormField
                                    )
                                }
                                ZOHOCreatorFormUtil.lookupOffline(
                                    zApp.appLinkName!!,
                                    zApp.appOwner!!,
                                    storedForm.componentLinkName,
                                    subFormField
                                )
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Connection errors keep their original exception. With storeInDB, the component's
            // offline flag is written to the record database before the error is reported.
            if (ex is ZCException &&
                ConnectionParser.checkConnectionError(ex.type)
            ) {
                if (storeInDB) {
                    ZOHOCreator.getRecordDBHelper()?.updateComponentOfflineStoringInfo(
                        component.appLinkName,
                        component.getAppOwner(),
                        component.getComponentLinkName(),
                        component.componentID,
                        component.shouldStoredInOffline
                    )
                }
                // The error is reported to the helper before rethrowing, so callers see the same
                // exception in both places.
                offlineHelper.setErrorOccurred("", ex)
                throw ex
            } else if (ex is ZCException && ex.type == 5001) {
                // The 5001 thrown above lands here unless checkConnectionError accepts its type.
                // It is rethrown without a second report.
                throw ex
            } else {
                // Every other failure ends as 5003. Without storeInDB, the partly saved offline
                // form is removed first, and errors from that removal are ignored.
                if (!storeInDB) {
                    try {
                        ZCOfflineUtil.deleteOfflineForm(component)
                    } catch (exception: Exception) {
                        // Ignore
                    }
                }
                val defaultException = ZCException("", 5003)
                offlineHelper.setErrorOccurred("", defaultException)
                throw defaultException
            }
        }
    }

    /**
     * Theme numbers 1 to 9 and 1000 have their own cursor drawable. Any other value, including 0,
     * gets theme_color_cursor, so -1 is never returned.
     */
    @JvmStatic
    public fun getCursorDrawableId(zcTheme: Int): Int {
        var drawable = -1
        when (zcTheme) {
            1 -> drawable = R.drawable.android_cursor_default_theme
            2 -> drawable = R.drawable.android_cursor_theme_two
            3 -> drawable = R.drawable.android_cursor_theme_three
            4 -> drawable = R.drawable.android_cursor_theme_four
            5 -> drawable = R.drawable.android_cursor_theme_five
            6 -> drawable = R.drawable.android_cursor_theme_six
            7 -> drawable = R.drawable.android_cursor_theme_seven
            8 -> drawable = R.drawable.android_cursor_theme_eight
            9 -> drawable = R.drawable.android_cursor_theme_nine
            1000 -> drawable = R.drawable.android_cursor_theme_custom
            else -> drawable = R.drawable.theme_color_cursor
        }
        return drawable
    }

    /**
     * Annotation follows the field's isAnnotate flag; the done action is always enabled.
     */
    public fun getARViewerDefaultConfig(type: ARViewerType, field: ZCField) : ARViewerConfig {
        val defaultConfig = ARViewerConfig(type)
        defaultConfig.isModelAnnotationAllowed = field.isAnnotate
        defaultConfig.isDoneActionEnabled = true
        return defaultConfig
    }

    /**
     * Depth-first search for an AR field through the form and every nested subform. It stops at
     * the first hit. A null form or field list gives false.
     */
    public fun isArModuleRequired(uiForm: ZCForm?): Boolean {
        val fieldList = uiForm?.fields ?: return false
        for (field in fieldList){
            if (field.type == ZCFieldType.AR_FIELD){
                return true
            }
            if (field.type == ZCFieldType.SUB_FORM){
                val subform = field.subForm
                val status =  isArModuleRequired(subform)
                if (status)
                    return true
            }
        }
        return false
    }

    /**
     * Marks the click as done and records the button first. When delugeExectionThreadPoolSize is
     * non-zero, it only shows the loading state and the submit progress bar, and returns without
     * calling doButtonClick. When it is zero, the click runs at once.
     */
    public fun submitButtonUIAction(formUtilObject: ZCFormMethodsInterface, zcButton: ZCButton, switchTcs: Boolean) {
        formUtilObject.setButtonClickDone(true)
        formUtilObject.setZCButton(zcButton)
        formUtilObject.requestFocusToDummyView()
        if (formUtilObject.delugeExectionThreadPoolSize() != 0) {
            ZCBaseUtil.setShowLoading(true)
            formUtilObject.showSubmitProgressBar(true)
        }
        if (formUtilObject.delugeExectionThreadPoolSize() == 0) {
            formUtilObject.doButtonClick(zcButton, switchTcs)
        }
    }

    /**
     * Does nothing for layoutType 1 with displayType 2 or 3. Otherwise text must be non-null; its
     * background's colour filter is removed and the drawable is set back on the view.
     */
    public fun clearColorFiter(text: ZCCustomEditText?, displayType: Int) {
        if (ZCTheme.layoutType == 1 && (displayType == 2 || displayType == 3)) {
            return
        }
        val background: Drawable = text!!.background
        background.clearColorFilter()
        text.setBackgroundDrawable(background)
    }

    /**
     * Member extension, usable within ZCFormUtil's scope. The activity must be a ComponentActivity
     * or the cast throws. As with any activity-result registration, it has to be called before the
     * activity is started.
     */
    public fun Activity.registerForActivityResult(contract: ActivityResultContract<Intent, ActivityResult>, resultCallback: ActivityResultCallback<ActivityResult>) :  ActivityResultLauncher<Intent> {
        return (this as ComponentActivity).registerForActivityResult(
            contract,
            resultCallback
        )
    }

    /**
     * Copies the text into a SpannableString and swaps each URLSpan for one that draws without an
     * underline over the same range, keeping the link target. The copy is then set back on the
     * view.
     */
    public fun stripUnderlines(textView: TextView) {
        val s = SpannableString(textView.text)
        val spans = s.getSpans(0, s.length, URLSpan::class.java)
        for (span in spans) {
            val start = s.getSpanStart(span)
            val end = s.getSpanEnd(span)
            s.removeSpan(span)
            s.setSpan(URLSpanNoUnderline(span.url), start, end, 0)
        }
        textView.text = s
    }

    /**
     * Prefers algorithmic darkening where the WebView supports it. Otherwise it uses the older
     * force-dark setting: on in dark mode, auto otherwise. With neither feature supported, nothing
     * changes.
     */
    public fun setDarkModeForWebView(webView : WebView, context: Context) {
        if(WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)){
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.settings, true)
        } else if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            if(ZCBaseUtilKt.isDarkMode(context)) {
                WebSettingsCompat.setForceDark(webView.settings, WebSettingsCompat.FORCE_DARK_ON)
            } else {
                WebSettingsCompat.setForceDark(webView.settings, WebSettingsCompat.FORCE_DARK_AUTO)
            }
        }
    }

    /**
     * Plain substring test, so any "color:" in the text counts, including one inside
     * "background-color:".
     */
    public fun isColorAppliedInHtml(text : String) : Boolean {
        return text.contains("color:")
    }

    /**
     * Returns a random version 4 UUID as a 36-character string.
     */
    public fun generateUniqueID(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Delegates to ZCBaseUtilKt with an empty trailing callback and returns its result.
     */
    public fun handleScriptActionsOrPendingUrlsInForm(zcBaseActivity: ZCBaseActivity, fragment: Fragment?,requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        return ZCBaseUtilKt.handleScriptActionsOrPendingUrlsInComponent(zcBaseActivity, fragment,requestCode,resultCode,intent) {

        }
    }

    /**
     * Returns a constant true.
     */
    public fun isVideoAudioSupportLibraryAvailable() : Boolean {
        return true
    }

    /**
     * URLSpan that keeps the normal link drawing but turns the underline off.
     */
    private class URLSpanNoUnderline(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Must follow super.updateDrawState, which turns the underline on.
            ds.isUnderlineText = false
        }
    }
}
