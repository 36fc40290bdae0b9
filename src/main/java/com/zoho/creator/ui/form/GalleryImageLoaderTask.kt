/*
 * Loads an image into a form image field, either from a gallery pick (request code 6) or from a
 * cropped result (request code 32). onPreExecute finds the field's layout and shows a progress
 * preview. doInBackground decodes a bitmap of at most 600x600 and corrects it with EXIF
 * orientation. It then either prepares a URI for cropping or copies the image and stores the
 * copy's path in recordValue. onPostExecute runs on the UI thread and, using those fields, starts
 * cropping, starts annotation, or sets the bitmap and starts the upload; a failure restores the
 * layout and shows an alert.
 */
package com.zoho.creator.ui.form

import android.app.Activity
import android.content.Intent
import android.media.ExifInterface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.content.FileProvider

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.form.base.FormUtilBase

import android.graphics.Bitmap
import java.io.File

class GalleryImageLoaderTask(
    private val recordValue: ZCRecordValue,
    private val requestCode: Int,
    private val selectedImage: Uri?,
    private val mActivity: Activity,
    private val fragment: FormFragment,
    private val fieldsLinearLayout: LinearLayout?
) : AsyncTask<Any, Any, Exception?>() {
    private val selectedzcfield: ZCField
    /**
     * A dimension other than 1 sends a gallery pick through cropping before the image is used.
     */
    private val dimension: Int
    /**
     * Path of the copied image, written to recordValue.filePath and sent to the annotation screen
     * as FILE_PATH.
     */
    private var modifiedFilePath: String? = ""
    private var bitmap: Bitmap? = null
    /**
     * Set only when cropping is needed and a file path was found; onPostExecute starts the crop
     * only when this is non-null.
     */
    private var filePathUri: Uri? = null
    /**
     * The four lateinit views are assigned in onPreExecute, so onPostExecute can depend on them in
     * every branch.
     */
    private lateinit var fieldValueBeforeSelectLayout: RelativeLayout
    private lateinit var previewLayoutAfterSelectLayout: RelativeLayout
    private lateinit var progressBarImageViewAfterImageUpload: ProgressBar
    private lateinit var imageDisabledView: View
    override fun onPreExecute() {
        val zcField = recordValue.field
        val imageUILayout: LinearLayout
        // A subform field's layout comes from a shared object keyed "IMAGE_FIELD_UI_OBJECT" plus
        // the field name; any other field is found by tag, so fieldsLinearLayout must be non-null
        // then.
        if (zcField.isSubformField) {
            imageUILayout = ZCBaseUtil.getSharedObject(
                "IMAGE_FIELD_UI_OBJECT" + zcField.fieldName
            ) as LinearLayout
        } else {
            imageUILayout = fieldsLinearLayout!!.findViewWithTag<View>(zcField.fieldName) as LinearLayout
        }
        fieldValueBeforeSelectLayout = imageUILayout.findViewById<View>(R.id.fieldValueBeforeSelect) as RelativeLayout
        previewLayoutAfterSelectLayout = imageUILayout.findViewById<View>(R.id.previewLayoutAfterSelect) as RelativeLayout
        progressBarImageViewAfterImageUpload = imageUILayout.findViewById<View>(R.id.progressBarImageViewAfterImageUpload) as ProgressBar
        imageDisabledView = imageUILayout.findViewById<View>(R.id.imageDisabledView)
        // The empty-field view is hidden and a preview with a spinner and a disabling overlay is
        // shown until onPostExecute resets or replaces them.
        fieldValueBeforeSelectLayout!!.visibility = View.GONE
        progressBarImageViewAfterImageUpload!!.visibility = View.VISIBLE
        previewLayoutAfterSelectLayout!!.visibility = View.VISIBLE
        imageDisabledView.visibility = View.VISIBLE
    }

    /**
     * Exceptions are returned rather than thrown, so the alert can be shown from onPostExecute on
     * the UI thread.
     */
    override fun doInBackground(vararg params: Any): Exception? {
        try {
            // For any other request code nothing is done and null is returned.
            if (requestCode == 6 || requestCode == 32) {
                if (requestCode == 6) {
                    // The DATA column is queried to get a real file path; when the cursor is null,
                    // picturePath stays empty and the later steps fall back to the content URI.
                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor = mActivity.contentResolver.query(
                        selectedImage!!, filePathColumn, null, null, null
                    )
                    var picturePath = ""
                    if (cursor != null) {
                        try {
                            cursor.moveToFirst()
                            val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                            picturePath = cursor.getString(columnIndex)
                        } finally {
                            cursor.close()
                        }
                    }
                    // The bitmap is decoded from the URI whether or not a path was found, so a
                    // preview exists either way.
                    bitmap = ZCFormUtil.decodeBitMapFromURI(
                        mActivity,
                        selectedImage,
                        600,
                        600
                    )
                    if (picturePath != null && picturePath.isNotEmpty()) {
                        recordValue.orgFilePath = picturePath
                        // The value read below is the EXIF orientation tag, not degrees, and it
                        // stays 0 if reading EXIF fails; rotateBitmap gets that value as is.
                        var rotationAngle = 0
                        try {
                            val exif = ExifInterface(picturePath)
                            rotationAngle = exif.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED
                            )
                        } catch (e: Exception) {
                        }

                        bitmap = ZCFormUtil.rotateBitmap(bitmap!!, rotationAngle)
                    }
                    // Three cases follow. With dimension 2 and a path, only a crop URI is built.
                    // With dimension 1 and a path, the file at that path is copied. With no path
                    // at all, the image is copied from the content URI.
                    if (dimension != 1 && picturePath != null && picturePath!!.isNotEmpty()) {
                        var fileUri: Uri? = null
                        // Internal-storage paths and, on SDK 24 or higher, all paths get a
                        // FileProvider URI with the authority packageName + ".provider"; older
                        // SDKs with external paths get a plain file URI.
                        if (FormUtilBase.isInternalStorage(picturePath)) {
                            fileUri = FileProvider.getUriForFile(
                                mActivity,
                                mActivity.packageName + ".provider", File(picturePath)
                            )
                        } else if (Build.VERSION.SDK_INT >= 24) {
                            fileUri = FileProvider.getUriForFile(
                                mActivity,
                                mActivity.packageName + ".provider", File(picturePath)
                            )
                        } else {
                            fileUri = Uri.fromFile(File(picturePath))
                        }
                        filePathUri = fileUri
                    } else if (picturePath != null && picturePath!!.isNotEmpty()) {
                        modifiedFilePath = ZCFormUtil.storeImagefromPath(picturePath, mActivity)
                        recordValue.filePath = modifiedFilePath!!
                    } else {
                        modifiedFilePath = ZCFormUtil.storeImageFromURI(selectedImage, mActivity)
                        recordValue.filePath = modifiedFilePath!!
                    }
                } else if (requestCode == 32) {
                    // The crop output is read from FormFragment's static field, copied and
                    // decoded, then deleted, so only the copy in modifiedFilePath remains.
                    val croppedImageFile = FormFragment.cropedImageFile!!
                    val tempPath = croppedImageFile.path
                    modifiedFilePath = ZCFormUtil.storeImagefromPath(tempPath, mActivity)
                    bitmap = ZCFormUtil.decodeBitmapFromFile(croppedImageFile.path, 600, 600)
                    recordValue.filePath = modifiedFilePath!!
                    croppedImageFile.delete()
                }
            }
        } catch (e: Exception) {
            return e
        }
        return null
    }

    override fun onPostExecute(e: Exception?) {
        if (e == null) {
            // Reaching here with a null filePathUri means no path was found, so there is nothing
            // to crop and the image copied from the content URI is used as it is.
            if (requestCode == 6 && dimension != 1) {
                if (filePathUri != null) {
                    fieldValueBeforeSelectLayout.visibility = View.VISIBLE
                    progressBarImageViewAfterImageUpload.visibility = View.GONE
                    previewLayoutAfterSelectLayout.visibility = View.GONE
                    imageDisabledView.visibility = View.GONE
                    // The layout is restored first because this task ends here; the crop result
                    // comes back with request code 32 and is loaded again through the branch for
                    // code 32.
                    fragment.doCrop(filePathUri!!, dimension, 32)
                    return
                }
            }
            // Matches a gallery pick that needs no crop, a pick whose path could not be found, or
            // a finished crop.
            if (requestCode == 6 && (dimension == 1 || filePathUri == null) || requestCode == 32) {
                if (recordValue.field.isAnnotate) {
                    fieldValueBeforeSelectLayout.visibility = View.VISIBLE
                    progressBarImageViewAfterImageUpload.visibility = View.GONE
                    previewLayoutAfterSelectLayout.visibility = View.GONE
                    imageDisabledView.visibility = View.GONE
                    val intent = Intent(
                        mActivity,
                        ImageAnnotateActivity::class.java
                    )
                    intent.putExtra("FILE_PATH", modifiedFilePath)
                    intent.putExtra("ZCFIELD_DISPLAY_NAME", selectedzcfield.displayName)
                    intent.putExtra("IS_CANCEL_REQUIRED", true)
                    // The task, the record value and the bitmap are passed to the annotation
                    // screen through shared objects, and its result is delivered to the fragment
                    // with request code 12.
                    ZCBaseUtil.putSharedObject(this, "FORMFRAGMENT")
                    ZCBaseUtil.putSharedObject(recordValue, "CAMERA_FIELD")
                    ZCBaseUtil.putSharedObject(bitmap, "BITMAPIMAGE")
                    fragment.startActivityForResult(intent, 12)
                } else {
                    // The field's value is cleared and fileSelected is set, so the form knows a
                    // new file is waiting to be uploaded.
                    recordValue.fileSelected = true
                    recordValue.value = ""
                    if (recordValue.field.zcUserInput != null) {
                        // Submit-after-scan is turned on only for fields outside a subform.
                        if (recordValue.field.zcUserInput!!.isSubmitAfterScan && !recordValue.field.isSubformField) {
                            fragment.setSubmitAfterScan(true)
                        }
                    }
                    // The bitmap is shown first; then the upload and the user-input callback run
                    // in that order.
                    fragment.setBitMapToImageField(bitmap, selectedzcfield, false)
                    if (mActivity.currentFocus != null) {
                        fragment.requestFocusToParent()
                    }
                    fragment.checkAndDoUploadFile(recordValue.field, recordValue)
                    fragment.checkAndCallOnUserInput(selectedzcfield)
                }
            }
        } else {
            // On failure the field goes back to its empty state before the alert is shown.
            fieldValueBeforeSelectLayout.visibility = View.VISIBLE
            progressBarImageViewAfterImageUpload.visibility = View.GONE
            previewLayoutAfterSelectLayout.visibility = View.GONE
            imageDisabledView.visibility = View.GONE
            ZCBaseUtil.showAlertDialog(
                mActivity,
                "Image cannot be retrived",
                ""
            )
        }
    }

    init {
        // This runs at construction, before onPreExecute, so the field and its dimension are fixed
        // for the whole task.
        selectedzcfield = recordValue!!.field
        dimension = selectedzcfield!!.dimension
    }
}
