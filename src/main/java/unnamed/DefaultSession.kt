/*
 * Decodes an image response body into a BitmapDrawable, applying EXIF-based mirroring and rotation
 * and either density-driven or size-driven downsampling. decode holds mutex around a blocking
 * decodeBitmap. decodeBitmap first makes a bounds-only pass over a peeked copy of the source and
 * may read EXIF from another peek. It then picks a Bitmap.Config and sampling or scaling options
 * from config and decodes the real stream once. Mirroring or rotation is applied afterwards by
 * drawing into a new bitmap, and any exception captured by the wrapping source is rethrown after
 * each read.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.runInterruptible

class DefaultSession(
    val source: ResponseBody2,
    val config: SessionOptions,
    val mutex: BoundedInt,
    val resizePolicy: CoroutineDispatcherType
) : Session2 {

    override suspend fun decode(): ImageLoaderResult? {
        // Released in finally, so a failure or cancellation during decodeBitmap still frees the
        // mutex.
        mutex.acquire()
        try {
            // runInterruptible runs the blocking decode and interrupts the thread if the coroutine
            // is cancelled.
            return runInterruptible { decodeBitmap() }
        } finally {
            mutex.release()
        }
    }

    fun decodeBitmap(): ImageLoaderResult? {
        val decodingFailure = ErrorCapturingSource(source.source(), 1)
        val source = PeekingSource(decodingFailure)

        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Bounds-only pass over a peek, so the main source is not consumed; it fills outWidth,
        // outHeight, outMimeType and outConfig for the steps below.
        BitmapFactory.decodeStream(SourceInputStream(source.peek(), 3), null, options)

        decodingFailure.exception?.let { throw it }

        options.inJustDecodeBounds = false

        val validateClip = ExifMimeTypes.ALLOWED
        val mimeType = options.outMimeType
        // RESPECT_ALL always reads EXIF, RESPECT_PERFORMANCE reads it only for MIME types in
        // ExifMimeTypes.ALLOWED, and IGNORE uses ClipPriority.DEFAULT_INSTANCE.
        val exifData = when (resizePolicy) {
            CoroutineDispatcherType.RESPECT_ALL -> {
                val reader = ExifReader(ExifInputStream(1, SourceInputStream(source.peek(), 3)))
                val orientation = reader.readInt(1, "Orientation")
                // These are the orientation values this code treats as mirrored; the rotation
                // angle is read separately.
                val flip = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val rotation = reader.getRotationDegrees()
                ClipPriority(flip, rotation)
            }
            CoroutineDispatcherType.RESPECT_PERFORMANCE -> {
                if (mimeType != null && validateClip.contains(mimeType)) {
                    val reader = ExifReader(ExifInputStream(1, SourceInputStream(source.peek(), 3)))
                    val orientation = reader.readInt(1, "Orientation")
                    val flip = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val rotation = reader.getRotationDegrees()
                    ClipPriority(flip, rotation)
                } else {
                    ClipPriority.DEFAULT_INSTANCE
                }
            }
            CoroutineDispatcherType.IGNORE -> ClipPriority.DEFAULT_INSTANCE
        }

        val clip = exifData.rotationDegrees
        var scaleMode = exifData.isFlipped
        decodingFailure.exception?.let { throw it }

        options.inMutable = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            config.colorSpace?.let { options.inPreferredColorSpace = it }
        }
        options.inPremultiplied = config.premultipliedAlpha

        val context: Context = config.context

        val size = config.size

        var bitmapConfig = config.bitmapConfig
        // A transform is drawn through a software Canvas below, and hardware bitmaps cannot be
        // drawn there, so a null or hardware config becomes ARGB_8888 whenever mirroring or
        // rotation is needed.
        if ((scaleMode || clip > 0) && (bitmapConfig == null || BitmapConfigs.isHardware(bitmapConfig))) {
            bitmapConfig = Bitmap.Config.ARGB_8888
        }
        // RGB_565 is only chosen for JPEG, which has no alpha channel to lose.
        if (config.allowRgb565 && bitmapConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
            bitmapConfig = Bitmap.Config.RGB_565
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            options.outConfig == Bitmap.Config.RGBA_F16 &&
            bitmapConfig != Bitmap.Config.HARDWARE
        ) {
            bitmapConfig = Bitmap.Config.RGBA_F16
        }
        options.inPreferredConfig = bitmapConfig

        val metadata = this.source.contentType()
        // With DensityMetadata and no requested size, BitmapFactory scales by the ratio of the
        // source density to the display density instead of sampling.
        if (metadata is DensityMetadata && size == Size2.UNSPECIFIED) {
            options.inSampleSize = 1
            options.inScaled = true
            options.inDensity = metadata.density
            options.inTargetDensity = context.resources.displayMetrics.densityDpi
        } else if (options.outWidth > 0 && options.outHeight > 0) {
            // For 90 or 270 degrees the stored width and height are swapped, so the sizes are
            // compared against the image as it will be displayed.
            val srcWidth = if (clip == 90 || clip == 270) options.outHeight else options.outWidth
            val srcHeight = if (clip == 90 || clip == 270) options.outWidth else options.outHeight

            val remainingSize = config.scale

            val reqWidth = if (size == Size2.UNSPECIFIED) srcWidth else size.width.toPx(remainingSize)
            val reqHeight = if (size == Size2.UNSPECIFIED) srcHeight else size.height.toPx(remainingSize)
            val widthFactor = srcWidth / reqWidth
            val heightFactor = srcHeight / reqHeight
            var sampleSize = when (remainingSize) {
                // Example: a 4000x3000 source and a 1000x1000 request give factors 4 and 3 by
                // integer division. highestOneBit turns these into 4 and 2, so FILL samples by 2
                // and FIT by 4. A source smaller than the request gives factor 0, which is clamped
                // to 1 below.
                ScaleMode2.FILL -> min(Integer.highestOneBit(widthFactor), Integer.highestOneBit(heightFactor))
                ScaleMode2.FIT -> max(Integer.highestOneBit(widthFactor), Integer.highestOneBit(heightFactor))
            }
            if (sampleSize < 1) sampleSize = 1
            options.inSampleSize = sampleSize

            val sampledSrcWidth = srcWidth.toDouble() / sampleSize
            val sampledSrcHeight = srcHeight.toDouble() / sampleSize
            val dstWidth = reqWidth.toDouble() / sampledSrcWidth
            val dstHeight = reqHeight.toDouble() / sampledSrcHeight

            // Continuing the FILL example: the sampled size is 2000x1500, the ratios are 0.5 and
            // about 0.667, and scale is about 0.667, which leaves the result at 1333x1000,
            // covering the request.
            var scale = when (remainingSize) {
                ScaleMode2.FILL -> max(dstWidth, dstHeight)
                ScaleMode2.FIT -> min(dstWidth, dstHeight)
            }

            if (config.limitUpscale && scale > 1.0) {
                scale = 1.0
            }

            // BitmapFactory scales by inTargetDensity / inDensity. Pairing one side with
            // Int.MAX_VALUE keeps the fractional scale precise; for example, 0.667 gives inDensity
            // Int.MAX_VALUE and inTargetDensity about two thirds of it.
            options.inScaled = scale != 1.0
            if (options.inScaled) {
                if (scale > 1.0) {
                    options.inDensity = FloatRounding.roundToInt(Int.MAX_VALUE / scale)
                    options.inTargetDensity = Int.MAX_VALUE
                } else {
                    options.inDensity = Int.MAX_VALUE
                    options.inTargetDensity = FloatRounding.roundToInt(Int.MAX_VALUE * scale)
                }
            }
        } else {
            options.inSampleSize = 1
            options.inScaled = false
        }

        // The real decode consumes the source, and use closes it afterwards.
        val outBitmap: Bitmap? = source.use {
            BitmapFactory.decodeStream(SourceInputStream(it, 3), null, options)
        }

        decodingFailure.exception?.let { throw it }

        // Combine the decoded bitmap with additional transformations, if necessary.
        if (outBitmap != null) {
            outBitmap.density = context.resources.displayMetrics.densityDpi

            if (scaleMode || clip > 0) {
                var bitmap = outBitmap

                val safeConfig = bitmap.config ?: Bitmap.Config.ARGB_8888

                val matrix = Matrix()
                val widthPx = bitmap.width.toFloat()
                val heightPx = bitmap.height.toFloat()
                val centerX = widthPx / 2
                val centerY = heightPx / 2

                // Mirror first, then rotate, both about the centre, and shift the mapped bounds
                // back to the origin. Example: a 100x50 bitmap rotated 90 degrees maps to left 25
                // and top -25, so it is translated by (-25, 25) into a 50x100 destination.
                if (scaleMode) matrix.postScale(-1f, 1f, centerX, centerY)
                if (clip > 0) matrix.postRotate(clip.toFloat(), centerX, centerY)

                val mappedBounds = RectF(0f, 0f, widthPx, heightPx)
                matrix.mapRect(mappedBounds)
                val deltaX = mappedBounds.left
                val deltaY = mappedBounds.top
                if (deltaX != 0f || deltaY != 0f) matrix.postTranslate(-deltaX, -deltaY)

                val dstBitmap = if (clip == 90 || clip == 270) {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, safeConfig)
                } else {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, safeConfig)
                }
                Canvas(dstBitmap).drawBitmap(bitmap, matrix, Paints.PAINT)
                // The decoded bitmap is recycled once drawn; only dstBitmap is returned.
                bitmap.recycle()
                bitmap = dstBitmap

                return ImageLoaderResult(
                    drawable = BitmapDrawable(context.resources, bitmap),
                    isSampled = options.inSampleSize > 1 || options.inScaled
                )
            } else {
                return ImageLoaderResult(
                    drawable = BitmapDrawable(context.resources, outBitmap),
                    isSampled = options.inSampleSize > 1 || options.inScaled
                )
            }
        } else {
            throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
        }
    }

}
