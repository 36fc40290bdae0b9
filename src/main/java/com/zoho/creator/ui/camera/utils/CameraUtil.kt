/*
 * Helpers for the camera screens. They build timestamped photo and video output files and create
 * intents that start CameraActivity or VideoRecordActivity with their field properties.
 * createThumbnail decodes a downsampled image and applies its EXIF rotation. applyRotationToBitmap
 * rewrites a JPEG in place with its orientation applied. OrientationListener turns sensor degrees
 * into a Surface rotation.
 */
package com.zoho.creator.ui.camera.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.view.OrientationEventListener
import android.view.Surface

import com.zoho.creator.framework.utils.ImageUtil
import com.zoho.creator.ui.camera.CameraActivity
import com.zoho.creator.ui.camera.VideoRecordActivity
import com.zoho.creator.ui.form.base.FormUtilBase

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object CameraUtil {

    @JvmStatic
    fun getOutputFile(myContext: Context): File {
        // The timestamp has one-second resolution, so two captures in the same second get the same
        // name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        return FormUtilBase.getOutputImageFile(
            myContext,
            "camera_capture_${timeStamp}.jpg"
        )!!
    }

    @JvmStatic
    fun getOutputVideoFile(myContext: Context): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        return FormUtilBase.getVideoOutputFile(
            myContext,
            "video_${timeStamp}.mp4"
        )!!
    }

    @JvmStatic
    fun getCameraIntent(
        context: Context?,
        cameraFieldProperties: ImageFieldProperties
    ): Intent {
        return Intent(context, CameraActivity::class.java).apply {
            putExtra("CameraFieldProperty", cameraFieldProperties)
        }
    }

    fun getVideoRecorderIntent(
        context: Context?,
        videoFieldProperties: VideoFieldProperties
    ): Intent {
        return Intent(context, VideoRecordActivity::class.java).apply {
            putExtra("VideoFieldProperty", videoFieldProperties)
        }
    }

    internal fun createThumbnail(filePath: String): Bitmap? {
        return try {
            // First, get the image dimensions without loading the bitmap
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth
            // and outHeight.
            BitmapFactory.decodeFile(filePath, options)

            // Calculate the subsampling size
            options.inSampleSize = calculateInSampleSize(options, 100, 100) // Adjust width, height as needed
            options.inJustDecodeBounds = false

            // Decode the bitmap with inSampleSize set
            val bitmap = BitmapFactory.decodeFile(filePath, options)

            // Rotate the bitmap if required
            val exif = ExifInterface(filePath)
            // The when is the value of the try, so the result is the rotated copy or the decoded
            // bitmap as is. Any exception, including the !! after a failed decode, yields null.
            when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap!!, 90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap!!, 180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap!!, 270f)
                else -> bitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun rotateBitmap(bitmap: Bitmap, degree: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree)
        // The filter flag smooths the rotated pixels, and the result is a new bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val (height: Int, width: Int) = options.outHeight to options.outWidth
        var inSampleSize = 1

        // Finds the largest power of two whose halved dimensions still meet the request. For a
        // 4000x3000 image and 100x100, the halves 2000x1500 pass at 1, 2, 4 and 8, and at 16 they
        // give 125x93, which fails. So 16 is returned and the decode is 250x187. Images already
        // within the request get 1.
        if (height > reqHeight || width > reqWidth) {

            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    fun applyRotationToBitmap(filePath: String) {
        val orientation = try {
            // The file is read with the AndroidX ExifInterface but compared against platform
            // constants, which use the same tag name and values.
            androidx.exifinterface.media.ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        } catch (e: IOException) {
            e.printStackTrace()
            ExifInterface.ORIENTATION_UNDEFINED
        }
        // An unreadable file or a missing tag leaves the orientation UNDEFINED, and the file is
        // left untouched.
        if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
            var bitmap: Bitmap? = getImageFromPath(filePath)
            if (bitmap != null) {
                bitmap = ImageUtil.rotateBitmap(bitmap, orientation)
                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream(filePath)
                    // Overwrites the source file as a JPEG at quality 90. The new file has no EXIF
                    // orientation, so viewers won't rotate it a second time.
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                    fos.flush()
                    fos.close()
                    // Setting fos to null after closing keeps the finally block from closing it
                    // again.
                    fos = null
                } catch (exception: Exception) {
                    exception.printStackTrace()
                } finally {
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            if (bitmap != null && bitmap.isRecycled.not())
                bitmap.recycle()
        }
    }

    fun getImageFromPath(filePath: String): Bitmap? {
        try {
            var options: BitmapFactory.Options = BitmapFactory.Options()
            options.inJustDecodeBounds = false
            // RGB_565 takes two bytes per pixel instead of four, which halves memory for this
            // full-size decode, but any alpha channel is lost.
            options.inPreferredConfig = Bitmap.Config.RGB_565
            return BitmapFactory.decodeFile(filePath, options)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        return null
    }

    class OrientationListener(context: Context) : OrientationEventListener(context) {

        var rotation = Surface.ROTATION_0
            private set

        override fun onOrientationChanged(orientation: Int) {
            // Sensor degrees map to the opposite Surface rotation, so 90 gives ROTATION_270.
            // Angles from 315 upward, angles below 45, and ORIENTATION_UNKNOWN (-1) all give
            // ROTATION_0.
            rotation = when (orientation) {
                in 45 until 135 -> Surface.ROTATION_270
                in 135 until 225 -> Surface.ROTATION_180
                in 225 until 315 -> Surface.ROTATION_90
                else -> Surface.ROTATION_0
            }
        }
    }
}
