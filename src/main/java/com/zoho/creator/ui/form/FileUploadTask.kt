/*
 * Loads a user-picked file for a form's file-upload field in three AsyncTask steps. onPreExecute
 * shows the progress bar and disables the field's edit text. doInBackground then reads the Uri's
 * name, size and media type, decodes and rotates an image or opens a stream for any other file,
 * and returns a status code. onPostExecute uses the fields set in the background step to switch
 * the field's layout to a preview, store the file on recordValue and call the fragment's upload
 * and user-input hooks, or else to show an alert. A subform field's layout comes from a shared
 * object keyed by field name, and any other field's layout is found by tag in fieldsLinearLayout.
 */
package com.zoho.creator.ui.form

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import android.os.AsyncTask
import android.provider.OpenableColumns
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView

import java.io.FileNotFoundException
import java.io.IOException
import java.util.HashMap

/**
 * AsyncTask to handle file upload
 *
 * @description This class will do image/file processing in the background and fill the UI with recordValue and MediaType with selected image/file when onPostExecute is called
 *
 */

class FileUploadTask(private val selectedFileUri: Uri, private val recordValue: ZCRecordValue, private var mActivity: Activity?, private var fragment: FormFragment, private var fieldsLinearLayout: LinearLayout?) : AsyncTask<Any, Void, Int>() {
    private var fileName: String? = ""
    /**
     * Status codes returned by doInBackground: resultSuccess (0, in the companion object),
     * errorOccured (1) and fileSizeLimitExceed (2).
     */
    private val errorOccured = 1
    private val fileSizeLimitExceed = 2
    private var flag: Int = 0
    /**
     * -1 means the size is unknown; -1 / 1000000 is 0 in Long division, so an unknown size passes
     * the 50 limit check.
     */
    private var size=-1L
    private val progressBar: RelativeLayout
    private var parentlayout: LinearLayout? = null
    private val selectedzcfield: ZCField
    private var bitmap: Bitmap? = null
    private var isImageFileSelected: Boolean = false
    /**
     * Disabled in onPreExecute and re-enabled at the end of onPostExecute, whatever the result.
     */
    private var fieldValueEditText: ZCCustomEditText? = null

    init {
        isImageFileSelected = false
        flag = resultSuccess
        selectedzcfield = recordValue.field
        // The fragment's view must already exist when the task is built, because the progress bar
        // is looked up here by fragment.progressBarId.
        val fragmentView = fragment.fragmentView!!
        progressBar = fragmentView.findViewById(
                fragment.progressBarId)
    }

    @SuppressLint("NewApi")
    override fun doInBackground(vararg params: Any): Int? {
        val contentResolver = mActivity!!.contentResolver
        var mediaType: String? = ""

        var orientation = 0

        // For a file Uri the name is the last path segment. A failure to open the stream sets
        // errorOccured but does not return, so the code below still runs and that flag is what
        // gets returned.
        if (selectedFileUri.scheme == "file") {
            fileName = selectedFileUri.lastPathSegment
            if (fileName != null) {
                // The part after the last dot is used as the extension, so for "a.b.png" the
                // type checked is "png".
                val stringTokenizer = fileName!!.split("\\.".toRegex()).toTypedArray()
                var type: String? = null
                if (stringTokenizer.size > 1) {
                    type = stringTokenizer[stringTokenizer.size - 1]
                }
                if (type != null && ZCBaseUtil.supportedImageFormats.contains(type)) {
                    mediaType = "image"
                }
                try {
                    val openInputStream = contentResolver.openInputStream(selectedFileUri)
                    // available() on the freshly opened stream is taken as the file size and the
                    // stream is closed by use.
                    size = openInputStream!!.use { it.available().toLong() }
                } catch (fnr: Exception) {
                    flag = errorOccured
                }

            }
        } else if (selectedFileUri.scheme == "content") {
            // For a content Uri the name and size come from the OpenableColumns of the first
            // cursor row, and a missing column leaves the default. The media type is the part of
            // the MIME type before "/", so "image/png" gives "image".
            val mimeType = contentResolver.getType(selectedFileUri)
            val metaCursor = contentResolver.query(selectedFileUri, null, null, null, null)
            if (metaCursor != null && metaCursor.moveToFirst()) {

                val column_name_index = metaCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val file_size_index = metaCursor.getColumnIndex(OpenableColumns.SIZE)
                if (column_name_index >= 0) {
                    fileName = metaCursor.getString(column_name_index)
                }
                if (file_size_index >= 0) {
                    size = metaCursor.getLong(file_size_index)
                }
                if (fileName == null) {
                    fileName = ""
                }
                metaCursor.close()
                if (mimeType != null) {
                    val stringTokenizer = mimeType.split("/".toRegex()).toTypedArray()
                    mediaType = stringTokenizer[0]
                }

            } else {
                metaCursor?.close()
                // If there is no cursor or it has no row, the task ends here with errorOccured and
                // nothing is decoded.
                flag = errorOccured
                return flag
            }
        }

        // The byte count is divided as a Long before the comparison: 50,999,999 bytes gives 50 and
        // passes, while 51,000,000 gives 51 and is rejected. A Uri with any other scheme keeps
        // mediaType "" and size -1, so it takes the non-image path.
        if (size / 1000000 <= 50.0) {

            if (mediaType == "image") {
                isImageFileSelected = true
                // The file path is needed only for the EXIF orientation. If there is no path or
                // reading fails, the orientation stays 0 and orgFilePath is left unset.
                val filePath = ZCFormUtil.getPath(mActivity!!, selectedFileUri)
                if (filePath != null) {
                    recordValue.orgFilePath = filePath
                    try
                    {
                        val exif = ExifInterface(filePath)
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                    }
                    catch (e: IOException)
                    {

                    }

                }
                // The bitmap is decoded with 900 and 900 as the size arguments and then rotated by
                // the orientation. A null decode stays null, and onPostExecute then shows the
                // could-not-retrieve alert.
                bitmap = ZCFormUtil.decodeBitMapFromURI(mActivity!!, selectedFileUri, 900, 900)
                bitmap = if (bitmap != null) ZCFormUtil.rotateBitmap(bitmap!!, orientation) else null

            } else {

                isImageFileSelected = false
                try {

                    // A non-image file is stored as an open stream on the record value; if opening
                    // fails fileValue is cleared, and onPostExecute shows the
                    // could-not-retrieve alert when it is null.
                    recordValue.fileValue = contentResolver.openInputStream(selectedFileUri) as Any
                } catch (fe: FileNotFoundException) {
                    recordValue.fileValue = null
                }

            }

        } else {
            flag = fileSizeLimitExceed
        }
        // Returns resultSuccess, errorOccured from the file-scheme branch, or fileSizeLimitExceed.
        return flag
    }

    override fun onPostExecute(result: Int) {
        if (result == resultSuccess) {
            if (isImageFileSelected) {
                if (bitmap != null) {
                    // The image flag is set on the field's own recordValue, which must be non-null
                    // here, while the selection and file data go to the recordValue passed in.
                    val recordval = selectedzcfield.recordValue!!
                    recordval.setFileUploadImageType(true)
                    recordValue.fileSelected = true
                    recordValue.value = ""
                    val fileUploadField = recordValue.field
                    val imageLayout: LinearLayout
                    if (fileUploadField.isSubformField)
                    {
                        // For a subform the layout was stored under "FILE_UPLOAD_UI_OBJECT" plus
                        // the field name. It is removed once it has been used here, while
                        // onPreExecute only reads it.
                        val currentRecordLayout = ZCBaseUtil.getSharedObject("FILE_UPLOAD_UI_OBJECT" + fileUploadField.fieldName)
                        imageLayout = currentRecordLayout as LinearLayout
                        ZCBaseUtil.removeSharedObject("FILE_UPLOAD_UI_OBJECT" + fileUploadField.fieldName)
                    }
                    else
                    {
                        imageLayout = fieldsLinearLayout!!.findViewWithTag(fileUploadField.fieldName)
                    }

                    val fieldValueBeforeSelect = imageLayout.findViewById<RelativeLayout>(R.id.fieldValueBeforeSelect)
                    val previewLayoutAfterSelect = imageLayout.findViewById<RelativeLayout>(R.id.previewLayoutAfterSelect)
                    val previewImageLayout = imageLayout.findViewById<View>(R.id.previewImageLayout) as RelativeLayout
                    val filePreviewLayout = imageLayout.findViewById<View>(R.id.filePreviewLayout) as LinearLayout
                    // Hides the empty-field view and shows the preview area in its image mode, not
                    // its file-name mode.
                    fieldValueBeforeSelect.visibility = View.GONE
                    previewLayoutAfterSelect.visibility = View.VISIBLE
                    filePreviewLayout.visibility = View.GONE
                    previewImageLayout.visibility = View.VISIBLE
                    val imgview = imageLayout.findViewById<View>(R.id.previewImageView) as ImageView
                    imgview.setImageBitmap(bitmap)
                    // The same bitmap is kept as the preview layout's tag and as the record's file
                    // value.
                    previewLayoutAfterSelect.tag = bitmap
                    recordValue.fileValue = bitmap
                    if (mActivity!!.currentFocus != null) {
                        fragment.requestFocusToParent()
                    }
                    if (fileName != null) {
                        recordValue.fileName = fileName
                    }
                    progressBar.visibility = View.GONE
                    // The upload check runs only after fileName and fileValue are set on
                    // recordValue, and the user-input callback follows it.
                    fragment.checkAndDoUploadFile(recordValue.field, recordValue)
                    fragment.checkAndCallOnUserInput(fileUploadField)
                } else {
                    ZCBaseUtil.showAlertDialog(mActivity!!, mActivity!!.resources.getString(R.string.could_not_retrieve_file), "")
                }
            } else {
                // A non-image file needs both a name and the stream opened in the background step.
                if (fileName != null && recordValue.fileValue != null) {
                    val recordval = selectedzcfield.recordValue!!
                    recordval.setFileUploadImageType(false)
                    recordValue.fileSelected = true
                    if (fileName!!.contains(" "))
                    {
                        fileName = fileName!!.replace(" ", "_")
                    }

                    /* Long file names: keep the first (cut to fit 50) and last dot-separated parts, or cut to 49 characters */
                    if (fileName!!.length > 50)
                    {
                        if (fileName!!.contains("."))
                        {
                            val fileArray = fileName!!.split("\\.".toRegex()).toTypedArray()
                            if (fileArray.isNotEmpty())
                            {
                                // With one dot and a first part of 60 characters ending in ".pdf",
                                // the first part is cut to 49 - 3 = 46 characters, giving 46 + 1 +
                                // 3 = 50. With more dots the middle parts are dropped and the last
                                // part is kept.
                                var fileNameString = fileArray[0].substring(0, minOf(fileArray[0].length, maxOf(0, 49 - fileArray[fileArray.size - 1].length)))

                                if (fileArray.size > 2)
                                {
                                    fileName = fileNameString + "." + fileArray[fileArray.size - 1]
                                }
                                else if (fileArray.size > 1)
                                {
                                    fileName = fileNameString + "." + fileArray[1]
                                }
                            }
                        }
                        else
                        {
                            // A long name with no dot is simply cut to its first 49 characters.
                            fileName = fileName!!.substring(0, 49)
                        }
                    }
                    // The extension is the text after the last dot. With no dot, lastIndexOf
                    // returns -1 and the whole name is used.
                    val fileExtn = fileName!!.substring(fileName!!.lastIndexOf(".")+1)

                    if (selectedzcfield.isSubformField)
                    {
                        val subfiledUI = ZCBaseUtil.getSharedObject("FILE_UPLOAD_UI_OBJECT" + selectedzcfield.fieldName)
                        parentlayout = subfiledUI as LinearLayout
                        ZCBaseUtil.removeSharedObject("FILE_UPLOAD_UI_OBJECT" + selectedzcfield.fieldName)
                    }
                    else
                    {
                        parentlayout = fieldsLinearLayout!!.findViewWithTag(selectedzcfield.fieldName)
                    }

                    val fieldValueBeforeSelect = parentlayout!!.findViewById<View>(R.id.fieldValueBeforeSelect) as RelativeLayout
                    val previewLayoutAfterSelect = parentlayout!!.findViewById<View>(R.id.previewLayoutAfterSelect) as RelativeLayout

                    fieldValueBeforeSelect.visibility = View.GONE
                    previewLayoutAfterSelect.visibility = View.VISIBLE

                    val previewImageLayout = parentlayout!!.findViewById<View>(R.id.previewImageLayout) as RelativeLayout
                    val filePreviewLayout = parentlayout!!.findViewById<View>(R.id.filePreviewLayout) as LinearLayout

                    previewImageLayout.visibility = View.GONE
                    filePreviewLayout.visibility = View.VISIBLE


                    val filepreview = parentlayout!!.findViewById<View>(R.id.filePreviewTextView) as ZCCustomTextView
                    // The shortened name is shown, used to pick the icon from its extension, and
                    // saved as the record's file name.
                    filepreview.text = fileName

                    val fileIcon = parentlayout!!.findViewById<View>(R.id.imgViewForFileIconAfterFileUploaded) as ZCCustomTextView
                    fileIcon.text = ZCFormUtil.getFileTypeIconString(fileExtn,mActivity!!)


                    recordValue.fileName = fileName

                    progressBar.visibility = View.GONE
                    fragment.checkAndDoUploadFile(recordValue.field, recordValue)
                    fragment.checkAndCallOnUserInput(selectedzcfield)
                } else {
                    ZCBaseUtil.showAlertDialog(mActivity!!, mActivity!!.resources.getString(R.string.could_not_retrieve_file), "")
                }
            }
            progressBar.visibility = View.GONE
        } else {
            progressBar.visibility = View.GONE

            // A load failure and an over-size file show different alerts. The over-size case also
            // logs analytics event 4020 with the attempted size in bytes.
            if (result == errorOccured) {
                ZCBaseUtil.showAlertDialog(mActivity!!, mActivity!!.getString(R.string.file_cannot_be_loaded), "")

            } else if (result == fileSizeLimitExceed) {
                var additionalInfoHashMap: HashMap<String, String>? = null
                additionalInfoHashMap = HashMap(2)
                additionalInfoHashMap!!["File size of the file tried to upload"] = size.toString()
                ZOHOCreator.addJAnalyticsEvent(4020, additionalInfoHashMap)

                ZCBaseUtil.showAlertDialog(mActivity!!, mActivity!!.getString(R.string.form_label_filesizeexceeds), "")

            }
        }
        // Re-enables the edit text that onPreExecute disabled, for success and failure alike.
        if(fieldValueEditText != null)
            fieldValueEditText!!.isEnabled = true
    }

    /**
     * Runs on the UI thread before doInBackground. For a subform it reads the shared layout
     * without removing it, because onPostExecute still needs it.
     */
    override fun onPreExecute() {
        progressBar.visibility = View.VISIBLE
        val fileUploadField = recordValue.field
        val imageLayout: LinearLayout
        if (fileUploadField.isSubformField)
        {
            val currentRecordLayout = ZCBaseUtil.getSharedObject("FILE_UPLOAD_UI_OBJECT" + fileUploadField.fieldName)
            imageLayout = currentRecordLayout as LinearLayout
        } else {

            imageLayout = fieldsLinearLayout!!.findViewWithTag(fileUploadField.fieldName)
        }
        fieldValueEditText = imageLayout.findViewById(R.id.mediaFieldValueEditText)
        fieldValueEditText!!.isEnabled = false
    }

    companion object {
        /**
         * Kept in the companion object, so every instance shares this value of 0.
         */
        private var resultSuccess = 0
    }
}
