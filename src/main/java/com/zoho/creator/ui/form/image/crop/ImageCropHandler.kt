/*
 * Sends an image to an external crop activity and hands the cropped file back through the
 * request's callback. The constructor registers an activity-result launcher on the fragment, so
 * the handler has to be built early in the fragment's lifecycle, since AndroidX rejects late
 * registration. crop() creates a fresh output file, sets the aspect ratio and output URI on the
 * crop intent, grants URI access to matching crop apps, launches the intent and only then stores
 * the request. handleActivityResult() passes the output file on success, or deletes it and passes
 * null otherwise, and clears the stored request in both cases.
 */
package com.zoho.creator.ui.form.image.crop

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.base.FormUtilBase
import java.io.File

/**
 * One instance serves one pending crop at a time, because the request and output file are single
 * fields shared by crop() and the result callback.
 */
class ImageCropHandler (fragment: Fragment) {

    private var cropLauncher: ActivityResultLauncher<Intent>? = null

    private var mContext: Context? = null

    /**
     * Set only after a successful launch and cleared when a result arrives; a result that arrives
     * with no stored request is ignored.
     */
    private var cropRequest: CropRequest? = null

    /**
     * Output file of the latest crop() call; a second crop() before the first result replaces it,
     * so the earlier result would report the newer file.
     */
    private var croppedImageFile: File? = null

    init {
        // requireContext() throws IllegalStateException if the fragment is not attached when the
        // handler is constructed.
        mContext = fragment.requireContext()
        cropLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(it)
        }
    }

    fun crop(cropRequest: CropRequest ) {
        if (mContext != null) {
            // Only ActivityNotFoundException is caught; any other exception, such as one from
            // FileProvider, reaches the caller.
            try {
                val sourceImageUri: Uri = cropRequest.sourceFileUri
                // The millisecond timestamp gives each call its own name, so only two calls within
                // the same millisecond would share a file.
                val croppedImageFileName = "cropped_image_" + System.currentTimeMillis() + ".jpg";
                val storageDirectory = FormUtilBase.getImageFileDirectory(mContext!!)
                val cropFile = File(storageDirectory.path, croppedImageFileName)
                // Removes a leftover file of the same name so the crop app writes into an empty
                // target.
                if (storageDirectory.exists() && cropFile.exists()) {
                    cropFile.delete()
                }
                // If no output file can be made, nothing is launched and the callback is never
                // invoked.
                croppedImageFile =
                    FormUtilBase.getOutputImageFile(mContext!!, croppedImageFileName)
                if (croppedImageFile != null) {
                    val cropIntent = Intent("com.android.camera.action.CROP")
                    // On N and later, every app that resolves the crop action gets read and write
                    // access to the source URI, so a content URI can be opened by whichever crop
                    // app the user picks.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val listOfCropApps: MutableList<ResolveInfo> = mContext!!.packageManager
                            .queryIntentActivities(cropIntent, PackageManager.MATCH_DEFAULT_ONLY)
                        for (resolveInfo in listOfCropApps) {
                            val packageName: String = resolveInfo.activityInfo.packageName
                            mContext!!.grantUriPermission(
                                packageName,
                                sourceImageUri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                        }
                        cropIntent.setDataAndType(sourceImageUri, "image/*")
                    } else {
                        cropIntent.setDataAndType(sourceImageUri, "image/*")
                    }
                    // The "crop" flag is passed as the string "true", not as a boolean.
                    cropIntent.putExtra("crop", "true")
                    // Aspect ratio (aspectX : aspectY) for each crop dimension type
                    when (cropRequest.dimension) {
                        // These pairs must stay in step with getAspectRatio in the companion; for
                        // example, type 8 asks for 16:9, which getAspectRatio returns as about
                        // 1.78.
                        2 -> {
                            cropIntent.putExtra("aspectX", 1)
                            cropIntent.putExtra("aspectY", 1)
                        }

                        3 -> {
                            cropIntent.putExtra("aspectX", 3)
                            cropIntent.putExtra("aspectY", 2)
                        }

                        4 -> {
                            cropIntent.putExtra("aspectX", 5)
                            cropIntent.putExtra("aspectY", 3)
                        }

                        5 -> {
                            cropIntent.putExtra("aspectX", 4)
                            cropIntent.putExtra("aspectY", 3)
                        }

                        6 -> {
                            cropIntent.putExtra("aspectX", 5)
                            cropIntent.putExtra("aspectY", 4)
                        }

                        7 -> {
                            cropIntent.putExtra("aspectX", 7)
                            cropIntent.putExtra("aspectY", 5)
                        }

                        8 -> {
                            cropIntent.putExtra("aspectX", 16)
                            cropIntent.putExtra("aspectY", 9)
                        }

                        9 -> {
                            cropIntent.putExtra("aspectX", 2)
                            cropIntent.putExtra("aspectY", 3)
                        }

                        10 -> {
                            cropIntent.putExtra("aspectX", 3)
                            cropIntent.putExtra("aspectY", 5)
                        }

                        11 -> {
                            cropIntent.putExtra("aspectX", 3)
                            cropIntent.putExtra("aspectY", 4)
                        }

                        12 -> {
                            cropIntent.putExtra("aspectX", 4)
                            cropIntent.putExtra("aspectY", 5)
                        }

                        13 -> {
                            cropIntent.putExtra("aspectX", 5)
                            cropIntent.putExtra("aspectY", 7)
                        }

                        14 -> {
                            cropIntent.putExtra("aspectX", 9)
                            cropIntent.putExtra("aspectY", 16)
                        }

                        else -> {
                            // Any dimension outside 2 to 14, such as 0 or 1, lands here and asks
                            // for a 3:1 frame.
                            cropIntent.putExtra("aspectX", 3)
                            cropIntent.putExtra("aspectY", 1)
                        }
                    }
                    // Asks the crop app not to return the image inside the result intent; only the
                    // file given as EXTRA_OUTPUT is read afterwards.
                    cropIntent.putExtra("return-data", false)
                    val cropImagableFilePath = croppedImageFile!!.path
                    // When the check reports internal storage, the output goes through a
                    // FileProvider content URI at every API level, because other apps cannot open
                    // a plain path there. Other storage uses a content URI only on N and later.
                    if (FormUtilBase.isInternalStorage(cropImagableFilePath)) {
                        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        // The authority has to match a FileProvider declared with the package name
                        // plus ".provider"; getUriForFile throws IllegalArgumentException for a
                        // file outside that provider's configured paths.
                        val AUTHORITY = mContext!!.packageName + ".provider"
                        val extraOutputUri = FileProvider.getUriForFile(mContext!!, AUTHORITY, croppedImageFile!!)
                        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, extraOutputUri)
                        // The grant flags on the intent cover only its data URI, not an extra. So
                        // each resolving app is given write access to the output URI explicitly.
                        val listOfCropApps = mContext!!.packageManager
                            .queryIntentActivities(
                                cropIntent, PackageManager.MATCH_DEFAULT_ONLY
                            )
                        for (resolveInfo in listOfCropApps) {
                            val packageName = resolveInfo.activityInfo.packageName
                            mContext!!.grantUriPermission(
                                packageName,
                                extraOutputUri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        val AUTHORITY: String = mContext!!.packageName + ".provider"
                        val extraOutputUri: Uri = FileProvider.getUriForFile(
                            mContext!!,
                            AUTHORITY,
                            croppedImageFile!!
                        )
                        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, extraOutputUri)
                        val listOfCropApps: MutableList<ResolveInfo> = mContext!!.packageManager
                            .queryIntentActivities(
                                cropIntent, PackageManager.MATCH_DEFAULT_ONLY
                            )
                        for (resolveInfo in listOfCropApps) {
                            val packageName: String = resolveInfo.activityInfo.packageName
                            mContext!!.grantUriPermission(
                                packageName,
                                extraOutputUri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                        }
                    } else {
                        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(croppedImageFile))
                    }
                    // The request is stored only after launch() returns. If launch throws, no
                    // stale request is left, and if the launcher is null, nothing is launched.
                    cropLauncher?.let {
                        it.launch(cropIntent)
                        this.cropRequest = cropRequest
                    }
                }
            } catch (e: ActivityNotFoundException) {
                // The callback is not invoked on this path, so the caller gets a toast but no
                // result.
                e.printStackTrace()
                val errorMsg = mContext!!.resources.getString(
                    R.string.form_imagefield_message_yourdevicedoestnotsupportcrop
                )
                ZCToast.makeText(
                    mContext!!,
                    errorMsg,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Success is judged by the result code alone; the result intent's data is ignored and the file
     * written to EXTRA_OUTPUT is passed instead.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            cropRequest?.let {
                it.callback.invoke(croppedImageFile)
                cropRequest = null
            }
        } else {
            // On cancel or failure, the output file is deleted before the callback receives null,
            // even when no request is stored.
            deleteCroppedImagedFile()
            cropRequest?.let {
                it.callback.invoke(null)
                cropRequest = null
            }
        }
    }

    /**
     * Deletes the output file only if it exists; the result of delete() is not checked.
     */
    private fun deleteCroppedImagedFile() {
        croppedImageFile?.let {
            if (it.exists()) {
                it.delete()
            }
        }
    }

    companion object {
        /**
         * The crop frame's width / height for a crop dimension type, the same pairs crop() asks
         * the crop app for (aspectX : aspectY).
         */
        fun getAspectRatio(dimension: Int): Float = when (dimension) {
            // Ratios are width over height: type 3 gives 1.5, type 14 gives 9/16 = 0.5625, and any
            // type not listed, such as 1, gives 3.0.
            2 -> 1f / 1f
            3 -> 3f / 2f
            4 -> 5f / 3f
            5 -> 4f / 3f
            6 -> 5f / 4f
            7 -> 7f / 5f
            8 -> 16f / 9f
            9 -> 2f / 3f
            10 -> 3f / 5f
            11 -> 3f / 4f
            12 -> 4f / 5f
            13 -> 5f / 7f
            14 -> 9f / 16f
            else -> 3f / 1f
        }
    }
}
