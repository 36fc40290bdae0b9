package com.zoho.creator.framework.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import org.apache.commons.imaging.common.ImageMetadata
import org.apache.commons.imaging.formats.jpeg.JpegImageMetadata
import org.apache.commons.imaging.formats.tiff.constants.TiffTagConstants
import java.io.File
import java.io.IOException

/** Reads images from files for upload and preview, turned upright by their EXIF orientation. */
object ImageUtil {

    /** Degrees to turn an image whose EXIF orientation is [orientation]. */
    private fun degreesForOrientation(orientation: Int): Int = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }

    private fun rotationOfFile(path: String): Int = try {
        degreesForOrientation(ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL))
    } catch (e: IOException) {
        0
    }

    private fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        if (degrees == 0) return bitmap
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The rotation the metadata's orientation tag asks for; 0 without one. */
    @JvmStatic
    fun getRotationFromImageMetadata(metadata: ImageMetadata?): Int {
        val jpeg = metadata as? JpegImageMetadata ?: return 0
        val field = jpeg.findEXIFValue(TiffTagConstants.TIFF_TAG_ORIENTATION) ?: return 0
        return try {
            degreesForOrientation(field.intValue)
        } catch (e: Exception) {
            0
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getImageFromPathWithRotation(path: String?, rotation: Int = -1): Bitmap? {
        if (path.isNullOrEmpty()) return null
        val bitmap = BitmapFactory.decodeFile(path) ?: return null
        return rotate(bitmap, if (rotation >= 0) rotation else rotationOfFile(path))
    }

    /**
     * The bitmap turned, and mirrored where the tag says so, upright for the EXIF orientation it
     * was stored with; unknown or normal orientations give the bitmap back as it is.
     */
    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap?, orientation: Int): Bitmap? {
        if (bitmap == null) return null
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            else -> return bitmap
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The upright image of the file, as uploaded. */
    @JvmStatic
    fun getFinalImageFromPath(path: String?): Bitmap? = getImageFromPathWithRotation(path)

    /** The image scaled down (by powers of two) to about [width] x [height]. */
    @JvmStatic
    fun decodeBitmapFromFile(path: String?, width: Int, height: Int): Bitmap? {
        if (path.isNullOrEmpty()) return null
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, bounds)
        var sampleSize = 1
        while ((width > 0 || height > 0) &&
            bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        return BitmapFactory.decodeFile(path, options)
    }

    @JvmStatic
    fun decodeBitmapFromFilePathWithRotation(path: String?, width: Int, height: Int): Bitmap? {
        val bitmap = decodeBitmapFromFile(path, width, height) ?: return null
        return rotate(bitmap, rotationOfFile(path!!))
    }

    /**
     * The image of [file] fitted for drawing in a [requiredSize] x [requiredSize] box: decoded
     * subsampled, then scaled (keeping its aspect ratio) so its longer side is [requiredSize]. A
     * smaller image keeps its size unless [scaleUpIfSmaller]. Null when the file can't be decoded.
     */
    @JvmStatic
    fun scaleAndDecodeBitmapForRendering(file: File, requiredSize: Int, scaleUpIfSmaller: Boolean): Bitmap? {
        val decoded = decodeBitmapFromFile(file.absolutePath, requiredSize, requiredSize) ?: return null
        val longerSide = maxOf(decoded.width, decoded.height)
        if (longerSide <= 0 || requiredSize <= 0 || (longerSide <= requiredSize && !scaleUpIfSmaller)) {
            return decoded
        }
        val scale = requiredSize.toFloat() / longerSide
        val width = maxOf(1, Math.round(decoded.width * scale))
        val height = maxOf(1, Math.round(decoded.height * scale))
        return Bitmap.createScaledBitmap(decoded, width, height, true)
    }
}
