/*
 * Helpers that form screens call for image files, content URIs, phone and country codes, the
 * date-time picker, the scanner, dialogs and WebView dark mode. The image paths share one flow:
 * decode a bitmap as RGB_565, optionally rotate it by its EXIF orientation through
 * ImageUtil.rotateBitmap, write it as JPEG through saveBitmapToFormFile or saveBitmapAsJpeg, and
 * recycle it in a finally block. Those methods return the written path, or an empty string when
 * decoding or file creation fails; some of them also show a toast. The only shared state is the
 * two cached keyboard heights, which are filled lazily from the "Keyboard" shared preferences.
 * Launching the scanner builds its intent first and then starts it for a result only once the
 * permission check reports that permission is granted.
 */
package com.zoho.creator.ui.form

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.SpannableString
import android.text.style.URLSpan
import android.view.WindowManager
import android.widget.TextView

import android.widget.Toast
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder
import com.zoho.creator.ui.base.media.MediaFileUtil
import com.zoho.creator.ui.base.scanner.ScannerLensFacing
import com.zoho.creator.ui.base.scanner.ScannerProviderUtil
import com.zoho.creator.ui.base.scanner.ScannerRequest
import com.zoho.creator.ui.base.scanner.ScannerScanMode
import com.zoho.creator.ui.base.storage.ExternalPrivateStorageHelper
import com.zoho.creator.ui.base.findActivity
import com.zoho.creator.ui.base.theme.getZCAndroidTheme

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment
import java.util.GregorianCalendar
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

import unnamed.CreatorApiClient
import com.zoho.creator.ui.form.ImageViewerDialog
import androidx.exifinterface.media.ExifInterface
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import unnamed.CountryDialCodes
import unnamed.CountryFlagInfo
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.framework.utils.ImageUtil
import com.zoho.creator.ui.form.UrlClickSpan

object FormUtils {

    /**
     * In-memory cache of the keyboard height; 0 means not loaded yet. A stored 0 looks the same as
     * unset, so getKeyboardHeight reads preferences again on each call until a non-zero value is
     * cached. It is a public var, so other code can set it directly.
     */
    var keyboardHeight = 0
    /**
     * Same cache as keyboardHeight, for the number pad; it is filled from the
     * "KEYBOARDHEIGHTFORNUMBERPAD" preference key.
     */
    var keyboardHeightNumberPad = 0

    /**
     * Algorithmic darkening is preferred and is enabled whatever the app theme. Only when it is
     * unsupported does the older force-dark setting apply: ON for a dark app theme, AUTO
     * otherwise. When neither feature is supported the WebView settings are left untouched.
     */
    @JvmStatic
    fun applyDarkMode(webView: WebView, context: Context) {
        // If support library can be used, then just use it.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.settings, true)
        } else {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                if (ZCBaseUtilKt.isDarkTheme(context)) {
                    WebSettingsCompat.setForceDark(
                        webView.settings,
                        WebSettingsCompat.FORCE_DARK_ON
                    )
                } else {
                    WebSettingsCompat.setForceDark(
                        webView.settings,
                        WebSettingsCompat.FORCE_DARK_AUTO
                    )
                }
            }
        }
    }

    /**
     * mutate() gives this drawable its own state, so the tint does not spread to other views that
     * load the same resource. The tinted drawable becomes the start compound drawable, and the
     * top, end and bottom drawables are cleared. A missing drawable does nothing, but a found one
     * needs a non-null tintColor or the !! throws.
     */
    @JvmStatic
    fun setDrawableTint(editText: ZCCustomTextView, drawableId: Int, tintColor: Int?) {
        val drawable = editText.context.getDrawable(drawableId)
        drawable?.let {
            val wrapped = it.mutate()
            wrapped.setTint(tintColor!!)
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(wrapped, null, null, null)
        }
    }

    /**
     * Opens ImageViewerDialog without a record value and then stretches its window. The current
     * window attributes are copied so every other setting is kept, and only width and height are
     * replaced with MATCH_PARENT.
     */
    @JvmStatic
    fun showFullscreenImageDialog(context: Context, b: Bitmap? = null, s: String = "") {
        // b is shown as the placeholder while the original image loads.
        val imageDialog = ImageViewerDialog(context, R.style.FullscreenTheme, b, null)
        imageDialog.show()
        imageDialog.setCanceledOnTouchOutside(false)
        val wmlp = WindowManager.LayoutParams()
        val window = imageDialog.window
        wmlp.copyFrom(window!!.attributes)
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = wmlp
        imageDialog.show()
    }

    /**
     * Every underscore splits, so empty pieces are kept: "a_b__c" gives ["a", "b", "", "c"], and
     * an empty string gives a list holding one empty string.
     */
    fun splitByUnderscore(s: String): List<String> {
        return s.split("_")
    }

    /**
     * @return  empty string when there is no bitmap or path, otherwise the path
     */
    fun saveBitmapAsJpeg(compress: Int, b: Bitmap?, path: String): String {
        // compress is the JPEG quality passed to Bitmap.compress (0–100). The stream is declared
        // outside the try so that the finally block can flush and close it even when opening or
        // compressing throws.
        var opt: FileOutputStream? = null
        var output = ""
        // A null bitmap or an empty path skips all file work and returns the empty string.
        if (b != null && path.isNotEmpty()) {
            try {
                // FileOutputStream creates the file, or truncates it if it already exists.
                opt = FileOutputStream(path)
                b.compress(Bitmap.CompressFormat.JPEG, compress, opt)

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    opt?.flush()
                    opt?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                output = path
            }
        }
        return output
    }

    /**
     * The destination file is requested from MediaFileUtil before the bitmap is checked. The
     * bitmap is written at JPEG quality 90. An empty string is returned when either the file or
     * the bitmap is null.
     */
    fun saveBitmapToFormFile(context: Context, sizedClickedBitMap: Bitmap?): String {
        val destFile = MediaFileUtil.createFormMediaFile(context, "form", "")
        return if (destFile != null && sizedClickedBitMap != null) {
            saveBitmapAsJpeg(
                90,
                sizedClickedBitMap,
                destFile.absolutePath
            )
        } else ""
    }

    /**
     * Scaling image, when exceeds beyond 8k resolution of 64,000,000
     */
    fun downscaleImageFile(
        context: Context,
        imageFilePath: String,
        enableCorrection: Boolean
    ): String {
        // Runs in two decodes. A bounds-only pass reads the size, and small images without
        // correction return right away. A full decode follows, then optional EXIF rotation, a
        // downscale so the longest side is at most 7680, and a save to a new form file. The result
        // is the original path (unchanged case), a new path, or "" on failure.
        val options = BitmapFactory.Options()
        var clickedBIR: Bitmap? = null
        var sizedClickedBuffImage: Bitmap? = null
        var filePath = ""

        var actualWidth = 0
        var actualHeight = 0

        //Decode image size
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, decodeFile returns no pixels and only fills
        // outWidth/outHeight. An unreadable file sets both to -1, so the product is 1 and the
        // original path comes back when correction is off.
        BitmapFactory.decodeFile(imageFilePath, options)
        actualWidth = options.outWidth
        actualHeight = options.outHeight

        // Cap, in pixels, for the longest side of the saved image.
        val maxResolution = 7680f

        //Checks whether the size of image exceeds beyond 8k resolution, if not it does nothing
        if ((actualHeight * actualWidth <= 64000000) && !enableCorrection) {
            return imageFilePath
        }

        // RGB_565 uses 2 bytes per pixel instead of 4 and keeps no alpha, halving the memory of
        // the full decode.
        options.inPreferredConfig = Bitmap.Config.RGB_565

        // imgRatio scales the longest side down to 7680. For 9000×8000 it is 7680/9000 ≈ 0.853,
        // giving a 7680×6826 output. Images whose longest side is already within 7680 keep 1 and
        // are saved without scaling.
        var imgRatio = 1f

        if (actualHeight > actualWidth) {
            if (actualHeight > maxResolution) {
                imgRatio = maxResolution / actualHeight
            }

        } else {
            if (actualWidth > maxResolution) {
                imgRatio = maxResolution / actualWidth
            }
        }

        // The second decode has no inSampleSize, so the whole image is loaded at full resolution
        // before it is scaled.
        options.inJustDecodeBounds = false

        try {

            clickedBIR = BitmapFactory.decodeFile(imageFilePath, options)

            if (enableCorrection) {
                var orientation = 0
                try {
                    //Rotate the bitmap if required
                    val exifReader = ExifInterface(imageFilePath)
                    orientation = exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                    // ORIENTATION_UNDEFINED is 0, the default when the tag is absent. Every other
                    // value, including ORIENTATION_NORMAL, is passed to rotateBitmap.
                    if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                        clickedBIR = ImageUtil.rotateBitmap(clickedBIR!!, orientation)
                    }

                    // Quarter turns and the two transposing flips exchange the axes. Swapping the
                    // dimensions keeps the scale target matching the rotated bitmap: a 4000×3000
                    // image with ROTATE_90 is scaled as 3000 wide by 4000 high.
                    if (orientation == ExifInterface.ORIENTATION_TRANSPOSE || orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_TRANSVERSE || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        val tempWidth = actualHeight
                        actualHeight = actualWidth
                        actualWidth = tempWidth
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }

            // A file that decoded to null shows a toast and returns "" before anything is written.
            if (clickedBIR == null) {
                ZCToast.makeText(
                    context,
                    context.resources.getString(R.string.downloadsoffline_message_imagecannotretrived),
                    Toast.LENGTH_LONG

                ).show()
                return filePath
            }

            // The scaled size comes from truncating imgRatio times each dimension. Passing false
            // as the filter flag turns off bilinear filtering during scaling.
            if (imgRatio < 1) {
                sizedClickedBuffImage = Bitmap.createScaledBitmap(
                    clickedBIR,
                    (imgRatio * actualWidth).toInt(),
                    (imgRatio * actualHeight).toInt(),
                    false
                )
                filePath = saveBitmapToFormFile(context, sizedClickedBuffImage)
            } else {
                filePath = saveBitmapToFormFile(context, clickedBIR)
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Both bitmaps are recycled after saving and after any failure. The isRecycled checks
            // prevent a second recycle when both variables hold the same bitmap.
            if (clickedBIR != null && !clickedBIR.isRecycled) {
                clickedBIR.recycle()
            }
            if (sizedClickedBuffImage != null && !sizedClickedBuffImage.isRecycled) {
                sizedClickedBuffImage.recycle()
            }
        }
        return filePath
    }

    /**
     * @param originalUri
     * Image content uri need to downscale
     * @param context
     * app context from where this call is hit
     * @param ownerName
     * to generate poject specific image name
     * @return
     * created image file path.
     */
    fun saveUriAsImage(
        originalUri: Uri,
        context: Context,
        ownerName: String,
        enableCorrection: Boolean
    ): String {
        // Decodes the whole stream at full size with no downscaling, rotates it by the orientation
        // from getImageOrientation when correction is on, and saves it at quality 90 into a file
        // from MediaFileUtil.createImageFile named for ownerName.
        var clickedBuffImage: Bitmap? = null
        var fileObject: File? = null
        var filePath = ""
        try {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.RGB_565
            options.inJustDecodeBounds = false
            try {
                // openInputStream can return null, which leaves the bitmap null and leads to the
                // toast. use closes the stream once decoding ends.
                clickedBuffImage = context.contentResolver
                    .openInputStream(originalUri)?.use { BitmapFactory.decodeStream(it, null, options) }
                if (enableCorrection) {
                    // getImageOrientation opens the URI a second time, and on any failure it
                    // returns 0. Since that equals ORIENTATION_UNDEFINED, a failure skips
                    // rotation.
                    val orientation = getImageOrientation(context, originalUri)
                    if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                        clickedBuffImage = ImageUtil.rotateBitmap(clickedBuffImage!!, orientation)
                    }
                }
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }
            if (clickedBuffImage == null) {
                ZCToast.makeText(
                    context,
                    context.resources.getString(R.string.downloadsoffline_message_imagecannotretrived),
                    Toast.LENGTH_LONG

                ).show()
            } else {
                // When no image file can be created, "" is returned without a toast.
                fileObject = MediaFileUtil.createImageFile(
                    context,
                    "", ownerName
                )
                if (fileObject != null) {
                    filePath = saveBitmapAsJpeg(
                        90,
                        clickedBuffImage,
                        fileObject.absolutePath
                    )
                }
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Recycling happens only after saveBitmapAsJpeg has finished with the bitmap.
            if (clickedBuffImage != null && !clickedBuffImage.isRecycled) {
                clickedBuffImage.recycle()
            }
        }
        return filePath
    }

    /**
     * The text is copied into a SpannableString so its spans can be changed. Each URLSpan is
     * swapped for a UrlClickSpan with the same url over the same range, while other spans and the
     * characters stay as they are. The text is reassigned even when it has no links.
     */
    fun replaceUrlSpans(textView: TextView) {
        val original = textView.text
        val spannable = SpannableString(original)

        val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in urlSpans) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)

            spannable.removeSpan(span)

            // The new span takes exactly the removed span's start and end, so the same characters
            // stay linked.
            spannable.setSpan(UrlClickSpan(span.url), start, end, 0)
        }

        textView.text = spannable
    }

    /**
     * Parsing with an empty default region succeeds only for international input that starts with
     * '+' and a country code; anything else throws NumberParseException and yields false.
     * isPossibleNumber checks length plausibility for the region, not whether the number is
     * assigned.
     */
    @JvmStatic
    fun isValidPhoneNumber(phone: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        try {
            val swissNumberProto = Phonenumber.PhoneNumber()
            phoneUtil.parseAndKeepRawInput(phone, "", swissNumberProto)
            val isPossible = phoneUtil.isPossibleNumber(swissNumberProto)
            return isPossible
        } catch (e: NumberParseException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Builds a single-scan intent and tags it with the fragment's screen-tracking id. The field's
     * record value is registered under its field name, and the activity is then started for a
     * result once permission is available.
     */
    @JvmStatic
    fun launchScanner(field: ZCField, context: Context, formFragment: FormFragment) {
        // buildScannerIntent throws IllegalStateException when no scanner provider is present,
        // before any permission is requested.
        val intent = buildScannerIntent(context, field, false)
        formFragment.putScreenTrackingId(intent)
        formFragment.putExtra(field.recordValueNew, field.fieldName)
        val activity = formFragment.requireActivity()

        // The scan result comes back under request code 29.
        val permissionCallback = { granted: Boolean -> if (granted) formFragment.startActivityForResult(intent, 29) }

        // The permission request code depends on the API level: above Android P (API 28) it is
        // 106, otherwise 100.
        val permissionRequestCode = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) 106 else 100
        val resultCallback = object : AppPermissionRequestCallback {
            override fun onPermissionGranted() = permissionCallback(true)
            // A denied permission does nothing, and no scanner is started.
            override fun onPermissionDenied() = permissionCallback(false)
        }
        // When checkAndRequestPermission returns true the scanner starts at once through the
        // callback. Otherwise starting depends on the permission flow calling resultCallback.
        if (AppPermissionsUtil.checkAndRequestPermission(
                activity,
                formFragment,
                permissionRequestCode, 211, true, false, null, resultCallback
            )
        ) {
            resultCallback.onPermissionGranted()
        }
    }

    /**
     * Configures a shared SwitchDateTimeDialogFragment for one field, shows it, and wires its
     * buttons to write the formatted value into both tvValue and the field's record value.
     * fieldType is 1 for DATE, 2 for TIME and 0 for anything else, which is treated as date-time.
     * Date and time fields get a "Set" button at once, while date-time starts with "Next".
     */
    @JvmStatic
    fun setupDateTimePicker(
        tvValue: ZCCustomEditText,
        initDateTimeValue: String?,
        context: Context,
        formFragment: FormFragment,
        field: ZCField?,
        formFieldListener: ZCFormMethodsInterface,
        formFieldLifeCycleListener: FormFragment.DialogListener?
    ) {
        val cancel = context.getString(R.string.ui_label_cancel).uppercase(Locale.getDefault())
        var negButton = cancel
        var posButton = context.getString(R.string.ui_label_next).uppercase(Locale.getDefault())
        val fieldType: Int = when {
            field?.type == ZCFieldType.DATE -> 1
            field?.type == ZCFieldType.TIME -> 2
            else -> 0
        }
        if (fieldType == 1 || fieldType == 2) {
            posButton = context.getString(R.string.ui_label_set).uppercase(Locale.getDefault())
        }
        // The negative button reads "Clear" only when the field holds non-empty text; a non-text
        // record value keeps the cancel label.
        if ((field?.recordValueNew as? TextRecordValue)?.textValue?.isNotEmpty() == true) {
            negButton = context.getString(R.string.ui_label_clear).uppercase(Locale.getDefault())
        }
        // The value stored here is the form's 24-hour setting. A subform entry reads it from the
        // subform field's base form and uses true when that is unavailable. A main form entry
        // requires a loaded form, or the !! throws.
        val isEditable = if (formFragment.isSubFormEntry()) {
            formFragment.getBaseSubFormField()?.baseForm?.is24HourFormat ?: true
        } else {
            formFragment.getLoadedForm()!!.is24HourFormat
        }

        val fragmentTag = "TAG_DATETIME_FRAGMENT"
        // The context must be a ZCBaseActivity, or the cast throws ClassCastException.
        val activity = context as ZCBaseActivity
        val fm = activity.supportFragmentManager
        // A picker already registered under the tag is reused, and the button labels and color
        // computed above apply only when a new instance is created.
        var dateTimeFragment: SwitchDateTimeDialogFragment? =
            fm.findFragmentByTag(fragmentTag) as SwitchDateTimeDialogFragment?
        if (dateTimeFragment == null) {
            dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                "", posButton, negButton, context.getZCAndroidTheme()?.colorPrimary ?: ZCBaseUtil.getThemeColor(context)
            )
        }
        dateTimeFragment!!.setAlertStyle(R.style.DialogThemeForDateTimePicker)

        // From here field must be non-null, or the !! throws.
        dateTimeFragment.setTimeInterval(field!!.timeInterval)

        // A descriptiontype of 1 shows the field's description as a tooltip; any other value hides
        // it and clears the message.
        if (field.descriptiontype == 1) {

            dateTimeFragment.setToolTipVisibility(true)
            dateTimeFragment.setToolTipMessage(field.descriptionMessage)

        } else {

            dateTimeFragment.setToolTipVisibility(false)
            dateTimeFragment.setToolTipMessage("")
        }

        dateTimeFragment.setFieldName(field.displayName)
        dateTimeFragment.setFieldType(fieldType)
        dateTimeFragment.setShowError(true)
        dateTimeFragment.set24HoursMode(isEditable)

        dateTimeFragment.setAllowedDays(field.allowedDays)
        dateTimeFragment.setAllowedHours(field.allowedHours)

        dateTimeFragment.setSecondsNeeded(field.isShowSeconds)

        // Date fields use the form's dateFormat, time fields use the field's timeFormat, and
        // date-time joins the two with one space; "dd-MMM-yyyy" and "HH:mm" become "dd-MMM-yyyy
        // HH:mm". A subform entry without a base form gets an empty pattern for date and
        // date-time.
        var pattern = ""

        if (fieldType == 1) {
            pattern = if (formFragment.isSubFormEntry()) {
                formFragment.getBaseSubFormField()?.baseForm?.dateFormat ?: ""
            } else {
                formFragment.getLoadedForm()!!.dateFormat
            }

        } else if (fieldType == 2) {
            pattern = field.timeFormat
        } else {
            pattern = if (formFragment.isSubFormEntry()) {
                formFragment.getBaseSubFormField()?.baseForm?.let { it.dateFormat + " " + field.timeFormat } ?: ""
            } else {
                formFragment.getLoadedForm()!!.dateFormat + " " + field.timeFormat
            }
        }
        // Locale.US keeps month names and digits the same whatever the device language, so stored
        // values parse and format consistently.
        val sdf = SimpleDateFormat(pattern, Locale.US)

        val todayCal = Calendar.getInstance()

        // A null, empty or unparseable initial value leaves the picker at the current date and
        // time.
        if (!initDateTimeValue.isNullOrEmpty()) {
            try {
                todayCal.time = sdf.parse(initDateTimeValue)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        // Copying the fields into a new GregorianCalendar keeps the value to the second and drops
        // milliseconds.
        val year = todayCal.get(Calendar.YEAR)
        val month = todayCal.get(Calendar.MONTH)
        val day = todayCal.get(Calendar.DAY_OF_MONTH)
        val hour = todayCal.get(Calendar.HOUR_OF_DAY)
        val minute = todayCal.get(Calendar.MINUTE)
        val second = todayCal.get(Calendar.SECOND)
        val initCal = GregorianCalendar(year, month, day, hour, minute, second)
        val initDate = initCal.time

        dateTimeFragment.setDefaultDateTime(initDate)

        val maxYear: Int

        // Applies only to two-digit-year patterns (contains "yy" but not "yyyy"). The range runs
        // from January 1 of the current year minus 79 to December 31 of the current year plus 20,
        // which is 100 calendar years. Calendar months are zero-based, so 0 is January and 11 is
        // December.
        if (pattern.contains("yy") && !pattern.contains("yyyy")) {
            maxYear = 100 - 21
            var calMin = GregorianCalendar(
                Calendar.getInstance().get(Calendar.YEAR) - maxYear,
                0,
                1
            )
            val minDate = calMin.time
            dateTimeFragment.setMinimumDateTime(minDate)
            calMin = GregorianCalendar(Calendar.getInstance().get(Calendar.YEAR) + 20, 11, 31)
            val maxDate = calMin.time
            dateTimeFragment.setMaximumDateTime(maxDate)

        }

        // A reused fragment whose dialog already exists is not shown again.
        if (dateTimeFragment.dialog == null) {
            dateTimeFragment.show(fm, fragmentTag)
        }

        // A non-null local copy lets the anonymous listeners call the fragment without further
        // null checks.
        val finalDateTimeFragment: SwitchDateTimeDialogFragment = dateTimeFragment
        dateTimeFragment.setOnButtonClickListener(object : SwitchDateTimeDialogFragment.OnButtonClickListener {
            override fun onPositiveButtonClick(date: Date) {
                // The first press of the combined picker only turns the button into "Set"; the
                // value is written on the next press.
                if (ZCBaseUtil.isTranslatedStringEquals(finalDateTimeFragment.getPositiveButtonText(), context.getString(R.string.ui_label_set), true)) {
                    formFragment.setExitFormWithAlert(true)
                    // The same formatter that parsed the initial value formats the chosen date, so
                    // the stored text keeps the form's pattern. The record value must be a
                    // TextRecordValue, or the cast throws.
                    tvValue.setText(sdf.format(date))
                    (field.recordValueNew as TextRecordValue).textValue = sdf.format(date)
                    // The listener is notified only after both the view and the record value hold
                    // the new text.
                    formFieldListener.checkAndCallOnUserInput(field)
                    finalDateTimeFragment.dismiss()
                } else {
                    finalDateTimeFragment.setPositiveButtonText(context.getString(R.string.ui_label_set))
                }
            }

            // Clearing an empty field fires no change.
            override fun onNegativeButtonClick(date: Date) {
                if (tvValue.getText().toString().length > 0) {
                    // The shown text and the record value are cleared together so they stay in
                    // step.
                    tvValue.setText("")
                    (field.recordValueNew as TextRecordValue).textValue = ""
                    formFieldListener.checkAndCallOnUserInput(field)
                }
            }
        })

        // Dialog attach and detach are relayed to the form's lifecycle listener; a null listener
        // means nothing is relayed.
        dateTimeFragment.setOnDialogAttachmentListener(object : SwitchDateTimeDialogFragment.OnDialogAttachmentListener {
            override fun onDialogAttached() {
                formFieldLifeCycleListener?.onShowListener()
            }

            override fun onDialogDetached() {
                formFieldLifeCycleListener?.onDismissListener()
            }
        })

    }

    /**
     * Decodes in two passes. The first reads only the bounds to pick a sample size, and then the
     * URI is opened again because the first stream was consumed and closed. Example for 4000×3000
     * with a requested 1000×1000: height gives ratio 3, then 4000/3 = 1333 is still wider than
     * 1000, so the ratio becomes round(4.0) = 4. Any exception returns null.
     */
    @JvmStatic
    fun decodeSampledBitmap(
        context: Context, imageUri: Uri, reqWidth: Int, reqHeight: Int
    ): Bitmap? {
        try {
            val imageFileFd = context.contentResolver.openInputStream(imageUri)
            // First decode with inJustDecodeBounds=true to check dimensions
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            imageFileFd?.use { BitmapFactory.decodeStream(it, null, options) }
            val height = options.outHeight
            val width = options.outWidth
            options.inPreferredConfig = Bitmap.Config.RGB_565
            var ratio = 1
            if (height > reqHeight) {
                ratio = Math.round(height.toFloat() / reqHeight)
            }
            // When the width check wins, the ratio is recomputed from width alone and replaces the
            // height-based value rather than combining with it.
            if (width / ratio > reqWidth) {
                ratio = Math.round(width.toFloat() / reqWidth)
            }
            // BitmapFactory rounds inSampleSize down to a power of two, so a computed 3 decodes at
            // 1/2 scale.
            options.inSampleSize = ratio
            options.inJustDecodeBounds = false
            System.currentTimeMillis()
            return context.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * A missing file does nothing, and a failed delete is not reported.
     */
    fun deleteFileIfExists(s: String) {
        val file = File(s)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * file size in formatted
     */
    fun formatFileSize(sizeInBytes: Long): String {
        // Units step at powers of 1024, with two, one and zero decimals for GB, MB and KB. For
        // example, 1536 gives "2 KB" (half-up rounding), 1048576 gives "1.0 MB", 500 gives "500 B"
        // and 0 gives an empty string.
        val size = sizeInBytes.toDouble()
        return when {
            size >= 1024 * 1024 * 1024 -> String.format(Locale.US, "%.2f GB", size / (1024 * 1024 * 1024))
            size >= 1024 * 1024 -> String.format(Locale.US, "%.1f MB", size / (1024 * 1024))
            size >= 1024 -> String.format(Locale.US, "%.0f KB", size / 1024)
            sizeInBytes == 0L -> ""
            else -> "$sizeInBytes B"
        }
    }

    /**
     * The field's zcUserInput must be non-null, or the !! throws. A defaultCamera of 0 selects the
     * back lens and any other value the front. Barcode-only and QR-only settings pick their own
     * mode, while both or neither scan all formats.
     */
    fun buildScannerIntent(context: Context, field: ZCField, isMultiScan: Boolean): Intent {
        val settings = field.zcUserInput!!

        val request = ScannerRequest(
            field.fieldName,
            field.displayName,
            settings.isCameraSwitchAllowed,
            settings.isImageFromGalleryAllowed,
            field.initialValue,
            isMultiScan,
            if (settings.defaultCamera == 0) ScannerLensFacing.BACK else ScannerLensFacing.FRONT,
            when {
                settings.isBarCode && !settings.isQRCode -> ScannerScanMode.BAR_CODE
                settings.isQRCode && !settings.isBarCode -> ScannerScanMode.QR_CODE
                else -> ScannerScanMode.ALL_FORMATS
            }
        )

        // The third argument tells the provider whether the context resolves to an activity. A
        // missing provider or a null intent ends in IllegalStateException.
        val provider = ScannerProviderUtil.scannerProvider.value
        val intent = provider?.getScannerIntent(
            context,
            request,
            context.findActivity() != null
        )

        return intent ?: throw IllegalStateException("ScannerProvider implementation not found")
    }

    /**
     * Does a linear, case-insensitive match of the argument against each entry's countryCode; null
     * or empty input returns null. Every entry is cast to CountryFlagInfo, so an entry of another
     * type throws.
     */
    fun findCountryByCode(dialCode: String?): CountryFlagInfo? {
        if (dialCode.isNullOrEmpty()) return null
        return CountryDialCodes.countries.map { it as CountryFlagInfo }
            .firstOrNull { it.countryCode.equals(dialCode, ignoreCase = true) }
    }

    /**
     * Any id not listed, including 0, falls back to theme_color_cursor.
     */
    fun getCursorThemeDrawable(textCursorThemeId: Int): Int {
        return when (textCursorThemeId) {
            1000 -> R.drawable.android_cursor_theme_custom
            1 -> R.drawable.android_cursor_default_theme
            2 -> R.drawable.android_cursor_theme_two
            3 -> R.drawable.android_cursor_theme_three
            4 -> R.drawable.android_cursor_theme_four
            5 -> R.drawable.android_cursor_theme_five
            6 -> R.drawable.android_cursor_theme_six
            7 -> R.drawable.android_cursor_theme_seven
            8 -> R.drawable.android_cursor_theme_eight
            9 -> R.drawable.android_cursor_theme_nine
            else -> R.drawable.theme_color_cursor
        }
    }

    /**
     * Reads the "_data" column of the first matching row and returns null when the query gives no
     * cursor or no rows. getColumnIndexOrThrow throws IllegalArgumentException when the provider
     * lacks that column. The cursor is closed in every case.
     */
    fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {

            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(index)
            }
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
        return null
    }

    /**
     * Uses the same case-insensitive countryCode lookup as findCountryByCode but returns that
     * entry's dialCode, or "" when nothing matches.
     */
    fun getDialCode(dialCode: String?): String {
        if (dialCode.isNullOrEmpty()) return ""
        return CountryDialCodes.countries.map { it as CountryFlagInfo }
            .firstOrNull { it.countryCode.equals(dialCode, ignoreCase = true) }?.dialCode ?: ""
    }

    /**
     * Returns the file icon string based on the file extension.
     */
    @JvmStatic
    fun getFileIconString(context: Context, fileExtension: String): String {
        // Matching ignores case and expects the bare extension: "PDF" matches, but ".pdf" falls
        // through to the unknown icon. Text files share the document icon.
        val resId = when {
            fileExtension.equals(
                "xlsx",
                ignoreCase = true
            ) || fileExtension.equals(
                "xls",
                ignoreCase = true
            ) -> R.string.icon_form_xlsx

            fileExtension.equals(
                "pdf",
                ignoreCase = true
            ) -> R.string.icon_form_pdf

            fileExtension.equals(
                "docx",
                ignoreCase = true
            ) || fileExtension.equals(
                "doc",
                ignoreCase = true
            ) || fileExtension.equals(
                "txt",
                ignoreCase = true
            ) -> R.string.icon_form_docx

            fileExtension.equals(
                "pptx",
                ignoreCase = true
            ) || fileExtension.equals(
                "ppt",
                ignoreCase = true
            ) -> R.string.icon_form_pptx

            fileExtension.equals(
                "zip",
                ignoreCase = true
            ) -> R.string.icon_form_zip

            fileExtension.equals(
                "mp3",
                ignoreCase = true
            ) -> R.string.icon_form_audiomp3

            fileExtension.equals(
                "mp4",
                ignoreCase = true
            ) || fileExtension.equals(
                "flv",
                ignoreCase = true
            ) || fileExtension.equals(
                "mkv",
                ignoreCase = true
            ) -> R.string.icon_form_video

            else -> R.string.icon_form_unknown
        }
        return context.getString(resId)
    }

    /**
     * A missing or undecodable file makes decodeFile return null; only out-of-memory is caught
     * here.
     */
    fun decodeBitmapFromFile(fileUri: String): Bitmap? {
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = false
            options.inPreferredConfig = Bitmap.Config.RGB_565 //Reduce the memory used to half the size
            return BitmapFactory.decodeFile(fileUri, options)
        } catch (outOfMem: OutOfMemoryError) {
            outOfMem.printStackTrace()
            return null
        }
    }

    /**
     * The code is chosen in this order. First comes the field's default country, when it is in
     * allowedCountries (compared without case) or when that list is empty. Next is the first
     * allowed country, then the user's locale country, and finally the first entry of
     * CountryDialCodes. Example: default "in" with allowed ["US", "IN"] picks "IN". A code missing
     * from the country list ends as "".
     */
    @JvmStatic
    fun getDefaultCountryCode(field: ZCField): String {
        val initialCountry = field.defaultCountry
        val selectedCountry = when {
            !initialCountry.isNullOrEmpty() -> {

                if (field.allowedCountries.isNotEmpty()) {
                    var found = false
                    var selectedCountry: CountryFlagInfo? = null
                    // The loop keeps going after a match, and a repeated match only recomputes the
                    // same entry.
                    field.allowedCountries.forEach {
                        if (initialCountry.equals(it, ignoreCase = true)) {
                            selectedCountry = findCountryByCode(initialCountry)
                            found = true
                        }
                    }
                    if (!found)
                        findCountryByCode(field.allowedCountries[0])
                    else
                        selectedCountry
                } else {
                    findCountryByCode(initialCountry)
                }
            }

            field.allowedCountries.isNotEmpty() -> findCountryByCode(field.allowedCountries[0])
            else -> {
                val userCountry = findCountryByCode(CreatorApiClient.userLocale.country)
                userCountry ?: findCountryByCode((CountryDialCodes.countries[0] as CountryFlagInfo).countryCode)
            }
        }
        return selectedCountry?.countryCode ?: ""
    }

    /**
     * Loads from preferences only while the cached value is 0 and keeps any non-zero value found
     * there for later calls.
     */
    fun getKeyboardHeight(context: Context): Int {
        if (keyboardHeight == 0) {
            keyboardHeight = context.getSharedPreferences(
                "Keyboard",
                Context.MODE_PRIVATE
            ).getInt("KEYBOARDHEIGHT", 0)
        }
        return keyboardHeight
    }

    /**
     * Works like getKeyboardHeight, with its own cache and preference key.
     */
    fun getKeyboardHeightNumberPad(context: Context): Int {
        if (keyboardHeightNumberPad == 0) {
            keyboardHeightNumberPad = context.getSharedPreferences(
                "Keyboard",
                Context.MODE_PRIVATE
            ).getInt("KEYBOARDHEIGHTFORNUMBERPAD", 0)
        }
        return keyboardHeightNumberPad
    }

    /**
     * The audio folder is created under app-private external storage when it is missing, and a
     * failed mkdirs returns null. An empty name becomes the current time in milliseconds plus
     * ".m4a". createNewFile returns false for an existing file, so a duplicate name yields null,
     * while an IOException from it reaches the caller.
     */
    fun createAudioFile(context: Context, audioFileName: String): File? {
        val storageDir = ExternalPrivateStorageHelper.getExternalPrivateDir(context, ZCBaseUtil.getInternalStorageAudioPathForForm(context))
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            return null
        }
        val tempFileName =
            if (audioFileName == "") System.currentTimeMillis().toString() + ".m4a" else audioFileName
        val tempFile = File(
            storageDir.path,
            tempFileName
        )
        return if (tempFile.createNewFile()) tempFile else null
    }

    /**
     * Resolves a URI to a filesystem path, trying document providers first, then generic content
     * URIs through the "_data" column, then file URIs. Anything unresolved, including failures
     * caught below, returns null. The lint suppression covers the DocumentsContract calls.
     */
    @SuppressLint("NewApi")
    fun getFilePathFromUri(
        context: Context,
        uri: Uri
    ): String? {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(
                context,
                uri
            )
        ) {
            // ExternalStorageProvider
            if ("com.android.externalstorage.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                // A document id such as "primary:DCIM/a.jpg" becomes the external storage
                // directory plus "/DCIM/a.jpg". Other storage volumes fall through to null.
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory()
                        .toString() + "/" + split[1]
                }
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // Download document ids are parsed as a Long, so a non-numeric id throws
                // NumberFormatException. That exception is caught and the method returns null.
                val id = DocumentsContract.getDocumentId(uri)
                try {
                    val contentUri = Uri.parse("content://downloads/public_downloads")
                    return getDataColumn(
                        context,
                        ContentUris.withAppendedId(
                            contentUri,
                            java.lang.Long.valueOf(id)
                        ),
                        null,
                        null
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if ("com.android.providers.media.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                // The part before ':' picks the image, video or audio table, and the part after it
                // is queried as _id. Any other type leaves contentUri null, so the !! throws
                // inside the try and the method returns null.
                when (type) {
                    "image" -> {
                        contentUri =
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }

                    "video" -> {
                        contentUri =
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }

                    "audio" -> {
                        contentUri =
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                try {
                    return getDataColumn(
                        context,
                        contentUri!!,
                        selection,
                        selectionArgs
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if ("content".equals(
                uri.scheme,
                ignoreCase = true
            )
        ) {
            try {
                return getDataColumn(
                    context,
                    uri,
                    null,
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if ("file".equals(
                uri.scheme,
                ignoreCase = true
            )
        ) {
            // File URIs need no lookup, and their path is returned directly.
            return uri.path
        }
        return null
    }

    fun createAlertDialog(
        alertDialogBuilder: ZCSecureAlertDialogBuilder,
        choiceFieldConfig: FormFragment.DialogListener
    ): AlertDialog {
        // Setting these listeners replaces any show or dismiss listener the builder put on the
        // dialog.
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        // The form tracks whether one of its dialogs is on screen.
        alertDialog.setOnShowListener { choiceFieldConfig.onShowListener() }
        alertDialog.setOnDismissListener { choiceFieldConfig.onDismissListener() }
        return alertDialog
    }

    /**
     * Despite its name, the method returns the region code the number belongs to, not a formatted
     * number. Like isValidPhoneNumber, it parses with no default region, so only input that starts
     * with '+' can succeed.
     */
    fun formatPhoneNumber(phone: String): String {
        val phoneUtil = PhoneNumberUtil.getInstance()
        try {
            val swissNumberProto = Phonenumber.PhoneNumber()
            // Returns the number's region code, or an empty string when parsing fails or no region
            // matches.
            phoneUtil.parseAndKeepRawInput(phone, "", swissNumberProto)
            return phoneUtil.getRegionCodeForNumber(
                swissNumberProto
            ) ?: ""
        } catch (e: NumberParseException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Retrieves the EXIF orientation of the image specified by the given [imageUri].
     *
     * @param context  The application context used to access the content resolver.
     * @param imageUri The Uri of the image.
     * @return The EXIF orientation constant, or 0 if unavailable.
     */
    fun getImageOrientation(context: Context, imageUri: Uri): Int {
        // The stream is closed by use. A null stream and any exception both return 0, the value of
        // ORIENTATION_UNDEFINED, so callers treat a failure as needing no rotation.
        try {
            val inputStream = context.contentResolver.openInputStream(imageUri)
            inputStream?.use {
                val exif = ExifInterface(it)
                return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            }
            return 0
        } catch (e: Exception) {
            return 0
        }
    }

    /**
     * mobileNumber is uppercased and used as a region code, and that region's example MOBILE
     * number is formatted internationally. The result then has its dial-code prefix cut off: the
     * first 7 characters when dialCode has length 5, otherwise dialCode.length + 1. Example:
     * region "US" with dialCode "+1" turns "+1 201-555-0123" into "201-555-0123".
     */
    fun formatNationalNumber(mobileNumber: String?, dialCode: String): String {
        var mobileNumberLocal = ""
        if (!mobileNumber.isNullOrEmpty()) {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val currentRegion = mobileNumber.uppercase(Locale.getDefault())
            val phoneNumberType = PhoneNumberUtil.PhoneNumberType.MOBILE
            val logger = Logger.getLogger(PhoneNumberUtil::class.java.name)
            var phoneNumber: Phonenumber.PhoneNumber? = null
            // An unsupported region only logs a warning and leaves phoneNumber null, so formatting
            // fails and the result stays empty.
            if (phoneUtil.supportedRegions.contains(currentRegion)) {
                // The region's example number of that type (null when the region has none); a
                // failed parse of it is logged by the library.
                phoneNumber = phoneUtil.getExampleNumberForType(currentRegion, phoneNumberType)
            } else {
                logger.log(Level.WARNING, "Invalid or unknown region code provided: $currentRegion")
            }
            // Any exception from formatting or from substring is caught, and the empty result is
            // returned.
            try {
                val formattedMobileNumber = PhoneNumberUtil.getInstance()
                    .format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                mobileNumberLocal =
                    if (dialCode.length == 5) formattedMobileNumber.substring(7) else formattedMobileNumber.substring(
                        dialCode.length + 1
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mobileNumberLocal
    }

    /**
     * Returns whatever handleScriptRefreshIntent returns and passes it an empty callback.
     */
    @JvmStatic
    fun launchWithPermission(
        activity: ZCBaseActivity,
        formFragment: FormFragment,
        intent: Intent?
    ): Boolean {
        // A script refresh or pending open-url request in the result is handled here.
        return ZCBaseUtilKt.handleScriptRefreshIntent(
            activity,
            formFragment,
            intent
        ) {}
    }

    /**
     * Searches depth-first and descends into each subform's fields, returning true at the first AR
     * field found at any depth. A null form, or one with no fields, returns false.
     */
    @JvmStatic
    fun containsArField(formTemplate: ZCForm?): Boolean {
        formTemplate?.let {
            for (field in it.fields) {
                if (field.type == ZCFieldType.AR_FIELD || (field.type == ZCFieldType.SUB_FORM && containsArField(
                        field.subForm
                    ))
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Matches "color:" anywhere in the value and is case-sensitive, so "background-color: red" is
     * true but "Color: red" is false.
     */
    fun isColorValue(value: String): Boolean {
        return value.contains("color:")
    }

    /**
     * Builds the viewer with the file record value and optional placeholder bitmap, makes it
     * non-cancelable on outside touch, and sets its window to full width and height before showing
     * it.
     */
    fun showImageViewerDialog(
        activity: Activity,
        view: FileRecordValue,
        bitmap: Bitmap?,
        appLinkName: String,
        fieldLinkName: String,
        entryId: String,
        viewState: String?
    ) {
        activity.resources.getInteger(android.R.integer.config_shortAnimTime)
        val mainActivity = ImageViewerDialog(activity, R.style.FullscreenTheme, bitmap, view)
        val mHideHandler = Handler()
        mainActivity.setCanceledOnTouchOutside(false)
        val wmlp = WindowManager.LayoutParams()
        val window = mainActivity.window
        wmlp.copyFrom(window!!.attributes)
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = wmlp
        mainActivity.show()
    }

    /**
     * Decodes the file at full size, rotates it by its EXIF orientation and saves it at quality 90
     * as a new form file, without downscaling. Returns the new path, "" with a toast when decoding
     * fails, or "" on other errors.
     */
    fun saveRotatedImage(context: Context, fileUri: String): String {
        var sizedClickedBuffImage: Bitmap?
        var clickedBIR: Bitmap? = null
        var filePath = ""
        try {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.RGB_565
            options.inJustDecodeBounds = false

            clickedBIR = BitmapFactory.decodeFile(fileUri, options)
            // An EXIF read failure only logs, and the bitmap is saved unrotated.
            try {
                val exifReader = ExifInterface(fileUri)
                val orientation = exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                    clickedBIR = ImageUtil.rotateBitmap(clickedBIR!!, orientation)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (clickedBIR == null) {
                ZCToast.makeText(
                    context,
                    context.resources.getString(R.string.downloadsoffline_message_imagecannotretrived),
                    Toast.LENGTH_LONG

                ).show()
                return filePath
            } else {
                sizedClickedBuffImage = clickedBIR
            }
            filePath = saveBitmapToFormFile(context, sizedClickedBuffImage)
            // The bitmap is recycled right after saving. Because clickedBIR refers to the same
            // bitmap, the isRecycled check in finally keeps it from being recycled twice.
            if (!sizedClickedBuffImage!!.isRecycled) {
                sizedClickedBuffImage!!.recycle()
                sizedClickedBuffImage = null
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (clickedBIR != null && !clickedBIR.isRecycled) {
                clickedBIR.recycle()
            }
        }
        return filePath
    }

}
